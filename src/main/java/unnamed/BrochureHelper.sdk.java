// BrochureHelper.sdk.java: parts of unnamed.BrochureHelper that only third-party code creates (every kind but 7: Realtime Database range filter and tree builder, subtitle cue parser, track selection, ads SDK CSI/consent/script engine, request queue, reCAPTCHA retry, QR threshold, ...); kept out of the build.
// from BrochureHelper.java lines 4-4: import
import android.app.Application;
// from BrochureHelper.java lines 6-6: import
import android.content.Intent;
// from BrochureHelper.java lines 10-11: imports
import android.graphics.Bitmap;
import android.graphics.Point;
// from BrochureHelper.java lines 13-13: import (of the kind-7 Fresco pieces below)
import android.graphics.drawable.Drawable;
// from BrochureHelper.java lines 16-17: imports
import android.os.Bundle;
import android.text.TextUtils;
// from BrochureHelper.java lines 19-19: import
import android.util.SparseArray;
// from BrochureHelper.java lines 27-27: import
import androidx.browser.customtabs.CustomTabsClient;
// from BrochureHelper.java lines 30-34: imports
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
// from BrochureHelper.java lines 36-37: imports
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
// from BrochureHelper.java lines 39-39: import
import com.google.zxing.NotFoundException;
// from BrochureHelper.java lines 46-47: imports
import java.lang.reflect.Method;
import java.lang.reflect.Type;
// from BrochureHelper.java lines 50-50: import
import java.net.URISyntaxException;
// from BrochureHelper.java lines 57-59: imports
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
// from BrochureHelper.java lines 61-65: imports
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
// from BrochureHelper.java lines 67-76: imports
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;
// from BrochureHelper.java lines 78-79: imports
import org.json.JSONArray;
import org.json.JSONObject;
// from BrochureHelper.java lines 85-85: class declaration (the kept class implements no interface)
public final class BrochureHelper implements ChildNodeFilter, InstanceSupplier, NodeVisitor, CueParser, TrackInfoFactory, ResponseCallback, ComponentProvider, JsActionHandler, AsyncCallback, Continuation, Recycler, Closeable2 {
// from BrochureHelper.java lines 86-87: static fields instance and EMPTY_BYTES
    public static BrochureHelper instance = null;
    public static final byte[] EMPTY_BYTES = new byte[0];
// from BrochureHelper.java lines 99-117: constructor BrochureHelper(int) for kinds 28 and default
    /**
     * Kind 28 gets two plain lock objects. Every other kind gets the two ByteReaders and the
     * CueBuilder that parse uses.
     */
    public BrochureHelper(int bVar) {
        this.kind = bVar;
        switch (bVar) {
            case 28:
                this.holder = new Object();
                this.values = new Object();
                return;
            default:
                this.holder = new ByteReader();
                this.values = new ByteReader();
                this.context = new CueBuilder();
                return;
        }
    }

// from BrochureHelper.java lines 122-206: constructors for kinds 23, 18, 10 and 1
    /**
     * The holder map starts empty. A key appears in it only while a request for that key is in
     * flight.
     */
    public BrochureHelper(CacheDispatcher dispatcher, BlockingQueue blockingQueue, ResponseDelivery delivery) {
        this.kind = 23;
        this.holder = new HashMap();
        this.store = delivery;
        this.values = dispatcher;
        this.context = blockingQueue;
    }

    public BrochureHelper(CountingWrapper countingWrapper, RequestParams params, String str, WebViewHolder webViewHolder) {
        this.kind = 18;
        this.holder = params;
        this.values = str;
        this.context = webViewHolder;
        Objects.requireNonNull(countingWrapper);
        this.store = countingWrapper;
    }

    /**
     * Entries between start and end, both inclusive, pass isInRange. Without a start,
     * ChildEntry.MIN is used. Without an end value, the ordering's maximum entry is used.
     */
    public BrochureHelper(QuerySpec db) {
        this.kind = 10;
        NodeOrdering ordering;
        this.holder = new DatabaseHelper(ordering = db.index, 8);
        this.values = ordering;
        ChildEntry start;
        if (db.hasStart()) {
            if (!db.hasStart()) {
                BinderUtils.reportInvalid("Cannot get index start name if start has not been set");
                throw null;
            }
            // A start with no name uses MIN_KEY, so every child with exactly the start value is
            // inside the range.
            ConstantKey startName = db.startName != null ? db.startName : ConstantKey.MIN_KEY;
            NodeOrdering startOrdering = db.index;
            if (db.hasStart()) {
                start = startOrdering.makeEntry(startName, db.startValue);
            } else {
                BinderUtils.reportInvalid("Cannot get index start value if start has not been set");
                throw null;
            }
        } else {
            start = ChildEntry.MIN;
        }
        this.context = start;
        NodeData endValue = db.endValue;
        ChildEntry end;
        if (endValue != null) {
            if (endValue != null) {
                // An end with no name uses MAX_KEY, so every child with exactly the end value is
                // inside the range.
                ConstantKey endName = db.endName != null ? db.endName : ConstantKey.MAX_KEY;
                NodeOrdering endOrdering = db.index;
                if (endValue != null) {
                    end = endOrdering.makeEntry(endName, endValue);
                } else {
                    BinderUtils.reportInvalid("Cannot get index end value if start has not been set");
                    throw null;
                }
            } else {
                BinderUtils.reportInvalid("Cannot get index end name if start has not been set");
                throw null;
            }
        } else {
            end = db.index.maxEntry();
        }
        this.store = end;
    }

    /**
     * kind 1 reads from source. It starts with no bytes and a 32-slot int array.
     */
    public BrochureHelper(InputSource source) {
        this.kind = 1;
        this.kind = 1;
        this.holder = source;
        this.values = EMPTY_BYTES;
        this.context = new int[32];
    }

// from BrochureHelper.java lines 216-293: constructors for kinds 9, 24, 0 and 6
    public BrochureHelper(List list, Map map) {
        this.kind = 9;
        this.holder = list;
        this.values = map;
    }

    /**
     * Builds the fixed parameters sent with every report of this configuration. A LinkedHashMap
     * keeps them in insertion order.
     */
    public BrochureHelper(Context context, String str) {
        this.kind = 24;
        this.context = context;
        this.store = str;
        this.holder = (String) CsiFlags.endpointUrl.value();
        Map linkedHashMap = new LinkedHashMap();
        this.values = linkedHashMap;
        linkedHashMap.put("s", "gmob_sdk");
        linkedHashMap.put("v", "3");
        linkedHashMap.put("os", Build.VERSION.RELEASE);
        linkedHashMap.put("api_v", Build.VERSION.SDK);
        AppContainer container = AppContainer.INSTANCE;
        Settings settings = container.settings;
        linkedHashMap.put("device", Settings.getDeviceModel());
        // The package name comes from the application context when there is one, otherwise from
        // the context passed in.
        linkedHashMap.put("app", context.getApplicationContext() != null ? context.getApplicationContext().getPackageName() : context.getPackageName());
        boolean liteSdk = Settings.isLiteSdk(context);
        String str2 = "1";
        // "1" is sent when the lite SDK is in use, "0" otherwise.
        linkedHashMap.put("is_lite_sdk", true != liteSdk ? "0" : str2);
        MultiTypeHolder networkHelper = container.networkHelper;
        Future networkFuture = BackgroundTasks.EXECUTOR.submit(new NetworkInfoTask(networkHelper, context));
        // This blocks until the background task reports the network type. If it fails, the
        // exception is reported and both network keys are left out.
        try {
            linkedHashMap.put("network_coarse", Integer.toString(((NetworkStatus) networkFuture.get()).coarseType));
            linkedHashMap.put("network_fine", Integer.toString(((NetworkStatus) networkFuture.get()).fineType));
        } catch (Exception e) {
            AppContainer.INSTANCE.sdkState.reportException("CsiConfiguration.CsiConfiguration", e);
        }
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.bstarSignalEnabled)).booleanValue()) {
            Map parameters = (Map) this.values;
            Settings currentSettings = AppContainer.INSTANCE.settings;
            parameters.put("is_bstar", true != Settings.isBstarDevice(context) ? "0" : str2);
        }
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.pluginSignalEnabled)).booleanValue() && ((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.csiPluginEnabled)).booleanValue() && !TextChecks.isNullOrEmpty(container.sdkState.pluginName)) {
            linkedHashMap.put("plugin", AppContainer.INSTANCE.sdkState.pluginName);
        }
    }

    /**
     * The signal store provider is shared by the prefs factory and the state factory. The state
     * provider also feeds the prefs key observer.
     */
    public BrochureHelper(Context context, ClockSource clock, SignalStore signalStore, ConsentConfig consentConfig) {
        this.kind = 0;
        this.holder = clock;
        ValueProvider contextProvider = ValueProvider.of(context);
        ValueProvider signalProvider = ValueProvider.of(signalStore);
        this.values = CachedProvider.wrap(new ConsentPrefsFactory(contextProvider, signalProvider, 0));
        ValueProvider clockProvider = ValueProvider.of(clock);
        ValueProvider configProvider = ValueProvider.of(consentConfig);
        CachedProvider stateProvider = CachedProvider.wrap(new ConsentStateFactory(clockProvider, signalProvider, configProvider, 0));
        this.context = stateProvider;
        ConsentStateSupplier stateSupplier = new ConsentStateSupplier(clockProvider, stateProvider);
        this.store = CachedProvider.wrap(new PrefKeyObserverFactory(contextProvider, stateSupplier, 0));
    }

    public BrochureHelper(RecordEntry entry, StringBuilder sb) {
        this.kind = 6;
        Class cls = entry.getClass();
        this.store = Arrays.asList(new Type[]{cls});
        this.context = FieldNameIndex.forClass(cls, true);
        this.values = sb;
        this.holder = new FileInserter(entry);
    }

