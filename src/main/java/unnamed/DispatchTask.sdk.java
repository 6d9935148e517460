// DispatchTask.sdk.java: branches of unnamed.DispatchTask that only third-party code creates (kinds 0, 2, 8-29: Firebase Realtime Database, image-pipeline fetch, Crashlytics, Play services tasks, ads SDK internals, consent actions); kept out of the build.
// from DispatchTask.java lines 3-4: imports
import android.content.ContentValues;
import android.content.Context;
// from DispatchTask.java lines 6-8: imports
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
// from DispatchTask.java lines 10-11: imports
import android.os.SystemClock;
import android.text.TextUtils;
// from DispatchTask.java lines 16-18: imports
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
// from DispatchTask.java lines 29-29: import
import com.facebook.common.time.RealtimeSinceBootClock;
// from DispatchTask.java lines 30-30: import
import com.google.android.gms.ads.AdRequest$Builder;
// from DispatchTask.java lines 32-33: imports
import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.tasks.TaskCompletionSource;
// from DispatchTask.java lines 41-43: imports
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
// from DispatchTask.java lines 45-46: imports
import java.util.HashMap;
import java.util.List;
// from DispatchTask.java lines 47-48: imports
import java.util.Locale;
import java.util.Map;
// from DispatchTask.java lines 50-53: imports
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
// from DispatchTask.java lines 54-56: imports

import org.json.JSONException;
import org.json.JSONObject;
// from DispatchTask.java lines 84-90: constructor for kind 16
    /**
     * Kind 16 with every slot null. The slots must be assigned before run, or the calls on the
     * casted nulls fail.
     */
    public DispatchTask() {
        this.kind = 16;
    }
// from DispatchTask.java lines 91-98: constructor for kind 19

    public DispatchTask(PageTextMonitor monitor, TextCaptureConfig config, WebView webView, boolean flag) {
        this.kind = 19;
        this.thirdArg = webView;
        this.firstArg = monitor;
        this.secondArg = new PageTextCallback(this, config, webView, flag);
    }

// from DispatchTask.java lines 101-102: run(), comment before the kind chain
        // Kind 0 runs the final else branch. Kinds above 20 and negative kinds reach the switch,
        // where any unlisted value runs default.
