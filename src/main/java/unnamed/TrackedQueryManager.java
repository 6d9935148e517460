/*
 * Serves several separate roles through four loosely typed shared fields, and each constructor
 * prepares those fields for one role. As a tracked-query cache, it maps each path in an immutable
 * tree to a map from params to TrackedQuery. It loads rows from the trackedQueries table at
 * construction, saves changes back, and keeps nextId as the next free id. As an OkHttp Callback,
 * it records request metrics before passing results to a wrapped callback. It also reports a
 * finished write to a listener, and merges events that carry extra parameters with a stored main
 * event. Each method casts the fields to its own role's types, so only methods matching the
 * constructor used can work.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TrackedQueryManager implements Callback, QueryObserver {

    /**
     * Shared zero-length array stored in owner when every bit fits in nextId.
     */
    public static final long[] EMPTY_LONGS = new long[0];
    /**
     * Passed to findMatching in hasActiveQuery.
     */
    public static final TaggedDispatcher SMALL_POOL = new TaggedDispatcher(16);
    public static final TaskListener MEDIUM_POOL = new TaskListener(16);
    public static final TaskPool LARGE_POOL = new TaskPool();
    /**
     * Depends on the role: the next free tracked-query id, the low 64 bits of a bit set, a request
     * start time, the value reported for a write, or the number of extra-parameter events still
     * expected.
     */
    public long nextId;
    /**
     * Depends on the role: the higher bit words, a timer, a logger, a session launcher or a
     * measurement context; it is final, so it is fixed after construction.
     */
    public final Object owner;
    /**
     * Depends on the role: a listener, the database helper, network metrics, a query listener or
     * the id of the cached main event.
     */
    public Object listener;
    /**
     * Depends on the role: the bit source, the wrapped callback, the tree of tracked queries, the
     * write path or the cached main event.
     */
    public Object queryTree;

    public TrackedQueryManager(BitSetSource source, Listener listener) {
        // Calling getClass makes a null source fail immediately with a NullPointerException.
        source.getClass();
        queryTree = source;
        this.listener = listener;
        int size = source.size();
        // Bits at and above the size are pre-set
        if (size <= 64) {
            // For example, size 5 gives -1L << 5, which sets bits 5 to 63 and leaves bits 0 to 4
            // clear. Size 64 is handled separately because Java masks a shift by 64 to a shift by
            // 0, which would set every bit.
            nextId = size == 64 ? 0L : -1L << size;
            owner = EMPTY_LONGS;
            return;
        }
        nextId = 0L;
        // For larger sizes nextId covers bits 0 to 63 and the array covers the rest: size 130
        // gives 129 >>> 6 = 2 words, holding bits 64 to 191.
        int i = (size - 1) >>> 6;
        long[] ls = new long[i];
        int lastIndex = i - 1;
        // Size 130 uses 130 & 63 = 2 bits of the last word, so bits 2 to 63 of that word are
        // pre-set; when the size is a multiple of 64, the last word stays clear.
        int extraBits = size & 63;
        if (extraBits != 0) {
            ls[lastIndex] = -1L << extraBits;
        }
        owner = ls;

    }

    /**
     * Sets up the network-callback role: keeps the wrapped callback, collects metrics in a new
     * NetworkMetrics built from the config, records the start time and keeps the timer used for
     * the duration.
     */
    public TrackedQueryManager(Callback callback, ClientConfig config, ConfigHolder timer, long startTime) {
        queryTree = callback;
        listener = new NetworkMetrics(config);
        nextId = startTime;
        owner = timer;
    }

    public TrackedQueryManager(DatabaseHelper2 database, Logger4 logger, Pool pool) {
        this.nextId = 0L;
        this.listener = database;
        this.owner = logger;
        this.queryTree = new ImmutableTree((Object) null);
        DatabaseHelper2 dbHelper = (DatabaseHelper2) this.listener;
        try {
            // Records the current time as last use inside a transaction; endTransaction sits in
            // finally so the transaction is closed even if the update throws.
            dbHelper.beginTransaction();
            dbHelper.updateLastUse(System.currentTimeMillis());
            SQLiteDatabase sQLiteDatabase = dbHelper.database;
            sQLiteDatabase.setTransactionSuccessful();
        } finally {
            dbHelper.endTransaction();
        }
        Logger4 dbLogger = dbHelper.logger;
        String[] strArr = {"", "path", "queryParams", "lastUse", "complete", "active"};
        long currentTimeMillis = System.currentTimeMillis();
        SQLiteDatabase sQLiteDatabase = dbHelper.database;
        // Reads every row of trackedQueries and rebuilds each one as a TrackedQuery from its id,
        // path, parsed params, last use and two flags.
        Cursor query = sQLiteDatabase.query("trackedQueries", strArr, null, null, null, null, "");
        ArrayList arrayList = new ArrayList();
        try {
            while (query.moveToNext()) {
                long id = query.getLong(0);
                QueryPath path = new QueryPath(query.getString(1));
                try {
                    // Params that fail to parse throw a RuntimeException and abort construction;
                    // the finally block still closes the cursor.
                    HashMap params = JsonCodec.parse(query.getString(2));
                    QuerySpec spec = QuerySpec.create(path, params);
                    long lastUse = query.getLong(3);
                    // Both flags are stored as integers, where any nonzero value means true.
                    boolean isComplete = query.getInt(4) != 0;
                    boolean isActive = query.getInt(5) != 0;
                    arrayList.add(new TrackedQuery(id, spec, lastUse, isComplete, isActive));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            // Load time in milliseconds, logged only when debug logging is enabled.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (dbLogger.isDebugEnabled()) {
                Locale locale = Locale.US;
                dbLogger.debug("Loaded " + arrayList.size() + " tracked queries in " + currentTimeMillis2 + "", null);
            }
        } finally {
            query.close();
        }
        // Each loaded query goes into the in-memory tree, and nextId ends one above the largest
        // stored id (ids 3 and 7 give 8), so new ids do not reuse a loaded one.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TrackedQuery trackedQuery = (TrackedQuery) it.next();
            this.nextId = Math.max(trackedQuery.id + 1, this.nextId);
            addTrackedQuery(trackedQuery);
        }
    }

    /**
     * Sets up the event-merging role; nextId, listener and queryTree start at 0 or null, and
     * processEvent fills them.
     */
    public TrackedQueryManager(MeasurementContext d) {
        owner = d;
    }

    /**
     * Sets up the write-callback role used by onValueChanged.
     */
    public TrackedQueryManager(SessionLauncher d, QueryPath b, long a, QueryListener c) {
        owner = d;
        queryTree = b;
        nextId = a;
        listener = c;
    }

    public static QuerySpec normalizeQuery(QuerySpec spec) {
        // A query that loads all data is replaced by the default query at its path, so all such
        // queries share one tracked entry per path.
        return spec.params.loadsAllData() ? QuerySpec.defaultAt(spec.path) : spec;
    }

    public void addTrackedQuery(TrackedQuery trackedQuery) {
        QuerySpec spec = trackedQuery.querySpec;
        // A non-default spec that loads all data must be normalized before it is added, or this
        // check fails.
        Preconditions.checkArgument("Can't have tracked non-default query that loads all data", !spec.params.loadsAllData() || spec.isDefault());
        ImmutableTree tree = (ImmutableTree) queryTree;
        QueryPath parent = spec.path;
        QueryParams params = spec.params;
        Map map = (Map) tree.get(parent);
        // set yields a new tree that replaces queryTree; the new inner map is the same object that
        // the put below fills.
        if (map == null) {
            map = new HashMap();
            queryTree = ((ImmutableTree) queryTree).set(spec.path, map);
        }
        TrackedQuery existing = (TrackedQuery) map.get(params);
        // An entry may be replaced only by a query with the same id; a different query under the
        // same path and params fails the check.
        Preconditions.checkState(existing == null || existing.id == trackedQuery.id);
        map.put(params, trackedQuery);
    }

    public TrackedQuery findTrackedQuery(QuerySpec spec) {
        // Looks up the normalized spec; returns null when the path has no map or the params have
        // no entry.
        QuerySpec normalized = normalizeQuery(spec);
        Map map = (Map) ((ImmutableTree) queryTree).get(normalized.path);
        if (map != null) {
            return (TrackedQuery) map.get(normalized.params);
        }
        return null;
    }

    @Override
    public void onValueChanged(String s, String s2) {
        Value value;
        // A null first argument means the write had no value; otherwise the two strings are turned
        // into a Value.
        if (s != null) {
            value = Value.fromStatus(s, s2);
        } else {
            value = null;
        }
        SessionLauncher session = (SessionLauncher) owner;
        QueryPath path = (QueryPath) queryTree;
        // The write is logged and its result reported before any listener is notified.
        SessionLauncher.logWrite(session, "setValue", path, value);
        SessionLauncher.reportWriteResult(session, nextId, path, value);
        QueryListener eventListener = (QueryListener) listener;
        if (eventListener != null) {
            ConstantKey key = path.lastKey();
            Metadata androidEventData;
            // When the last key of the path is the reserved key, the event is raised for the
            // parent path instead.
            if (key == null || !key.equals(ConstantKey.RESERVED)) {
                androidEventData = new Metadata(session, path);
            } else {
                QueryPath parentPath = path.parent();
                androidEventData = new Metadata(session, parentPath);
            }
            PendingTaskRunnable eventRaiser = new PendingTaskRunnable(eventListener, value, androidEventData);
            // The listener runs later on the handler's thread, not inside this call.
            Handler handler = (Handler) session.context.platform.handler;
            handler.post(eventRaiser);
        }
    }

    public ArrayList filterTrackedQueries(Supplier filter) {
        // Walks every path in the tree and every query stored under it, keeping those the filter
        // accepts; the order follows tree and map iteration.
        ArrayList arrayList = new ArrayList();
        Iterator entries = ((ImmutableTree) queryTree).iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Iterator it = ((Map) entry.getValue()).values().iterator();
            while (it.hasNext()) {
                TrackedQuery trackedQuery = (TrackedQuery) it.next();
                if (filter.test(trackedQuery)) {
                    arrayList.add(trackedQuery);
                }
            }
        }
        return arrayList;
    }

    public boolean hasActiveQuery(QuerySpec spec) {
        QueryPath path = spec.path;
        QueryParams params = spec.params;
        // Returns true as soon as findMatching finds an entry for the path.
        if (((ImmutableTree) queryTree).findMatching(path, SMALL_POOL) != null) {
            return true;
        }
        // Otherwise, only a query that does not load all data can qualify, and only if its entry
        // at the same path and params is marked complete.
        if (!params.loadsAllData()) {
            Map map = (Map) ((ImmutableTree) queryTree).get(spec.path);
            if (map != null && map.containsKey(params)) {
                TrackedQuery trackedQuery = (TrackedQuery) map.get(params);
                if (trackedQuery.complete) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public void saveTrackedQuery(TrackedQuery trackedQuery) {
        // The in-memory tree is updated before the row is written, so a write that throws still
        // leaves memory changed.
        addTrackedQuery(trackedQuery);
        DatabaseHelper2 dbHelper = (DatabaseHelper2) this.listener;
        Logger4 dbLogger = dbHelper.logger;
        dbHelper.checkInTransaction();
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put("", Long.valueOf(trackedQuery.id));
        QuerySpec spec = trackedQuery.querySpec;
        contentValues.put("path", DatabaseHelper2.pathKey(spec.path));
        QueryParams params = spec.params;
        // The params JSON is computed once and cached on the params object; if serialization
        // fails, the error goes to throwWrapped and nothing is written.
        if (params.json == null) {
            try {
                params.json = JsonCodec.stringify(params.toMap());
            } catch (IOException e) {
                ObfuscatedFunctionHolder.throwWrapped(e);
                return;
            }
        }
        contentValues.put("queryParams", params.json);
        contentValues.put("lastUse", Long.valueOf(trackedQuery.lastUse));
        contentValues.put("complete", Boolean.valueOf(trackedQuery.complete));
        contentValues.put("active", Boolean.valueOf(trackedQuery.active));
        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so saving an existing id overwrites
        // its row.
        dbHelper.database.insertWithOnConflict("trackedQueries", null, contentValues, 5);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (dbLogger.isDebugEnabled()) {
            Locale locale = Locale.US;
            dbLogger.debug("Saved new tracked query in " + currentTimeMillis2 + "", null);
        }
    }

    public void setQueryActive(QuerySpec spec, boolean active) {
        QuerySpec normalized = normalizeQuery(spec);
        TrackedQuery existingQuery = findTrackedQuery(normalized);
        long currentTimeMillis = System.currentTimeMillis();
        TrackedQuery newQuery;
        // An existing query keeps its id, spec and completeness; lastUse becomes now and the
        // active flag is replaced.
        if (existingQuery != null) {
            long id = existingQuery.id;
            QuerySpec existingSpec = existingQuery.querySpec;
            boolean isComplete = existingQuery.complete;
            // A stored spec that loads all data but is not the default fails here, and nothing is
            // saved.
            if (!existingSpec.params.loadsAllData() || existingSpec.isDefault()) {
                newQuery = new TrackedQuery(id, existingSpec, currentTimeMillis, isComplete, active);
            } else {
                Logs.fail("Can't create TrackedQuery for a non-default query that loads all data");
                return;
            }
        } else {
            // A new query can only be created as active; it starts incomplete and takes the next
            // id, so nextId 8 gives id 8 and leaves nextId at 9.
            Preconditions.checkArgument("If we're setting the query to inactive, we should already be tracking it!", active);
            long id = nextId;
            nextId = id + 1;
            newQuery = new TrackedQuery(id, normalized, currentTimeMillis, false, active);
        }
        saveTrackedQuery(newQuery);
    }

    // Events that only carry extra parameters are merged with their stored main event
    public MeasurementEvent processEvent(String appId, MeasurementEvent event) {
        // Returns the event to keep, with its name and params possibly replaced, or null when an
        // extra-parameter event cannot be matched to a main event. An event without an id param
        // passes through with its own name and params.
        String name = event.getName();
        List list = event.getParams();
        MeasurementContext context = (MeasurementContext) owner;
        MeasurementHelper helper = context.helper;
        MeasurementHelper helper2 = context.helper;
        AppMeasurement appMeasurement = (AppMeasurement) context.app;
        helper.prepare();
        EventParam idParam = ParamUtils.findParam("", event);
        Long l = (Long) (idParam == null ? null : ParamUtils.paramValue(idParam));
        // In this role, queryTree caches the current main event, listener holds its id, and nextId
        // holds how many extra-parameter events are still expected.
        if (l != null) {
            // An event that matches the name test is a child carrying extra params and takes its
            // real name from a param. Any other event with an id starts a new main event in the
            // else branch.
            if (name.equals("")) {
                helper.prepare();
                EventParam nameParam = ParamUtils.findParam("", event);
                name = (String) (nameParam == null ? null : ParamUtils.paramValue(nameParam));
                if (TextUtils.isEmpty(name)) {
                    AppLogger logger = appMeasurement.logger;
                    AppMeasurement.checkReady(logger);
                    logger.warning.logValue(l, "Extra parameter without an event name. eventId");
                    return null;
                }
                // The cached main event is reused only when its id equals this child's id;
                // otherwise the main event and its remaining count are loaded from
                // main_event_params.
                if (((MeasurementEvent) queryTree) == null || (Long) listener == null || l.longValue() != ((Long) listener).longValue()) {
                    EventDatabase database = helper.database;
                    MeasurementHelper.checkInitialized(database);
                    AppMeasurement dbApp = (AppMeasurement) database.app;
                    database.checkWorkerThread();
                    database.checkWritable();
                    Pair pair = null;
                    Cursor cursor = null;
                    try {
                        cursor = database.getDatabase().rawQuery("select main_event, children_to_process from main_event_params where app_id=? and event_id=?",
                                new String[]{appId, l.toString()});
                        // Only the first matching row is read; a blob that fails to parse is
                        // logged and treated the same as a missing row.
                        if (cursor.moveToFirst()) {
                            byte[] blob = cursor.getBlob(0);
                            Long l1 = cursor.getLong(1);
                            try {
                                MeasurementEvent mainEvent = (MeasurementEvent)
                                        (((Builder)
                                                ParamUtils.mergeFrom(MeasurementEvent.newBuilder(), blob))
                                                .build());
                                pair = Pair.create(mainEvent, l1);
                            } catch (IOException e) {
                                AppLogger logger = dbApp.logger;
                                AppMeasurement.checkReady(logger);
                                logger.error.logDetails("Failed to merge main event. appId, eventId",
                                        AppLogger.safeId(appId), l, e);
                            }
                        } else {
                            AppLogger logger = dbApp.logger;
                            AppMeasurement.checkReady(logger);
                            logger.verbose.log("Main event not found");
                        }
                    } catch (SQLiteException e) {
                        AppLogger logger = dbApp.logger;
                        AppMeasurement.checkReady(logger);
                        logger.error.logValue(e, "Error selecting main event");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Without a main event, the child is dropped by returning null.
                    if (pair == null || pair.first == null) {
                        AppLogger logger = appMeasurement.logger;
                        AppMeasurement.checkReady(logger);
                        logger.warning.logValues(name, "Extra parameter without existing main event. eventName, eventId", l);
                        return null;
                    }
                    // Caches the loaded main event, its remaining count and its id for later
                    // children with the same id.
                    queryTree = (MeasurementEvent) pair.first;
                    nextId = (Long) pair.second;
                    helper2.prepare();
                    listener = (Long) ParamUtils.findParamValue("", (MeasurementEvent) queryTree);
                }

                // Each child uses up one expected child. With 3 remaining, this child leaves 2 and
                // the row is saved again. When the count reaches 0, every main-event row for the
                // app is deleted.
                nextId += -1L;
                if (nextId <= 0L) {
                    EventDatabase database = helper2.database;
                    MeasurementHelper.checkInitialized(database);
                    AppMeasurement dbApp = (AppMeasurement) database.app;
                    database.checkWorkerThread();
                    AppLogger logger = dbApp.logger;
                    AppMeasurement.checkReady(logger);
                    logger.verbose.logValue(appId, "Clearing complex main event info. appId");

                    try {
                        database.getDatabase().execSQL("delete from main_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        AppLogger errorLogger = dbApp.logger;
                        AppMeasurement.checkReady(errorLogger);
                        errorLogger.error.logValue(e, "Error clearing complex main event");
                    }
                } else {
                    EventDatabase database = helper2.database;
                    MeasurementHelper.checkInitialized(database);
                    database.saveMainEvent(appId, l, nextId, (MeasurementEvent) queryTree);
                }

                // Main-event params that the child does not carry are placed first, followed by
                // all of the child's params, so for shared names only the child's version is kept.
                ArrayList arrayList = new ArrayList();
                for (EventParam param : (List<EventParam>) ((MeasurementEvent) queryTree).getParams()) {
                    helper2.prepare();
                    if (ParamUtils.findParam(param.getName(), event) == null) {
                        arrayList.add(param);
                    }
                }
                if (!arrayList.isEmpty()) {
                    arrayList.addAll(list);
                    list = arrayList;
                } else {
                    // With nothing to add, the child keeps only its own params.
                    AppLogger logger = appMeasurement.logger;
                    AppMeasurement.checkReady(logger);
                    logger.warning.logValue(name, "No unique parameters in main event. eventName");
                }
            } else {
                // A new main event becomes the cache; its count param gives how many children to
                // expect, and the event is stored only when that count is positive.
                listener = l;
                queryTree = event;
                helper.prepare();
                EventParam countParam = ParamUtils.findParam("", event);
                Long count = (Long) (countParam == null ? null : ParamUtils.paramValue(countParam));
                nextId = count != null ? count : 0L;
                if (nextId <= 0L) {
                    AppLogger logger = appMeasurement.logger;
                    AppMeasurement.checkReady(logger);
                    logger.warning.logValue(name, "Complex event with zero extra param count. eventName");
                } else {
                    EventDatabase database = helper.database;
                    MeasurementHelper.checkInitialized(database);
                    database.saveMainEvent(appId, l, nextId, event);
                }
            }
        }

        // Rebuilds the event with the resolved name and the final list, replacing all params;
        // ensureMutable is called before each change to the builder's instance.
        Builder builder = (Builder) event.toBuilder();
        builder.setName(name);
        builder.ensureMutable();
        ((MeasurementEvent) builder.instance).clearParams();
        builder.ensureMutable();
        ((MeasurementEvent) builder.instance).addAllParams(list);
        return (MeasurementEvent) builder.build();
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Fills in the URL and method when they are available so the failed request is still
        // recorded, then hands the failure to the wrapped callback.
        Request request = call.request();
        NetworkMetrics metrics = (NetworkMetrics) listener;
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metrics.setUrl(url.h().toString());
            }
            String method = request.method();
            if (method != null) {
                metrics.setHttpMethod(method);
            }
        }
        // In this role nextId is the request start time given to the constructor.
        metrics.setRequestStartTime(nextId);
        ConfigHolder clock = (ConfigHolder) owner;
        DialogUtils.logError(clock, metrics, metrics);
        ((Callback) queryTree).onFailure(call, iOException);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The duration is measured from the timer, and the metric is sent with the start time
        // before the wrapped callback receives the response.
        long duration = ((ConfigHolder) owner).elapsedMicros();
        FirebasePerfOkHttpClient.sendNetworkMetric(response, (NetworkMetrics) listener, nextId, duration);
        ((Callback) queryTree).onResponse(call, response);
    }
}
