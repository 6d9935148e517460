package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.jalmetra.einkaufszettelmitspracheingabe.Font_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.offerista.OfferistaMainActivity;
import com.jalmetra.offerista.OfferistaThumbsActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable serving many unrelated jobs. kind picks the branch in run, and each branch casts
 * the three slots to its own types, so slots of the wrong type throw ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    // Same as the four-argument constructor, but the owner object comes last.
    public DispatchTask(Object second, Object third, Object first, int kind, boolean argsReordered) {
        this.kind = kind;
        this.secondArg = second;
        this.thirdArg = third;
        this.firstArg = first;
    }

    /**
     * Kind 16 with every slot null. The slots must be assigned before run, or the calls on the
     * casted nulls fail.
     */
    public DispatchTask() {
        this.kind = 16;
    }

    public DispatchTask(PageTextMonitor monitor, TextCaptureConfig config, WebView webView, boolean flag) {
        this.kind = 19;
        this.thirdArg = webView;
        this.firstArg = monitor;
        this.secondArg = new PageTextCallback(this, config, webView, flag);
    }

    @Override
    public final void run() {
        // Kind 0 runs the final else branch. Kinds above 20 and negative kinds reach the switch,
        // where any unlisted value runs default.
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Font_Activity font_activity = (Font_Activity) ((DispatchRunnable) this.firstArg).target;
                boolean ready = font_activity.ready;
                if (ready) {
                    ((RadioGroup) this.secondArg).addView((RadioButton) this.thirdArg);
                }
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
            } else if (kind == 3) {
                MainListActivity mainListActivity2 = (MainListActivity) this.firstArg;
                String str = (String) this.secondArg;
                try {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/ShoppingListBackup/" + str + ".zip");
                    // With no backup file, nothing is uploaded and nothing is posted to the UI
                    // thread.
                    if (file.exists()) {
                        MultiTypeHolder googleDriveHelper = new MultiTypeHolder(8, false);
                        googleDriveHelper.connect(mainListActivity2, (GoogleSignInAccount) this.thirdArg);

                        String string = mainListActivity2.prefs.getString("einstellungen_backup_drive_folder", null);
                        // An unset or empty preference falls back to the app name plus " Backup".
                        if (string == null || string.isEmpty()) {
                            string = mainListActivity2.getResources().getString(R.string.app_name) + " Backup";
                        }
                        googleDriveHelper.uploadToFolder(file, string);
                        mainListActivity2.runOnUiThread(new DispatchRunnable(this, 7));
                    }
                } catch (Exception e) {
                    String tag = "Backup";
                    String message = e.getMessage();
                    // Log rejects a null message, hence the substitute text.
                    if (message == null) {
                        message = "Unknown Error";
                    }
                    Log.i(tag, message);
                    e.printStackTrace();
                }
            } else if (kind == 4) {
                MainListActivity mainListActivity = (MainListActivity) this.firstArg;
                Cursor cursor = (Cursor) this.secondArg;
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    // Column 1 is read as an int and widened to float, so a stored 3 is written
                    // back as the text "3.0".
                    float f = (float) cursor.getInt(1);
                    mainListActivity.databaseHelper.execute(mainListActivity, "UPDATE main SET quantity='" + f + "' WHERE id='" + i + "'");
                }
                cursor.close();
                // The list is reloaded only after every row has been written and the cursor
                // closed.
                mainListActivity.loadList(mainListActivity.currentList);
                // An IllegalArgumentException from dismiss is swallowed, so the reload above still
                // stands.
                try {
                    ((AlertDialog) this.thirdArg).dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            } else if (kind == 5) {
                BrochureHelper brochureHelper = (BrochureHelper) this.firstArg;
                OfferistaMainActivity offeristaMainActivity = (OfferistaMainActivity) this.secondArg;
                LinearLayout linearLayout = (LinearLayout) this.thirdArg;
                // Favourites are built only when the brochure query is non-empty. The query is
                // built again below for the URL.
                if (brochureHelper.buildBrochureQuery().length() > 0) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) offeristaMainActivity.getSystemService("layout_inflater")).inflate(R.layout.offerista_category_header, linearLayout, false);
                    constraintLayout.setId(R.id.fav_header_id);
                    ((TextView) constraintLayout.findViewById(R.id.category_header_title_view)).setText("Favoriten");
                    constraintLayout.setOnClickListener(new ActionClickListener2(this, 2));
                    String baseUrl = (String) brochureHelper.holder;
                    // The network fetches run on the current thread; only the finished views are
                    // posted to linearLayout's thread.
                    ArrayList parseBrochures = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaMainActivity, baseUrl + "/offers?" + brochureHelper.buildBrochureQuery() + "&type=brochure&has_images=true&limit=0,5&sort=favored" + brochureHelper.getGeoParam()));
                    LinearLayout linearLayout2 = new LinearLayout(offeristaMainActivity);
                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(offeristaMainActivity);
                    linearLayout2.setOrientation(0);
                    for (int i2 = 0; i2 < parseBrochures.size(); i2++) {
                        Offer offer = (Offer) parseBrochures.get(i2);
                        if (offer != null) {
                            Object companyName = brochureHelper.getCompanyName(offer.companyId);
                            if (companyName != null) {
                                offer.company = brochureHelper.getCompanyName(offer.companyId);
                            } else {
                                // With no known company name, the company record is fetched and
                                // parseLogo returns the offer to use, which may be null.
                                StringBuilder newBuilderWith = MiscUtils.newBuilderWith2(baseUrl, "/companies/");
                                newBuilderWith.append(offer.companyId);
                                offer = brochureHelper.parseLogo(BrochureHelper.fetchReader(offeristaMainActivity, newBuilderWith.toString()), offer);
                                parseBrochures.set(i2, offer);
                            }
                            // A null from parseLogo leaves that list slot null and shows no thumb
                            // for it.
                            if (offer != null) {
                                // Each shown offer gets a fresh random id on every run.
                                offer.instanceId = UUID.randomUUID().toString();
                                parseBrochures.set(i2, offer);
                                linearLayout2.addView(brochureHelper.createThumbView(offer, linearLayout2, offeristaMainActivity));
                            }
                        }
                    }
                    horizontalScrollView.addView(linearLayout2);
                    // Child 0 is linearLayout2, added just above.
                    LinearLayout linearLayout3 = (LinearLayout) horizontalScrollView.getChildAt(0);
                    horizontalScrollView.setId(R.id.fav_layout_id);
                    linearLayout.post(new ViewPostTask(this, linearLayout3, horizontalScrollView, constraintLayout, 0));
                }
            } else if (kind == 6) {
                OfferistaMainActivity offeristaMainActivity2 = (OfferistaMainActivity) this.firstArg;
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden indicator keeps its
                // space.
                if (offeristaMainActivity2.loadingIndicator.getVisibility() == 0) {
                    offeristaMainActivity2.loadingIndicator.setVisibility(4);
                }
                // The header is added first so that it sits above the scroll row.
                offeristaMainActivity2.contentLayout.addView((ConstraintLayout) this.secondArg);
                HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) this.thirdArg;
                offeristaMainActivity2.contentLayout.addView(horizontalScrollView2);
                // Read only after addView, since the parent supplies the layout params. The cast
                // requires margin-capable params.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) horizontalScrollView2.getLayoutParams();
                marginLayoutParams.bottomMargin = offeristaMainActivity2.getResources().getDimensionPixelSize(R.dimen.prospekte_category_top_margin);
                horizontalScrollView2.setLayoutParams(marginLayoutParams);
                horizontalScrollView2.setHorizontalScrollBarEnabled(false);
            } else if (kind == 7) {
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) ((DispatchRunnable) this.firstArg).target;
                if (offeristaThumbsActivity.loadingIndicator.getVisibility() == View.VISIBLE) {
                    offeristaThumbsActivity.loadingIndicator.setVisibility(4);
                }
                ((GridLayout) this.secondArg).addView(offeristaThumbsActivity.brochureHelper.createThumbView((Offer) this.thirdArg, offeristaThumbsActivity.thumbContainer, offeristaThumbsActivity));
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
            }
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
        }
    }
}