// from DispatchTask.java lines 111-146: run(), kind 2 (image pipeline network fetch)
            } else if (kind == 2) {
                SharedState sharedState = (SharedState) this.firstArg;
                FetchState fetchState = (FetchState) this.secondArg;
                FetchCallback fetchCallback = (FetchCallback) this.thirdArg;
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                try {
                    httpURLConnection = sharedState.openConnection(fetchState.context.request.uri, 5);
                    // The response time is taken once the connection is open, before the body is
                    // read.
                    fetchState.responseTime = ((RealtimeSinceBootClock) sharedState.payload).now();
                    // A null connection ends quietly, with no response and no failure reported.
                    if (httpURLConnection != null) {
                        inputStream = httpURLConnection.getInputStream();
                        fetchCallback.onResponse(inputStream);
                    }
                } catch (IOException e) {
                    FetchState failedState = (FetchState) fetchCallback.fetchState;
                    ProducerContext producerContext = failedState.context;
                    producerContext.listener.reportFailure(producerContext, "NetworkFetchProducer", e, null);
                    ProducerContext producerContext2 = failedState.context;
                    producerContext2.listener.reportUltimateProducer(producerContext2, "NetworkFetchProducer", false);
                    producerContext2.setOrigin("network", "default");
                    failedState.consumer.onFailure(e);
                } finally {
                    // A failed close is ignored so that disconnect still runs.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
// from DispatchTask.java lines 267-564: run(), kinds 8-19, nested switch (21-28, default) and kind 20
            } else if (kind == 8) {
                ContextSupplier contextSupplier = (ContextSupplier) this.firstArg;
                SessionLauncher session = (SessionLauncher) contextSupplier.value;
                OnCompleteCallback onCompleteCallback = session.infoData;
                QueryPath queryPath = ((QuerySpec) this.secondArg).path;
                NodeData node = ((NodeData) onCompleteCallback.rootNode).getChild(queryPath);
                // An empty node applies nothing and leaves handshakeHeaders uncompleted.
                if (!node.isEmpty()) {
                    session.postEvents(session.infoSyncTree.applyServerOverwrite(queryPath, node));
                    HandshakeHeaders handshakeHeaders = (HandshakeHeaders) this.thirdArg;
                    handshakeHeaders.complete(null);
                }
            } else if (kind == 9) {
                ReportQueue reportQueue = (ReportQueue) this.firstArg;
                ReportEntry reportEntry = (ReportEntry) this.secondArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.thirdArg;
                // The report is sent before the on-demand counter is reset and before the wait.
                reportQueue.sendReport(reportEntry, taskCompletionSource);
                ((AtomicInteger) reportQueue.onDemandCounter.count).set(0);
                double rate = reportQueue.ratePerMinute;
                // Delay in ms = min(3,600,000, 60000 / ratePerMinute × base^step). Example: rate
                // 10, base 2, step 3 gives 6000 × 8 = 48000 ms, logged as "48.00 s". Any larger
                // product is capped at one hour.
                double interval = 60000.0d / rate;
                double maxDelay = (double) 3600000;
                double backoff = Math.pow(reportQueue.base, (double) reportQueue.calcStep());
                Locale locale = Locale.US;
                StringBuilder sb = new StringBuilder("Delay for: ");
                double min = Math.min(maxDelay, interval * backoff);
                sb.append(String.format(locale, "%.2f", Double.valueOf(min / 1000.0d)));
                sb.append(" s for report: ");
                sb.append(reportEntry.reportId);
                String message = sb.toString();
                // 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // An interrupt cuts the wait short and is swallowed, leaving the thread's
                    // interrupt flag cleared.
                    Thread.sleep((long) min);
                } catch (InterruptedException ignored) {
                }
            } else if (kind == 10) {
                CallbackRegistry registry = (CallbackRegistry) this.secondArg;
                registry.register(new DeferredRunnable(this, 11));
            } else if (kind == 11) {
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.secondArg;
                listenerRegistry.register(new DeferredAction(this, 8));
            } else if (kind == 12) {
                CallbackRegistry registry2 = (CallbackRegistry) this.secondArg;
                registry2.register(new IndexedCallback(this, 11));
            } else if (kind == 13) {
                ListenerRegistry listenerRegistry2 = (ListenerRegistry) this.secondArg;
                listenerRegistry2.register(new OnCompleteCallback(this, 8));
            } else if (kind == 14) {
                ContextSupplier contextSupplier2 = (ContextSupplier) this.secondArg;
                TaskState taskState = (TaskState) contextSupplier2.value;
                // Success resolves the task with null. The IllegalStateException for an already
                // completed task is caught by the generic handler below and passed to
                // setException.
                try {
                    ((TaskContinuation) this.thirdArg).apply((TaskState) this.firstArg);
                    if (!taskState.trySetResult(null)) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException cancelled) {
                    // A cancel that loses to an earlier completion only logs a warning.
                    if (!taskState.trySetCanceled()) {
                        LogUtil.warn("Cannot cancel a completed task.");
                    }
                } catch (Exception e4) {
                    contextSupplier2.setException(e4);
                }
            } else if (kind == 15) {
                WorkItem workItem = (WorkItem) this.firstArg;
                SerializedKey serializedKey = (SerializedKey) this.secondArg;
                Slot slot = (Slot) this.thirdArg;

                String tag = WorkLogTags.TAG;
                WorkerContext workerContext = (WorkerContext) serializedKey.context;
                BindingHolder bindingHolder = workerContext.owner.bindings;
                // The handle is taken before scheduling so the callback task can carry it.
                ValueHolder valueHolder = bindingHolder.nextHandle();

                CallbackTask callbackTask = new CallbackTask(valueHolder, slot, workItem);
                bindingHolder.schedule(valueHolder, 1017, callbackTask);
            } else if (kind == 16) {
                WriteCallback writeCallback = (WriteCallback) this.secondArg;
                ((ApiCall) this.thirdArg).execute((TaskCompletionSource) this.firstArg, (ApiClient) writeCallback.payload);
            } else if (kind == 17) {
                NetworkRequest request = (NetworkRequest) this.secondArg;
                // The request is marked delivered before either callback runs.
                request.markDelivered();
                ResponseHolder response = (ResponseHolder) this.thirdArg;
                zzatu zzatu = (zzatu) response.error;
                if (zzatu == null) {
                    request.deliverResponse(response.result);
                } else {
                    ErrorListener errorListener;
                    // Only the listener read is under the lock; onError runs outside it.
                    synchronized (request.lock) {
                        errorListener = request.errorListener;
                    }
                    errorListener.onError(zzatu);
                }
                // An intermediate response leaves the request open; only a final one finishes it
                // with "done".
                if (response.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                // The optional follow-up runs last, after delivery and finish.
                Runnable runnable = (Runnable) this.firstArg;
                if (runnable != null) {
                    runnable.run();
                }
            } else if (kind == 18) {
                SharedState state = (SharedState) this.firstArg;
                LifecycleTarget target = (LifecycleTarget) this.secondArg;
                // Replays lifecycle callbacks in order up to the recorded state. For example,
                // state 3 gives onCreate, onStart, onResume. State 0 or below calls nothing, and
                // onPause is never called here.
                if (state.state > 0) {
                    Bundle bundle = (Bundle) state.payload;
                    // The saved state is the nested bundle under the key in thirdArg, or null when
                    // no payload bundle exists.
                    target.onCreate(bundle != null ? bundle.getBundle((String) this.thirdArg) : null);
                }
                if (state.state >= 2) {
                    target.onStart();
                }
                if (state.state >= 3) {
                    target.onResume();
                }
                if (state.state >= 4) {
                    target.onStop();
                }
                if (state.state >= 5) {
                    target.onDestroy();
                }
            } else if (kind == 19) {
                PageTextCallback callback = (PageTextCallback) this.secondArg;
                WebView webView = (WebView) this.thirdArg;
                // With JavaScript disabled, the callback is never called.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
                    } catch (Throwable th) {
                        // Any throwable still reaches the callback, as an empty string.
                        callback.onReceiveValue("");
                    }
                }
            } else if (kind != 20) {
                switch (kind) {
                    case 21: {
                        String actionName = (String) this.secondArg;
                        // A null or empty name is logged and the action dropped.
                        if (TextUtils.isEmpty(actionName)) {
                            Log.d("UserMessagingPlatform", "Error on action: empty action name");
                            return;
                        }

                        String actionArgs = (String) this.thirdArg;
                        // Lower-cased with the default locale.
                        String normalizedName = actionName.toLowerCase();

                        JSONObject parsedArgs;
                        // Missing args become an empty JSON object; unparsable args abort the
                        // action.
                        if (TextUtils.isEmpty(actionArgs)) {
                            parsedArgs = new JSONObject();
                        } else {
                            try {
                                parsedArgs = new JSONObject(actionArgs);
                            } catch (JSONException e) {
                                Log.d("UserMessagingPlatform", "Action[" + normalizedName + "]: failed to parse args: " + actionArgs);
                                return;
                            }
                        }

                        ActionHandler[] actions = (ActionHandler[]) this.firstArg;

                        Log.d("UserMessagingPlatform", "Action[" + normalizedName + "]: " + parsedArgs.toString());
                        // Handlers are tried in array order, each on its own executor, while this
                        // thread blocks on the result. The first handler returning true stops the
                        // loop. A failing or interrupted handler is logged and the next one is
                        // tried.
                        for (ActionHandler handler : actions) {
                            FutureTask futureTask = new FutureTask(new ActionCall(handler, normalizedName, parsedArgs, 5));
                            handler.executor().execute(futureTask);

                            try {
                                if (((Boolean) futureTask.get()).booleanValue()) {
                                    break;
                                }
                            } catch (ExecutionException e2) {
                                Log.d("UserMessagingPlatform", MiscUtils.concatThree("Failed to run Action[", normalizedName, "]: "), e2.getCause());
                            } catch (InterruptedException e3) {
                                Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + normalizedName + "]: ", e3);
                            }
                        }
                        return;
                    }
                    case 22:
                        VideoEventListener videoListener = ((VideoHost) this.firstArg).eventListener;
                        // Without a listener, no event is sent.
                        if (videoListener != null) {
                            videoListener.dispatchEvent("error", "what", (String) this.secondArg, "extra", (String) this.thirdArg);
                        }
                        return;

                    case 23:
                        ((ScriptHost) this.secondArg).evaluate((String) this.thirdArg, (ValueCallback) this.firstArg);
                        return;
                    case 24:
                        VersionInfo versionInfo = (VersionInfo) this.firstArg;
                        WebViewWarmup warmup = (WebViewWarmup) this.secondArg;
                        Context context2 = (Context) this.thirdArg;
                        AppContainer appContainer2 = AppContainer.INSTANCE;
                        long startTime = SystemClock.elapsedRealtime();
                        appContainer2.webViewSetup.warmUp(context2, versionInfo.versionName);
                        Flag flag = Flags.LOG_WEBVIEW_STARTUP;
                        FlagRegistry registry3 = FlagRegistry.INSTANCE;
                        // Warm-up time is measured every run but reported only when the flag is
                        // on.
                        if (((Boolean) registry3.reader.get(flag)).booleanValue()) {
                            long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                            WriteCallback report = warmup.reporterFactory.create();
                            report.put("action", "webview_startup_l");
                            report.put("webview_startup_l", String.valueOf(elapsedTime));
                            report.send();
                        }
                        Flag followUpFlag = Flags.FOLLOW_UP_TASK;
                        // The follow-up runs only when its flag is on and on API 24 or later.
                        if (((Boolean) registry3.reader.get(followUpFlag)).booleanValue() && Build.VERSION.SDK_INT >= 24) {
                            AdExecutors.BACKGROUND.execute(new BackgroundTask(warmup, 28));
                        }
                        break;

                    case 25:
                        PingSender sender = (PingSender) this.secondArg;
                        sender.send((String) thirdArg, (PingListener) firstArg, null, null);
                        break;
                    case 26:
                        Object object1 = ((SQLiteDatabase) this.secondArg);
                        String string1 = (String) this.thirdArg;
                        String[] strings = new String[]{string1};
                        PingRecord record = (PingRecord) this.firstArg;
                        ContentValues contentValues = new ContentValues();
                        Integer value = 1;
                        contentValues.put("event_state", value);
                        String table = "offline_buffered_pings";
                        // Updates the buffered pings for this query id before the buffered pings
                        // are sent.
                        String whereClause = "gws_query_id = ?";
                        ((SQLiteDatabase) object1).update(table, contentValues, whereClause, strings);
                        OfflinePingStore.sendBuffered((SQLiteDatabase) object1, record);
                        break;
                    case 27:
                        LoadRunner.run((LoadRequest) this.secondArg, (LoadConfig) this.thirdArg, (LoadListener) this.firstArg);
                        break;
                    case 28:
                        OnceGuard object2 = (OnceGuard) this.secondArg;
                        // compareAndSet lets only the first task sharing this guard call finish.
                        if (object2.done.compareAndSet(false, true)) {
                            ((ResultSink) this.thirdArg).finish((ResultValue) this.firstArg, true);
                            break;
                        } else {
                            break;
                        }
                    default:
                        SignalCollector collector = (SignalCollector) this.secondArg;
                        HashMap map = (HashMap) this.thirdArg;
                        Context context3 = (Context) this.firstArg;
                        // Later puts win: extras may overwrite collected values, and "f" and "ctx"
                        // overwrite both.
                        map.putAll(collector.source.collect());
                        collector.addExtras(map);
                        map.put("f", "q");
                        map.put("ctx", context3);
                        break;
                }
            } else {
                BannerRequest bannerRequest = (BannerRequest) this.secondArg;
                Bundle bundle2 = (Bundle) this.thirdArg;
                QueryCallback queryCallback = (QueryCallback) this.firstArg;
                Context context = bannerRequest.context;
                CookieManager cookieManager = CookieHelper.getCookieManager();
                String cookieKey = "accept_3p_cookie";
                // False when no CookieManager is available. The bundle passed in is changed in
                // place and then used for the request.
                bundle2.putBoolean(cookieKey, cookieManager != null ? cookieManager.acceptThirdPartyCookies(bannerRequest.webView) : false);

                AdFormat format = AdFormat.BANNER;
                AdRequest$Builder adRequestBuilder = (AdRequest$Builder) new AdRequest$Builder(0).b1(bundle2);
                QueryLoader.generate(context, format, new AdRequestWrapper(adRequestBuilder), queryCallback);
// from DispatchTask.java lines 566-611: run(), final else: kind 0 (Realtime Database set value)
        } else {
            RepoOperation operation = (SetValueOperation) this.firstArg;
            SessionLauncher session = operation.repo;
            QueryPath path = operation.path;
            NodeData newValue = (NodeData) this.secondArg;
            CompletionListener completionListener = (CompletionListener) ((ListenerHolder) this.thirdArg).listener;
            Logger dataLogger = session.dataLogger;
            Logger operationLogger = session.operationLogger;
            if (operationLogger.isEnabled()) {
                operationLogger.log("set: " + path, null);
            }
            if (dataLogger.isEnabled()) {
                dataLogger.log("set: " + path + " " + newValue, null);
            }
            // Server values are resolved against the current complete cache before the write is
            // applied.
            HashMap serverValues = ServerValues.generate(session.clock);
            NodeData existing = session.syncTree.calcCompleteEventCache(path, new ArrayList<>());
            NodeData resolved = ServerValues.resolve(newValue, new DeferredValueProvider(existing), serverValues);
            // Each write takes the current id and advances the counter by 1, so later sets get
            // higher ids.
            long writeId = session.nextWriteId;
            session.nextWriteId = 1L + writeId;
            SyncTree syncTree = session.syncTree;
            // The local overwrite is applied and its events posted before the value is sent to the
            // server.
            session.postEvents((List) ((PersistenceManager) syncTree.persistenceManager).runInTransaction(new UserOverwriteCall(syncTree, true, path, newValue, writeId, resolved)));
            session.connection.put("p", path.segments(), newValue.getValue(true), null, new SetValueResultCallback(session, path, writeId, completionListener));
            QueryPath affectedPath = session.findTransactionNode(path).path();
            if (session.transactionLogger.isEnabled()) {
                operationLogger.log("Aborting transactions for path: " + path + ". Affected: " + affectedPath, null);
            }
            // Transactions at the path, at every ancestor and in every descendant are aborted,
            // then rerun from affectedPath.
            TransactionTree subTree = session.transactionQueue.subTree(path);
            for (TransactionTree parent = (TransactionTree) subTree.parent; parent != null; parent = (TransactionTree) parent.parent) {
                session.abortTransactionsAt(parent);
            }
            session.abortTransactionsAt(subTree);
            IndexedCallback visitor = new IndexedCallback(session, 10);
            Object[] entries = ((TransactionTreeNode) subTree.node).children.entrySet().toArray();
            for (int i = 0; i < entries.length; i++) {
                Map.Entry entry = (Map.Entry) entries[i];
                new TransactionTree((ChildKey) entry.getKey(), subTree, (TransactionTreeNode) entry.getValue(), 10).visitDescendants(visitor, true);
            }
            session.rerunTransactions(affectedPath);
