// PendingTaskRunnable.sdk.java: branches of unnamed.PendingTaskRunnable that only third-party code creates (kinds 0-3, 8-28 and default: futures, camera, Realtime Database, sign-in coordinator, ads SDK internals); kept out of the build.
// from PendingTaskRunnable.java lines 3-7: imports
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
// from PendingTaskRunnable.java lines 9-14: imports
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
// from PendingTaskRunnable.java lines 16-16: import
import android.webkit.WebView;
// from PendingTaskRunnable.java lines 18-20: imports
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzfln;
import com.google.android.gms.tasks.TaskCompletionSource;
// from PendingTaskRunnable.java lines 22-23: imports
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseException;
// from PendingTaskRunnable.java lines 32-43: imports
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
// from PendingTaskRunnable.java lines 44-47: imports

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
// from PendingTaskRunnable.java lines 68-136: run(), switch (kind), kinds 0-3
            case 0:
                /**
                 * Kind 0 copies the outcome of the ListenableFuture in first into the Recycler in
                 * second. A failure ends up in setException and a value ends up in setResult. Each
                 * failing branch returns, so setResult at the end runs only when no failure cause
                 * was found and getDone returned normally.
                 */
                Recycler settable = (Recycler) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.first;
                /**
                 * A FailureAwareFuture can report its failure cause directly, which passes that
                 * cause on without calling getDone. A null cause falls through to normal
                 * retrieval, so a successful future of this type still takes the getDone path.
                 */
                if (listenableFuture instanceof FailureAwareFuture) {
                    Throwable c = ((FailureAwareFuture) listenableFuture).failureCause();
                    if (c != null) {
                        settable.setException(c);
                        return;
                    }
                }
                Object result;
                try {
                    result = FutureUtils.getDone(listenableFuture);
                } catch (ExecutionException e) {
                    settable.setException(e.getCause());
                    return;
                } catch (Throwable t) {
                    settable.setException(t);
                    return;
                }
                settable.setResult(result);
                return;
            case 1:
                /**
                 * Kind 1 hands the camera from first to the controller of the holder in second,
                 * wrapped together with the holder's cameraId. When no Camera was obtained (first
                 * is null), setupCameraPreview receives null instead of a wrapper.
                 */
                CameraHolder nativeCamera = (CameraHolder) this.second;
                ((CameraHandle) nativeCamera.handle).controller.setupCameraPreview(((Camera) this.first) != null ? new CameraWrapper((Camera) this.first, nativeCamera.cameraId) : null);
                return;
            case 2:
                /**
                 * Kind 2 runs every Task2 in the list from first, in list order, on the current
                 * thread. Each task is logged as "Raising ..." first, but only when the service's
                 * DebugLogger reports itself loggable.
                 */
                ServiceLocator iInAppNotificationService = (ServiceLocator) this.second;
                ArrayList iInAppNotificationList = (ArrayList) this.first;
                /**
                 * The size is read once before the loop, so entries appended to the list while
                 * tasks execute are not run in this pass. An exception thrown by execute() stops
                 * the remaining tasks.
                 */
                int size = iInAppNotificationList.size();
                int i = 0;
                while (i < size) {
                    Task2 inAppNotificationRunner = (Task2) iInAppNotificationList.get(i);
                    if (((DebugLogger) iInAppNotificationService.logger).isLoggable()) {
                        ((DebugLogger) iInAppNotificationService.logger).log("Raising ".concat(inAppNotificationRunner.toString()), null);
                    }
                    inAppNotificationRunner.execute();
                    i++;
                }
                return;
            case 3:
                /**
                 * Kind 3 drains a TaskLoop batch on the current thread. It runs the runnable in
                 * first and asks the loop for the next task; a null next task ends the batch.
                 * Exceptions from a task go to CrashLogger and do not stop the batch.
                 */
                TaskLoop foreverTask = (TaskLoop) this.second;
                Dispatcher eventLoop = foreverTask.dispatcher;
                /**
                 * Despite its name, lastMillis counts tasks run, not time. After the sixteenth
                 * task the counter reaches 16, and from then on each task is followed by an
                 * isDispatchNeeded check. If the dispatcher wants dispatch, the loop exits and the
                 * remaining work is re-posted. If not, draining continues on this thread.
                 */
                int lastMillis = 0;
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable e2) {
                        CrashLogger.handle(EmptyContext.INSTANCE, e2);
                    }
                    Runnable nextMessage = foreverTask.nextTask();
                    if (nextMessage == null) {
                        return;
                    }
                    // The next task is stored in first before the loop condition is tested. If the
                    // loop exits to re-dispatch, this same runnable then resumes with the pending
                    // task rather than repeating the one already run.
                    this.first = nextMessage;
                } while (++lastMillis < 16 || !eventLoop.isDispatchNeeded(foreverTask));
                /**
                 * The dispatcher receives this same instance, so the following batch starts from
                 * the task saved in first and counts again from zero.
                 */
                eventLoop.dispatch(foreverTask, this);
                return;
