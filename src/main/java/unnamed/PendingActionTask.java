/*
 * Runs one small piece of work chosen by actionType. Each case reads owner and payload as the
 * types it needs, so a mismatched pairing fails with ClassCastException. Most cases pass their
 * result on by posting or scheduling further tasks through MainThreadPoster2, an executor or a
 * Handler. The script loader chains into case 14 by using itself as the owner, so the case-14 task
 * finds its WebView in the payload of that owner. Several cases read an initialized flag under
 * that object's own lock. Depending on the flag, they either call back at once or queue the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class PendingActionTask extends TaskBase {
    /**
     * Holds whichever object the chosen case acts on or reads its state from. Its type changes
     * from case to case.
     */
    public final Object owner;
    /**
     * Holds the argument for the chosen case. Case 14 also reads this field from another task of
     * this class to find its WebView.
     */
    public final Object payload;
    public final int actionType;

    public PendingActionTask(int actionType, Object owner, Object payload) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    // Takes payload and owner in the reverse order of the other constructor.
    public PendingActionTask(int actionType, Object payload, Object owner, boolean swapped) {
        // The swapped flag is not stored; it only selects this overload.
        this.actionType = actionType;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Serves as the store count in case 1, where it stays 0 if the lookup throws. In case 2 it
        // is the loop index.
        int i = 0;
        switch (this.actionType) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) this.owner;
                MainThreadPoster poster = dispatcher.poster;
                String name = ((EventPayload) this.payload).name;
                // The dispatcher prefix and the event name are joined with nothing between them.
                // For example, "a." and "b" give "a.b".
                poster.submit(dispatcher.prefix + name);
                break;
            }
            case 1: {
                EventDispatcher dispatcher = (EventDispatcher) this.owner;
                MainThreadPoster poster = dispatcher.poster;
                String suffix = StringFog.decrypt("", "");
                // The count key is the dispatcher prefix followed by a fixed suffix.
                String key = TextJoiner.concat(new StringBuilder(), dispatcher.prefix, suffix);
                StoreHolder holder = (StoreHolder) poster.storeHolder;
                // Any Throwable from the store is ignored, so ConfigRefreshTask still runs with a
                // count of 0.
                try {
                    i = ((CounterStore) holder.store).getCount(key);
                } catch (Throwable ignored) {
                }
                MainThreadPoster2.post(new ConfigRefreshTask(this, i));
                break;
            }
            case 2: {
                ArrayList views = ((ViewGroupHolder) this.owner).views;
                // The size is read once before the loop, so views appended while the loop runs are
                // not processed.
                int size = views.size();
                while (i < size) {
                    Object view = views.get(i);
                    i++;
                    ((ViewProcessor) this.payload).process((View) view);
                }
                break;
            }
            case 3: {
                ((InitListenerHolder) ((SdkInitStage) ((ListenerHost) this.owner).stage).component).controller
                        .reportEvent(StringFog.decrypt("", ""), Collections.singletonList((String) this.payload));
                break;
            }
            case 4: {
                ((ListenerTask) this.owner).registry.dispatch((ArrayList) this.payload);
                break;
            }
            case 5: {
                loadScript();
                break;
            }
            case 6: {
                recordTouch();
                break;
            }
            case 7: {
                // Payloads that are not in KNOWN_EVENTS do nothing.
                if (BroadcastKeys.KNOWN_EVENTS.contains((String) this.payload)) {
                    MainThreadPoster2.schedule(new ReportTask(this, 1));
                }
                break;
            }
            case 8: {
                setInitCallback();
                break;
            }
            case 9: {
                addReadyCallback();
                break;
            }
            case 10: {
                addConfigCallback();
                break;
            }
            case 11: {
                ReportState state = (ReportState) this.owner;
                AdQualityController controller = state.controller;
                String eventName = StringFog.decrypt("", "");
                ISAdQualityCustomMediationRevenue revenue = (ISAdQualityCustomMediationRevenue) this.payload;
                RevenueEvent event = new RevenueEvent();
                // The event is flagged as custom, and its network name is mapped through
                // ReportState before it is serialised to JSON.
                event.custom = true;
                event.revenue = revenue.getRevenue();
                event.network = ReportState.mapNetwork(revenue.getMediationNetwork());
                event.placement = revenue.getPlacement();
                controller.reportEvent(eventName, Collections.singletonList(event.toJson()));
                // The flag is set only after reportEvent returns. If reporting throws, the state
                // stays unreported.
                state.reported = true;
                break;
            }
            case 12: {
                ViewScanner.handleResults((ViewScanner) ((TaskRunnable2) this.owner).source, (ArrayList) this.payload);
                break;
            }
            case 13: {
                BatchRequest request = (BatchRequest) this.owner;
                request.handler.onResult(request.type, request.key, (ArrayList) this.payload);
                break;
            }
            case 14: {
                // The owner is the case-5 task that posted this one, and that task's payload is
                // the WebView.
                WebView webView = (WebView) ((PendingActionTask) this.owner).payload;
                String script = (String) this.payload;
                // Nothing is loaded when the WebView is null, or when it has neither a Handler nor
                // a root view.
                if (webView != null && (webView.getHandler() != null || webView.getRootView() != null)) {
                    StringBuilder builder = new StringBuilder();
                    // The script is placed after two fixed strings, and another fixed string is
                    // appended before loadUrl.
                    TextBuilder.appendAll(builder, "", "", script);
                    webView.loadUrl(builder.append(StringFog.decrypt("", "")).toString());
                }
                break;
            }
            case 15: {
                ((MessageHandler) this.payload).handle((String) this.owner);
                break;
            }
            case 16: {
                // Initialisation is attempted only while the controller's initialized flag is
                // false. Otherwise the task does nothing.
                if (!((AdQualityController) ((SdkInitStage) this.owner).component).initialized.get()) {
                    DebugLog.info(StringFog.decrypt("", ""), StringFog.decrypt("", "") + (String) this.payload);
                    try {
                        SdkInitStage stage = (SdkInitStage) this.owner;
                        ((AdQualityController) stage.component).initialize((Context) stage.context, (String) stage.key,
                                (String) this.payload, (AdNetworkAdapter) stage.adapter, (TaskBase) stage.callback);
                    } catch (Throwable e) {
                        InitListener listener = ((AdQualityController) ((SdkInitStage) this.owner).component).listener;
                        // A non-null listener is told about the failure with ReportKind.ERROR, in
                        // a task posted to MainThreadPoster2.
                        if (listener != null) {
                            String appKey = (String) this.payload;
                            ReportKind kind = ReportKind.ERROR;
                            MainThreadPoster2.post(new TaskRunnable2(listener, appKey, kind, 11));
                        }
                        HashMap errors = AdQualityController.getErrors((AdQualityController) ((SdkInitStage) this.owner).component);
                        String key = (String) ((SdkInitStage) this.owner).key;
                        // Store the innermost cause of the failure.
                        Throwable cause;
                        for (cause = e; cause.getCause() != null; cause = cause.getCause()) {
                        }
                        // The map is keyed by the stage key, so a later failure for the same key
                        // replaces the earlier text.
                        errors.put(key, cause.toString());
                        // The full exception, not only its innermost cause, is passed to
                        // ClickTracker.
                        ClickTracker.reportException(StringFog.decrypt("", ""),
                                StringFog.decrypt("", "") + (String) this.payload, e, true, true, true);
                    }
                }
                break;
            }
            case 17: {
                ActivityWatcher watcher = (ActivityWatcher) this.owner;
                // The started flag is set before attach runs, so it stays true even if attach
                // throws.
                watcher.started = true;
                ((Stage) watcher.stage).attach((Activity) this.payload);
                break;
            }
            case 18: {
                TokenRequest request = (TokenRequest) ((TaskRunnable2) this.owner).target;
                // TextUtils.isEmpty treats both null and "" as empty.
                boolean empty = TextUtils.isEmpty((String) this.payload);
                if (empty) {
                    MainThreadPoster poster = ((SdkComponents) ((ReportTask) ((ReportTask) request.callback).target).target).services.poster;
                    String label = StringFog.decrypt("", "");
                    String text = StringFog.decrypt("", "");
                    // An empty result also posts a message to the main Handler.
                    MainThreadPoster.getHandler().post(new MessageTask(poster, label, text, 1));
                }
                // ResultTask runs whether or not the value is empty; the empty flag is passed
                // along.
                MainThreadPoster2.execute(new ResultTask(request, empty));
                break;
            }
            case 19: {
                uploadEvent();
                break;
            }
            case 20: {
                applyRemoteConfig();
                break;
            }
            case 21: {
                broadcastData();
                break;
            }
            case 22: {
                ((ResultListener) ((SessionController) ((UploadCallback) this.owner).controller).listener)
                        .onResult((ResultData) this.payload);
                break;
            }
            default: {
                // Any actionType outside 0 to 22, including a negative one, lands here and treats
                // the owner as an InitListenerHolder.
                InitListenerHolder holder = (InitListenerHolder) this.owner;
                boolean initialized;
                synchronized (holder) {
                    initialized = holder.initialized;
                }
                // Before initialisation, only an error is logged and no event is sent.
                if (!initialized) {
                    DebugLog.error(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                } else {
                    RequestContext requestContext = ((InitListenerHolder) this.owner).requestContext;
                    // A null request context means no event is sent and nothing is logged.
                    if (requestContext != null) {
                        ISAdQualitySegment segment = (ISAdQualitySegment) this.payload;
                        SessionEventHub session = (SessionEventHub) requestContext.session;
                        String eventName = StringFog.decrypt("", "");
                        // The JSON starts from the segment's custom data, and known fields are
                        // added only when set. The unset markers are an empty name or gender, -1
                        // for age, level and purchase total, a null paying flag, and 0 for the
                        // creation date.
                        JSONObject data = new JSONObject(segment.getCustomData());
                        try {
                            if (!TextUtils.isEmpty(segment.getName())) {
                                data.put(StringFog.decrypt("", ""), segment.getName());
                            }
                            if (segment.getAge() != -1) {
                                data.put(StringFog.decrypt("", ""), segment.getAge());
                            }
                            if (!TextUtils.isEmpty(segment.getGender())) {
                                data.put(StringFog.decrypt("", ""), segment.getGender());
                            }
                            if (segment.getLevel() != -1) {
                                data.put(StringFog.decrypt("", ""), segment.getLevel());
                            }
                            if (segment.getIsPaying() != null) {
                                data.put(StringFog.decrypt("", ""), segment.getIsPaying().get());
                            }
                            if (segment.getInAppPurchasesTotal() != -1.0) {
                                data.put(StringFog.decrypt("", ""), segment.getInAppPurchasesTotal());
                            }
                            if (segment.getUserCreationDate() != 0L) {
                                data.put(StringFog.decrypt("", ""), segment.getUserCreationDate());
                            }
                        } catch (JSONException ignored) {
                        }
                        // A JSONException stops further fields from being added, but the event is
                        // still sent with the fields put so far.
                        session.sendEvent(eventName, data, null, null);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fills the shared template script by replacing placeholders in a fixed order. Then it encodes
     * the script and posts a case-14 task with this task as owner, so the script reaches the
     * WebView.
     */
    private final void loadScript() {
        ScriptTemplate template = (ScriptTemplate) this.owner;
        String script = ScriptTemplate.parts.script;
        try {
            String placeholder = StringFog.decrypt("", "");
            JsonConfig config = SettingsProvider.getInstance().remoteConfig;
            JSONObject json;
            synchronized (config) {
                // The config's JSON is read while holding the config's lock, then used outside it.
                json = (JSONObject) config.json;
            }
            // When the key is missing from the remote config, the config's fallback value is used.
            script = script.replace(placeholder, json.optString(StringFog.decrypt("", ""), config.fallback));
            script = script.replace(StringFog.decrypt("", ""), ScriptTemplate.parts.configValue);
            // The optional placeholder is always replaced: with the optional value when
            // includeOptional is set, otherwise with nothing.
            if (template.includeOptional) {
                script = script.replace(StringFog.decrypt("", ""), ScriptTemplate.parts.optionalValue);
            } else {
                script = script.replace(StringFog.decrypt("", ""), "");
            }
            script = script.replace(StringFog.decrypt("", ""), template.token);
        } catch (Throwable e) {
            // After a Throwable, the script keeps the replacements made so far and is still
            // encoded and posted.
            DebugLog.debug(ScriptTemplate.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
        // getBytes() with no argument uses the platform default charset.
        String encoded = StringUtils.encode(script.getBytes());
        MainThreadPoster2.post(new PendingActionTask(14, this, encoded));
    }

    /**
     * Stores the latest touch on the TouchTracker, unless the rounded raw point lies outside the
     * current display width and height.
     */
    private final void recordTouch() {
        try {
            int x = Math.round(((MotionEvent) this.payload).getRawX());
            int y = Math.round(((MotionEvent) this.payload).getRawY());
            // The bounds are inclusive. With a width of 1080, a raw x of 1080.4 rounds to 1080 and
            // is kept, while 1080.5 rounds to 1081 and is rejected.
            if (x < 0 || y < 0 || x > DeviceInfoReader.read(DisplayInfo.current(), false).optInt(DisplayInfo.KEY_WIDTH)
                    || y > DeviceInfoReader.read(DisplayInfo.current(), false).optInt(DisplayInfo.KEY_HEIGHT)) {
                DebugLog.debug(StringFog.decrypt("", ""),
                        StringFog.decrypt("", "") + x + StringFog.decrypt("", "") + y
                        + StringFog.decrypt("", ""));
                return;
            }
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Both the wall-clock time and the elapsed realtime are recorded with the point.
            TouchPoint point = new TouchPoint(x, y, timeInMillis, elapsedRealtime);
            TouchTracker tracker = (TouchTracker) this.owner;
            synchronized (tracker) {
                // The write is made under the tracker's lock, so readers that lock the tracker see
                // a whole point.
                tracker.lastTouch = point;
            }
        } catch (Throwable e) {
            // Any Throwable, including a payload that is not a MotionEvent, is reported to
            // ClickTracker and not rethrown.
            ClickTracker.reportError(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    private final void setInitCallback() {
        AdConfigManager manager = (AdConfigManager) this.owner;
        // The callback is stored before the flag is read. If initialisation has already finished,
        // onComplete also runs at once.
        manager.initCallback = (InitCallback) this.payload;
        boolean initialized;
        synchronized (manager) {
            initialized = manager.initialized;
        }
        if (initialized) {
            ((InitCallback) this.payload).onComplete();
        }
    }

    private final void addReadyCallback() {
        AdConfigManager manager = (AdConfigManager) this.owner;
        boolean initialized;
        synchronized (manager) {
            initialized = manager.initialized;
        }
        // When already initialised, the callback runs at once and is not queued. Otherwise it
        // waits in readyCallbacks.
        if (initialized) {
            ((ReadyCallback) this.payload).onReady();
            return;
        }
        ((AdConfigManager) this.owner).readyCallbacks.add((ReadyCallback) this.payload);
    }

    private final void addConfigCallback() {
        ((AdConfigManager) this.owner).configCallbacks.add((ConfigCallback) this.payload);
        AdConfigManager manager = (AdConfigManager) this.owner;
        boolean initialized;
        synchronized (manager) {
            initialized = manager.initialized;
        }
        if (initialized) {
            ((ConfigCallback) this.payload).onConfigReady();
        }
    }

    /**
     * Records the event in the session's event store, then works out the upload URL. If the URL is
     * not empty and the uploader is still running, it uploads the event on a new single-thread
     * executor. Otherwise it logs and returns.
     */
    private final void uploadEvent() {
        SessionController controller = (SessionController) ((ListenerRegistry3) this.owner).controller;
        JSONObject event = (JSONObject) this.payload;
        ((SessionEventHub) controller.session).eventStore.update(event);
        SessionEventHub session = (SessionEventHub) controller.session;
        EventUploader uploader = session.uploader;
        UploadSettings settings = session.settings;
        String endpoint;
        // When the stored endpoint is not in use, the endpoint comes from a nested remote-config
        // object. If that object or its key is missing, the config's default endpoint is used.
        if (!SettingsProvider.getInstance().useStoredEndpoint) {
            EndpointConfig config = session.getConfig();
            JSONObject json;
            synchronized (config) {
                json = (JSONObject) config.json;
            }
            JSONObject object = json.optJSONObject(StringFog.decrypt("", ""));
            if (object != null) {
                endpoint = object.optString(StringFog.decrypt("", ""), config.defaultEndpoint);
            } else {
                endpoint = config.defaultEndpoint;
            }
        } else {
            endpoint = session.getConfig().getEndpoint();
        }
        String baseUrl = settings.baseUrl;
        // A null base URL or a null endpoint becomes an empty string, so the URL is never built
        // from "null".
        String url = new StringBuilder().append(baseUrl == null ? "" : baseUrl).append(StringFog.decrypt("", ""))
                .append(endpoint == null ? "" : endpoint).toString();
        UploadCallback callback = new UploadCallback(controller, 10);
        if (!TextUtils.isEmpty(url)) {
            UploadRequest request = new UploadRequest(13, url, event, false);
            // A stopped uploader drops the event after a debug log. The event has already been
            // recorded in the store.
            if (uploader.stopped) {
                DebugLog.debug(EventUploader.TAG, StringFog.decrypt("", ""));
                return;
            }
            TaskRunnable2 task = new TaskRunnable2(uploader, callback, request, 20);
            try {
                // Each upload creates its own single-thread executor. Failure to submit is
                // reported, not thrown.
                Executors.newSingleThreadExecutor().execute(task);
                return;
            } catch (Throwable e) {
                ClickTracker.reportError(LogTags.MAIN, StringFog.decrypt("", ""), e, false);
                return;
            }
        }
        String tag = EventUploader.TAG;
        String message = StringFog.decrypt("", "");
        // The verbose message is printed in debug mode, or when the log config allows VERBOSE.
        if (DebugLog.isDebugMode()) {
            Log.v(DebugLog.tag(tag), message);
            return;
        }
        if (DebugLog.getConfig().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(DebugLog.tag(tag), message);
        }
    }

    /**
     * Records the remote config JSON in the session's event store, then applies it. It builds an
     * event payload and a report, sends the payload with a case-19 ReportTask, stores the built
     * report, and posts the same ReportTask to the main thread.
     */
    private final void applyRemoteConfig() {
        ConfigTask task = ((SdkInitTask) this.owner).config;
        JSONObject json = (JSONObject) this.payload;
        ((SessionEventHub) task.session).eventStore.update(json);
        SessionEventHub session = (SessionEventHub) task.session;
        ReportTask report = new ReportTask(task, 19);
        // Acquire and release the sender's lock before continuing.
        synchronized (session.sender) {
        }
        session.applyConfig(json);
        EventPayload eventPayload = new EventPayload(json);
        ReportBuilder builder = new ReportBuilder(eventPayload);
        builder.setConfigData(session.getConfig().getConfigData());
        // The same ReportTask is handed to the sender here and posted again below.
        session.sender.send(eventPayload, report);
        session.store(builder.build());
        MainThreadPoster2.post(report);
    }

    /**
     * Sends the owner's JSON as a string extra, under ACTION_DATA, through the local broadcaster
     * of each listener entry's context. Entries whose broadcaster is disabled are skipped.
     */
    private final void broadcastData() {
        ArrayList entries = (ArrayList) this.payload;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object item = entries.get(i);
            i++;
            ListenerEntry entry = (ListenerEntry) item;
            JSONObject data = (JSONObject) this.owner;
            Context context = ((InitListenerHolder) entry.parent.holder).context;
            String action = BroadcastKeys.ACTION_DATA;
            Intent intent = new Intent(action).putExtra(BroadcastKeys.EXTRA_DATA, data.toString());
            LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
            if (!broadcaster.enabled) {
                continue;
            }
            HashMap receivers = broadcaster.receivers;
            synchronized (receivers) {
                intent.getAction();
                String type = intent.resolveTypeIfNeeded(broadcaster.context.getContentResolver());
                intent.getData();
                String scheme = intent.getScheme();
                intent.getCategories();
                int debug;
                // Bit 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION. It turns on the verbose lines below.
                if ((intent.getFlags() & 8) != 0) {
                    debug = 1;
                } else {
                    debug = 0;
                }
                if (debug != 0) {
                    Log.v(LocalBroadcaster.TAG,
                            StringFog.decrypt("", "") + type
                            + StringFog.decrypt("", "") + scheme
                            + StringFog.decrypt("", "") + intent);
                }
                // Receivers are looked up by the intent action. With no list for the action, the
                // entry is finished.
                ArrayList list = (ArrayList) broadcaster.actions.get(intent.getAction());
                if (list != null) {
                    if (debug != 0) {
                        Log.v(LocalBroadcaster.TAG, StringFog.decrypt("", "") + list);
                    }
                    // Any registered receiver ends this broadcast with an exception.
                    if (list.size() > 0) {
                        if (list.get(0) != null) {
                            throw new ClassCastException();
                        }
                        if (debug != 0) {
                            StringFog.decrypt("", "");
                            throw null;
                        }
                        throw null;
                    }
                }
            }
        }
    }
}
