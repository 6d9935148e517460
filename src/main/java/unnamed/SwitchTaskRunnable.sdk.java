// SwitchTaskRunnable.sdk.java: branches of unnamed.SwitchTaskRunnable that only third-party code creates (types 0, 2, 8-11, 13-28 and default: billing override, Audience Network, Realtime Database, serial executor worker, image pipeline, measurement/config flags, ads SDK internals); kept out of the build.
// from SwitchTaskRunnable.java lines 3-3: import
import android.content.Context;
// from SwitchTaskRunnable.java lines 5-14: imports
import android.content.res.Resources;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
// from SwitchTaskRunnable.java lines 17-27: imports
import androidx.core.util.Consumer;

import com.android.billingclient.api.BillingResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
// from SwitchTaskRunnable.java lines 37-47: imports
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
// from SwitchTaskRunnable.java lines 60-119: constructor for type 16 and drainQueue() (type 10 worker)
    public SwitchTaskRunnable(DelayedTask delayedTask, String appName) {
        // Selects the token-refresh branch of run(). The DelayedTask goes into second. The app
        // name goes into first after it has been passed to ArgumentChecks.checkNotEmpty, and that
        // branch reads it back to look up the app instance.
        this.type = 16;
        this.second = delayedTask;
        ArgumentChecks.checkNotEmpty(appName);
        this.first = appName;
    }

    // Runs queued tasks until the queue is empty; returns at once if a worker is already running.
    public final void drainQueue() {
        // i records whether this call has already claimed the worker: 0 means not yet, 1 means
        // yes. z gathers any interrupt flags seen between tasks so they can be restored when the
        // method leaves.
        int i = 0;
        boolean z = false;
        try {
            while (true) {
                // The queue object is also the lock for workerState and runCount. Because the
                // state check, the claim and each poll happen while holding it, two callers that
                // lock the same queue cannot both see a free worker and both start draining.
                synchronized (((SerialExecutor) this.second).queue) {
                    if (i == 0) {
                        int i2 = ((SerialExecutor) this.second).workerState;
                        // State 4 is the one toString names RUNNING. If another worker already
                        // holds it, this call returns without touching the queue, so queued tasks
                        // never run on two threads at once.
                        if (i2 == 4) {
                            return;
                        }
                        ((SerialExecutor) this.second).runCount++;
                        ((SerialExecutor) this.second).workerState = 4;
                        // After the first pass the claim is never repeated. Later passes only
                        // poll, so runCount rises by exactly one for each drainQueue call that
                        // gets the worker.
                        i = 1;
                    }
                    // The empty check and the reset to state 1 (shown as IDLE) happen under the
                    // same lock as the poll. The worker gives up RUNNING in the same step in which
                    // it finds nothing left, and any task still in the queue keeps the loop going.
                    Runnable runnable = (Runnable) ((SerialExecutor) this.second).queue.poll();
                    // The polled task is kept in first while it runs, so toString can report
                    // "running=" with it instead of a state name.
                    this.first = runnable;
                    if (runnable == null) {
                        ((SerialExecutor) this.second).workerState = 1;
                        return;
                    }
                }
                // Thread.interrupted() reads and clears the flag, so an interrupt left behind by
                // one task does not reach the next one. The flags are ORed into z and restored by
                // the outer finally.
                z |= Thread.interrupted();
                // The task runs outside the queue lock, so other threads can add work while it
                // runs.
                try {
                    ((Runnable) this.first).run();
                } catch (Exception e) {
                    // An Exception from a task is logged at SEVERE and the loop goes on with the
                    // next task. An Error is not caught here; it leaves through the outer finally
                    // and reaches the type 10 branch of run().
                    SerialExecutor.logger.get().log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.first), e);
                } finally {
                    // Clearing first after every task, even a failed one, lets toString fall back
                    // to reporting the worker state.
                    this.first = null;
                }
            }
        } finally {
            // If any task left the thread interrupted, the flag is set again on the way out, so
            // the code that started the worker still sees the interrupt.
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
    }

