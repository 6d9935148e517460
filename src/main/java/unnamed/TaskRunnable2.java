/*
 * A single task type that carries out one of 25 unrelated small jobs, chosen by the kind fixed at
 * construction. The owner, firstArg and secondArg fields hold whatever objects that job needs, and
 * each branch casts them to its own types. A caller must pair each kind with matching argument
 * types, or run fails with ClassCastException. Many branches continue work by posting new task
 * objects through MainThreadPoster2, and several of these wrap this instance. Kind 16 builds an
 * adapter map and then posts a kind 14 task that initializes the session with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable2 extends TaskBase {

    /**
     * Values 0 to 23 have their own branch in run, and every other value takes the default branch.
     */
    public final int kind;
    /**
     * The meaning of these three fields depends on kind. In the default branch, owner is the
     * String message handed to each listener.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable2(Object owner, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Sends a JSON payload through the dispatcher's storage unless the rate limiter's
            // count for a key derived from the secret is over 10000.
            case 0: {
                EventPayload payload = (EventPayload) firstArg;
                EventDispatcher dispatcher = (EventDispatcher) owner;
                MainThreadPoster storage = dispatcher.storage;
                String secret = dispatcher.secret;
                StringBuilder sb = new StringBuilder();
                String key = MiscUtils.appendTwo(sb, secret, StringFog.decrypt("", ""));
                RateLimiterHolder limiterHolder = (RateLimiterHolder) storage.limiterHolder;
                // Fails fast with NullPointerException when the holder is null, outside the try
                // below, which would otherwise swallow it.
                limiterHolder.getClass();
                int count;
                // Any failure from the limiter is treated as a count of zero, so the send still
                // goes ahead.
                try {
                    count = ((RateLimiter) limiterHolder.limiter).count(key);
                } catch (Throwable e) {
                    // Intentionally ignored
                    count = 0;
                }
                // Example: a count of 10000 still sends, while 10001 skips the send but still
                // posts errCb below.
                if (count <= 10000) {
                    String filteredId = MiscUtils.concat2(secret, payload.id);
                    // An empty id ends the whole task, so errCb is not posted.
                    if (TextUtils.isEmpty(filteredId)) {
                        DebugLog.report(EventDispatcher.buildKey(dispatcher),
                                StringFog.decrypt("", ""),
                                StringFog.decrypt("", ""), null, null, true);
                        return;
                    } else {
                        String json;
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put(StringFog.decrypt("", ""), payload.payload);
                            obj.put(StringFog.decrypt("", ""), payload.id);
                            json = obj.toString();
                        } catch (JSONException e) {
                            // A JSON failure also returns early, skipping both the send and errCb.
                            return;
                        }
                        DebugLog.track(EventDispatcher.buildKey(dispatcher),
                                StringFog.decrypt("", ""),
                                StringFog.decrypt("", ""), json, true);
                        storage.send(filteredId, json);
                    }
                }

                // Reached after a send, or when the limit was exceeded.
                ReportTask errCb = (ReportTask) secondArg;
                if (errCb != null) {
                    MainThreadPoster2.post(errCb);
                }
                return;
            }
            case 1: {
                // Builds a click report for the ad view and dispatches it with the web view, the
                // tracked view if one is still held, and secondArg.
                AdViewState vs = (AdViewState) owner;
                JSONObject clickReport = new JSONObject();
                try {
                    clickReport.put(ReportKeys.nameKey, (String) vs.name);
                    clickReport.put(ReportKeys.typeKey, StringFog.decrypt("", ""));
                    clickReport.put(ReportKeys.valueKey, (String) firstArg);
                    // When the view is not enabled, the flag key is left out rather than set to
                    // false.
                    if (vs.enabled)
                        clickReport.put(ReportKeys.flagKey, true);
                } catch (JSONException e) {
                    // After a JSON failure, dispatch still happens with whatever fields were added
                    // before it.
                    DebugLog.error(StringFog.decrypt("", ""),
                            StringFog.decrypt("", "") + e.getLocalizedMessage());
                }
                AdMessageAdapter adapter = ((AdRef) vs.adRef).adapter;
                WebView webView = (WebView) vs.webView;
                ViewTracker tracker = adapter.viewTracker;
                TrackedView trackedView = null;
                // trackedView stays null when there is no tracker, no reference, or the reference
                // has been cleared.
                if (tracker != null) {
                    Reference viewRef = tracker.target.viewRef;
                    if (viewRef != null) {
                        trackedView = (TrackedView) viewRef.get();
                    }
                }
                adapter.dispatch(clickReport, webView, trackedView, secondArg);
                return;
            }
            case 2: {
                ViewCollector collector = (ViewCollector) owner;
                // Clearing first means each run replaces earlier results instead of adding to
                // them.
                collector.collected.clear();
                Activity activity = (Activity) firstArg;
                View root = (View) secondArg;
                Class targetClass = collector.targetClass;
                CollectorOptions options = collector.options;
                boolean includeHidden = options.includeHidden;
                ArrayList includeIds = options.includeIds;
                ArrayList excludeIds = options.excludeIds;
                ArrayList collected = collector.collected;
                // With a root view only that view is searched. Without one, the whole activity is
                // searched.
                if (root != null) {
                    ViewFinder.collectFromView(root, targetClass, null, false, includeHidden,
                            includeIds, excludeIds, collected);
                } else {
                    ViewFinder.collectFromActivity(activity, targetClass, -1, null, false, includeHidden,
                            includeIds, excludeIds, collected);
                }
                // The root view itself is added when it matches as well
                Class rootClass = collector.targetClass;
                CollectorOptions rootOptions = collector.options;
                if (ViewFinder.matches(root, rootClass, null, rootOptions.includeIds, rootOptions.excludeIds)) {
                    collected.add(root);
                }
                // The receiver gets a copy, so a later run that clears collected does not change
                // what was delivered.
                ArrayList snapshot = new ArrayList<>(collected);
                if (collector.options.deliverOnUiThread) {
                    // Hands the snapshot to a TwoArgTask of kind 12 that wraps this task, run on
                    // the UI thread.
                    MainThreadPoster2.runOnUiThread(new TwoArgTask(12, this, snapshot));
                } else {
                    ViewCollector.deliverResults(collector, snapshot);
                }
                return;
            }
            // Relays the event and view to the owner's callback.
            case 3:
                ((ViewCallbackRelay) owner).callback.handle((ViewEvent) firstArg, (View) secondArg);
                return;
            case 4: {
                ViewGroup container = (ViewGroup) firstArg;
                // A size of -1 is MATCH_PARENT, so the overlay fills the container in both
                // directions.
                container.addView((OverlayView) secondArg, new ViewGroup.LayoutParams(-1, -1));
                LayoutListener listener = (LayoutListener) owner;
                // Removing before adding keeps the listener registered only once, even if this
                // task runs again for the same container.
                container.removeOnLayoutChangeListener(listener);
                container.addOnLayoutChangeListener(listener);
                return;
            }
            case 5: {
                // Lets each interceptor add fields to the message, moves the message id and
                // callback id into a separate meta object, then sends.
                AdapterBridge bridge = (AdapterBridge) owner;
                String name = (String) firstArg;
                JSONObject message = (JSONObject) secondArg;
                // Iterating over a copy keeps the loop working if the live set changes, but the
                // order follows a HashSet and is not defined.
                for (Iterator iterator = new HashSet<>(bridge.interceptors).iterator(); iterator.hasNext();) {
                    MessageInterceptor interceptor = (MessageInterceptor) iterator.next();
                    JSONObject extra = interceptor.intercept(name, message);
                    if (extra != null) {
                        JsonUtils.merge(message, extra, false);
                    }
                }
                JSONObject meta = new JSONObject();
                try {
                    String idKey = ReportKeys.messageIdKey;
                    // JSONObject.remove returns the removed value, so each key moves from message
                    // to meta. An absent key gives null, which put does not store.
                    meta.put(idKey, message.remove(idKey));
                    String callbackKey = ReportKeys.callbackIdKey;
                    meta.put(callbackKey, message.remove(callbackKey));
                } catch (JSONException e) {
                    // Intentionally ignored
                }
                bridge.sender.sendMessage(name, message, meta, new TwoArgTask(7, bridge, name));
                return;
            }
            case 6: {
                // Forwards a received broadcast to the dispatcher. The stored operation and
                // arguments are combined with the broadcast, the context and the intent through
                // CollectionUtils.withArgs.
                BroadcastContext broadcast = (BroadcastContext) owner;
                Dispatcher dispatcher = broadcast.dispatcher;
                ExecutionState state = broadcast.executionState;
                ActivityTracker tracker = broadcast.activityTracker;
                List arguments = broadcast.arguments;
                Context context = (Context) firstArg;
                Intent intent = (Intent) secondArg;
                dispatcher.dispatch(state, tracker,
                        CollectionUtils.withArgs(broadcast.operation, arguments, new Object[]{broadcast, context, intent}));
                return;
            }
            // Kinds 7, 8 and 12 relay a session-like object and the MediaPlayer to the owner's
            // callback.
            case 7:
                ((MediaPlayerRelay) owner).callback.handle((PlayerSession) firstArg, (MediaPlayer) secondArg);
                return;
            case 8:
                ((MediaPlayerForwarder) owner).callback.handle((PlayerTarget) firstArg, (MediaPlayer) secondArg);
                return;
            case 9: {
                // Copies size, MIME type, bitrate, frame rate and volume from the player state
                // onto the session with this id. An unknown id changes nothing.
                MediaSession session = ((SessionRegistry) owner).findSession((String) firstArg);
                if (session != null) {
                    PlayerState state = (PlayerState) secondArg;
                    PlayerInfo info = state.info;
                    session.width = info.width;
                    session.height = info.height;
                    session.mimeType = state.format.getMimeType();
                    // Two specific MIME strings are replaced with MediaSession.DEFAULT_MIME_TYPE.
                    if (StringFog.decrypt("", "").equals(session.mimeType)
                            || StringFog.decrypt("", "").equals(session.mimeType)) {
                        session.mimeType = MediaSession.DEFAULT_MIME_TYPE;
                    }
                    PlayerInfo latestInfo = state.info;
                    session.bitrate = latestInfo.bitrate;
                    session.frameRate = latestInfo.frameRate;
                    session.volume = state.getVolume();
                }
                return;
            }
            case 10: {
                // Passes the new playback state to the matching session, if there is one.
                MediaSession session = ((SessionRegistry) owner).findSession((String) firstArg);
                if (session != null) {
                    session.updateState((PlaybackState) secondArg);
                }
                return;
            }
            case 11: {
                MediaSession session = ((SessionRegistry) owner).findSession((String) firstArg);
                if (session != null) {
                    // The error is stored before the state change, so it is already set when
                    // updateState runs.
                    session.error = (PlaybackError) secondArg;
                    session.updateState(PlaybackState.ERROR);
                }
                return;
            }
            case 12:
                ((MediaPlayerDispatcher) owner).callback.handle((PlayerContext) firstArg, (MediaPlayer) secondArg);
                return;
            case 13: {
                // Dispatches the list in secondArg with the execution state and tracker held by
                // owner.
                Dispatcher dispatcher = (Dispatcher) firstArg;
                DispatchArgs args = (DispatchArgs) owner;
                dispatcher.dispatch(args.executionState, args.activityTracker, (ArrayList) secondArg);
                return;
            }
            case 14: {
                AdQualitySession session = (AdQualitySession) owner;
                // Settings are loaded before internalInit so that the init call sees them.
                session.settings = AdQualityController.getInstance().getSettings();
                session.internalInit((Context) firstArg, (LinkedHashMap) secondArg, new ReportTask(this, 8));
                SdkState state = AdQualityController.getInstance();
                ReportAction action = new ReportAction(this, 1);
                Handler handler = state.handler;
                // The follow-up action is posted only when the controller has a handler. Otherwise
                // it is skipped.
                if (handler != null) {
                    handler.post(new TwoArgTask(10, state, action));
                }
                return;
            }
            case 15:
                ((EventRouter) owner).route((AdEvent) firstArg, (EventContext) secondArg);
                return;
            case 16: {
                // Posts a ReportTask, schedules a SessionFlusher with the retry limit as delay
                // when the controller is not enabled, then builds the map of adapters to
                // initialize.
                MainThreadPoster2.post(new ReportTask(this, 14));
                AdQualitySession session = (AdQualitySession) owner;
                Context context = (Context) secondArg;
                boolean isReady;

                synchronized (session) {
                    isReady = AdQualityController.getInstance().isEnabled();
                }

                if (!isReady) {
                    MainThreadPoster2.postDelayed(new SessionFlusher(session, 0),
                            AdQualityController.getInstance().getRetryLimit());
                }

                String tag = AdapterNames.tag;
                // Keys are copied before the loop, and the LinkedHashMap keeps that key order in
                // the result.
                ArrayList adapterNames = new ArrayList<>(AdapterNames.adapters.keySet());
                Map activeAdapters = new LinkedHashMap<>();
                for (Object adapterName : adapterNames) {
                    String key = (String) adapterName;
                    List adapters = (List) AdapterNames.adapters.get(key);
                    // A name whose list is null is left out entirely. A name with no allowed
                    // adapters maps to an empty list.
                    if (adapters != null) {
                        ArrayList enabledAdapters = new ArrayList<>();
                        for (AdNetworkAdapter adapter : (List<AdNetworkAdapter>) adapters) {
                            if (AdapterNames.isAllowed(adapter)) {
                                enabledAdapters.add(adapter);
                            }
                        }
                        activeAdapters.put(key, enabledAdapters);
                    }
                }
                // Continues in kind 14 with the same session, the context and the adapter map.
                MainThreadPoster2.post(new TaskRunnable2(session, context, activeAdapters, 14));
                return;
            }
            case 17: {
                // Queries the poster with firstArg and posts the answer in a TwoArgTask of kind 18
                // that wraps this task.
                String value = ((MainThreadPoster) owner).query((String) firstArg);
                MainThreadPoster2.post(new TwoArgTask(18, this, value));
                return;
            }
            case 18: {
                // Handles a single intent action. It posts a ConnectivityTask with code 2 when a
                // boolean extra is true, 1 when the receiver reports a connection, and 0
                // otherwise.
                Intent intent = (Intent) firstArg;
                try {
                    if (intent.getAction().equals(StringFog.decrypt("", ""))) {
                        String tag = NetworkStateReceiver.TAG;
                        DebugLog.info(tag, StringFog.decrypt("", ""));
                        if (intent.getBooleanExtra(StringFog.decrypt("", ""), false)) {
                            DebugLog.info(tag, StringFog.decrypt("", ""));
                            MainThreadPoster2.post(new ConnectivityTask(this, 2));
                        } else if (NetworkStateReceiver.isConnected((NetworkStateReceiver) owner, (Context) secondArg)) {
                            MainThreadPoster2.post(new ConnectivityTask(this, 1));
                        } else {
                            MainThreadPoster2.post(new ConnectivityTask(this, 0));
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a null action, is logged instead of thrown.
                    CrashLogger.log(NetworkStateReceiver.TAG, StringFog.decrypt("", ""), e, false);
                }
                return;
            }
            case 19:
                putEntry();
                return;
            case 20:
                loadAndReport();
                return;
            case 21: {
                ConfigRegistry registry = (ConfigRegistry) owner;
                JSONObject config = (JSONObject) firstArg;
                // Creates or updates the ConfigEntry stored under the derived key.
                String key = ConfigRegistry.keyFor(registry, config);
                HashMap entries = registry.entries;
                ConfigEntry entry = (ConfigEntry) entries.get(key);
                if (entry == null) {
                    entry = new ConfigEntry(config);
                    entries.put(key, entry);
                } else {
                    entry.update(config);
                }
                // The listener is replaced on every run, even with null.
                entry.listener = (ConfigListener) secondArg;
                return;
            }
            case 22: {
                ActivityEventSource source = (ActivityEventSource) owner;
                String name = (String) firstArg;
                List activities = (List) secondArg;
                // Logs the event built from the name for the given activities, with both flags
                // false.
                ActivityTracker.logEvent(source.tracker, StringConcat.join("", "", name), false, false, activities);
                return;
            }
            case 23:
                // The single activity is wrapped in a singleton list to fit the same logEvent call
                // as kind 22.
                ActivityTracker.logEvent((ActivityTracker) ((TrackerHolder) owner).tracker, (String) firstArg, false, false,
                        Collections.singletonList((Activity) secondArg));
                return;
            default: {
                // Reports the init failure, with owner as the message, to each non-null listener.
                Set<ISAdQualityInitListener> listeners = (Set<ISAdQualityInitListener>) firstArg;
                for (ISAdQualityInitListener listener : listeners) {
                    if (listener != null) {
                        listener.adQualitySdkInitFailed((ISAdQualityInitError) secondArg, (String) owner);
                    }
                }
                // Clearing the set means a later run with the same set notifies no one again.
                listeners.clear();
                return;
            }
        }
    }

    /**
     * Fetches only when the receiver reports a connection, reading the flag under the receiver's
     * lock. When offline, the request is parked through enqueue.
     */
    private void loadAndReport() {
        Callback cb = (Callback) firstArg;
        RequestSource src = (RequestSource) secondArg;
        NetworkStateReceiver r = ((ReceiverHolder) owner).receiver;
        boolean post;
        synchronized (r) {
            post = r.connected;
        }

        if (!post) {
            enqueue(cb, src);
            return;
        }

        try {
            FetchResult result = src.fetch();
            // A null result is still posted, as a FetchTask of kind 0. A non-null result is posted
            // as kind 1 after the body is logged.
            if (result == null) {
                MainThreadPoster2.post(new FetchTask(result, cb, 0));
                return;
            }
            String tag = LogTags.tag;
            String body = (String) result.body;
            DebugLog.debug(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "") + body);
            MainThreadPoster2.post(new FetchTask(result, cb, 1));
        } catch (Exception e) {
            // Failures call cb.onError directly on the current thread, with null as the first
            // argument.
            cb.onError(null,
                    StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
    }

    /**
     * Parks the callback and source as a PendingCallback on the receiver. It uses the same monitor
     * that loadAndReport holds while reading connected.
     */
    public void enqueue(Callback cb, RequestSource src) {
        NetworkStateReceiver r = ((ReceiverHolder) owner).receiver;
        PendingCallback pc = new PendingCallback(TaskRunnable2.this, cb, src, 1);
        synchronized (r) {
            r.listeners.add(pc);
        }
    }

    /**
     * Writes under the holder's monitor, and a repeated key replaces the earlier entry.
     */
    private void putEntry() {
        StorageHolder h = (StorageHolder) owner;
        synchronized (h) {
            h.entries.put((String) firstArg, (StorageEntry) secondArg);
        }
    }

    /**
     * Sets the same fields as the first constructor, taking owner after the two arguments.
     */
    public TaskRunnable2(Object firstArg, Object secondArg, Object owner, int kind, boolean reordered) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.owner = owner;
    }
}