// from PendingTaskRunnable.java lines 213-633: run(), switch (kind), kinds 8-28 and default (adapter initializer)
            case 8:
                /**
                 * Kind 8, built by the constructor at the end, settles the TaskCompletionSource
                 * held by the DatabaseTaskHolder. A non-null DbErrorInfo becomes a
                 * DatabaseException whose text is "Firebase Database error: " plus its message. A
                 * null error completes the task with a null result.
                 */
                DatabaseTaskHolder bidiMediator = (DatabaseTaskHolder) this.first;
                DbErrorInfo taskSourceOfDouble = (DbErrorInfo) this.second;
                TaskCompletionSource taskCompletionSourceOfDouble = bidiMediator.completionSource;
                if (taskSourceOfDouble != null) {
                    taskCompletionSourceOfDouble.setException(new DatabaseException("Firebase Database error: " + taskSourceOfDouble.message));
                    return;
                } else {
                    taskCompletionSourceOfDouble.setResult(null);
                    return;
                }
            case 9:
                /**
                 * Kind 9 passes the Activity from first to the binder of the BinderExecutor in
                 * second.
                 */
                BinderExecutor activity = (BinderExecutor) this.second;
                Activity previousBinder = (Activity) this.first;
                activity.binder.onActivityAvailable(previousBinder);
                return;
            case 10:
                /**
                 * Kind 10 reports collected signals to the callback in first. A non-empty signal
                 * map is sent as its JSON object text; for example, {a=1} becomes {"a":"1"}. With
                 * an empty map, a null value reports success with an empty string, and a non-null
                 * value is treated as the error text and reported as a failure.
                 */
                SignalsCallback fireWrapper = (SignalsCallback) this.first;
                SocketTaskScheduler mediatorHelper = (SocketTaskScheduler) this.second;
                HashMap signals = (HashMap) mediatorHelper.signals;
                if (signals.size() > 0) {
                    fireWrapper.onSignalsCollected(new JSONObject(signals).toString());
                    return;
                }
                String error = (String) mediatorHelper.value;
                if (error == null) {
                    fireWrapper.onSignalsCollected("");
                    return;
                } else {
                    fireWrapper.onSignalsCollectionFailed(error);
                    return;
                }
            case 11:
                /**
                 * Kind 11 acts only on an ExecutorHolder that has not started; otherwise it does
                 * nothing. After start(), an existing session receives the whole entity string.
                 */
                ExecutorHolder currentWebView = ((ExecutorHolder) ((SocketTaskScheduler) this.second).value);
                String entity = (String) this.first;
                if (!currentWebView.started) {
                    currentWebView.start();
                    if ((Session) currentWebView.session != null) {
                        currentWebView.submit(entity);
                        return;
                    }
                    String data = null;
                    // Without a session, short strings are read as a size. For example, "12" sets
                    // size 12 and submits nothing, while "0" or "-5" leave the size unchanged and
                    // submit nothing. "abc" fails to parse, which sets size 1 and submits "abc".
                    // Strings longer than 6 characters skip parsing and are always submitted with
                    // size 1. Six digits cannot overflow an int.
                    if (entity.length() <= 6) {
                        try {
                            int size2 = Integer.parseInt(entity);
                            if (size2 > 0) {
                                currentWebView.setSize(size2);
                            }
                        } catch (NumberFormatException e8) {
                            currentWebView.setSize(1);
                            data = entity;
                        }
                    } else {
                        currentWebView.setSize(1);
                        data = entity;
                    }
                    if (data != null) {
                        currentWebView.submit(data);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                /**
                 * Kind 12 handles a sign-in result for the SignInHandler in second. A failed outer
                 * status goes straight to the connection's onFailure. A successful outer status
                 * whose inner SignInState failed is logged with Log.wtf, reported to the
                 * connection, and the client is disconnected before returning early.
                 */
                SignInHandler version = (SignInHandler) this.second;
                ResultHolder remoteTransporter = (ResultHolder) this.first;
                if (remoteTransporter.status.isSuccess()) {
                    SignInResponse signInCallbacks = remoteTransporter.response;
                    Checks.checkNotNull(signInCallbacks);
                    SignInState multiplexCallbacks = signInCallbacks.status;
                    if (!multiplexCallbacks.isSuccess()) {
                        String connectionResult = String.valueOf(multiplexCallbacks);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(connectionResult), exception);
                        version.connection.onFailure(multiplexCallbacks);
                        version.client.disconnect();
                        return;
                    }
                    AccountAccessor signInListener;
                    TraversalContext channel = version.connection;
                    IBinder iAccountAccessor = signInCallbacks.accessorBinder;
                    if (iAccountAccessor == null) {
                        signInListener = null;
                    } else {
                        int marker = BinderStub.marker;
                        // Standard Binder lookup: queryLocalInterface returns the implementation
                        // when the binder lives in this process. Otherwise the binder is wrapped
                        // in an AccountAccessorStub proxy bearing the same descriptor.
                        IInterface queryLocalInterface = iAccountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            signInListener = (AccountAccessor) queryLocalInterface;
                        } else {
                            signInListener = new AccountAccessorStub(iAccountAccessor, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                        }
                    }
                    Set resolveAccountCallbacks = version.scopes;
                    // The connection needs both an accessor and scopes. When both are present they
                    // are stored on the channel, and access is requested immediately only if the
                    // channel is already connected. When either is missing, the failure is logged
                    // and reported with a SignInState built from code 4.
                    if (signInListener != null && resolveAccountCallbacks != null) {
                        channel.accessor = signInListener;
                        channel.scopes = resolveAccountCallbacks;
                        if (channel.connected) {
                            ((SessionLogger) channel.service).requestAccess(signInListener, resolveAccountCallbacks);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        channel.onFailure(new SignInState(null, null, 4));
                    }
                } else {
                    version.connection.onFailure(remoteTransporter.status);
                }
                /**
                 * Every path except the early return above ends here. That early return
                 * disconnects on its own, so the client is disconnected exactly once on every path
                 * through kind 12.
                 */
                version.client.disconnect();
                return;
            /**
             * Kind 13 moves the first pending item to the front of the owner's queue; see
             * enqueueFirst below.
             */
            case 13:
                enqueueFirst();
                return;
            case 14:
                /**
                 * Kind 14 registers the Listener in second with the listener set of the core
                 * reachable through the key's owner.
                 */
                SerializedKey listenerProxy = (SerializedKey) this.first;
                Listener listener = (Listener) this.second;
                String str = Constants.TAG;
                ((CoreHolder) listenerProxy.owner).core.listeners.register(listener);
                return;
            case 15:
                /**
                 * Kind 15 asks the app-wide policy whether the banner's context, target and
                 * options are allowed. If they are not, the policy's open() handles the request
                 * and nothing is queued. If they are, a ConsentAction of kind 3 for the request
                 * runs on the executor from second.
                 */
                BannerRequest bannerPresentation = (BannerRequest) this.first;
                Executor consentHandler = (TaskExecutor) this.second;
                Context closeRunnable = bannerPresentation.context;
                if (!AppContainer.INSTANCE.policy.isAllowed(closeRunnable, bannerPresentation.target, bannerPresentation.options)) {
                    AppContainer.INSTANCE.policy.open(closeRunnable, bannerPresentation.target, bannerPresentation.options);
                    return;
                } else {
                    consentHandler.execute(new ConsentAction(bannerPresentation, 3));
                    return;
                }
            /**
             * Kind 16 evaluates the script text in second inside the target's WebView. No result
             * callback is given, so the script's return value is discarded.
             */
            case 16:
                ((WebViewHolder) ((JsRequest) this.first).target).webView.evaluateJavascript((String) this.second, null);
                return;
            case 17:
                /**
                 * Kind 17 registers a listener on the Completer that receives the holder's
                 * resultRef. It runs on the executor made by MultiPurposeFactory(21).
                 * requireNonNull fails with a NullPointerException before anything is registered
                 * if resultRef is null.
                 */
                ResponseHolder adLoaderFuture = (ResponseHolder) this.first;
                Completer completer = (Completer) this.second;
                AtomicReference listener2 = adLoaderFuture.resultRef;
                Objects.requireNonNull(listener2);
                completer.addListener(new OnCompleteCallback(listener2, 18), new MultiPurposeFactory(21));
                return;
            case 18:
                /**
                 * Kind 18 records a click by requesting the URL in second. When the
                 * CLICK_SIGNAL_DELEGATE flag is on and a signalProvider exists, that provider
                 * appends the click signal. Otherwise the holder's clickHandler does so.
                 */
                WebViewHolder jsCloseListener = (WebViewHolder) this.first;
                String url = (String) this.second;
                WebView webView = jsCloseListener.webView;
                Context context = jsCloseListener.context;
                Uri convertUrl = Uri.parse(url);
                try {
                    if (((Boolean) FlagsRegistry.INSTANCE.config.get(Flags.CLICK_SIGNAL_DELEGATE)).booleanValue()) {
                        SignalProvider delegate = jsCloseListener.signalProvider;
                        if (delegate != null) {
                            convertUrl = delegate.appendClickSignal(convertUrl, context, webView, null);
                        } else {
                            convertUrl = jsCloseListener.clickHandler.appendClickSignal(convertUrl, context, webView, null);
                        }
                    } else {
                        convertUrl = jsCloseListener.clickHandler.appendClickSignal(convertUrl, context, webView, null);
                    }
                } catch (zzbax e9) {
                    int level = AdLog.LEVEL;
                    AdLog.errorDetail("Failed to append the click signal to URL: ", e9);
                    AppContainer.INSTANCE.services.reportError("TaggingLibraryJsInterface.recordClick", e9);
                }
                jsCloseListener.sender.sendRequest(convertUrl.toString(), null, null, null);
                return;
            case 19:
                /**
                 * Kind 19 loads the HTML string from second into the engine's web view as UTF-8
                 * text/html. Kind 20 posts this for sources that start with "<html>". A null view
                 * skips the load.
                 */
                WebViewWrapper engineView = ((JsEngine) this.first).webView;
                if (engineView != null) {
                    engineView.loadData((String) this.second, "text/html", "UTF-8");
                }
                return;
            case 20:
                /**
                 * Kind 20 builds a JavaScript engine for the EngineArgs in first and reports to
                 * the EngineResult in second. In order, it: records the start time; creates a
                 * non-drawing web view; hooks up the load listener and the message handlers;
                 * starts loading the script on the UI thread; and posts a load timeout.
                 */
                EngineResult engineResult = (EngineResult) this.second;
                EngineArgs args = (EngineArgs) this.first;
                AppContainer.INSTANCE.clock.getClass();
                long startTime = System.currentTimeMillis();
                /**
                 * The same list and startTime go to SyncEngine and to the TimeoutTask. The
                 * listener path and the timeout path therefore share one record of this load.
                 */
                ArrayList list = new ArrayList();
                JsEngine adWebView;
                try {
                    AdLog.trace("loadJavascriptEngine > Before createJavascriptEngine");
                    adWebView = new JsEngine();
                    adWebView.webView = WebViewFactory.create(args.context, new AdSizeInfo(0, 0, 0), "", false, false, null, null, args.versionInfo, null, null, new NoopRenderer(), null, null, null, null, null);
                    // setWillNotDraw(true) tells the framework that this view does no drawing of
                    // its own; the engine's view is only used to run script.
                    adWebView.webView.getView().setWillNotDraw(true);
                    AdLog.trace("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th) {
                    int level = AdLog.LEVEL;
                    AdLog.severe("Error creating webview.", th);
                    if (((Boolean) FlagsRegistry.INSTANCE.config.get(Flags.REPORT_ENGINE_CREATION_FAILURE)).booleanValue()) {
                        engineResult.failAndReport("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", th);
                    } else if (((Boolean) FlagsRegistry.INSTANCE.config.get(Flags.REPORT_ENGINE_FAILURE_AS_WARNING)).booleanValue()) {
                        AppContainer.INSTANCE.services.reportWarning("SdkJavascriptFactory.loadJavascriptEngine", th);
                        engineResult.fail();
                    } else {
                        AppContainer.INSTANCE.services.reportError("SdkJavascriptFactory.loadJavascriptEngine", th);
                        engineResult.fail();
                    }
                    return;
                }
                AdLog.trace("loadJavascriptEngine > Before setting new engine loaded listener");
                SyncEngine handler = new SyncEngine(args, list, startTime, engineResult, adWebView);
                if (adWebView.webView != null) {
                    adWebView.webView.getClient().listener = new HolderWrapper(handler, 18);
                }
                AdLog.trace("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                adWebView.registerHandler("/jsLoaded", new LoadedHandler(args, startTime, engineResult, adWebView));
                /**
                 * The HandlerFactory and the BoundsLogger refer to each other. The factory is
                 * created first, handed to the logger, and then given the logger as its handler,
                 * which closes the cycle.
                 */
                HandlerFactory strongHandler = new HandlerFactory(23, false);
                BoundsLogger boundsLogger = new BoundsLogger(args, adWebView, strongHandler);
                strongHandler.handler = boundsLogger;
                AdLog.trace("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                /**
                 * /requestReload is registered when the RESTRICT_RELOAD debug flag is off. When it
                 * is on, registration happens only if the app's package name equals
                 * "com.google.android.gms".
                 */
                if (!((Boolean) DebugFlags.RESTRICT_RELOAD.isEnabled()).booleanValue() || TextUtils.equals(args.context.getPackageName(), "com.google.android.gms")) {
                    adWebView.registerHandler("/requestReload", boundsLogger);
                }
                String javascriptPath = args.scriptSource;
                AdLog.trace("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
                /**
                 * The source's form picks the load method, and each runs through JsEngine.runOnUi.
                 * A value ending in ".js", e.g. "engine.js", is wrapped in a minimal HTML page
                 * with a script tag pointing at it. A value starting with "<html>" is loaded as
                 * markup through kind 19. Anything else is passed to EngineLoadTask mode 1 as a
                 * path.
                 */
                if (javascriptPath.endsWith(".js")) {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadJavascript");
                    AdLog.trace("loadJavascript on adWebView from path: ".concat(javascriptPath));
                    JsEngine.runOnUi(new EngineLoadTask(adWebView, "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>", 0));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadHtml");
                    AdLog.trace("loadHtml on adWebView from html");
                    JsEngine.runOnUi(new PendingTaskRunnable(19, adWebView, javascriptPath));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    AdLog.trace("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
                    JsEngine.runOnUi(new EngineLoadTask(adWebView, javascriptPath, 1));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                AdLog.trace("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                /**
                 * The TimeoutTask fires on the UI handler after JS_ENGINE_LOAD_TIMEOUT_MS
                 * milliseconds, counted from this post rather than from startTime.
                 */
                AdUtils.UI_HANDLER.postDelayed(new TimeoutTask(args, engineResult, adWebView, list, startTime, 0), ((Integer) FlagsRegistry.INSTANCE.config.get(Flags.JS_ENGINE_LOAD_TIMEOUT_MS)).intValue());
                return;
            case 21:
                sendPngBitmap();
                return;
            case 22:
                /**
                 * Kind 22 stores the audio service in the static PrintState.audioManager before
                 * calling onReady. A callback that reads the manager therefore already finds it
                 * set.
                 */
                PrintState.audioManager = (AudioManager) ((Context) this.first).getSystemService("audio");
                ((AudioCallback) this.second).onReady();
                return;
            case 23:
                /**
                 * Kind 23 sends the map in second to the web view as an "onGcacheInfoEvent" event.
                 */
                AtomicInteger atomicInteger = EventCounters.COUNTER;
                ((WebViewWrapper) this.first).dispatchEvent("onGcacheInfoEvent", (HashMap) this.second);
                return;
            /**
             * Kind 24 sends the map in second to the sender's web view as a "pubVideoCmd" event.
             */
            case 24:
                ((VideoCommandSender) this.first).webView.dispatchEvent("pubVideoCmd", (HashMap) this.second);
                return;
            case 25:
                /**
                 * Kind 25 initializes rewarded mediation adapters; see initRewardedAdapters below.
                 */
                initRewardedAdapters();
                return;
            case 26:
                /**
                 * Kind 26 delivers second to the ResultListener. Any Throwable is reported as a
                 * warning and logged instead of propagating, so a failing listener does not break
                 * the thread running this task.
                 */
                try {
                    ((ResultListener) this.first).onResult(this.second);
                    return;
                } catch (Throwable th2) {
                    AppContainer.INSTANCE.services.reportWarning("EventEmitter.notify", th2);
                    AdLog.error("Event emitter exception.", th2);
                    return;
                }
            case 27:
                /**
                 * Kind 27 replaces the holder's state with the Transform's result and then posts a
                 * TaskRunnable3 of kind 29 carrying the new state. The post happens only while the
                 * handler's looper thread is alive. If that thread is dead, the state is still
                 * updated but nothing is posted.
                 */
                StateHolder atomicReference = (StateHolder) this.first;
                Object apply = ((Transform) this.second).apply(atomicReference.state);
                atomicReference.state = apply;
                TaskRunnable3 action = new TaskRunnable3(29, atomicReference, apply);
                HandlerHolder ephemeralHandler = (HandlerHolder) atomicReference.handler;
                if (ephemeralHandler.handler.getLooper().getThread().isAlive()) {
                    ephemeralHandler.post(action);
                    return;
                }
                return;
            /**
             * Kind 28 calls the renderer's callback with null as the first argument and the string
             * from second.
             */
            case 28:
                ((Renderer) this.first).callback.handle(null, (String) this.second);
                return;
            default:
                /**
                 * The default kind starts mediation adapters from the JSON in second. It reads
                 * initializer_settings.config, where each key is one adapter class name. If either
                 * object is missing or the text is malformed, the JSONException branch at the end
                 * runs. An empty config object starts nothing and combines an empty future list.
                 */
                AdapterInitializer adapterInitializer = (AdapterInitializer) ((HolderWrapper) this.first).payload;
                String httpAdContent = (String) this.second;
                Context context2 = adapterInitializer.context;
                /**
                 * adapterSignal covers the whole initialization run. It is finished and submitted
                 * only on the malformed-JSON path here; otherwise it is handed to the Completion
                 * that runs after every adapter future.
                 */
                SignalBuilder adapterSignal = SignalFactory.create(context2, 5);
                adapterSignal.start();
                try {
                    ArrayList networkCld = new ArrayList();
                    JSONObject jsonObjectWithFields = new JSONObject(httpAdContent).getJSONObject("initializer_settings").getJSONObject("config");
                    Iterator<String> it = jsonObjectWithFields.keys();
                    while (it.hasNext()) {
                        String networkClassName = it.next();
                        SignalBuilder networkSignal = SignalFactory.create(context2, 5);
                        networkSignal.start();
                        networkSignal.setLabel(networkClassName);
                        Object lock = new Object();
                        DeferredResult resolver = new DeferredResult();
                        // Each adapter gets a future that is its resolver bounded by
                        // ADAPTER_INIT_TIMEOUT_SECONDS seconds on the timeout executor. The
                        // ResultCallback listener and the AdapterResult callback receive the same
                        // start time, lock, class name, resolver and per-network signal, so both
                        // sides refer to one attempt.
                        ListenableFuture initComplete = FutureUtils.withTimeout(resolver, (Long) FlagsRegistry.INSTANCE.config.get(Flags.ADAPTER_INIT_TIMEOUT_SECONDS), TimeUnit.SECONDS, adapterInitializer.timeoutExecutor);
                        adapterInitializer.eventLog.trackAdapter(networkClassName);
                        adapterInitializer.statusTracker.markStarted(networkClassName);
                        AppContainer.INSTANCE.clock.getClass();
                        // elapsedRealtime is monotonic, so durations measured from this start are
                        // not affected by wall-clock changes.
                        long initStartTime = SystemClock.elapsedRealtime();
                        initComplete.addListener(new ResultCallback(initStartTime, lock, networkClassName, resolver, adapterInitializer, networkSignal), adapterInitializer.callbackExecutor);
                        networkCld.add(initComplete);
                        AdapterResult callback = new AdapterResult(initStartTime, lock, networkClassName, resolver, adapterInitializer, networkSignal);
                        // optJSONObject yields null when the entry is not an object, which leaves
                        // the format list empty. Each data element becomes one AdFormatBundle; for
                        // example, {"format":"banner","data":{"id":7}} becomes ("banner", Bundle
                        // id="7"), since values are stored via optString. A missing format becomes
                        // "".
                        JSONObject config = jsonObjectWithFields.optJSONObject(networkClassName);
                        ArrayList adapterData = new ArrayList();
                        if (config != null) {
                            try {
                                JSONArray list2 = config.getJSONArray("data");
                                int iNetIndex = 0;
                                while (iNetIndex < list2.length()) {
                                    JSONObject obj = list2.getJSONObject(iNetIndex);
                                    String adFormatName = obj.optString("format", "");
                                    JSONObject fields = obj.optJSONObject("data");
                                    Bundle paramsJson = new Bundle();
                                    if (fields != null) {
                                        Iterator<String> it2 = fields.keys();
                                        while (it2.hasNext()) {
                                            String key = it2.next();
                                            paramsJson.putString(key, fields.optString(key, ""));
                                        }
                                    }
                                    adapterData.add(new AdFormatBundle(adFormatName, paramsJson));
                                    iNetIndex++;
                                }
                            } catch (JSONException e10) {
                            }
                        }
                        // The adapter's status is recorded with 0, an empty description and false
                        // before creation is attempted, so a status entry exists even if creation
                        // fails below.
                        adapterInitializer.updateStatus(networkClassName, 0, "", false);
                        try {
                            AdapterWrapper wrapper = adapterInitializer.adapterProvider.get(networkClassName, new JSONObject());
                            adapterInitializer.initExecutor.execute(new AdapterTask(adapterInitializer, networkClassName, callback, wrapper, adapterData));
                        } catch (zzfln e11) {
                            try {
                                String message = "Failed to create Adapter.";
                                if (((Boolean) FlagsRegistry.INSTANCE.config.get(Flags.DETAILED_ADAPTER_ERRORS)).booleanValue()) {
                                    String valueOf = e11.getMessage();
                                    // With DETAILED_ADAPTER_ERRORS on, a space and the exception's
                                    // message are appended; a null message appends "null". The
                                    // capacity of 26 is the 25-character prefix plus that space.
                                    // For a message "boom" the text is "Failed to create Adapter.
                                    // boom".
                                    message = new StringBuilder(String.valueOf(valueOf).length() + 26).append("Failed to create Adapter.").append(" ").append(valueOf).toString();
                                }
                                callback.onFailure(message);
                            } catch (RemoteException e13) {
                                int level = AdLog.LEVEL;
                                AdLog.severe("", e13);
                            }
                        }
                    }
                    // All per-adapter futures are combined, and Completion kind 9 runs on the
                    // callback executor once the combined task finishes. The completion is
                    // attached before start() is called.
                    FutureList allInits = FutureList.of(networkCld);
                    Completion completion = new Completion(9, adapterInitializer, adapterSignal, false);
                    Executor callbackExecutor = adapterInitializer.callbackExecutor;
                    AllFuturesTask combined = new AllFuturesTask(allInits, false, false);
                    combined.completion = new CompletionCallback(combined, completion, callbackExecutor);
                    combined.start();
                    return;
                } catch (JSONException e12) {
                    AdLog.error("Malformed CLD response", e12);
                    adapterInitializer.statusTracker.markFailed("MalformedJson");
                    AdapterEventLog animatorChecker = adapterInitializer.eventLog;
                    // The event is added while holding the event log's monitor, so this append is
                    // serialized with other code that synchronizes on the same log.
                    synchronized (animatorChecker) {
                        if (((Boolean) FlagsRegistry.INSTANCE.config.get(Flags.ADAPTER_EVENT_LOGGING)).booleanValue()) {
                            HashMap tcfStringAge = animatorChecker.newEvent();
                            tcfStringAge.put("action", "aaia");
                            tcfStringAge.put("aair", "MalformedJson");
                            animatorChecker.events.add(tcfStringAge);
                        }
                    }
                    adapterInitializer.errorSink.record(e12);
                    AppContainer.INSTANCE.services.reportError("AdapterInitializer.updateAdapterStatus", e12);
                    ResponseSink responseInfo = adapterInitializer.responseSink;
                    adapterSignal.setError(e12);
                    adapterSignal.setSuccess(false);
                    responseInfo.submit(adapterSignal.build());
                    return;
                }
// from PendingTaskRunnable.java lines 637-794: private helpers sendPngBitmap() (kind 21), initRewardedAdapters() (kind 25), enqueueFirst() (kind 13); toString() (kind 0); constructor for kind 8
    private final void sendPngBitmap() {
        // PNG compression happens before the lock is taken; PNG is lossless, so the quality
        // argument 0 does not affect the output. Only the message building and the append to the
        // shared request happen under imageSender.lock.
        ImageSender imageSender = (ImageSender) this.first;
        Bitmap screenshot = (Bitmap) this.second;
        LiteralBytes empty = ByteString2.EMPTY;
        ByteStringOutput newOutput = new ByteStringOutput();
        screenshot.compress(Bitmap.CompressFormat.PNG, 0, newOutput);
        synchronized (imageSender.lock) {
            GeneratedMessageSubtype imageRequest = imageSender.request;
            GeneratedMessageSubtype image = ImageMessage.newBuilder();
            ByteString2 data2 = newOutput.toByteString();
            // ensureMutable is called before each setter so that every write goes to a builder
            // instance that may be changed. The image carries the PNG bytes, the "image/png" MIME
            // type and type 2.
            image.ensureMutable();
            ((ImageMessage) image.instance).setData(data2);
            String contentFormat = "image/png";
            image.ensureMutable();
            ((ImageMessage) image.instance).setMimeType(contentFormat);
            image.ensureMutable();
            ((ImageMessage) image.instance).setType(2);
            ImageMessage combinedMessage = (ImageMessage) image.build();
            // The built image is appended to imageSender.request. Because the append happens
            // inside the lock, concurrent runs of kind 21 add their images one at a time.
            imageRequest.ensureMutable();
            ((ImageRequestMessage) imageRequest.instance).addImage(combinedMessage);
        }
    }

    /**
     * Rewarded adapters must be set up on the main thread, which checkMainThread enforces. An
     * empty adapter registry returns at once. A failing pre-initialization runnable logs a warning
     * and aborts. A null initRef also returns before any adapter is touched.
     */
    private final void initRewardedAdapters() {
        RewardedInitializer rewardedInitializers = (RewardedInitializer) this.first;
        Runnable adapterInitializers = (Runnable) this.second;
        Checks.checkMainThread("Adapters must be initialized on the main thread.");
        HashMap mediationAdapterWrappers = (HashMap) AppContainer.INSTANCE.services.getMediationRegistry().getRewardedAdapterRegistry().adapters;
        if (mediationAdapterWrappers.isEmpty()) {
            return;
        }
        if (adapterInitializers != null) {
            try {
                adapterInitializers.run();
            } catch (Throwable th) {
                int level = AdLog.LEVEL;
                AdLog.warn("Could not initialize rewarded ads.", th);
                return;
            }
        }
        if (((AtomicReference) rewardedInitializers.config.state.initRef).get() == null) {
            return;
        }
        // Signals are grouped by adapter class across every group. For example, entries {signal
        // s1, classes [X, Y]} and {signal null, classes [X]} give X=[s1] and Y=[s1]. A class whose
        // entries all have null signals still gets an empty list, so it is still tried.
        Map<String, List<String>> classesToSignals = new HashMap<>();
        for (Object mediationWrapper : mediationAdapterWrappers.values()) {
            for (AdapterInfo adapter : (List<AdapterInfo>) ((AdapterGroup) mediationWrapper).adapters) {
                String signalString = adapter.signal;
                for (String s : (List<String>) adapter.adapterClasses) {
                    if (!classesToSignals.containsKey(s)) {
                        classesToSignals.put(s, new ArrayList());
                    }
                    if (signalString != null) {
                        classesToSignals.get(s).add(signalString);
                    }
                }
            }
        }
        JSONObject adapterConfiguration = new JSONObject();
        for (Map.Entry<String, List<String>> signalsEntry : classesToSignals.entrySet()) {
            String adapterClass = signalsEntry.getKey();
            try {
                // One JSONObject instance is passed to the factory for every class. A null result,
                // a disabled wrapper or an adapter that is not ready skips that class without
                // logging.
                MediationAdResult configAdapter = rewardedInitializers.adapterFactory.create(adapterClass, adapterConfiguration);
                if (configAdapter == null) {
                    continue;
                }
                AdapterWrapper wrappedAdapter = (AdapterWrapper) configAdapter.wrapper;
                boolean disabled = wrappedAdapter.isDisabled();
                AdapterHandle adapter2 = wrappedAdapter.adapter;
                if (disabled) {
                    continue;
                }
                boolean ready;
                try {
                    ready = adapter2.isReady();
                } catch (Throwable th3) {
                    // Failures from isReady and initialize are wrapped in zzfln. The outer catch
                    // then logs them per class, so one failing adapter does not stop the rest of
                    // the loop.
                    throw new zzfln(th3);
                }
                if (!ready) {
                    continue;
                }
                AdapterCallback adapterCallback = (AdapterCallback) configAdapter.callback;
                List<String> signals = (List) signalsEntry.getValue();
                Context context = rewardedInitializers.context;
                try {
                    adapter2.initialize(new WrappedContext(context), adapterCallback, signals);
                } catch (Throwable th2) {
                    throw new zzfln(th2);
                }
                int length = String.valueOf(adapterClass).length();
                String sb = new StringBuilder(length + 45).append("Initialized rewarded video mediation adapter ").append(adapterClass).toString();
                int i = AdLog.LEVEL;
                AdLog.info(sb);
            } catch (zzfln e2) {
                String sb22 = new StringBuilder(String.valueOf(adapterClass).length() + 56).append("Failed to initialize rewarded video mediation adapter \"").append(adapterClass).append("\"").toString();
                int i3 = AdLog.LEVEL;
                AdLog.warn(sb22, e2);
            }
        }
    }

    /**
     * Only element 0 of the array in second is read, and a null item changes nothing. A non-null
     * item is wrapped in an already completed future and added at the head of the owner's queue,
     * ahead of queued entries. This is done while holding the queue's monitor.
     */
    private final void enqueueFirst() {
        QueueOwner owner = (QueueOwner) this.first;
        PendingItem item = ((PendingItem[]) this.second)[0];
        if (item != null) {
            TaskQueue queue = owner.queue;
            CompletedFuture future = FutureUtils.immediateFuture(item);
            synchronized (queue) {
                queue.items.addFirst(future);
            }
        }
    }

    @Override
    public final String toString() {
        // For kind 0 the text comes from a FileInserter created with the simple class name and 25,
        // after the target Recycler is linked in as a new tail node. Every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 0:
                FileInserter helper = new FileInserter(PendingTaskRunnable.class.getSimpleName(), 25);
                Recycler future = (Recycler) this.second;
                HolderNode node = new HolderNode();
                ((HolderNode) helper.tail).next = node;
                helper.tail = node;
                node.value = future;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Creates a kind 8 runnable, so run() settles the holder's TaskCompletionSource: with an error
     * built from second when second is non-null, otherwise with a null result.
     */
    public PendingTaskRunnable(DatabaseTaskHolder first, DbErrorInfo second, DbReference reference) {
        this.kind = 8;
        this.first = first;
        this.second = second;
    }