// from BrochureHelper.java lines 314-374: getInstance() and isRussianLocale()
    /**
     * Built once per process from the application context, so no Activity is kept alive by the
     * singleton.
     */
    public static synchronized BrochureHelper getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        Context applicationContext = context.getApplicationContext();
        Flags.initialize(applicationContext);
        AppContainer container = AppContainer.INSTANCE;
        SignalStore signalStore = container.sdkState.getSignalStore();
        signalStore.initialize(applicationContext);
        ClockSource clock = container.clock;
        ConsentConfig consentConfig = container.consentConfig;
        Checks.requireBound(consentConfig, ConsentConfig.class);
        instance = new BrochureHelper(applicationContext, clock, signalStore, consentConfig);

        // The listener is called once by hand, so its state reflects values saved before
        // registration rather than waiting for the next change.
        ConsentPrefsListener listener = (ConsentPrefsListener) ((CachedProvider) instance.values).provide();
        SharedPreferences prefs = listener.prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        listener.onSharedPreferenceChanged(prefs, "gad_has_consent_for_cookies");
        Flag tcStringFlag = Flags.readTcString;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // The flag picks which consent key primes the listener: the TC string or the purpose
        // consents.
        if (((Boolean) registry.flags.get(tcStringFlag)).booleanValue()) {
            listener.onSharedPreferenceChanged(prefs, "IABTCF_TCString");
        } else {
            listener.onSharedPreferenceChanged(prefs, "IABTCF_PurposeConsents");
        }
        PrefKeyObserver observer = (PrefKeyObserver) ((CachedProvider) instance.store).provide();
        // Keys to watch come from a flag string parsed into a map. Each key is added before the
        // observer starts.
        if (((Boolean) registry.flags.get(Flags.observePrefKeysEnabled)).booleanValue()) {
            HashMap keyMap = Settings.parseKeyMap((String) registry.flags.get(Flags.observedPrefKeys));
            for (String str : (Set<String>) keyMap.keySet()) {
                observer.addKey(str);
            }
            observer.start(new PrefKeyCallback(observer, keyMap));
        }
        return instance;
    }

    /**
     * Always false when the region-check flag is set. Otherwise true only for the language "ru";
     * lowercasing with Locale.ROOT keeps the result independent of the device locale.
     */
    public static final boolean isRussianLocale(Context context) {
        if (((Boolean) EndpointFlags.regionCheckDisabled.value()).booleanValue()) {
            return false;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return ((String) Settings.getLocaleInfo(context).language).toLowerCase(Locale.ROOT).equals("ru");
    }

// from BrochureHelper.java lines 395-836: buildTree(), updatePriority(), getIndexedFilter(), updateChild(), accept(), updateFullNode(), get(), getIndex(), onNodeValue(), parse(), filtersNodes(), selectFormats()
    /**
     * The list is sorted in place with comparator before any node is built. The map supplies the
     * value stored with each key.
     */
    public static EdgeMatrix buildTree(List list, Map map, Comparator comparator) {
        BrochureHelper builder = new BrochureHelper(list, map);
        Collections.sort(list, comparator);
        SubArray lbVar = new SubArray(list.size());
        int i = lbVar.length - 1;
        int size = list.size();
        while (i >= 0) {
            // Bits are read from the highest down. A clear bit takes one block of 2^i keys from
            // the end of the list; a set bit takes two such blocks, the later one black and the
            // earlier one red.
            boolean bitClear = ((1 << i) & lbVar.bits) == 0L;
            int pow = (int) Math.pow(2.0d, i);
            i--;
            size -= pow;
            if (bitClear) {
                // Size is lowered before the append, so each block is list[size .. size + pow -
                // 1].
                builder.appendNode(2, pow, size);
                continue;
            }
            builder.appendNode(2, pow, size);
            size -= pow;
            builder.appendNode(1, pow, size);
        }
        // Blocks are appended from the largest keys to the smallest. The first appended node is
        // the root, and each later block hangs off the left of the previous one. An empty list
        // appends nothing, and FlexibleProvider.TYPE_ONE is used as the root.
        TreeNode root = (ValueNode) builder.context;
        return new EdgeMatrix(root == null ? FlexibleProvider.TYPE_ONE : root, comparator);
    }

    @Override
    public FavoritesList updatePriority(FavoritesList indexedNode, NodeData priority) {
        return indexedNode;
    }

    @Override
    public DatabaseHelper getIndexedFilter() {
        return (DatabaseHelper) this.holder;
    }

    /**
     * A child outside the range is replaced by an empty node, so the indexed filter drops it.
     */
    @Override
    public FavoritesList updateChild(FavoritesList indexedNode, ConstantKey key, NodeData newChild, QueryPath path, ChildSource source, ContextSupplier supplier) {
        if (!isInRange(new ChildEntry(key, newChild))) {
            newChild = BlankNode.INSTANCE;
        }
        return getIndexedFilter().updateChild(indexedNode, key, newChild, path, source, supplier);
    }

    @Override
    public void accept(BaseResponse response) {
        TokenResponse tokenResponse = (TokenResponse) response;
        ResultRequest request = new ResultRequest((RequestParams) this.holder, tokenResponse.token, (String) this.values);
        ((CountingWrapper) this.store).enqueue(request, (WebViewHolder) this.context);
    }

    /**
     * The priority is stripped, and every child outside the range is removed. A new node with no
     * children, empty or a leaf, becomes an empty node with this ordering.
     */
    @Override
    public FavoritesList updateFullNode(FavoritesList oldNode, FavoritesList newNode, ContextSupplier supplier) {
        FavoritesList filtered;
        if (!newNode.iterator().hasNext()) {
            filtered = new FavoritesList(BlankNode.INSTANCE, (NodeOrdering) this.values);
        } else {
            filtered = new FavoritesList(newNode.node.withPriority(BlankNode.INSTANCE), newNode.ordering, newNode.children);
            Iterator it = newNode.iterator();
            while (it.hasNext()) {
                ChildEntry entry = (ChildEntry) it.next();
                if (!isInRange(entry)) {
                    filtered = filtered.updateChild(entry.key, BlankNode.INSTANCE);
                }
            }
        }
        ((DatabaseHelper) this.holder).updateFullNode(oldNode, filtered, supplier);
        return filtered;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 5: {
                TaskExecutor taskExecutor = (TaskExecutor) ((ByteSink2) this.holder).value;
                EventStoreRef eventStore = (EventStoreRef) ((InstanceProvider) this.values).get();
                BackendSet backends = (BackendSet) ((InstanceProvider) this.context).get();
                SchedulerRef scheduler = (SchedulerRef) ((InstanceProvider) this.store).get();
                return new EventUploader(taskExecutor, eventStore, backends, scheduler);
            }
            default: {
                Executor executor = (Executor) ((LazyInstance) this.holder).get();
                SyncQueue syncQueue = (SyncQueue) ((LazyInstance) this.values).get();
                FileInserter inserter = (FileInserter) ((FileInserter) this.context).get();
                RetryPolicy retryPolicy = (RetryPolicy) ((LazyInstance) this.store).get();
                // Builds a kind 14 helper. The trailing false picks the constructor that stores
                // the executor in holder.
                return new BrochureHelper((Object) executor, (Object) syncQueue, (Object) inserter, (Object) retryPolicy, 14, false);
            }
        }
    }

    @Override
    public NodeOrdering getIndex() {
        return (NodeOrdering) this.values;
    }

    /**
     * Only paths missing from the tree are collected, paired with the child at that path. Always
     * returns null.
     */
    @Override
    public Object onNodeValue(QueryPath path, Object obj, Object obj2) {
        if (((PathTree) this.holder).get(path) == null) {
            ((ArrayList) this.values).add(new PathNodePair(((QueryPath) this.context).child(path), ((NodeData) this.store).getChild(path)));
        }
        return null;
    }

    @Override
    public void parse(int offset, int length, CueOutput output, byte[] data) {
        ByteReader buffer = (ByteReader) this.holder;
        buffer.resetData(offset + length, data);
        buffer.setPosition(offset);
        // The Inflater is created on first use and kept in store for later calls.
        if (((Inflater) this.store) == null) {
            this.store = new Inflater();
        }
        ByteReader inflated = (ByteReader) this.values;
        if (MediaUtil.maybeInflate(buffer, inflated, (Inflater) this.store)) {
            byte[] inflatedData = inflated.data;
            buffer.resetData(inflated.limit, inflatedData);
        }
        CueBuilder builder = (CueBuilder) this.context;
        // Builder state is cleared at the start of every call, so nothing left from the previous
        // sample is mixed into this one.
        builder.planeWidth = 0;
        ByteReader bitmapData = builder.bitmapData;
        builder.planeHeight = 0;
        builder.bitmapX = 0;
        builder.bitmapY = 0;
        builder.bitmapWidth = 0;
        builder.bitmapHeight = 0;
        bitmapData.resetLimit(0);
        builder.colorsSet = false;
        int[] colors = builder.colors;
        ArrayList cues = new ArrayList();
        // Each section needs at least 3 bytes: a type byte and a two-byte length. Any shorter tail
        // is ignored.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int nextSection = buffer.position + sectionLength;
            SubtitleCue cue;
            // A section that claims to run past the data jumps to the limit. That ends the loop
            // and drops it.
            if (nextSection > limit) {
                buffer.setPosition(limit);
                cue = null;
            } else {
                // Type 128 closes a display set. Every other type only gathers state into builder.
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // palette: entries of index, Y, Cr, Cb and alpha
                            if (sectionLength % 5 == 2) {
                                buffer.skipBytes(2);
                                // Indices that this palette does not list become 0, which is fully
                                // transparent. Colours from an earlier palette never leak into
                                // this one.
                                Arrays.fill(colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    // The index is a single byte, so colors must hold at least 256
                                    // entries.
                                    int index = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int cr = buffer.readUnsignedByte();
                                    int cb = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    // YCrCb is converted to ARGB with each channel truncated, then
                                    // clamped to 0..255. For example, Y=100, Cr=150, Cb=128 and
                                    // alpha 255 give red 130, green 84 and blue 100, which is
                                    // 0xFF825464.
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    int red = Math.max(0, Math.min((int) (1.402 * crOffset + y), 255)) << 16;
                                    double cbOffset = cb - 128;
                                    colors[index] = Math.max(0, Math.min((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 255)) << 8
                                            | (alpha << 24 | red) | Math.max(0, Math.min((int) (1.772 * cbOffset + y), 255));
                                }
                                builder.colorsSet = true;
                            }
                            break;
                        case 21: {
                            // bitmap picture data
                            if (sectionLength < 4) {
                                break;
                            }
                            buffer.skipBytes(3);
                            // Bit 0x80 of this byte marks the first fragment of a bitmap. Only the
                            // first fragment carries the total length and the size.
                            int firstFragment = 0x80 & buffer.readUnsignedByte();
                            int remaining = sectionLength - 4;
                            if (firstFragment != 0) {
                                if (remaining < 7) {
                                    break;
                                }
                                // The 24-bit total length counts the 4 bytes of width and height
                                // read next, so 4 is subtracted before it is used as the capacity
                                // of bitmapData.
                                int totalLength = buffer.readUnsignedInt24();
                                if (totalLength < 4) {
                                    break;
                                }
                                builder.bitmapWidth = buffer.readUnsignedShort();
                                builder.bitmapHeight = buffer.readUnsignedShort();
                                totalLength -= 4;
                                bitmapData.resetLimit(totalLength);
                                // In a first fragment, 11 bytes are header: 4 shared with every
                                // fragment, 3 for the length and 4 for the size.
                                remaining = sectionLength - 11;
                            }
                            int position = bitmapData.position;
                            int dataLimit = bitmapData.limit;
                            // Later fragments append at the current position. Bytes beyond the
                            // declared total are dropped, so position == limit only once every
                            // byte has arrived.
                            if (position < dataLimit && remaining > 0) {
                                int min = Math.min(remaining, dataLimit - position);
                                buffer.readBytes(bitmapData.data, position, min);
                                bitmapData.setPosition(position + min);
                            }
                            break;
                        }
                        case 22:
                            // presentation composition: plane size and bitmap position
                            if (sectionLength < 19) {
                                break;
                            }
                            builder.planeWidth = buffer.readUnsignedShort();
                            builder.planeHeight = buffer.readUnsignedShort();
                            buffer.skipBytes(11);
                            builder.bitmapX = buffer.readUnsignedShort();
                            builder.bitmapY = buffer.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    int dataLimit;
                    // A cue is produced only when the plane size and bitmap size are nonzero, the
                    // bitmap data is complete and a palette was set. Otherwise the end section
                    // yields nothing.
                    if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 && builder.bitmapHeight != 0
                            && (dataLimit = bitmapData.limit) != 0 && bitmapData.position == dataLimit && builder.colorsSet) {
                        // The fragments were written by advancing position, so reading starts
                        // again at 0.
                        bitmapData.setPosition(0);
                        int pixelCount = builder.bitmapWidth * builder.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixel = 0;
                        // run-length decoding of the bitmap
                        while (pixel < pixelCount) {
                            // A nonzero byte is one pixel in that palette colour. A zero byte
                            // starts an escape instead, and the flag byte after it says what
                            // follows.
                            int colorIndex = bitmapData.readUnsignedByte();
                            if (colorIndex != 0) {
                                pixels[pixel] = colors[colorIndex];
                                pixel++;
                                continue;
                            }
                            // A zero flag byte paints nothing and only ends the escape. Bits 0 to
                            // 5 hold the run length. If bit 0x40 is set, the next byte is
                            // appended, giving a 14-bit length: flag 0x43 followed by 0x10 means
                            // 0x310, or 784 pixels.
                            int switchBits = bitmapData.readUnsignedByte();
                            if (switchBits != 0) {
                                int runLength = switchBits & 0x3f;
                                if ((switchBits & 0x40) != 0) {
                                    runLength = runLength << 8 | bitmapData.readUnsignedByte();
                                }
                                // When bit 0x80 is set, one more byte picks the palette index;
                                // otherwise the run uses colors[0]. For example, 00 85 02 paints
                                // five pixels with colors[2].
                                int runColor = (switchBits & 0x80) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                int runEnd = pixel + runLength;
                                Arrays.fill(pixels, pixel, runEnd, runColor);
                                pixel = runEnd;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float bitmapX = builder.bitmapX;
                        float planeWidth = builder.planeWidth;
                        float bitmapY = builder.bitmapY;
                        float planeHeight = builder.planeHeight;
                        // Position and size are fractions of the plane. A 960-wide bitmap at
                        // x=480, y=900 on a 1920x1080 plane gives position 0.25, line 0.8333 and
                        // width 0.5.
                        float widthFraction = builder.bitmapWidth / planeWidth;
                        float heightFraction = builder.bitmapHeight / planeHeight;
                        cue = new SubtitleCue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Integer.MIN_VALUE,
                                -3.4028235E38F, widthFraction, heightFraction, Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    // State is cleared after every end section, so the next display set never
                    // reuses a size, bitmap or palette from this one.
                    builder.planeWidth = 0;
                    builder.planeHeight = 0;
                    builder.bitmapX = 0;
                    builder.bitmapY = 0;
                    builder.bitmapWidth = 0;
                    builder.bitmapHeight = 0;
                    bitmapData.resetLimit(0);
                    builder.colorsSet = false;
                }
                // The next section always starts at the declared offset, whatever the handler
                // above read. Handlers may read less than the section length.
                buffer.setPosition(nextSection);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        output.accept(new CueGroup(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public boolean filtersNodes() {
        return true;
    }

    @Override
    public ReadOnlyList selectFormats(int i, Layout2 y, int[] iArr) {
        // A Point in store overrides the viewport size in params.
        Point point = (Point) this.store;
        int rendererSupport = ((int[]) this.context)[i];
        TrackParams params = (TrackParams) this.holder;
        int viewportWidth;
        if (point != null) {
            viewportWidth = point.x;
        } else {
            viewportWidth = params.viewportWidth;
        }
        int viewportHeight;
        if (point != null) {
            viewportHeight = point.y;
        } else {
            viewportHeight = params.viewportHeight;
        }
        boolean orientationMayChange = params.viewportOrientationMayChange;
        int maxPixels;
        // A viewport side of Integer.MAX_VALUE means no limit. Every format then counts as within
        // the maximum.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int i4 = 0; i4 < y.length; i4++) {
                Slot slot = y.formats[i4];
                int width = slot.width;
                if (width > 0) {
                    int height = slot.height;
                    if (height > 0) {
                        int fitWidth;
                        int fitHeight;
                        // swap the viewport when its orientation differs from the video's
                        if (orientationMayChange && (width <= height ? 0 : 1) != (viewportWidth <= viewportHeight ? 0 : 1)) {
                            fitWidth = viewportHeight;
                            fitHeight = viewportWidth;
                        } else {
                            fitHeight = viewportHeight;
                            fitWidth = viewportWidth;
                        }
                        // The viewport is shrunk to the format's aspect ratio, rounding up. For a
                        // 1280x720 viewport and a 1920x1080 format, both products are 1382400,
                        // giving 1280 by 720.
                        int widthByFitHeight = width * fitHeight;
                        int heightByFitWidth = height * fitWidth;
                        Point size;
                        if (widthByFitHeight >= heightByFitWidth) {
                            size = new Point(fitWidth, (heightByFitWidth + width - 1) / width);
                        } else {
                            size = new Point((widthByFitHeight + height - 1) / height, fitHeight);
                        }
                        int pixels = width * height;
                        // maxPixels ends as the smallest format that still fills at least 98% of
                        // that fitted size in both directions. For the 1280x720 viewport, a
                        // 1280x720 format qualifies with 921600 pixels, so 1920x1080 formats fall
                        // outside.
                        if (width >= (int) (size.x * 0.98F) && height >= (int) (size.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        RegularReadOnlyList empty = ReadOnlyLists.EMPTY;
        ArgChecks.checkNonnegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int i15 = 0;
        int count = 0;
        while (i15 < y.length) {
            Slot slot = y.formats[i15];
            int width = slot.width;
            int height;
            int pixels;
            // A side of -1 means the size is unknown. Such a format counts as within the maximum
            // only when no maximum was found.
            if (width != -1 && (height = slot.height) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            boolean withinMax = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            String selectionHint = (String) this.values;
            int support = iArr[i15];
            VideoTrackInfo info = new VideoTrackInfo(i, y, i15, params, support, selectionHint, withinMax);
            int length = objArr.length;
            int next = count + 1;
            int capacity = CapacityMath.expandedCapacity(length, next);
            if (capacity > length) {
                objArr = Arrays.copyOf(objArr, capacity);
            }
            objArr[count] = info;
            i15++;
            count = next;
        }
        // One VideoTrackInfo is returned per format, in format order.
        return ReadOnlyLists.fromArray(count, objArr);
    }

// from BrochureHelper.java lines 864-868: onFailure(Throwable)
    @Override
    public void onFailure(Throwable th) {
        AppContainer.INSTANCE.sdkState.reportException("OpenGmsgHandler.attributionReportingManager", th);
    }

// from BrochureHelper.java lines 890-936: buildSubtree() and appendNode()
    /**
     * Sizes reaching here are always 2^k - 1. The middle key then splits the range into two halves
     * of equal size: size 7 gives 3 keys left, the key at start + 3, and 3 keys right.
     */
    public TreeNode buildSubtree(int start, int size) {
        Map map = (Map) this.values;
        List list = (List) this.holder;
        if (size == 0) {
            return FlexibleProvider.TYPE_ONE;
        }
        if (size == 1) {
            Object obj = list.get(start);
            return new BlackNode(obj, map.get(obj), null, null);
        }
        int half = size / 2;
        int middle = start + half;
        TreeNode left = buildSubtree(start, half);
        TreeNode right = buildSubtree(middle + 1, half);
        Object obj2 = list.get(middle);
        return new BlackNode(obj2, map.get(obj2), left, right);
    }

    /**
     * list[start] becomes the node key, and the next size - 1 keys become its right subtree.
     * nodeColor 1 makes a red node; any other value makes a black one.
     */
    public void appendNode(int nodeColor, int size, int start) {
        TreeNode subtree = buildSubtree(start + 1, size - 1);
        Object obj = ((List) this.holder).get(start);
        Map map = (Map) this.values;
        ValueNode node;
        if (nodeColor == 1) {
            node = new RedNode(obj, map.get(obj), null, subtree);
        } else {
            node = new BlackNode(obj, map.get(obj), null, subtree);
        }
        // context keeps the first node as the root, and store tracks the most recently appended
        // node so that the next one can be linked as its left child.
        if ((ValueNode) this.context == null) {
            this.context = node;
            this.store = node;
            return;
        }
        ((ValueNode) this.store).setLeft(node);
        this.store = node;
    }

// from BrochureHelper.java lines 951-970: kind 7, createThumbView(): the thumbnail's progress bar with Fresco's ProgressBarDrawable setters and GenericDraweeHierarchy.setProgressBarImage() inlined; the class makes those public calls
        ProgressDrawable progress = new ProgressDrawable();
        int color = context2.getResources().getColor(android.R.color.holo_blue_light);
        // Each setter invalidates the drawable only when the value actually changes.
        if (progress.color != color) {
            progress.color = color;
            progress.invalidateSelf();
        }
        int color2 = context2.getResources().getColor(android.R.color.white);
        if (progress.backgroundColor != color2) {
            progress.backgroundColor = color2;
            progress.invalidateSelf();
        }
        int dimensionPixelSize = context2.getResources().getDimensionPixelSize(R.dimen.image_progress_bar_size);
        if (progress.barWidth != dimensionPixelSize) {
            progress.barWidth = dimensionPixelSize;
            progress.invalidateSelf();
        }
        ImageHierarchy hierarchy = (ImageHierarchy) simpleDraweeView.getHierarchy();
        Drawable drawable = HierarchyUtils.applyLeafRounding(progress, hierarchy.roundingParams, hierarchy.resources);
        hierarchy.getLayer(3).setDrawable(drawable);

// from BrochureHelper.java lines 994-1008: kind 7, createThumbView(): the focus point with GenericDraweeHierarchy.setActualImageFocusPoint() inlined; the class makes that public call
        // Focus point (0,0) anchors cropping at the top-left corner. Bounds are recomputed only
        // when it changes.
        PointF pointF = new PointF(0.0f, 0.0f);
        ImageHierarchy hierarchy2 = (ImageHierarchy) simpleDraweeView.getHierarchy();

        ScaleTypeLayer layer = hierarchy2.getActualImageLayer();
        if (!CommonUtils.isEqual(layer.focusPoint, pointF)) {
            if (layer.focusPoint == null) {
                layer.focusPoint = new PointF();
            }
            PointF pointF2 = layer.focusPoint;
            pointF2.set(pointF);
            layer.configureBounds();
            layer.invalidateSelf();
        }

// from BrochureHelper.java lines 1062-1144: then(Task)
    /**
     * Kind 25 wraps the first attempt. Kind 27, built below, is the retry step that runs after a
     * token was fetched.
     */
    @Override
    public Object then(Task task) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 25: {
                RecaptchaAction action = (RecaptchaAction) this.holder;
                FirebaseAuth auth = (FirebaseAuth) this.values;
                String str = (String) this.context;
                MultiTypeHolder continuation = (MultiTypeHolder) this.store;
                Task task2;
                if (task.isSuccessful()) {
                    task2 = Tasks.forResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    NullChecks.requireNonNull(exception);
                    SparseArray codes = AuthErrorCodes.CODES;
                    // Only a FirebaseAuthException whose code ends in MISSING_RECAPTCHA_TOKEN
                    // switches to the token flow. Any other failure is passed on unchanged.
                    if (exception instanceof FirebaseAuthException
                            ? ((FirebaseAuthException) exception).a.endsWith("MISSING_RECAPTCHA_TOKEN") : z) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(action)));
                        }
                        // The token manager is created lazily. It is stored under the auth
                        // object's lock.
                        if (auth.f() == null) {
                            TaskExecutor taskExecutor = auth.a;
                            ProviderFactory factory = new ProviderFactory(23);
                            RecaptchaTokenManager newManager = new RecaptchaTokenManager();
                            newManager.lock = new Object();
                            newManager.cache = new HashMap<>();
                            newManager.app = taskExecutor;
                            newManager.auth = auth;
                            newManager.factory = factory;
                            synchronized (auth) {
                                auth.j = newManager;
                            }
                        }
                        RecaptchaTokenManager tokenManager = auth.f();
                        Task tokenTask = tokenManager.fetchToken(str, Boolean.FALSE, action);
                        // After the token fetch, the caller's continuation runs and then this
                        // retry step.
                        BrochureHelper retry = new BrochureHelper(str, tokenManager, action, continuation, 27, false);
                        task2 = tokenTask.continueWithTask(continuation).continueWithTask(retry);
                    } else {
                        Log.e("RecaptchaCallWrapper",
                                "Initial task failed for action "
                                        + action
                                        + "with exception - "
                                        + exception.getMessage());
                        task2 = Tasks.forException(exception);
                    }
                }
                return task2;
            }
            default: {
                String str2 = (String) this.holder;
                if (!task.isSuccessful()) {
                    Exception exception2 = task.getException();
                    NullChecks.requireNonNull(exception2);
                    SparseArray codes2 = AuthErrorCodes.CODES;
                    if (exception2 instanceof FirebaseAuthException
                            ? ((FirebaseAuthException) exception2).a.endsWith("INVALID_RECAPTCHA_TOKEN") : z) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + str2);
                        }
                        // An invalid token triggers one forced refresh, then the same continuation
                        // runs again. Every other outcome is returned as it is.
                        task = ((RecaptchaTokenManager) this.values)
                                .fetchToken(str2, Boolean.TRUE, (RecaptchaAction) this.context)
                                .continueWithTask((MultiTypeHolder) this.store);
                    }
                }
                return task;
            }
        }
    }

// from BrochureHelper.java lines 1239-1768: onResult(), onSuccess(), handleAction(), isInRange()
    /**
     * The callback is registered under a fresh id before the script is invoked, so the reply can
     * be matched to this call.
     */
    @Override
    public void onResult(java.lang.Object obj) {
        ScriptEngineHandle engine = (ScriptEngineImpl) obj;
        AdLog.debug("callJs > getEngine: Promise fulfilled");
        Object args = this.values;
        ResultFuture future = (ResultFuture) this.context;
        ScriptCall call = (ScriptCall) this.store;
        EngineLease lease = (EngineLease) this.holder;
        Objects.requireNonNull(call);
        try {
            String uuid = UUID.randomUUID().toString();
            ScriptCallbacks.registry.register(uuid, new ScriptCallbackHandler(call, lease, future));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", uuid);
            jSONObject.put("args", ((ArgsSerializer) call.serializer).serialize(args));
            engine.invoke((String) call.functionName, jSONObject);
        } catch (Exception e) {
            // On failure, the future gets the exception and the engine lease is released.
            try {
                future.setException(e);
                AdLog.error("Unable to invokeJavascript", e);
            } finally {
                lease.release();
            }
        }

    }

    /**
     * sc="0" with its flag on turns z2 off. ig_cl="true" with its flag on turns z3 on. Both are
     * passed to every open call below.
     */
    @Override
    public void onSuccess(java.lang.Object obj) {
        String str = (String) obj;
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.forwardUrlParam)).booleanValue()) {
            ((Map) this.holder).put("u", str);
        }
        OpenActionHandler handler = (OpenActionHandler) this.store;
        AdWebView webView = (AdWebView) this.values;
        Map map = (Map) this.holder;
        String action = (String) this.context;
        Objects.requireNonNull(handler);
        AdWebViewImpl view = (AdWebViewImpl) webView;
        boolean customOpenAllowed = false;
        String requestId = "";
        ClickConfig clickConfig = view.getClickConfig();
        ViewConfig viewConfig = view.getViewConfig();
        // Custom opening requires both click and view configs. requestId stays empty without them.
        if (clickConfig == null || viewConfig == null) {
            customOpenAllowed = false;
        } else {
            requestId = viewConfig.requestId;
            customOpenAllowed = clickConfig.allowsCustomOpen();
        }
        boolean z2 = (!((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.scParamEnabled)).booleanValue() || !map.containsKey("sc") || !((String) map.get("sc")).equals("0"));
        boolean z3 = (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.ignoreClickEnabled)).booleanValue() && map.containsKey("ig_cl") && ((String) map.get("ig_cl")).equals("true"));
        if ("expand".equalsIgnoreCase(action)) {
            if (view.isExpanded()) {
                AdLog.warn("Cannot expand WebView that is already expanded.");
                return;
            }
            handler.markOpened(false);
            view.expand("1".equals(map.get("custom_close")), OpenActionHandler.getOrientation(map), z2);
        } else if ("webapp".equalsIgnoreCase(action)) {
            handler.markOpened(false);
            boolean z4 = ((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.lockScreenParamEnabled)).booleanValue() && Objects.equals(map.get("is_allowed_for_lock_screen"), "1");
            if (str != null) {
                view.openWebApp("1".equals(map.get("custom_close")), OpenActionHandler.getOrientation(map), str, z2, z4);
                return;
            }
            view.openHtml("1".equals(map.get("custom_close")), OpenActionHandler.getOrientation(map), (String) map.get("html"), (String) map.get("baseurl"), z2);
        } else if ("chrome_custom_tab".equalsIgnoreCase(action)) {
            Context context2 = view.getContext();
            // An opt-out or a missing custom-tabs provider reports a failure code and then falls
            // through to the browser below.
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.customTabOptOut)).booleanValue()) {
                AdLog.debug("User opt out chrome custom tab.");
                handler.reportFailure(10);
            } else {
                boolean customTabsAvailable;
                if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.customTabPackageCheck)).booleanValue()) {
                    String packageName = CustomTabsClient.getPackageName(context2, null);
                    // A custom-tabs provider that is this app itself does not count as available.
                    customTabsAvailable = packageName != null && !context2.getPackageName().equals(packageName);
                } else {
                    customTabsAvailable = CustomTabsSupport.isAvailable(context2);
                }
                if (!customTabsAvailable) {
                    handler.reportFailure(4);
                } else {
                    handler.markOpened(true);
                    // The tab is already marked opened before an empty URL is rejected.
                    if (TextUtils.isEmpty(str)) {
                        AdLog.warn("Cannot open browser with null or empty url");
                        handler.reportFailure(7);
                        return;
                    }
                    Uri uri = OpenActionHandler.normalizeUri(OpenActionHandler.appendSignals(view.getContext(), view.getSignalSource(), Uri.parse(str), view.getView(), view.getActivityRef(), view.getHostActivity()));
                    if (!customOpenAllowed || handler.customOpener == null || !handler.tryCustomOpen(webView, view.getContext(), uri.toString(), requestId)) {
                        handler.openListener = new CustomTabOpenListener(handler);
                        String uri2 = uri.toString();
                        OpenListener listener = handler.openListener;
                        Bundle bundle = new Bundle();
                        if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.customTabConfigEnabled)).booleanValue()) {
                            if (map.containsKey("cct_init_h")) {
                                try {
                                    bundle.putInt("h", Integer.parseInt((String) map.get("cct_init_h")));
                                } catch (NumberFormatException e3) {
                                    AdLog.warnWithCause("Invalid cct initial height parameter.", e3);
                                    AppContainer.INSTANCE.sdkState.reportException("OpenGmsgHandler.getChromeCustomTabConfigBundle", e3);
                                }
                            }
                            if (map.containsKey("cct_bp")) {
                                try {
                                    bundle.putInt("cbp", Integer.parseInt((String) map.get("cct_bp")));
                                } catch (NumberFormatException e4) {
                                    AdLog.warnWithCause("Invalid cct close button position parameter.", e4);
                                    AppContainer.INSTANCE.sdkState.reportException("OpenGmsgHandler.getChromeCustomTabConfigBundle", e4);
                                }
                            }
                        }
                        view.openOverlay(new OpenRequest(null, uri2, null, null, null, null, null, null, new OpenListenerAdapter(listener), true, bundle), z2, z3, requestId);
                        return;
                    }
                    return;
                }
            }
            // Reached only when no custom tab was opened.
            map.put("use_first_package", "true");
            map.put("use_running_process", "true");
            handler.openInBrowser(webView, map, customOpenAllowed, requestId, z2, z3);
        } else if ("app".equalsIgnoreCase(action) && "true".equalsIgnoreCase((String) map.get("system_browser"))) {
            handler.openInBrowser(webView, map, customOpenAllowed, requestId, z2, z3);
        } else if ("open_app".equalsIgnoreCase(action)) {
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.openAppEnabled)).booleanValue()) {
                handler.markOpened(true);
                String str4 = (String) map.get("p");
                if (str4 == null) {
                    AdLog.warn("Package name missing from open app action.");
                    return;
                }
                if (!customOpenAllowed || handler.customOpener == null || !handler.tryCustomOpen(webView, view.getContext(), str4, requestId)) {
                    PackageManager packageManager = view.getContext().getPackageManager();
                    if (packageManager == null) {
                        AdLog.warn("Cannot get package manager from open app action.");
                        return;
                    }
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(str4);
                    if (launchIntentForPackage != null) {
                        view.openOverlay(new OpenRequest(launchIntentForPackage, handler.openListener), z2, z3, requestId);
                        return;
                    }
                }
            }
        } else {
            handler.markOpened(true);
            String str5 = (String) map.get("intent_url");
            Intent intent = null;
            if (!TextUtils.isEmpty(str5)) {
                try {
                    intent = Intent.parseUri(str5, 0);
                } catch (URISyntaxException e5) {
                    AdLog.error("Error parsing the url: ".concat(String.valueOf(str5)), e5);
                }
            }
            if (!(intent == null || intent.getData() == null)) {
                Uri data = intent.getData();
                if (!Uri.EMPTY.equals(data)) {
                    Uri normalized = OpenActionHandler.normalizeUri(OpenActionHandler.appendSignals(view.getContext(), view.getSignalSource(), data, view.getView(), view.getActivityRef(), view.getHostActivity()));
                    // An existing MIME type is kept only when its flag is on. Otherwise setData
                    // replaces the data and clears the type.
                    if (TextUtils.isEmpty(intent.getType())) {
                        intent.setData(normalized);
                    } else if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.keepIntentType)).booleanValue()) {
                        intent.setDataAndType(normalized, intent.getType());
                    } else {
                        intent.setData(normalized);
                    }
                }
            }
            // The async variant needs its flag, the action "intent_async" and an event_id to
            // report back on.
            boolean asyncOpen = ((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.intentAsyncEnabled)).booleanValue() && "intent_async".equalsIgnoreCase(action) && map.containsKey("event_id");
            if (((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.delayedClickTimerEnabled)).booleanValue()) {
                ClickTimer timer = handler.clickTimer;
                if (timer != null) {
                    int delay;
                    boolean schedule = false;
                    // The delay timer is started once, and only when a positive delay is set.
                    // Scheduling happens outside the lock.
                    synchronized (timer.lock) {
                        delay = timer.config.clickDelayMs;
                        // start the timer only once, and only when a delay is configured
                        if (delay > 0 && !timer.scheduled) {
                            EventBuilder eventBuilder = timer.eventBuilder;
                            long currentTimeMillis = System.currentTimeMillis();
                            eventBuilder.ensureBuilt();
                            ((TimingEvent) eventBuilder.message).setTimestamp(currentTimeMillis);
                            timer.scheduled = true;
                            schedule = true;
                        }
                    }
                    if (schedule) {
                        timer.scheduler.schedule(new ScheduledAction(timer, 8), delay, TimeUnit.MILLISECONDS);
                    }
                }
            }
            HashMap hashMap = new HashMap();
            // In async mode, the listener reports the result, and z2 is turned off for the open
            // call.
            if (asyncOpen) {
                handler.openListener = new AsyncOpenListener(handler, z2, webView, hashMap, map);
                z2 = false;
            }
            if (intent != null) {
                if (customOpenAllowed && handler.customOpener != null && handler.tryCustomOpen(webView, view.getContext(), intent.getData().toString(), requestId)) {
                    if (asyncOpen) {
                        hashMap.put((String) map.get("event_id"), Boolean.TRUE);
                        ((JsBridge) webView).dispatch("openIntentAsync", hashMap);
                    }
                } else {
                    view.openOverlay(new OpenRequest(intent, handler.openListener), z2, z3, requestId);
                }
            } else {
                if (!TextUtils.isEmpty(str)) {
                    Uri uri = Uri.parse(str);
                    str = OpenActionHandler.normalizeUri(OpenActionHandler.appendSignals(view.getContext(), view.getSignalSource(), uri, view.getView(), view.getActivityRef(), view.getHostActivity())).toString();
                }
                if (customOpenAllowed && handler.customOpener != null && handler.tryCustomOpen(webView, view.getContext(), str, requestId)) {
                    if (asyncOpen) {
                        hashMap.put((String) map.get("event_id"), Boolean.TRUE);
                        ((JsBridge) webView).dispatch("openIntentAsync", hashMap);
                    }
                } else {
                    String str7 = (String) map.get("i");
                    String str8 = (String) map.get("m");
                    String str9 = (String) map.get("p");
                    String str10 = (String) map.get("c");
                    String str11 = (String) map.get("f");
                    String str12 = (String) map.get("e");
                    OpenListener listener = handler.openListener;
                    view.openOverlay(new OpenRequest(str7, str, str8, str9, str10, str11, str12, listener), z2, z3, requestId);
                }
            }
        }
    }

    /**
     * Handles the "write" and "clear" actions and returns false for any other action name. Keys
     * are mapped to a preferences file and key by ConsentKeys.resolve; keys it cannot map are
     * logged and skipped.
     */
    @Override
    public boolean handleAction(String str, JSONObject jSONObject) {
        WrittenValuesStore writtenStore = (WrittenValuesStore) this.values;
        Application application = (Application) this.holder;
        if (str.equals("write")) {
            PrefsWriter writer = new PrefsWriter(application);
            Iterator<String> keys = jSONObject.keys();
            HashMap editors = writer.editors;
            HashMap pending = writer.pendingValues;
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jSONObject.opt(key);
                Log.d("UserMessagingPlatform", "Writing to storage: [" + key + "] " + value);
                Context writerContext = writer.context;
                PrefLocation location = ConsentKeys.resolve(writerContext, key);
                if (location != null) {
                    String prefKey = location.key;
                    String fileName = location.fileName;
                    // One editor is kept per preferences file, and all of them are committed only
                    // after every key has been processed.
                    if (!editors.containsKey(fileName)) {
                        editors.put(fileName, writerContext.getSharedPreferences(fileName, 0).edit());
                    }
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) editors.get(fileName);
                    if (value instanceof Integer) {
                        Integer integer = (Integer) value;
                        editor.putInt(prefKey, integer);
                        // Only Integer values of tracked keys are collected for the Firebase
                        // consent update.
                        if (PrefsWriter.TRACKED_KEYS.contains(prefKey)) {
                            pending.put(prefKey, integer);
                        }
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                    if (value instanceof Long) {
                        editor.putLong(prefKey, (Long) value);
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                    if (value instanceof Double) {
                        // Doubles are stored as floats, so precision beyond float is lost.
                        editor.putFloat(prefKey, ((Double) value).floatValue());
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                    if (value instanceof Float) {
                        editor.putFloat(prefKey, (Float) value);
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        editor.putBoolean(prefKey, (Boolean) value);
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                    if (value instanceof String) {
                        editor.putString(prefKey, (String) value);
                        writtenStore.writtenKeys.add(key);
                        continue;
                    }
                }
                // Reached for keys that cannot be mapped and for values of any other type, such as
                // JSON objects, arrays or null.
                Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(key)));
            }
            // The list of written keys is committed before the editors, so it can name keys whose
            // own commit has not happened yet.
            writtenStore.prefs.edit().putStringSet("written_values", writtenStore.writtenKeys).commit();
            for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) editors.values()) {
                editor.commit();
            }
            // Firebase is updated only when at least two tracked values were written in this call.
            // pending is cleared afterwards either way.
            if (pending.size() > 1) {
                FirebaseConsentBridge bridge = (FirebaseConsentBridge) this.context;
                FirebaseReflection reflection = bridge.reflection;
                AtomicReference available = reflection.available;
                AtomicReference metadata = reflection.metadata;
                AtomicReference typeValueOf = reflection.typeValueOf;
                AtomicReference statusValueOf = reflection.statusValueOf;
                AtomicReference setConsentMethod = reflection.setConsentMethod;
                AtomicReference analytics = reflection.analyticsInstance;
                boolean firebaseAvailable;
                // The reflection lookup runs once. Its result, whether found or not, is kept in
                // the AtomicReferences and reused on later calls.
                if (available.get() != null) {
                    firebaseAvailable = (Boolean) available.get();
                } else {
                    Context reflectionContext = reflection.context;
                    if (reflectionContext == null) {
                        available.set(Boolean.FALSE);
                        firebaseAvailable = false;
                    } else {
                        // Firebase Analytics is optional, so it is reached through reflection
                        try {
                            analytics.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class)
                                    .invoke(null, reflectionContext));
                            setConsentMethod.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                            Method statusMethod = ConsentStatusEnum.class.getDeclaredMethod("valueOf", String.class);
                            Method typeMethod = ConsentTypeEnum.class.getDeclaredMethod("valueOf", String.class);
                            statusValueOf.set(statusMethod);
                            typeValueOf.set(typeMethod);
                            available.set(Boolean.TRUE);
                            firebaseAvailable = true;
                        } catch (Exception e1) {
                            Log.w("UserMessagingPlatform", "No Firebase class found. ", e1);
                            available.set(Boolean.FALSE);
                            firebaseAvailable = false;
                        }
                    }
                }
                if (firebaseAvailable) {
                    Context bridgeContext = bridge.context;
                    if (metadata.get() == null) {
                        try {
                            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to
                            // be filled in.
                            metadata.set(PackageWrappers.forContext(bridgeContext).getApplicationInfo(128, bridgeContext.getPackageName()).metaData);
                        } catch (PackageManager.NameNotFoundException | NullPointerException e1) {
                            Log.w("UserMessagingPlatform", "Failed to get metadata. ", e1);
                        }
                    }
                    Integer gdprApplies = (Integer) pending.get("IABTCF_gdprApplies");
                    HashMap consents = new HashMap();
                    for (String pendingKey : (Set<String>) pending.keySet()) {
                        if (!pendingKey.equals("IABTCF_gdprApplies")) {
                            String metadataKey;
                            String consentType;
                            switch (pendingKey) {
                                case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                                    metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                                    consentType = "AD_PERSONALIZATION";
                                    break;
                                case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                                    metadataKey = "google_analytics_default_allow_analytics_storage";
                                    consentType = "ANALYTICS_STORAGE";
                                    break;
                                case "UMP_CoMoAdStoragePurposeConsentStatus":
                                    metadataKey = "google_analytics_default_allow_ad_storage";
                                    consentType = "AD_STORAGE";
                                    break;
                                case "UMP_CoMoAdUserDataPurposeConsentStatus":
                                    metadataKey = "google_analytics_default_allow_ad_user_data";
                                    consentType = "AD_USER_DATA";
                                    break;
                                default:
                                    continue;
                            }
                            int status = (Integer) pending.get(pendingKey);
                            // Statuses: 1 grants, 2 denies, 5 takes the default from manifest
                            // metadata, 4 and -1 are skipped without a change, and anything else
                            // is logged.
                            if (status != -1) {
                                String granted = "GRANTED";
                                if (status == 1) {
                                    consents.put(consentType, "GRANTED");
                                } else if (status == 2) {
                                    consents.put(consentType, "DENIED");
                                } else if (status == 5) {
                                    // fall back to the default declared in the manifest metadata
                                    Object defaultValue = null;
                                    if (metadata.get() != null) {
                                        Object raw = ((Bundle) metadata.get()).get(metadataKey);
                                        if (raw instanceof Boolean || raw instanceof String) {
                                            defaultValue = raw;
                                        }
                                    }
                                    if (defaultValue == null) {
                                        Log.w("UserMessagingPlatform", "No default metadata");
                                    } else if (defaultValue instanceof Boolean) {
                                        if (!((Boolean) defaultValue).booleanValue()) {
                                            granted = "DENIED";
                                        }
                                        consents.put(consentType, granted);
                                    } else if (defaultValue instanceof String && defaultValue.equals("eu_consent_policy")
                                            && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA"))
                                            && gdprApplies != null) {
                                        // With the "eu_consent_policy" default, ad personalization
                                        // and ad user data are DENIED when IABTCF_gdprApplies is 1
                                        // and GRANTED otherwise. The rule is skipped if that value
                                        // was not written in the same call.
                                        if (gdprApplies.intValue() == 1) {
                                            granted = "DENIED";
                                        }
                                        consents.put(consentType, granted);
                                    } else {
                                        Log.w("UserMessagingPlatform",
                                                "Failed to get the default eu_consent_policy value.");
                                    }
                                } else if (status != 4) {
                                    Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + status);
                                }
                            }
                        }
                    }
                    Log.d("UserMessagingPlatform", "Update Firebase: ".concat(consents.toString()));
                    HashMap firebaseConsents = new HashMap();
                    for (String type : (Set<String>) consents.keySet()) {
                        // Names are turned into the Firebase enum constants reflectively. A name
                        // that fails is logged and left out, and the rest still apply.
                        try {
                            firebaseConsents.put((Enum) ((Method) typeValueOf.get()).invoke(null, type),
                                    (Enum) ((Method) statusValueOf.get()).invoke(null, consents.get(type)));
                        } catch (Exception e1) {
                            Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e1);
                        }
                    }
                    // setConsent is not called with an empty map.
                    if (setConsentMethod.get() != null && !firebaseConsents.isEmpty()) {
                        try {
                            ((Method) setConsentMethod.get()).invoke(analytics.get(), firebaseConsents);
                        } catch (Exception e1) {
                            Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e1);
                        }
                    }
                }
                pending.clear();
                return true;
            }
            return true;
        }
        if (!str.equals("clear")) {
            return false;
        }
        int i = 0;
        JSONArray optJSONArray = jSONObject.optJSONArray("keys");
        // A missing or empty "keys" array is logged and still reported as handled.
        if (optJSONArray == null || optJSONArray.length() == 0) {
            Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + jSONObject.toString());
            return true;
        }
        // The set drops duplicate keys before removal.
        HashSet hashSet = new HashSet();
        int length = optJSONArray.length();
        while (i < length) {
            String optString = optJSONArray.optString(i);
            if (TextUtils.isEmpty(optString)) {
                Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + i);
            } else {
                hashSet.add(optString);
            }
            i++;
        }
        PrefsWriter writer = new PrefsWriter(application);
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            PrefLocation location = ConsentKeys.resolve(application, str2);
            if (location == null) {
                Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(str2)));
            } else {
                String str3 = location.fileName;
                if (!writer.editors.containsKey(str3)) {
                    writer.editors.put(str3, writer.context.getSharedPreferences(str3, 0).edit());
                }
                ((SharedPreferences.Editor) writer.editors.get(str3)).remove(location.key);
            }
        }
        for (SharedPreferences.Editor commit : (Collection<SharedPreferences.Editor>) writer.editors.values()) {
            commit.commit();
        }
        return true;
    }

    /**
     * Both bounds are inclusive.
     */
    public boolean isInRange(ChildEntry entry) {
        NodeOrdering ordering = (NodeOrdering) this.values;
        return ordering.compare((ChildEntry) this.context, entry) <= 0 && ordering.compare(entry, (ChildEntry) this.store) <= 0;
    }

