/*
 * A single task type whose execute picks one behavior by taskId and casts payload to the type that
 * behavior expects, so each id must be paired with the matching payload. Many behaviors chain by
 * posting a new ReportTask that wraps the current one under another id, and the later step unwraps
 * payload.payload: 11 posts 13, 17 dispatches 18, 24 queues 28 after resolving a class, and 26
 * places an id-29 callback at the end of the loader chain. Initialization runs through startInit,
 * the source-loader chain, per-network reporting and monitor startup, with listeners told of
 * skipped, succeeded or failed networks. onFailure handles only id 16 itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask extends TaskBase {
    /**
     * Selects the branch in execute and onFailure; ids 0 to 28 have their own cases, and any other
     * value runs the default branch, which expects a ReportTask whose payload is an InitRequest.
     */
    public final int taskId;
    /**
     * Declared as Object because each id casts it differently; a mismatched id and payload fails
     * with ClassCastException when the task runs.
     */
    public final Object payload;

    public ReportTask(Object obj, int i) {
        super();
        this.taskId = i;
        this.payload = obj;
    }

    private final void resumeIfActive() {
        AdQualityController controller = (AdQualityController) ((TaskRunnable2) payload).first;
        String tag = AdQualityController.TAG;
        boolean active;
        // The active flag is read while holding the controller's monitor, and continueInit runs
        // only when that flag was true.
        synchronized (controller) {
            active = AdQualityState.getInstance().isActive();
        }
        if (active) {
            AdQualityController.continueInit((AdQualityController) ((TaskRunnable2) payload).first);
        }
    }

    private final void registerListener() {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        ActivityListener listener = (ActivityListener) ((ListenerRegistration) payload).entry.listener;
        synchronized (registry) {
            registry.listeners.add(listener);
        }
        // Posting id 13 around this task makes DirectoryInfo.handleRegistration run with the same
        // registration's entry, after the listener is already in the registry.
        ThreadUtils.post(new ReportTask(this, 13));
    }

    private final void reportNetworkInfo() {
        NetworkCheck check = (NetworkCheck) this.payload;
        // The adapter-version map works as a seen set: the name is put below even when the version
        // is null, so a later call for the same name does nothing; nothing is recorded at all when
        // no init listener is set.
        if (!AdQualityController.getAdapterVersions(check.controller).containsKey(check.adUnit.holder.name)) {
            ListenerRegistry3 initListener = check.controller.initListener;
            if (initListener != null) {
                String name = check.adUnit.holder.name;
                ReportKind kind = ReportKind.SKIPPED;
                // The SKIPPED notice is handed to ThreadUtils.execute as an id-11 TaskRunnable2.
                ThreadUtils.execute(new TaskRunnable2(initListener, name, kind, 11));
                JSONObject info = AdQualityController.buildNetworkInfo(check.controller, check.adUnit);
                try {
                    info.put(StringFog.decrypt("", ""), false);
                } catch (JSONException ignored) {
                }
                AdQualityController.getNetworkInfos(check.controller).put(check.adUnit.holder.name, info);
                AdapterInfo adapterInfo = initListener.getAdapterInfo(check.adUnit.holder.name);
                String version = adapterInfo != null ? adapterInfo.format(adapterInfo.sdkVersion) : null;
                AdQualityController.getAdapterVersions(check.controller).put(check.adUnit.holder.name, version);
                AdUnitState adUnit = check.adUnit;
                boolean requiresNewer;
                // requiresNewerSdk is read under the ad unit's monitor; when it is true, the SDK
                // init listener gets a failure naming the network, its adapter version and the
                // unit's description.
                synchronized (adUnit) {
                    requiresNewer = adUnit.adapter.requiresNewerSdk();
                }
                if (requiresNewer) {
                    check.controller.getSdkInitListener()
                            .adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                            Strings.finish(new StringBuilder().append(check.adUnit.holder.displayName)
                            .append(StringFog.decrypt("", ""))
                            .append(check.adUnit.adapter.getVersion())
                            .append(StringFog.decrypt("", ""))
                            .append(check.adUnit.describe()), "", ""));
                }
                ClickTracker.sendAsync(StringFog.decrypt("", ""), version, null, true, true, false);
            }
        }
    }

    private final void handleNetworkInitialized() {
        ReportAudit audit = (ReportAudit) this.payload;
        AdUnitState adUnit = (AdUnitState) audit.facebook;
        NetworkHolder holder = adUnit.holder;
        // Settings are parsed from the holder's JSON only on first use and then cached on the
        // holder.
        if (holder.settings == null) {
            holder.settings = new NetworkSettings(holder.json.optJSONObject(NetworkHolder.SETTINGS_KEY));
        }
        NetworkSettings settings = holder.settings;
        if (settings != null) {
            synchronized (adUnit) {
                adUnit.settings = settings;
            }
            // Only the primary adapter's settings replace the global settings.
            if (adUnit.adapter.isPrimary()) {
                GlobalSettings.current = settings;
            }
        }
        EventLogger logger = adUnit.holder.getLogger();
        String s = StringFog.decrypt("", "");
        logger.log(adUnit.adapter, s);
        // One monitor is created for each event spec that is not disabled; for example, three
        // specs with one disabled add two monitors.
        for (String key : (Set<String>) adUnit.holder.getEvents().keySet()) {
            EventSpec spec = (EventSpec) adUnit.holder.getEvents().get(key);
            if (!spec.disabled) {
                EventReporter reporter = adUnit.createReporter(spec);
                EventMonitor monitor = new EventMonitor(adUnit, adUnit.source, adUnit.adapter, reporter, adUnit.holder.getLogger());
                adUnit.monitors.add(monitor);
            }
        }
        // prepareMonitors runs after all monitors are added and before any of them is started;
        // starting follows the order of getMonitors.
        adUnit.prepareMonitors();
        ArrayList monitors = adUnit.getMonitors();
        int size = monitors.size();
        int index = 0;
        while (index < size) {
            Object monitor = monitors.get(index);
            index++;
            ((EventMonitor) monitor).start();
        }
        // The success notice goes out as an id-10 TaskRunnable2 only after every monitor has been
        // started.
        ListenerRegistry3 initListener = ((AdQualityController) audit.controller).initListener;
        if (initListener != null) {
            String name = (String) audit.networkName;
            InitOutcome outcome = InitOutcome.SUCCEEDED;
            ThreadUtils.execute(new TaskRunnable2(initListener, name, outcome, 10));
        }
        DebugLog.info(StringFog.decrypt("", ""),
                ((AdUnitState) audit.facebook).holder.displayName
                + StringFog.decrypt("", ""));
    }

    private final void startInit() {
        InitRequest request = (InitRequest) this.payload;
        // Nothing happens when the request is disabled or the controller is already initialized;
        // the initialized check and the started flag are both handled under the controller's
        // monitor, so concurrent callers cannot both start the loaders.
        if (request.enabled) {
            AdQualityController controller = request.session.controller;
            Context context = request.context;
            // The id-29 callback wraps this task, so its default branch reaches this request's
            // session through payload.payload.
            ReportTask callback = new ReportTask(this, 29);
            synchronized (controller) {
                if (!controller.initialized.get()) {
                    if (!controller.started) {
                        String s = StringFog.decrypt("", "");
                        DebugLog.verbose(s, s,
                                StringFog.decrypt("",
                                "") + IronSourceAdQuality.getSDKVersion()
                                + StringFog.decrypt("", ""), true);
                        TaskBase onLoaded = new TaskRunnable2(controller, callback, context, 16);
                        // The fallback path chains loaders 1, 3 and 4 in that order, each paired
                        // with the source at the same position in LoaderConfig.SOURCES, so that
                        // list needs at least three entries or remove(0) throws.
                        if (controller.useFallbackLoaders()) {
                            String defaultSource = LoaderConfig.DEFAULT_SOURCE;
                            List loaders = Arrays.asList(new SourceLoader[]{new IndexedSourceLoader(1), new IndexedSourceLoader(3), new IndexedSourceLoader(4)});
                            ArrayList pendingLoaders = new ArrayList<>(loaders);
                            List sources = LoaderConfig.SOURCES;
                            ArrayList pendingSources = new ArrayList<>(sources);
                            if (!pendingLoaders.isEmpty()) {
                                SourceLoader loader = (SourceLoader) pendingLoaders.remove(0);
                                String source = (String) pendingSources.remove(0);
                                // While loaders remain, the next step is an id-3 LoadTask carrying
                                // the remaining lists; for the last loader it is onLoaded itself.
                                // For example, after loader 1 is removed two remain, so the next
                                // step is a LoadTask.
                                TaskBase next = !pendingLoaders.isEmpty() ? new LoadTask(controller, context, pendingLoaders, pendingSources, onLoaded, 3) : onLoaded;
                                ThreadUtils.execute(new LoadTask(2, controller, context, loader, next, source));
                            }
                        } else {
                            IndexedSourceLoader loader = new IndexedSourceLoader(2);
                            String defaultSource = LoaderConfig.DEFAULT_SOURCE;
                            ThreadUtils.execute(new LoadTask(2, controller, context, loader, onLoaded, defaultSource));
                        }
                        // Once started is set, later calls skip straight to running the callback
                        // through an id-12 ReportTask.
                        controller.started = true;
                    } else {
                        ThreadUtils.execute(new ReportTask(callback, 12));
                    }
                    return;
                }
            }
        }
    }

    private final void registerClassTracker() {
        // Payload is the id-24 task that queued this one, so the tracker is registered only after
        // its class has resolved.
        ClassTracker tracker = (ClassTracker) ((ReportTask) this.payload).payload;
        ListenerRegistry registry = ListenerRegistry.getInstance();
        synchronized (registry) {
            registry.listeners.add(tracker);
        }
    }

    @Override
    public final void execute() {
        switch (this.taskId) {
            case 0:
                ((ResultRequest) this.payload).callback.onResult(new ArrayList<>());
                return;
            case 1:
                {
                    TimeoutTimer timer = ((TimeoutOwner) ((PendingCallback) this.payload).owner).timer;
                    synchronized (timer) {
                        // Removing every pending callback and message from the timer's handler
                        // before finish(true) keeps an already scheduled timeout from firing
                        // afterwards; all of it happens under the timer's monitor.
                        Handler handler = timer.handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        timer.finish(true);
                    }
                    return;
                }
            case 2:
                {
                    ArgsHolder args = (ArgsHolder) this.payload;
                    ((SdkInitializer) args.third).initialize((Context) args.first, (InitOptions) args.second, false);
                    return;
                }
            case 3:
                {
                    ReportFlag flag = (ReportFlag) ((ActivityListener) this.payload).reportFlag;
                    // Events are sent only while the flag is pending, and the flag is cleared
                    // after sending, so a repeated run sends nothing until the flag is set again.
                    if (flag.pending) {
                        AdQualityController controller = flag.controller;
                        String s = StringFog.decrypt("", "");
                        controller.getClass();
                        controller.sendEvents(s, new ArrayList<>());
                        flag.pending = false;
                    }
                    return;
                }
            case 4:
                {
                    ListenerRegistry3 registry = (ListenerRegistry3) this.payload;
                    registry.getClass();
                    HashMap cache = registry.cache;
                    // A registry whose cache was never created is left alone.
                    if (cache != null) {
                        cache.clear();
                    }
                    return;
                }
            case 5:
                ActivityTracker.track((Activity) this.payload);
                return;
            case 6:
                {
                    InitRequestState state = ((InitStep) this.payload).request;
                    AdQualityController controller = state.controller;
                    Context context = state.context;
                    LinkedHashMap networks = state.networks;
                    ReportTask callback = state.callback;
                    String tag = AdQualityController.TAG;
                    controller.initNetworks(context, networks, callback);
                    return;
                }
            case 7:
                ((StartRequest) this.payload).target.start();
                return;
            case 8:
                resumeIfActive();
                return;
            case 9:
                AdQualityController.continueInit(((ControllerRef) this.payload).controller);
                return;
            case 10:
                {
                    // Same step as in startInit: it takes the next loader together with the source
                    // at the same position, then chains either another id-3 LoadTask or, for the
                    // last pair, the final callback. With empty lists nothing is queued and the
                    // callback never runs.
                    LoadTask task = (LoadTask) this.payload;
                    AdQualityController controller = (AdQualityController) task.controller;
                    Context context = (Context) task.context;
                    ArrayList loaders = (ArrayList) task.loaders;
                    ArrayList sources = (ArrayList) task.sources;
                    TaskBase callback = (TaskRunnable2) task.callback;
                    String tag = AdQualityController.TAG;
                    controller.getClass();
                    if (!loaders.isEmpty()) {
                        SourceLoader loader = (SourceLoader) loaders.remove(0);
                        String source = (String) sources.remove(0);
                        TaskBase next = !loaders.isEmpty() ? new LoadTask(controller, context, loaders, sources, callback, 3) : callback;
                        ThreadUtils.execute(new LoadTask(2, controller, context, loader, next, source));
                    }
                    return;
                }
            case 11:
                registerListener();
                return;
            case 12:
                ((ReportTask) this.payload).run();
                return;
            case 13:
                // Payload is the id-11 task that posted this one, and that task carries the
                // ListenerRegistration.
                DirectoryInfo.handleRegistration(((ListenerRegistration) ((ReportTask) this.payload).payload).entry);
                return;
            case 14:
                ((ReportTask) ((TaskRunnable2) this.payload).second).run();
                return;
            case 15:
                reportNetworkInfo();
                return;
            case 16:
                handleNetworkInitialized();
                return;
            case 17:
                // Id 17 dispatches itself wrapped as id 18, whose branch runs the ReportTask held
                // in this task's payload, so id 17 needs a ReportTask payload.
                ThreadUtils.dispatch(new ReportTask(this, 18));
                return;
            case 18:
                ((ReportTask) ((ReportTask) this.payload).payload).run();
                return;
            case 19:
                {
                    TimerCallbackPair pair = (TimerCallbackPair) this.payload;
                    TimeoutTimer timer = (TimeoutTimer) pair.timer;
                    String tag = TimeoutTimer.TAG;
                    // Unlike id 1, the timer finishes with false here, before the callback runs;
                    // an exception from the callback is reported through ClickTracker and not
                    // rethrown.
                    timer.finish(false);
                    PendingCallback callback = (PendingCallback) pair.callback;
                    if (callback != null) {
                        try {
                            callback.invoke();
                        } catch (Exception e) {
                            ClickTracker.sendAsync(StringFog.decrypt("", ""),
                                    StringFog.decrypt("",
                                    ""), e, false, false, true);
                        }
                    }
                    return;
                }
            case 20:
                ThreadUtils.submit((ScheduledTask) this.payload);
                return;
            case 21:
                {
                    ((ActivityEvent) this.payload).owner.lifecycleCallbacks.getClass();
                    return;
                }
            case 22:
                {
                    ActivityEvent event = (ActivityEvent) this.payload;
                    event.owner.lifecycleCallbacks.onActivityResumed(event.activity);
                    return;
                }
            case 23:
                {
                    AdQualityInitializer initializer = (AdQualityInitializer) ((InitHandle) this.payload).owner.initializer;
                    String tag = AdQualityInitializer.TAG;
                    initializer.setInitialized(true);
                    return;
                }
            case 24:
                {
                    ClassTracker tracker = (ClassTracker) this.payload;
                    try {
                        // The tracker is registered through id 28 only when the configured class
                        // name resolves; a missing class is logged with its name and the error
                        // message.
                        tracker.targetClass = Class.forName(tracker.config.className);
                        ThreadUtils.execute(new ReportTask(this, 28));
                    } catch (ClassNotFoundException e) {
                        DebugLog.error(StringFog.decrypt("", ""),
                                StringFog.decrypt("", "")
                                + tracker.config.className + StringFog.decrypt("", "") + e.getLocalizedMessage());
                    }
                    return;
                }
            case 25:
                {
                    CopyOnWriteArraySet initListeners = ((AdQualityInitializer) this.payload).initListeners;
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so each listener present
                    // at the start gets one success call; null entries are skipped, and the set is
                    // emptied afterwards.
                    for (ISAdQualityInitListener listener : (CopyOnWriteArraySet<ISAdQualityInitListener>) initListeners) {
                        if (listener != null) {
                            listener.adQualitySdkInitSuccess();
                        }
                    }
                    initListeners.clear();
                    return;
                }
            case 26:
                startInit();
                return;
            case 27:
                {
                    ((ActivityEvent) this.payload).owner.lifecycleCallbacks.getClass();
                    return;
                }
            case 28:
                registerClassTracker();
                return;
            default:
                {
                    // Default branch, reached as id 29: payload is the id-26 task whose
                    // InitRequest supplies the main-thread poster, and an id-17 TaskRunnable2
                    // carrying a DelegatingTask over this task is posted to the main handler.
                    MainThreadPoster poster = ((InitRequest) ((ReportTask) this.payload).payload).session.mainPoster;
                    String s = StringFog.decrypt("", "");
                    DelegatingTask task = new DelegatingTask(this, 8);
                    poster.getClass();
                    MainThreadPoster.getHandler().post(new TaskRunnable2(poster, s, task, 17));
                    return;
                }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.taskId) {
            case 16:
                {
                    // Failure of id 16, the network set-up: the network's entry in initResults
                    // gets its flag set to false. The map is read under the controller's monitor
                    // but changed outside it, and it must already hold the network's name, because
                    // only JSONException is caught here.
                    try {
                        AdQualityController controller = (AdQualityController) ((ReportAudit) this.payload).controller;
                        String tag = AdQualityController.TAG;
                        HashMap results;
                        synchronized (controller) {
                            results = controller.initResults;
                        }
                        ((JSONObject) results.get(((AdUnitState) ((ReportAudit) this.payload).facebook).holder.name))
                                .put(StringFog.decrypt("", ""), false);
                    } catch (JSONException e) {
                        String s = StringFog.decrypt("", "");
                        DebugLog.warn(s, s,
                                StringFog.decrypt("",
                                ""), e, null, false);
                    }
                    // Next the init listener gets a FAILED notice as an id-11 TaskRunnable2, and
                    // the failure is reported and logged with the network's display name.
                    ListenerRegistry3 initListener = ((AdQualityController) ((ReportAudit) this.payload).controller).initListener;
                    if (initListener != null) {
                        String name = (String) ((ReportAudit) this.payload).networkName;
                        ReportKind kind = ReportKind.FAILED;
                        ThreadUtils.execute(new TaskRunnable2(initListener, name, kind, 11));
                    }
                    ClickTracker.sendAsync(StringFog.decrypt("", ""),
                            Strings.finish(new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(((AdUnitState) ((ReportAudit) this.payload).facebook).holder.displayName), "", ""), th, true, true,
                            true);
                    DebugLog.failure(StringFog.decrypt("", ""),
                            StringFog.decrypt("",
                            "") + ((AdUnitState) ((ReportAudit) this.payload).facebook).holder.displayName
                            + StringFog.decrypt("", ""));
                    return;
                }
            default:
                // Every other id falls back to the base class's failure handling.
                super.onFailure(th);
                return;
        }
    }
}
