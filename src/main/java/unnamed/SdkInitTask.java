/*
 * A TaskBase whose execute picks its work by taskType. Type 0 runs full SDK initialization for an
 * InitListenerHolder, 1 fetches a remote config, 2 registers a source name, 3 schedules a delayed
 * report, and 4 to 6 scan a view, a web view or a layout. Any other type creates or updates a
 * script-loading task. The six untyped fields mean different things for each type and are cast in
 * execute, so the constructor and field layout used must match the type. Config fetching decrypts
 * the response through decryptConfig, and when offline it defers itself until a retry is
 * triggered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1fd6;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInitTask extends TaskBase {

    /**
     * Selects the branch of execute, which decides how every field below is cast.
     */
    public final int taskType;
    /**
     * Cast to InitListenerHolder for type 0, RemoteConfigLoader for 1, AdQualityController for 2,
     * KeyEvent.Callback for 4 to 6, and ScriptRegistry for any other type.
     */
    public final Object owner;
    public final Object value;
    public final Object config;
    public final Object app;
    public final Object extra;

    /**
     * value is typed String here. It holds the app key for type 0, the URL for type 1 and the
     * source name for type 2.
     */
    public SdkInitTask(int type, Object owner, Object config, Object app, Object extra, String value) {
        this.taskType = type;
        this.owner = owner;
        this.value = value;
        this.config = config;
        this.app = app;
        this.extra = extra;
    }

    /**
     * Returns s unchanged when its JSON has no encrypted field. Otherwise it decrypts that field
     * with a key derived from RemoteConfigLoader.passphrase and the hex salt, using the hex IV.
     * Errors are only logged, so the result can be empty or hold only the text read before a
     * failure. A non-JSON s throws JSONException.
     */
    public static String decryptConfig(String s) throws JSONException {
        JSONObject object = new JSONObject(s);
        String encrypted = object.optString(StringFog.decrypt("", ""));
        // An absent or empty field means the response is plain, and it is passed through as is.
        if (TextUtils.isEmpty(encrypted)) {
            return s;
        }
        String iv = object.optString(StringFog.decrypt("", ""));
        String salt = object.optString(StringFog.decrypt("", ""));
        String secret = RemoteConfigLoader.passphrase;
        String tag = ConfigTags.TAG;
        StringBuilder sb = new StringBuilder();
        try {
            // Flag 0 is Base64.DEFAULT. If fewer than 16 bytes are decoded, copyOfRange throws and
            // the outer catch returns an empty string.
            byte[] bytes = Base64.decode(encrypted.getBytes(), 0);
            // the first 16 bytes are not part of the cipher text
            bytes = Arrays.copyOfRange(bytes, 16, bytes.length);
            InputStream inputStream = null;
            try {
                // IV and salt are hex-encoded
                int len = iv.length();
                // Each pair of hex digits becomes one byte; for example "1f" gives (1 << 4) + 15 =
                // 31. An odd length reads past the end at i + 1, and the catch below logs the
                // error.
                byte[] ivBytes = new byte[len / 2];
                int i = 0;
                while (i < len) {
                    ivBytes[i / 2] = (byte) ((Character.digit(iv.charAt(i), 16) << 4) + Character.digit(iv.charAt(i + 1), 16));
                    i += 2;
                }
                int len2 = salt.length();
                // The salt is converted the same way as the IV, two hex digits per byte.
                byte[] saltBytes = new byte[len2 / 2];
                int i2 = 0;
                while (i2 < len2) {
                    saltBytes[i2 / 2] = (byte) ((Character.digit(salt.charAt(i2), 16) << 4) + Character.digit(salt.charAt(i2 + 1), 16));
                    i2 += 2;
                }
                Cipher cipher = Cipher.getInstance(StringFog.decrypt("", ""));
                // The passphrase and salt go through one iteration into a 256-bit key spec. The
                // algorithm and provider names come from StringFog strings.
                PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), saltBytes, 1, 256);
                // Mode 2 is Cipher.DECRYPT_MODE. The IV takes only the first block-size bytes of
                // ivBytes, so ivBytes must be at least one block long.
                cipher.init(2,
                        SecretKeyFactory.getInstance(StringFog.decrypt("", ""), StringFog.decrypt("", "")).generateSecret(spec),
                        new IvParameterSpec(ivBytes, 0, cipher.getBlockSize()));
                // CipherInputStream decrypts as it is read, so key or padding errors surface
                // inside the read loop and reach the catch below.
                inputStream = new CipherInputStream(new ByteArrayInputStream(bytes), cipher);
                StringFog.decrypt("", "");
                byte[] buffer = new byte[8192];
                // Reads until read returns -1, decoding each chunk of up to 8192 bytes with a
                // charset named by a StringFog string.
                for (int read = inputStream.read(buffer); read > -1; read = inputStream.read(buffer)) {
                    sb.append(new String(buffer, 0, read, StringFog.decrypt("", "")));
                }
            } catch (Throwable th5) {
                // The error is logged, not thrown, and whatever text was appended before the
                // failure is still returned.
                ClickTracker.logError(tag, StringFog.decrypt("", ""), th5, false);
            } finally {
                // The stream is closed whether or not decryption succeeded, and a failure to close
                // is ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                    }
                }
            }
        } catch (Throwable th6) {
            // Catches Base64 and copyOfRange failures, which leave sb empty.
            ClickTracker.logError(tag, StringFog.decrypt("", ""), th6, false);
        }
        return sb.toString();
    }

    /**
     * Type 1 work. It downloads the config from value, stores the decrypted text under the cache
     * key held in app along with a fetch timestamp, and posts the text to the callback. When
     * offline, it registers a retry with the network receiver instead.
     */
    private final void fetchConfig() {
        String url = (String) value;
        ConfigRequest restService = (ConfigRequest) config;
        String cacheKey = (String) app;
        ConfigCallback clientCallback = (ConfigCallback) extra;
        NetworkStateReceiver receiver = ((RemoteConfigLoader) owner).networkMonitor.receiver;
        boolean isConnected;
        // connected is read under the receiver's lock, the same lock queueDeferred holds while
        // adding listeners.
        synchronized (receiver) {
            isConnected = receiver.connected;
        }
        if (!isConnected) {
            queueDeferred(restService, clientCallback);
            return;
        }
        try {
            HttpResponse result = HttpClient.get(url);
            // A missing response or any status other than 200 takes this branch.
            if (result == null || ((HttpStatus) result.status).code != 200) {
                // Connectivity is checked again, so a failure caused by going offline is retried
                // later rather than dropped.
                if (!((RemoteConfigLoader) owner).networkMonitor.receiver.isConnected()) {
                    queueDeferred(restService, clientCallback);
                    return;
                }
                if (result != null) {
                    int i = ((HttpStatus) result.status).code;
                    // A 403 or 404 from a URL containing a given marker string clears primary on
                    // the request and asks the loader again with the same callback.
                    if ((i == 403 || i == 404) && url.contains(StringFog.decrypt("", ""))) {
                        restService.primary = false;
                        ((RemoteConfigLoader) owner).requestConfig(restService, clientCallback);
                        return;
                    }
                }
                // Other failed responses return without calling the callback.
                return;
            }
            String raw = (String) result.body;
            // A non-JSON body makes decryptConfig throw JSONException, which the outer catch
            // handles like any other exception.
            String decrypted = decryptConfig(raw);
            Charset charset = Charset.forName(StringFog.decrypt("", ""));
            // Text that the named charset cannot encode is logged with the URL and is neither
            // cached nor delivered.
            if (!charset.newEncoder().canEncode(decrypted)) {
                ClickTracker.logError(StringFog.decrypt("", ""),
                        StringFog.decrypt("", "") + url
                        + StringFog.decrypt("", ""), null, false);
                return;
            }
            // Empty text, such as after a failed decryption, is neither cached nor delivered.
            if (TextUtils.isEmpty(decrypted)) {
                return;
            }
            MainThreadPoster storage = ((RemoteConfigLoader) owner).storage;
            storage.put(cacheKey, decrypted);
            // The fetch time in milliseconds is saved under the cache key plus a suffix, next to
            // the config itself.
            String timeKey = cacheKey + StringFog.decrypt("", "");
            String logTag = ConfigTags.TAG;
            long time = Calendar.getInstance().getTimeInMillis();
            storage.put(timeKey, Long.toString(time));
            // The callback gets the text through a type-15 PendingActionTask posted to TaskRunner,
            // not on this thread.
            TaskRunner.post(new PendingActionTask(15, clientCallback, decrypted, false));
        } catch (Exception e) {
            RemoteConfigLoader manager3 = (RemoteConfigLoader) owner;
            NetworkStateReceiver receiver2 = manager3.networkMonitor.receiver;
            // An exception while offline queues a retry, and one while online is only logged.
            if (!receiver2.isConnected()) {
                queueDeferred(restService, clientCallback);
                return;
            }
            String tag2 = StringFog.decrypt("", "");
            String msg2 = StringUtil.concat("", "", url);
            ClickTracker.logError(tag2, msg2, e, false);
        }
    }

    @Override
    public final void execute() {
        switch (taskType) {
            // Initialization. It applies the log level and test mode, stores the activity or
            // context, copies session parameters, builds the storage, config, session and
            // controller objects on the holder, resolves a user ID, starts the holder and marks
            // init complete. Any throwable skips the remaining steps and goes to the catch.
            case 0: {
                try {
                    ISAdQualityConfig config = (ISAdQualityConfig) this.config;
                    String userId = config.getUserId();
                    InitListenerHolder holder = (InitListenerHolder) this.owner;
                    ISAdQualityLogLevel level = ((ISAdQualityConfig) this.config).getLogLevel();
                    // The log level is set under the holder's lock and then applied.
                    synchronized (holder) {
                        holder.logLevel = level;
                    }
                    holder.applyLogLevel();
                    String s = StringFog.decrypt("", "");
                    DebugLog.debug(s, s, StringFog.decrypt("", "") + ((String) this.value), true);
                    LifecycleMonitor dataHelper = LifecycleMonitor.getInstance(((Application) this.app).getApplicationContext());
                    dataHelper.start();
                    InitListenerHolder.setTestMode(holder, ((ISAdQualityConfig) this.config).isTestMode());
                    if (((ISAdQualityConfig) this.config).isTestMode()) {
                        DebugLog.warn(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                    }
                    try {
                        String sdkClassTag = StringFog.decrypt("", "");
                        // Loads a class named by a StringFog string. The result is discarded and
                        // any failure is ignored.
                        Class.forName(sdkClassTag);
                    } catch (Throwable th) {
                    }
                    Activity activity = (Activity) this.extra;
                    // A supplied activity is preferred; otherwise only the application context is
                    // recorded.
                    if (activity != null) {
                        ActivityTracker.setActivity(activity);
                    } else {
                        Context appContext = (Application) this.app;
                        String trackerTag = ActivityTracker.TAG;
                        if (appContext != null) {
                            ActivityTracker.setContext(appContext.getApplicationContext());
                        }
                    }
                    // The app key comes from value, and the other session fields come from the
                    // config.
                    InitListenerHolder.getSessionParams(holder).appKey = (String) this.value;
                    InitListenerHolder.getSessionParams(holder).initSource = ((ISAdQualityConfig) this.config).getInitializationSource();
                    InitListenerHolder.getSessionParams(holder).coppa = ((ISAdQualityConfig) this.config).getCoppa();
                    InitListenerHolder.getSessionParams(holder).deviceIdType = ((ISAdQualityConfig) this.config).getDeviceIdType();
                    // Metadata replaces the previous map by clear and then putAll, so keys missing
                    // from the new config are dropped. One specific key, when present, is also
                    // copied to metaValue.
                    if (((ISAdQualityConfig) this.config).getMetaData() != null) {
                        SessionParams params = InitListenerHolder.getSessionParams(holder);
                        Map<String, String> metaData = ((ISAdQualityConfig) this.config).getMetaData();
                        ((ConcurrentHashMap) params.metaData).clear();
                        if (metaData != null) {
                            ((ConcurrentHashMap) params.metaData).putAll(metaData);
                        }
                        if (((ISAdQualityConfig) this.config).getMetaData().containsKey(StringFog.decrypt("", ""))) {
                            InitListenerHolder.getSessionParams(holder).metaValue = (String) ((ISAdQualityConfig) this.config).getMetaData()
                                    .get(StringFog.decrypt("", ""));
                        }
                    }
                    Context appCtx = ((Application) this.app).getApplicationContext();
                    holder.context = appCtx;
                    holder.prefs = new PrefsManager(appCtx);
                    String ab = holder.settings.storageKey;
                    String ak = new String(new char[]{});
                    holder.storage = new MainThreadPoster(appCtx, ab, ak);
                    AdConfig adConfig = AdConfigManager.get();
                    // AdConfig reports through a type-12 CallbackTask and the holder's config
                    // listener.
                    CallbackTask consumer = new CallbackTask(this, 12);
                    adConfig.init(appCtx, holder.prefs, holder.settings, consumer, InitListenerHolder.getConfigListener(holder));
                    PrefsManager sharedPrefsManager = holder.prefs;
                    String ec = holder.settings.configUrl;
                    holder.configLoader = new RemoteConfigLoader(appCtx, sharedPrefsManager, ec);
                    Context sessionCtx = appCtx;
                    String sessionId = SessionIds.create(sessionCtx);
                    AdConfig adConfig2 = AdConfigManager.get();
                    SessionCallback startStopAdUnitSessionCallback = new SessionCallback(this, sessionId);
                    Handler handler2 = adConfig2.handler;
                    // The session-start and batch-send callbacks are posted only if AdConfig
                    // already has a handler; otherwise they are skipped.
                    if (handler2 != null) {
                        handler2.post(new PendingActionTask(8, adConfig2, startStopAdUnitSessionCallback));
                    }
                    AdConfig adConfig3 = AdConfigManager.get();
                    BatchCallback sendBatchCallback = new BatchCallback(this, 0);
                    Handler handler3 = adConfig3.handler;
                    if (handler3 != null) {
                        handler3.post(new PendingActionTask(9, adConfig3, sendBatchCallback));
                    }
                    InitListenerHolder.attachContext(holder, sessionCtx);
                    SessionParams sessionParams = InitListenerHolder.getSessionParams(holder);
                    SdkSettings sessionConfig = holder.settings;
                    // Tells the SessionEventHub whether initialization received an activity.
                    boolean hasActivity = true;
                    if ((Activity) this.extra == null) {
                        hasActivity = false;
                    }
                    ParamParser cacheCallback = new ParamParser(this, 10);
                    SessionEventHub sessionHub = new SessionEventHub(sessionCtx, sessionParams, sessionConfig, hasActivity, sessionId, cacheCallback);
                    holder.sessionHub = sessionHub;
                    // Without a caller-set user ID, one is read from secure prefs and decrypted. A
                    // failed decrypt gives "" and a failed read gives null. Either empty result
                    // generates a random UUID, which is stored encrypted under the same key for
                    // later runs.
                    if (!((ISAdQualityConfig) this.config).isUserIdSet()) {
                        InitListenerHolder.getSessionParams(holder).userIdGenerated = true;
                        SessionEventHub sessionEventHub = holder.sessionHub;
                        Context ctx = sessionEventHub.context;
                        String prefsName = SessionEventHub.prefsName;
                        String secret = SessionEventHub.cipherSeed;
                        Context ctx2 = ctx.getApplicationContext();
                        SecurePrefs prefs = new SecurePrefs(ctx2, prefsName);
                        Object lock = UserIdCipher.lock;
                        byte[] salt = KeyMaterial.salt;
                        String pkg = ctx2.getPackageName();
                        String ak2 = AppSignature.get(ctx2);
                        UserIdCipher crypto = new UserIdCipher(pkg, ak2, secret, salt);
                        String key = SessionEventHub.userIdKey;
                        try {
                            userId = prefs.read(key);
                            if (userId != null && !TextUtils.isEmpty(userId)) {
                                try {
                                    userId = crypto.decrypt(userId);
                                } catch (u1fd6 th2) {
                                    userId = "";
                                }
                            }
                        } catch (Throwable th3) {
                            userId = null;
                        }
                        if (TextUtils.isEmpty(userId)) {
                            userId = UUID.randomUUID().toString();
                            try {
                                prefs.write(key, crypto.encrypt(userId));
                            } catch (Throwable th4) {
                            }
                        }
                    }

                    // The error listener is added only when the holder is enabled, while the ready
                    // listener is added whenever this step is reached.
                    if (holder.isEnabled()) {
                        SessionEventHub sessionEventHub = holder.sessionHub;
                        InitErrorHandler errorCallback = new InitErrorHandler(this);
                        sessionEventHub.addErrorListener(errorCallback);
                    }
                    SessionEventHub sessionEventHub2 = holder.sessionHub;
                    ReadyHandler readyCallback = new ReadyHandler(this);
                    sessionEventHub2.addReadyListener(readyCallback);
                    SourceRegistry adsListenerMap = new SourceRegistry();
                    adsListenerMap.entries = new HashMap<>();
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper);
                    RemoteConfigLoader sdkStorage = holder.configLoader;
                    SessionEventHub sessionHub2 = holder.sessionHub;
                    RegistrationCallback registrationCallback = new RegistrationCallback(this);
                    // The controller gets the config loader, the session hub, the session ID and
                    // the new empty source registry. Its dispatcher then reports to
                    // ControllerListener.
                    holder.controller = new AdQualityController(sdkStorage, sessionHub2, sessionId, adsListenerMap, registrationCallback);
                    AdQualityController controller = holder.controller;
                    ControllerListener controllerListener = new ControllerListener(this);
                    controller.dispatcher.listener = controllerListener;
                    holder.reporter = new AdReporter(holder.controller);
                    holder.callParams = new CallParams(holder.sessionHub, 15);
                    DebugLog.info(StringFog.decrypt("", ""), StringFog.decrypt("", "") + holder.settings.version);
                    Activity activityForScripts = (Activity) this.extra;
                    // start receives the activity when there is one, otherwise the application
                    // context.
                    Context scriptsContext = activityForScripts != null ? activityForScripts : appCtx;
                    holder.start(scriptsContext, userId, true, false, true);
                    try {
                        Context registerCtx = appCtx;
                        BroadcastHandler receiver = new BroadcastHandler(4);
                        String action = StringFog.decrypt("", "");
                        IntentFilter filter = new IntentFilter(action);
                        // The receiver's callbacks run on TaskRunner.handler. A registration
                        // failure is logged and initialization continues.
                        registerCtx.registerReceiver(receiver, filter, null, TaskRunner.handler);
                    } catch (Throwable th5) {
                        String tag = InitListenerHolder.TAG;
                        DebugLog.error(tag, tag, StringFog.decrypt("", ""), th5, null, true);
                    }
                    // Init is marked complete and then pending items are flushed. Both run only if
                    // every earlier step succeeded.
                    InitListenerHolder.completeInit(holder);
                    InitListenerHolder.flushPending(holder);
                } catch (Throwable e) {
                    String messageError = StringFog.decrypt("", "");
                    String errorTag = StringFog.decrypt("", "");
                    ClickTracker.logException(errorTag, messageError, e, true, false, true);
                    // The init listener is told EXCEPTION_ON_INIT with the same message that was
                    // logged.
                    InitListenerHolder holder = (InitListenerHolder) this.owner;
                    ISAdQualityInitError error = ISAdQualityInitError.EXCEPTION_ON_INIT;
                    InitListenerHolder.notifyInitFailed(holder.initListener, error, messageError);
                }
                return;
            }
            case 1: {
                fetchConfig();
            }
            return;
            // Registers a source only before the controller's init has started. The name is
            // lowercased, so "Foo" and "FOO" share one entry, and a new entry replaces any old
            // one. Nothing happens if the registry is null.
            case 2: {
                if (!((AdQualityController) this.owner).initStarted.get()) {
                    String sourceName = ((String) this.value).toLowerCase();
                    SourceRegistry listenerMap = ((AdQualityController) this.owner).initListener;
                    if (listenerMap != null) {
                        listenerMap.entries.put(sourceName, new SourceEntry(sourceName));
                        String finalSource = sourceName;
                        TaskRunner.submit(new PendingActionTask(16, this, finalSource));
                    }
                }
                return;
            }
            case 3: {
                // Schedules a type-10 ReportTask with the value of AdConfig.getBatchSize passed as
                // the delay to TaskRunner.postDelayed.
                ReportTask task = new ReportTask(this, 10);
                AdConfig adConfig = AdConfigManager.get();
                long delay = adConfig.getBatchSize();
                TaskRunner.postDelayed(task, delay);
            }
            return;
            case 4: {
                // Types 4, 5 and 6 forward to ViewInspector scans and use the field layout of the
                // last constructor.
                ViewInspector reporter = (ViewInspector) this.config;
                JSONObject featureList = (JSONObject) this.value;
                View view = (View) this.app;
                ViewScanCallback parser = (ViewScanCallback) this.extra;
                KeyEvent.Callback handler = (KeyEvent.Callback) this.owner;
                reporter.scanView(featureList, view, parser, handler);
            }
            return;
            case 5: {
                ViewInspector reporter = (ViewInspector) this.config;
                JSONObject featureList = (JSONObject) this.value;
                WebView view = (WebView) this.app;
                ScanCallback scanCallback = (ScanCallback) this.extra;
                KeyEvent.Callback handler = (KeyEvent.Callback) this.owner;
                reporter.scanWebView(featureList, view, scanCallback, handler);
            }
            return;
            case 6: {
                ViewInspector reporter = (ViewInspector) this.config;
                JSONObject scriptJson = (JSONObject) this.value;
                View rootView = (View) this.app;
                ScanCallback callback = (ScanCallback) this.extra;
                KeyEvent.Callback handler = (KeyEvent.Callback) this.owner;
                reporter.scanLayout(scriptJson, rootView, callback, handler);
            }
            return;
            default: {
                // Keeps one ClassLoaderTask per key from ScriptRegistry.keyFor. A new task gets
                // cleared flags and the parsed config and is stored after its type-24 ReportTask
                // is executed. An existing task gets the new listener and config and the same
                // ReportTask. host and lifecycleDispatcher are set only after that execute call.
                ScriptRegistry initData = (ScriptRegistry) this.owner;
                TaskListener callback = (TaskListener) this.value;
                JSONObject remoteConfig = (JSONObject) this.config;
                String key = ScriptRegistry.keyFor(initData, remoteConfig);
                HashMap tasks = initData.tasks;
                ClassLoaderTask task = (ClassLoaderTask) tasks.get(key);
                if (task == null) {
                    task = new ClassLoaderTask(callback);
                    task.started = false;
                    task.loaded = false;
                    task.failed = false;
                    task.released = false;
                    RemoteConfig parsedConfig = new RemoteConfig(remoteConfig);
                    task.config = parsedConfig;
                    task.pendingConfig = parsedConfig;
                    TaskRunner.execute(new ReportTask(task, 24));
                    tasks.put(key, task);
                } else {
                    task.listener = callback;
                    RemoteConfig parsedConfig = new RemoteConfig(remoteConfig);
                    task.config = parsedConfig;
                    task.pendingConfig = parsedConfig;
                    TaskRunner.execute(new ReportTask(task, 24));
                }
                task.host = (ScriptHost) this.app;
                task.lifecycleDispatcher = (ActivityLifecycleDispatcher) this.extra;
                return;
            }
        }
    }

    /**
     * Adds a RetryTask carrying this task, the request and the callback to the receiver's
     * listeners, under the receiver's lock. Each call adds one more listener.
     */
    public void queueDeferred(ConfigRequest restService, ConfigCallback clientCallback) {
        RemoteConfigLoader manager = (RemoteConfigLoader) this.owner;
        NetworkStateReceiver receiver = manager.networkMonitor.receiver;
        RetryTask retryCallback = new RetryTask(this, restService, clientCallback, 0);
        synchronized (receiver) {
            receiver.listeners.add(retryCallback);
        }
    }

    /**
     * Unlike the first constructor, config comes before value and type comes last.
     */
    public SdkInitTask(Object owner, Object config, Object value, Object app, Object extra, int type) {
        this.taskType = type;
        this.owner = owner;
        this.config = config;
        this.value = value;
        this.app = app;
        this.extra = extra;
    }

    /**
     * Used by types 4 to 6. The ViewInspector goes into config and the key callback into owner.
     */
    public SdkInitTask(ViewInspector reporter, JSONObject value, View view, Object extra, KeyEvent.Callback owner, int type) {
        this.taskType = type;
        this.config = reporter;
        this.value = value;
        this.app = view;
        this.extra = extra;
        this.owner = owner;
    }
}