// from BrochureHelper.java lines 1785-2017: getOrCreateClient(), getExecutor(), onErrorMessage(), provide(), getOrCreateSecondaryClient(), releaseResources(), markInFlight(), resendWaitingRequest(), resolveWaiting(), findThreshold()
    /**
     * Created once, under the lock on values. The endpoint is chosen at creation, so a later
     * locale change does not switch it.
     */
    public ScriptEngine getOrCreateClient(Context context, VersionInfo versionInfo, RequestTracker tracker) {
        ScriptEngine engine;
        synchronized (this.values) {
            if (((ScriptEngine) this.store) == null) {
                String str;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (isRussianLocale(context)) {
                    str = (String) FlagRegistry.INSTANCE.flags.get(Flags.russianEndpointUrl);
                } else {
                    str = (String) ClientFlags.endpointUrl.value();
                }
                this.store = new ScriptEngine(applicationContext, versionInfo, str, tracker);
            }
            engine = (ScriptEngine) this.store;
        }
        return engine;
    }

    @Override
    public Executor getExecutor() {
        return (Executor) this.store;
    }

    @Override
    public void onErrorMessage(String str) {
        Status status = CommonUtils.statusFromMessage(str);
        ((WebViewHolder) this.context).deliver(status);
    }

    @Override
    public ConsentComponent provide() {
        return new ConsentComponent((AppInfoSource) ((LazyProvider) this.holder).provide(), ((HelperProvider) this.values).provide(), (WrittenValuesStore) ((LazyProvider) this.context).provide(), (ConsentRequester) ((LazyProvider) this.store).provide(), 13);
    }

    /**
     * Uses the holder lock, the same lock as releaseResources, so release and creation never
     * interleave.
     */
    public ScriptEngine getOrCreateSecondaryClient(Context context, VersionInfo versionInfo, RequestTracker tracker) {
        ScriptEngine engine;
        String str;
        synchronized (this.holder) {
            if (((ScriptEngine) this.context) == null) {
                if (isRussianLocale(context)) {
                    str = (String) FlagRegistry.INSTANCE.flags.get(Flags.russianEndpointUrl);
                } else if (((Boolean) EndpointFlags.useSandbox.value()).booleanValue()) {
                    str = (String) FlagRegistry.INSTANCE.flags.get(Flags.sandboxEndpointUrl);
                } else {
                    str = (String) FlagRegistry.INSTANCE.flags.get(Flags.defaultEndpointUrl);
                }
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                this.context = new ScriptEngine(context, versionInfo, str, tracker);
            }
            engine = (ScriptEngine) this.context;
        }
        return engine;
    }

    /**
     * After release, the next getOrCreateSecondaryClient builds a new engine.
     */
    public void releaseResources() {
        synchronized (this.holder) {
            ScriptEngine engine = (ScriptEngine) this.context;
            if (engine != null) {
                EngineHolder engineHolder = engine.engineHolder;
                EngineInstance running = engineHolder.engine;
                if (running != null) {
                    running.destroy();
                    engineHolder.engine = null;
                }
                this.context = null;
            }
        }
    }

    /**
     * Returns true when a request with the same cache key is already at the network. This request
     * is then parked and answered later from that response. A null value in the map means in
     * flight with no waiters yet.
     */
    public synchronized boolean markInFlight(NetworkRequest request) {
        HashMap hashMap = (HashMap) this.holder;
        String cacheKey = request.getCacheKey();
        if (hashMap.containsKey(cacheKey)) {
            List list = (List) hashMap.get(cacheKey);
            if (list == null) {
                list = new ArrayList();
            }
            request.addMarker("waiting-for-response");
            list.add(request);
            hashMap.put(cacheKey, list);
            if (RequestLog.DEBUG) {
                RequestLog.debug("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        // The first request for a key reserves it with a null list. The response listener brings
        // the result back here.
        hashMap.put(cacheKey, (Object) null);
        request.setResponseListener(this);
        if (RequestLog.DEBUG) {
            RequestLog.debug("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    /**
     * When the in-flight request yields nothing usable, the oldest waiter is sent to the network.
     * The remaining waiters stay parked under it.
     */
    public synchronized void resendWaitingRequest(NetworkRequest request) {
        HashMap hashMap = (HashMap) this.holder;
        String cacheKey = request.getCacheKey();
        List list = (List) hashMap.remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (RequestLog.DEBUG) {
                RequestLog.verbose("%d waiting requests for cacheKey=%s; resend to network", Integer.valueOf(list.size()), cacheKey);
            }
            NetworkRequest next = (NetworkRequest) list.remove(0);
            // The key is put back even if the list is now empty, so it stays marked in flight for
            // the request just sent.
            hashMap.put(cacheKey, list);
            next.setResponseListener(this);
            try {
                ((BlockingQueue) this.context).put(next);
            } catch (InterruptedException e) {
                RequestLog.error("Couldn't add request to queue. %s", e.toString());
                Thread.currentThread().interrupt();
                CacheDispatcher dispatcher = (CacheDispatcher) this.values;
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }
    }

    public void resolveWaiting(NetworkRequest request, RequestResult result) {
        List list;
        CachedEntry entry = (CachedEntry) result.cacheEntry;
        // A missing entry, or one whose ttl is already earlier than now, cannot answer the
        // waiters. One of them is resent instead.
        if (entry == null || entry.ttl < System.currentTimeMillis()) {
            resendWaitingRequest(request);
            return;
        }
        String cacheKey = request.getCacheKey();
        // The waiter list is taken under the lock, but responses are posted outside it. A request
        // for this key arriving meanwhile starts a new in-flight entry.
        synchronized (this) {
            list = (List) ((HashMap) this.holder).remove(cacheKey);
        }
        if (list != null) {
            if (RequestLog.DEBUG) {
                RequestLog.verbose("Releasing %d waiting requests for cacheKey=%s.", Integer.valueOf(list.size()), cacheKey);
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((ResponseDelivery) this.store).postResponse((NetworkRequest) it.next(), result, (Runnable) null);
            }
        }
    }

    /**
     * The argument is a histogram. The result is the valley between its two strongest peaks, as a
     * bucket index times 8: with 32 buckets, index 12 returns 96. An empty array throws, because
     * both peaks are then 0.
     */
    public static int findThreshold(int[] buckets) throws NotFoundException {
        int length = buckets.length;
        int peakCount = 0;
        int maxCount = 0;
        int peak = 0;
        for (int x = 0; x < length; x++) {
            int count = buckets[x];
            if (count > peakCount) {
                peak = x;
                peakCount = count;
            }
            if (count > maxCount) {
                maxCount = count;
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < length; x++) {
            int distance = x - peak;
            // The second peak is scored by count times squared distance from the first. A tall
            // bucket next to the main peak therefore loses to a moderate one far away.
            int score = buckets[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        // order the peaks so that peak holds the higher index
        if (peak <= secondPeak) {
            int temp = peak;
            peak = secondPeak;
            secondPeak = temp;
        }
        // Peaks no more than length / 16 buckets apart (2 for 32 buckets) are taken as a single
        // peak, and no threshold is reported.
        if (peak - secondPeak <= length / 16) {
            throw NotFoundException.INSTANCE;
        }
        // If no bucket between the peaks scores above -1, the bucket just below the higher peak is
        // returned.
        int bestValley = peak - 1;
        int bestValleyScore = -1;
        for (int x = peak - 1; x > secondPeak; x--) {
            int fromSecond = x - secondPeak;
            // Low buckets score higher through maxCount - count. The distance factors keep the
            // valley away from both peaks, and the squared term favours points nearer the higher
            // index. Both peak buckets themselves are excluded.
            int score = (maxCount - buckets[x]) * ((peak - x) * (fromSecond * fromSecond));
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        return bestValley << 3;
    }

