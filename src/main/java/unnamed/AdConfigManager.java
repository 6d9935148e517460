/*
 * Keeps a JSON settings object and answers typed queries on it, falling back to fixed defaults
 * when an entry is missing. init sets up the preference storage, a main-thread Handler, and the
 * RequestBuilder, ConfigParser, ConfigValidator and ConfigTimer. It then feeds the cached JSON
 * through onConfigLoaded, which forwards each config to the superclass and to those four objects.
 * The getters copy the settings reference under the instance lock and read it afterwards.
 * requestConfig builds a request body and dispatches it on a new single-thread executor, handing
 * the reply to a ConfigResponseHandler. It needs storage, deviceInfo and the dispatcher, which
 * only init assigns, so init must run first.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager extends SettingsProvider {
    public static final String TAG = StringFog.decrypt("", "");
    public static final String CACHE_KEY = StringFog.decrypt("", "");
    public static final String PREFS_NAME = StringFog.decrypt("", "");
    public static final String PREFS_KEY = StringFog.decrypt("", "");
    /**
     * Preference key for the last request sequence number; requestConfig parses the stored value
     * as a long and uses 0 when it is absent or empty.
     */
    public static final String SEQUENCE_KEY;
    public final String configKey;
    public final String delayKey;
    public final String retryLimitKey;
    public final String timeoutKey;
    public final String cacheKey;
    public final String enabledKey;
    public final String batchSizeKey;
    public final String debugKey;
    public final String collectingKey;
    public final String secureKey;
    public final String userKey;
    /**
     * Fallback for getTimeoutMillis when the settings lack the timeout entry.
     */
    public final int timeoutMillis;
    public final int refreshIntervalMillis;
    /**
     * Fallback delay before the ManagerTask that requestConfig schedules, read from the shared
     * instance when its settings lack the delay entry.
     */
    public final int defaultDelayMillis;
    /**
     * Fallback returned by getRetryLimit when the settings lack the retry-limit entry.
     */
    public final int defaultRetryLimit;
    /**
     * Overwritten by every requestConfig call, so a later call replaces the earlier callback.
     */
    public InitCallback callback;
    public RequestDispatcher dataHolder;
    public ArrayList listenersA;
    public ArrayList listenersB;
    /**
     * Main-looper Handler created by init; cancelRefresh sets it to null, after which
     * scheduleRefresh posts nothing.
     */
    public Handler handler;
    public int retryCount;
    /**
     * Set to false by init and resetStopped, and read under the instance lock by isStopped.
     */
    public boolean stopped;
    public ArrayList cachedMap;
    public Clock clock;
    public MainThreadPoster storage;
    public ConfigParser parser;
    public DeviceInfo deviceInfo;
    public boolean testMode;
    public RequestBuilder requestBuilder;
    public ConfigValidator validator;
    public ConfigTimer timer;
    public CallbackHolder callbackHolder;
    public boolean loaded;

    static {
        StringFog.decrypt("", "");
        SEQUENCE_KEY = StringFog.decrypt("", "");
    }

    public AdConfigManager() {
        super(9);
        this.configKey = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        this.delayKey = StringFog.decrypt("", "");
        this.retryLimitKey = StringFog.decrypt("", "");
        this.timeoutKey = StringFog.decrypt("", "");
        this.cacheKey = StringFog.decrypt("", "");
        this.enabledKey = StringFog.decrypt("", "");
        this.batchSizeKey = StringFog.decrypt("", "");
        this.debugKey = StringFog.decrypt("", "");
        this.collectingKey = StringFog.decrypt("", "");
        this.secureKey = StringFog.decrypt("", "");
        this.userKey = StringFog.decrypt("", "");
        this.timeoutMillis = 5000;
        // 43,200,000 ms is 12 hours.
        this.refreshIntervalMillis = 43200000;
        this.defaultDelayMillis = 3000;
        this.defaultRetryLimit = 10000;
        this.retryCount = 0;
        this.cachedMap = null;
        this.loaded = false;
    }

    public final synchronized RequestDispatcher getDataHolder() {
        return this.dataHolder;
    }

    /**
     * Like the other getters, it takes the settings reference under the lock and does the lookup
     * after releasing it; a missing entry gives timeoutMillis (5000).
     */
    public final int getTimeoutMillis() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        return current.optInt(StringFog.decrypt("", ""), this.timeoutMillis);
    }

    public final boolean isEnabled() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        // optBoolean without a default, so a missing or non-boolean entry reads as false.
        return current.optBoolean(this.enabledKey);
    }

    /**
     * Drops every pending callback and message on the handler and clears the field, so later
     * scheduleRefresh calls return early; it then runs ManagerTask kind 2 through ThreadUtils.
     */
    public final synchronized void cancelRefresh() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        ThreadUtils.execute(new ManagerTask(this, 2));
    }

    public final boolean isDebugEnabled() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        return current.optBoolean(this.debugKey);
    }

    public final boolean isReportingEnabled() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        // Defaults to true when the entry is missing, unlike isEnabled and isDebugEnabled.
        return current.optBoolean(StringFog.decrypt("", ""), true);
    }

    public final boolean isCollectingEnabled() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        return current.optBoolean(StringFog.decrypt("", ""), true);
    }

    public final boolean isSecureEnabled() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        // A missing entry reads as false.
        return current.optBoolean(StringFog.decrypt("", ""), false);
    }

    public final void init(Context context, RequestDispatcher dispatcher, DeviceInfo deviceInfo, Clock clock, boolean testMode) {
        // Storage has to exist before the cached config is read a few lines below.
        this.storage = new MainThreadPoster(context, PREFS_NAME, PREFS_KEY);
        this.dataHolder = dispatcher;
        this.stopped = false;
        this.testMode = testMode;
        this.deviceInfo = deviceInfo;
        this.handler = new Handler(Looper.getMainLooper());
        DefaultSettings defaultSettings = new DefaultSettings();
        // The builder, parser, validator and timer are created before onConfigLoaded runs, because
        // it forwards the config to each of them.
        RequestBuilder builder = new RequestBuilder(9);
        builder.defaults = defaultSettings;
        this.requestBuilder = builder;
        this.parser = new ConfigParser(defaultSettings);
        this.validator = new ConfigValidator(defaultSettings);
        this.timer = new ConfigTimer(9);
        JSONObject object = null;
        // Missing or unparsable cached JSON leaves object null, and it is then replaced by an
        // empty JSONObject, so onConfigLoaded always gets a non-null config.
        String str = this.storage.getString(CACHE_KEY);
        if (str != null) {
            try {
                object = new JSONObject(str);
            } catch (JSONException ignored) {
            }
        }
        if (object == null) {
            object = new JSONObject();
        }
        onConfigLoaded(object);
        // defaults is assigned only after the cached config has been applied.
        this.defaults = defaultSettings;
        this.clock = clock;
        this.listenersA = new ArrayList();
        this.listenersB = new ArrayList();
    }

    @Override
    public final synchronized void onConfigLoaded(JSONObject config) {
        // When the config has the nested entry, that entry and the config are passed to
        // JsonMerger.merge before anything else sees the config; optJSONObject yields null if the
        // entry is not a JSON object.
        if (config.has(StringFog.decrypt("", ""))) {
            JSONObject section = config.optJSONObject(StringFog.decrypt("", ""));
            JsonMerger.merge(config, section, false);
        }
        // The superclass goes first, then requestBuilder, parser, validator and timer, and all of
        // them receive the same merged object.
        super.onConfigLoaded(config);
        this.requestBuilder.onConfigLoaded(config);
        this.parser.onConfigLoaded(config);
        this.validator.onConfigLoaded(config);
        this.timer.onConfigLoaded(config);
    }

    public final String getUserId() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        // Returns null while no settings object is held.
        if (current == null) {
            return null;
        }
        String userId = currentSettings().optString(StringFog.decrypt("", ""));
        // An empty stored user id falls back to the USER_KEY entry of the default settings, and to
        // DEFAULT_USER if that entry is missing too.
        return TextUtils.isEmpty(userId) ? ((DefaultSettings) this.defaults).values.optString(DefaultSettings.USER_KEY, DefaultSettings.DEFAULT_USER) : userId;
    }

    public final HashMap getCustomParams() {
        HashMap map = new HashMap();
        try {
            JSONObject current;
            synchronized (this) {
                current = (JSONObject) this.settings;
            }
            // The entry holds JSON as a string; for example, an object with keys a and b yields a
            // map of two CustomParam values, each built from that key's nested object, or from
            // null when the value is not an object.
            String raw = current.optString(StringFog.decrypt("", ""));
            if (TextUtils.isEmpty(raw)) {
                // A missing or empty entry gives an empty map.
                return map;
            }
            JSONObject object = new JSONObject(raw);
            HashMap params = new HashMap();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, new CustomParam(object.optJSONObject(key)));
            }
            return params;
        } catch (JSONException e) {
            ErrorReporter.report(TAG, StringFog.decrypt("", ""), e, false);
            return map;
        }
    }

    public final int getBatchSize() {
        synchronized (this) {
            // A missing entry gives a batch size of 100.
            return currentSettings().optInt(this.batchSizeKey, 100);
        }
    }

    public final synchronized void resetStopped() {
        this.stopped = false;
    }

    public final int getRetryLimit() {
        JSONObject current;
        synchronized (this) {
            current = (JSONObject) this.settings;
        }
        return current.optInt(this.retryLimitKey, this.defaultRetryLimit);
    }

    public final synchronized boolean isStopped() {
        return this.stopped;
    }

    public final synchronized void scheduleRefresh() {
        // Returns early before init or after cancelRefresh, when no handler exists; otherwise
        // posts ManagerTask kind 0 to the main thread.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new ManagerTask(this, 0));
    }

    public final void requestConfig(Context context, InitCallback callback, boolean scheduleRefresh) {
        this.callback = callback;
        // The delay comes from the shared instance returned by SettingsProvider.getInstance(), not
        // from this object's settings; a missing entry gives that instance's 3000 ms.
        if (scheduleRefresh) {
            ManagerTask task = new ManagerTask(this, 1);
            AdConfigManager manager = SettingsProvider.getInstance();
            JSONObject managerSettings;
            synchronized (manager) {
                managerSettings = (JSONObject) manager.settings;
            }
            ThreadUtils.executeDelayed(
                    task, managerSettings.optInt(manager.delayKey, manager.defaultDelayMillis));
        }
        // Clears the stopped flag before the new request is sent.
        resetStopped();
        JSONObject body = new JSONObject();
        try {
            String sequence = this.storage.getString(SEQUENCE_KEY);
            // For example, a stored "42" gives 42; an absent or empty value gives 0.
            long sequenceNumber = !TextUtils.isEmpty(sequence) ? Long.parseLong(sequence) : 0L;
            RequestBodyBuilder bodyBuilder = new RequestBodyBuilder(context, callback, sequenceNumber);
            // The body carries the id of the dispatcher's session; on JSONException the error is
            // logged and the empty body created above is sent instead.
            body = bodyBuilder.build(new JSONObject(), getDataHolder().session.getId(), true, false);
        } catch (JSONException e) {
            DebugLog.error(
                    TAG,
                    TAG,
                    StringFog.decrypt("", ""),
                    e,
                    null,
                    false);
        }
        RequestDispatcher dispatcher = getDataHolder();
        String path = StringFog.decrypt("", "");
        String endpoint = this.deviceInfo.endpoint;
        // A null endpoint or path becomes an empty string, so the text "null" never enters the
        // URL; the URL is empty only when all three pieces are empty.
        String url =
                (endpoint == null ? "" : endpoint)
                        + StringFog.decrypt("", "")
                        + (path == null ? "" : path);
        ConfigResponseHandler responseHandler = new ConfigResponseHandler(this, context, callback);
        if (!TextUtils.isEmpty(url)) {
            RequestSpec request = new RequestSpec(13, url, body, false);
            // A closed dispatcher gets no request, and the skip is only logged.
            if (dispatcher.closed) {
                DebugLog.info(RequestDispatcher.TAG,
                        StringFog.decrypt("", ""));
            } else {
                DispatchTask dispatchTask = new DispatchTask(dispatcher, responseHandler, request, 20);
                String executorTag = AsyncRunner.TAG;
                try {
                    // Each request gets its own single-thread executor; a Throwable from
                    // submitting it is reported, not rethrown.
                    Executors.newSingleThreadExecutor().execute(dispatchTask);
                } catch (Throwable e) {
                    ErrorReporter.report(AsyncRunner.TAG, StringFog.decrypt("", ""), e, false);
                }
            }
        } else {
            String dispatcherTag = RequestDispatcher.TAG;
            String message = StringFog.decrypt("", "");
            // Logs verbosely when debug mode is on or the configured level allows VERBOSE output.
            if (DebugLog.isDebugMode()) {
                Log.v(DebugLog.formatTag(dispatcherTag), message);
            } else if (DebugLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
                Log.v(DebugLog.formatTag(dispatcherTag), message);
            }
        }
    }
}