// from SwitchTaskRunnable.java lines 123-180: run(), switch (type), type 0 (billing override future)
            case 0:
                /**
                 * Type 0 takes the outcome of a finished future, the override value, and decides
                 * between a billing result and the callback's fallback.
                 */
                OverrideCheckCallback callback = (OverrideCheckCallback) this.second;
                Future future = (ListenableTask) this.first;
                /**
                 * A future that exposes its failure through FailureAccess is reported to onFailure
                 * directly, without calling get(). A null failure there falls through to the
                 * normal path.
                 */
                if (future instanceof FailureAccess) {
                    Throwable failure = ((FailureAccess) future).getFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // This branch expects the future to be done already. An unfinished one raises
                    // IllegalStateException, which the Throwable handler below turns into an
                    // onFailure call.
                    if (!future.isDone()) {
                        throw new IllegalStateException(KeyValueStore.lenientFormat("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    try {
                        // get() is retried until it returns a value. An InterruptedException does
                        // not abort the wait; it is only remembered in interrupted and re-raised
                        // on the thread in the finally.
                        while (true) {
                            try {
                                value = future.get();
                                break;
                            } catch (InterruptedException interruptedException) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException executionException) {
                    // ExecutionException is unwrapped, so the callback receives the cause thrown
                    // by the computation rather than the wrapper.
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable th0) {
                    callback.onFailure(th0);
                    return;
                }
                Integer overrideValue = (Integer) value;
                int intValue = overrideValue;
                com.android.billingclient.api.m billingClient = (com.android.billingclient.api.m) callback.billingClient;
                /**
                 * Any positive override value, for example 3, is built into a BillingResult
                 * carrying the license-tester message, and that result is handed to
                 * resultConsumer. Zero or a negative value runs callback.fallback instead.
                 */
                if (intValue > 0) {
                    int operationId = callback.operationId;
                    BillingResult result = com.android.billingclient.api.n.a(intValue, "Billing override value was set by a license tester.");
                    billingClient.W(operationId, result, BillingEventReason.LICENSE_TESTER_BILLING_OVERRIDE);
                    ((Consumer) callback.resultConsumer).accept(result);
                } else {
                    ((Runnable) callback.fallback).run();
                }
                return;
// from SwitchTaskRunnable.java lines 184-186: run(), switch (type), type 2 (Audience Network dex error)
            case 2:
                ((AdListener) this.first).onError((Ad) this.second, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                /**
                 * Type 2 calls the listener's onError with the Ad held in second and an AdError of
                 * code -1 carrying the fixed message about the assets folder.
                 */
                return;
// from SwitchTaskRunnable.java lines 215-260: run(), switch (type), types 8-11
            case 8:
                /**
                 * Type 8 picks the event tree by the first key of the dispatcher's source path.
                 * Only a front key equal to SyncConstants.specialKey selects specialTree; any
                 * other key, or none, selects mainTree. The list the tree operation returns is
                 * then posted through the launcher.
                 */
                SessionLauncher sessionLauncher = ((SessionRunnable) this.second).launcher;
                Dispatcher3 dispatcher3 = (Dispatcher3) this.first;
                ConstantKey frontKey = dispatcher3.source.path.getFront();
                List list;
                if (frontKey != null && frontKey.equals(SyncConstants.specialKey)) {
                    EventTree eventTree = sessionLauncher.specialTree;
                    list = (List) ((TreeStore) eventTree.store).runOperation(new TreeOperation(0, eventTree, dispatcher3));
                } else {
                    EventTree eventTree = sessionLauncher.mainTree;
                    list = (List) ((TreeStore) eventTree.store).runOperation(new TreeOperation(0, eventTree, dispatcher3));
                }
                sessionLauncher.postEvents(list);
                return;
            case 9:
                ExponentialBackoff exponentialBackoff = (ExponentialBackoff) this.second;
                /**
                 * pendingTask is cleared before the retry runs, so the backoff no longer refers to
                 * this scheduled run once it has started.
                 */
                exponentialBackoff.pendingTask = null;
                ((ScheduledRetry) this.first).run();
                return;
            case 10:
                try {
                    // The serial-executor worker. drainQueue returns early whenever workerState is
                    // 4, so the state must not be left there if draining dies.
                    drainQueue();
                    return;
                } catch (Error e) {
                    // On an Error, the state is set back to 1 (IDLE) under the queue lock before
                    // rethrowing. Without this, every later drainQueue would find state 4 and
                    // return, and the remaining tasks would never run.
                    synchronized (((SerialExecutor) this.second).queue) {
                        ((SerialExecutor) this.second).workerState = 1;
                        throw e;
                    }
                }
            case 11:
                /**
                 * Type 11 first tells the request's listener that ThrottlingProducer has finished
                 * for this request. It then passes the request on to the input producer, with the
                 * waiting consumer wrapped in a new ThrottleConsumer.
                 */
                ThrottleProducer throttleProducer = ((ThrottleConsumer) this.second).producer;
                Pair pair = (Pair) this.first;
                ResultConsumer resultConsumer = (ResultConsumer) pair.first;
                RequestContext requestContext = (RequestContext) pair.second;
                requestContext.listener.onProducerFinished(requestContext, "ThrottlingProducer", null);
                throttleProducer.inputProducer.produceResults(new ThrottleConsumer(throttleProducer, resultConsumer), requestContext);
                return;
// from SwitchTaskRunnable.java lines 265-270: type 12 (scanner result) with the scanner view's private fields inlined; the class makes ZXingScannerView's public calls
                ScanResultHandler resultHandler = zXingScannerView.U;
                zXingScannerView.U = null;
                CameraPreview cameraPreview = zXingScannerView.b;
                /**
                 * The camera preview is stopped only when the view has one; with no preview, this
                 * step does nothing.
                 */
                if (cameraPreview != null) {
                    cameraPreview.stopPreview();
                }

// from SwitchTaskRunnable.java lines 283-657: run(), switch (type), types 13-28 and default
            case 13:
                // Drops cached values of the flags behind the updated keys and notifies the listener once.
                ConfigTaskHolder configHolder = (ConfigTaskHolder) this.first;
                ConfigPayload configPayload = (ConfigPayload) this.second;
                ConfigTask configTask = (ConfigTask) configHolder.task;
                /**
                 * With no config task attached, the update is dropped before any parsing.
                 */
                if (configTask == null) {
                    return;
                }
                ConfigSnapshot snapshot;
                /**
                 * A payload that fails to parse (zzaeh) ends the update silently, without
                 * notifying anyone.
                 */
                try {
                    byte[] bytes = (byte[]) configPayload.bytes;
                    ParseRegistry registry = ParseRegistry.instance;
                    int runtimeVersion = ProtoRuntime.version;
                    snapshot = ConfigSnapshot.parse(bytes, ParseRegistry.shared);
                } catch (zzaeh unused) {
                    return;
                }
                boolean notified = false;
                /**
                 * The observer list is a CopyOnWriteArrayList, so the loop walks a snapshot and is
                 * unaffected by observers added or removed during it.
                 */
                for (ConfigObserver observer : (CopyOnWriteArrayList<ConfigObserver>) ((ConfigRegistry) configTask.config).observers) {
                    Collection keys = snapshot.getUpdatedKeys();
                    FlagIndex flagIndex = CachedFlag.index;
                    boolean changed = false;
                    // A null or empty set of updated keys leaves changed false, so that observer
                    // cannot trigger a notification.
                    if (keys != null && !keys.isEmpty()) {
                        for (String key : (Collection<String>) keys) {
                            FlagEntry flagEntry = (FlagEntry) ((ConcurrentHashMap) flagIndex.entries).get(key);
                            if (flagEntry != null) {
                                CachedFlag cachedFlag = flagEntry.flag;
                                boolean flagChanged;
                                // A flag with caching disabled counts as changed. A caching flag
                                // only has a stale, expired or state-3 value dropped, and it
                                // counts as unchanged either way.
                                if (!cachedFlag.cachingEnabled) {
                                    flagChanged = true;
                                } else {
                                    CachedValue cachedValue = cachedFlag.cachedValue;
                                    if (cachedValue != null && (cachedValue.stale || ((IntPair) cachedValue.state).first == 3 || cachedFlag.expiry.isExpired())) {
                                        // The test is repeated while holding the flag's lock. If
                                        // two threads pass the unlocked check together, only the
                                        // first clears the value and increments the counter; the
                                        // second finds null and does nothing.
                                        synchronized (cachedFlag) {
                                            CachedValue currentValue = cachedFlag.cachedValue;
                                            if (currentValue != null && (currentValue.stale || ((IntPair) currentValue.state).first == 3 || cachedFlag.expiry.isExpired())) {
                                                cachedFlag.cachedValue = null;
                                                ((AtomicInteger) cachedFlag.stats.counter).incrementAndGet();
                                            }
                                        }
                                    }
                                    flagChanged = false;
                                }
                                changed |= flagChanged;
                            }
                        }
                    }
                    // notified ensures onConfigUpdated runs at most once per run, even when
                    // several observers see changed flags.
                    if (changed && !notified) {
                        ((ConfigUpdateListener) configTask.listener).onConfigUpdated();
                        notified = true;
                    }
                }
                return;
            case 14:
                Context appContext = (Context) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                /**
                 * Type 14 settles the completion source exactly once: with null when
                 * SecurityInstaller.install returns, or with the exception it throws.
                 */
                try {
                    SecurityInstaller.install(appContext);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
            case 15:
                SerializedKey serializedKey = (SerializedKey) this.first;
                ReportPayload reportPayload = (ReportPayload) this.second;
                // waits until no other thread holds the payload's lock
                synchronized (reportPayload) {
                }
                String buildTag = BuildInfo.tag;
                /**
                 * The entry is created from the current session state of the bindings reached
                 * through serializedKey.link. It is then submitted with the code 1020 and a
                 * ParamParser of kind 5 that carries the payload.
                 */
                BindingHolder bindingHolder = ((ServiceContainer) serializedKey.link).service.bindings;
                ValueHolder entryHolder = bindingHolder.createEntry((SessionState) bindingHolder.session.current);
                bindingHolder.submit(entryHolder, 1020, new ParamParser(entryHolder, reportPayload, 5));
                return;
            case 16:
                /**
                 * The app instance is looked up by the name stored by the type 16 constructor.
                 * requireNonNull throws if that app has no AuthComponent registered.
                 */
                AppInstance app = AppInstance.getInstance((String) this.first);
                Objects.requireNonNull((AuthComponent) app.get(AuthComponent.class));
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(app);
                if (firebaseAuth.f != null) {
                    // When this branch proceeds, the start of the refresh is logged, and failures
                    // of the returned task go to a SwitchListener of kind 15 built on this
                    // runnable.
                    Task task = firebaseAuth.b(true);
                    DelayedTask.logger.v("Token refreshing started");
                    task.addOnFailureListener(new SwitchListener(this, 15));
                    return;
                }
                return;
            case 17:
                MeasurementTask measurementTask = (MeasurementTask) this.first;
                /**
                 * checkReady runs first. On the main thread the runnable re-posts itself to the
                 * task's scheduler and returns, so the rest of this branch only runs when it is
                 * entered off the main thread.
                 */
                measurementTask.checkReady();
                if (ThreadChecks.isMainThread()) {
                    measurementTask.getScheduler().post(this);
                    return;
                }
                DelayedAction delayedAction = (DelayedAction) this.second;
                /**
                 * scheduledAt is read and cleared in one pass, and the action fires only if it was
                 * non-zero. A second run after the clearing therefore fires nothing.
                 */
                boolean z2 = delayedAction.scheduledAt != 0;
                delayedAction.scheduledAt = 0L;
                if (z2) {
                    delayedAction.fire();
                    return;
                }
                return;
            case 18:
                ContentFetcher contentFetcher = (ContentFetcher) this.second;
                View view = (View) this.first;
                contentFetcher.getClass();
                try {
                    // The snapshot takes every limit from the fetcher: content length, scan depth,
                    // view count, text and title lengths, keyword count and whether web views are
                    // included.
                    ContentSnapshot contentSnapshot = new ContentSnapshot(contentFetcher.maxContentLength, contentFetcher.maxScanDepth, contentFetcher.maxViews, contentFetcher.minTextLength, contentFetcher.maxTextLength, contentFetcher.maxTitleLength, contentFetcher.maxKeywords, contentFetcher.includeWebViews);
                    Context uiContext = AppContainer.instance.environment.getContext();
                    if (uiContext != null) {
                        String str3 = contentFetcher.contentTag;
                        if (!TextUtils.isEmpty(str3)) {
                            ConfigFlag tagFlag = ConfigFlags.contentTagKey;
                            Resources resources = uiContext.getResources();
                            // The tag id is resolved by the resource name read from
                            // ConfigFlags.contentTagKey in the app's package. A view whose tag
                            // equals the fetcher's contentTag is skipped entirely.
                            String tag = (String) view.getTag(resources.getIdentifier((String) ConfigStore.instance.reader.get(tagFlag), "id", uiContext.getPackageName()));
                            if (tag != null && tag.equals(str3)) {
                                return;
                            }
                        }
                    }
                    IntPair counts = contentFetcher.collectContent(view, contentSnapshot);
                    contentSnapshot.finish();
                    // When collection finds nothing in either count, the snapshot is dropped.
                    if (counts.first == 0 && counts.second == 0) {
                        return;
                    }
                    // A snapshot is kept when counts.second is non-zero or it holds words. When
                    // counts.second is zero, it is not added if an equal snapshot is already
                    // pending; LinkedList.contains compares with equals, under the queue's lock.
                    if (counts.second != 0 || contentSnapshot.wordCount != 0) {
                        if (counts.second == 0) {
                            SnapshotQueue snapshotQueue = contentFetcher.queue;
                            synchronized (snapshotQueue.lock) {
                                if (((LinkedList) snapshotQueue.pending).contains(contentSnapshot)) {
                                    return;
                                }
                            }
                        }
                        contentFetcher.queue.add(contentSnapshot);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    int logLevel = AdLog.level;
                    AdLog.error("Exception in fetchContentOnUIThread", e3);
                    AppContainer.instance.errorReporter.report("ContentFetchTask.fetchContent", e3);
                    return;
                }
            case 19:
                Context context = (Context) this.second;
                SessionKey sessionKey = (SessionKey) this.first;
                ConfigFlag clearcutFlag = ConfigFlags.clearcutEnabled;
                /**
                 * With clearcut logging switched off by the flag, this branch does nothing.
                 */
                if (((Boolean) ConfigStore.instance.reader.get(clearcutFlag)).booleanValue()) {
                    try {
                        ClearcutService clearcutService = null;
                        try {
                            IBinder binder = (IBinder) KeyValueStore.forContext(context).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int stubVersion = ClearcutStub.version;
                            // The binder's local interface is used directly when it already is a
                            // ClearcutService; otherwise the binder is wrapped in a ClearcutProxy
                            // for that interface name.
                            if (binder != null) {
                                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                if (queryLocalInterface instanceof ClearcutService) {
                                    clearcutService = (ClearcutService) queryLocalInterface;
                                } else {
                                    clearcutService = new ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 6);
                                }
                            }
                        } catch (Exception loadException) {
                            throw new zzr(loadException);
                        }
                        // ready is set only after init returns. If the binder is null, the client
                        // stays null and init throws NullPointerException. That exception, and any
                        // load, remote or cast failure, ends in the debug message with ready left
                        // as it was.
                        sessionKey.client = clearcutService;
                        ((ClearcutProxy) sessionKey.client).init(new WrappedContext(context));
                        sessionKey.ready = true;
                        return;
                    } catch (zzr | RemoteException | NullPointerException | ClassCastException e4) {
                        AdLog.debug("Cannot dynamite load clearcut");
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                AdWebView adWebView = (AdWebView) this.first;
                String str4 = (String) this.second;
                boolean z3;
                /**
                 * Whether evaluateJavascript works is probed once, with an empty function, and
                 * cached in the static evaluateAvailable under the class lock. An
                 * IllegalStateException stores false, so later runs skip the probe.
                 */
                synchronized (WebViewJsSupport.class) {
                    if (WebViewJsSupport.evaluateAvailable == null) {
                        try {
                            adWebView.evaluateJavascript("(function(){})()", null);
                            WebViewJsSupport.evaluateAvailable = Boolean.TRUE;
                        } catch (IllegalStateException unused2) {
                            WebViewJsSupport.evaluateAvailable = Boolean.FALSE;
                        }
                    }
                    z3 = WebViewJsSupport.evaluateAvailable.booleanValue();
                }
                /**
                 * When evaluation is available the script is evaluated directly. Otherwise it is
                 * loaded as a URL; for example, the script f() becomes javascript:f().
                 */
                if (z3) {
                    adWebView.evaluateJavascript(str4, null);
                    return;
                } else {
                    adWebView.loadUrl("javascript:".concat(str4));
                    return;
                }
            case 21:
                JsBridge jsBridge = (JsBridge) this.first;
                String str5 = (String) this.second;
                MessageHandler messageHandler = jsBridge.handler;
                /**
                 * With no handler attached, the message is dropped.
                 */
                if (messageHandler != null) {
                    messageHandler.onMessage(str5);
                    return;
                }
                return;
            case 22:
                ((EventSink) this.first).send(null, (String) this.second);
                return;
            case 23:
                MediaPlayerAdView playerView = (MediaPlayerAdView) this.second;
                MediaPlayer mediaPlayer = (MediaPlayer) this.first;
                MediaEventListener eventListener = playerView.eventListener;
                ConfigFlag metadataFlag = ConfigFlags.reportMediaMetadata;
                /**
                 * Metadata is gathered only when the flag is on and both the listener and the
                 * player exist. A getTrackInfo failure is reported and the metadata is skipped,
                 * but onReady below is still reached in every case.
                 */
                if (((Boolean) ConfigStore.instance.reader.get(metadataFlag)).booleanValue() && eventListener != null && mediaPlayer != null) {
                    MediaPlayer.TrackInfo[] trackInfo = null;
                    try {
                        trackInfo = mediaPlayer.getTrackInfo();
                    } catch (RuntimeException e5) {
                        AppContainer.instance.errorReporter.report("AdMediaPlayerView.reportMetadata", e5);
                    }
                    if (trackInfo != null) {
                        HashMap hashMap = new HashMap();
                        for (int i2 = 0; i2 < trackInfo.length; i2++) {
                            MediaPlayer.TrackInfo trackInfo2 = trackInfo[i2];
                            if (trackInfo2 != null) {
                                int trackType = trackInfo2.getTrackType();
                                // MediaPlayer.TrackInfo type 1 is video and type 2 is audio. Audio
                                // tracks give only their mime type and codec, and other track
                                // types are ignored.
                                if (trackType != 1) {
                                    if (trackType == 2) {
                                        MediaFormat format = trackInfo2.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("mime")) {
                                                hashMap.put("audioMime", format.getString("mime"));
                                            }
                                            // The codecs-string key is read only from API level
                                            // 30.
                                            if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                hashMap.put("audioCodec", format.getString("codecs-string"));
                                            }
                                        }
                                    }
                                } else {
                                    MediaFormat format2 = trackInfo2.getFormat();
                                    if (format2 != null) {
                                        if (format2.containsKey("frame-rate")) {
                                            try {
                                                // frame-rate may be stored as a float or as an int.
                                                // getFloat is tried first, and a ClassCastException
                                                // falls back to getInteger.
                                                hashMap.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                            } catch (ClassCastException unused3) {
                                                hashMap.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                            }
                                        }
                                        if (format2.containsKey("bitrate")) {
                                            // The bitrate is also kept in playerView.bitRate as a
                                            // side effect of building the map entry.
                                            hashMap.put("bitRate", String.valueOf(playerView.bitRate = Integer.valueOf(format2.getInteger("bitrate"))));
                                        }
                                        if (format2.containsKey("width") && format2.containsKey("height")) {
                                            int integer = format2.getInteger("width");
                                            int integer2 = format2.getInteger("height");
                                            // The builder's capacity comes from the width estimate
                                            // plus the digits of the height. The text is width, x,
                                            // height, for example 1920x1080.
                                            hashMap.put("resolution", new StringBuilder(StringBuilderUtil.estimateLength(integer, 1) + String.valueOf(integer2).length()).append(integer).append("x").append(integer2).toString());
                                        }
                                        if (format2.containsKey("mime")) {
                                            hashMap.put("videoMime", format2.getString("mime"));
                                        }
                                        if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                            hashMap.put("videoCodec", format2.getString("codecs-string"));
                                        }
                                    }
                                }
                            }
                        }
                        // The event is dispatched only when at least one track gave a value.
                        if (!hashMap.isEmpty()) {
                            eventListener.dispatchEvent("onMetadataEvent", hashMap);
                        }
                    }
                }
                PlayerListener playerListener = playerView.playerListener;
                if (playerListener != null) {
                    playerListener.onReady();
                    return;
                }
                return;
            case 24:
                ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) this.first;
                String str7 = (String) this.second;
                PlayerListener errorListener = exoPlayerAdapter.listener;
                if (errorListener != null) {
                    // The error reaches the listener as key and value pairs, what and extra, with
                    // the second value as the extra text; without a listener, it is dropped.
                    errorListener.reportError("error", "what", "ExoPlayerAdapter error", "extra", str7);
                    return;
                }
                return;
            case 25:
                ((ScriptRunner) this.first).runScript((String) this.second);
                return;
            case 26:
                /**
                 * The task is not run here; it is handed to the background executor inside a
                 * PendingTaskRunnable of kind 25 together with its TaskQueue.
                 */
                AdExecutors.background.execute(new PendingTaskRunnable(25, (TaskQueue) this.first, (Runnable) this.second));
                return;
            case 27:
                AttributionReporter attributionReporter = (AttributionReporter) this.first;
                Throwable th = (Throwable) this.second;
                ConfigFlag reportingFlag = ConfigFlags.fullAttributionReporting;
                boolean fullReporting = (Boolean) ConfigStore.instance.reader.get(reportingFlag);
                Context context2 = attributionReporter.context;
                /**
                 * The flag chooses the reporter: full reporting uses the AttributionReporting
                 * name, and otherwise the sampled reporter with the AttributionReportingSampled
                 * name is used.
                 */
                if (fullReporting) {
                    ErrorSampler.forFullReporting(context2).report("AttributionReporting.getUpdatedUrlAndRegisterSource", th);
                    return;
                } else {
                    ErrorSampler.forSampledReporting(context2).report("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", th);
                    return;
                }
            case 28:
                AdRequestHolder requestHolder = (AdRequestHolder) this.second;
                AdViewBase adViewBase = (AdViewBase) this.first;
                try {
                    adViewBase.loader.load(requestHolder.request);
                    return;
                } catch (IllegalStateException e6) {
                    ErrorSampler.forSampledReporting(adViewBase.getContext()).report("BaseAdView.loadAd", e6);
                    return;
                }
            default:
                PendingCounter pendingCounter = (PendingCounter) this.first;
                Object obj = this.second;
                /**
                 * Each run counts remaining down by one, and only the run that reaches zero
                 * completes with second. With remaining 3, the third run completes. A run that
                 * finds remaining at 0 drives it to -1 and completes nothing.
                 */
                int i3 = pendingCounter.remaining - 1;
                pendingCounter.remaining = i3;
                if (i3 == 0) {
                    pendingCounter.complete(obj);
                    return;
                }
                return;
// from SwitchTaskRunnable.java lines 661-691: toString() (types 0 and 10) and constructor for type 10 (serial executor worker)
    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                // For type 0, a new holder containing the callback is linked after the helper's
                // current tail and becomes the new tail before the helper's text is returned.
                Logger4 helper = new Logger4(SwitchTaskRunnable.class.getSimpleName(), 15);
                SerializedKey holder = new SerializedKey(20, false);
                ((SerializedKey) helper.tail).link = holder;
                helper.tail = holder;
                holder.value = (OverrideCheckCallback) this.second;
                return helper.toString();
            case 10:
                // A worker running a task reports that task. Otherwise the state is named: 1 IDLE,
                // 2 QUEUING, 3 QUEUED, 4 RUNNING, and anything else null. State 2, for example,
                // gives SequentialExecutorWorker{state=QUEUING}.
                Runnable runnable = (Runnable) this.first;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                int state = ((SerialExecutor) this.second).workerState;
                return "SequentialExecutorWorker{state=" + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE") + "}";
        }
        // All other types use Object.toString.
        return super.toString();
    }

    public SwitchTaskRunnable(SerialExecutor serialExecutor) {
        // Only the executor is stored here. first stays null until drainQueue polls a task into
        // it.
        this.type = 10;
        this.second = serialExecutor;
    }

