/*
 * Bundles many small, unrelated interface implementations into one class, with the immutable
 * `kind` value choosing what `get()` and `loadConfigValue()` return. As a tree node it acts as an
 * empty sentinel whose children and parent are itself. As a caption factory it accepts no format.
 * Other methods look up message info by reflection, build a path from a string, supply two media
 * extractors, read measurement config flags and release resources. The shared TYPE_* instances are
 * built once with fixed kinds.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only `get()` and `loadConfigValue()` read `kind`, so every other method behaves the same for
 * every instance.
 */
public final class FlexibleProvider implements ExtractorSetFactory, TreeNode, SchemaInfoFactory, MessageInfoFactory, ObjectProvider, AnalyticsEventSink, ByteRangeCopier, ConfigFlagSupplier, ExtractorConstructorSupplier, CaptionParserFactory, ObjectCallback, LazyProvider, InstanceSupplier, FlagSupplier {

    /**
     * Created lazily with kind 0 by `getInstance()`.
     */
    public static FlexibleProvider instance;

    public final int kind;

    /**
     * Besides its kind, TYPE_ONE is the object `createLeaf` puts in both child slots of each new
     * leaf, so it doubles as the empty-tree sentinel.
     */
    public static final FlexibleProvider TYPE_ONE = new FlexibleProvider(1);

    public static final FlexibleProvider TYPE_TWO = new FlexibleProvider(2);

    public static final FlexibleProvider TYPE_THREE = new FlexibleProvider(3);

    public static final FlexibleProvider TYPE_FOUR = new FlexibleProvider(4);

    public static final FlexibleProvider TYPE_FIVE = new FlexibleProvider(5);

    public static final FlexibleProvider TYPE_SIX = new FlexibleProvider(6);

    public static final FlexibleProvider TYPE_SEVEN = new FlexibleProvider(7);

    public static final FlexibleProvider TYPE_EIGHT = new FlexibleProvider(8);

    public static final FlexibleProvider TYPE_NINETEEN = new FlexibleProvider(19);

    public static final FlexibleProvider TYPE_TWENTY_TWO = new FlexibleProvider(22);

    public static final FlexibleProvider TYPE_TWENTY_FOUR = new FlexibleProvider(24);

    public static final FlexibleProvider TYPE_TWENTY_FIVE = new FlexibleProvider(25);

    public static final FlexibleProvider TYPE_TWENTY_SIX = new FlexibleProvider(26);

    public static final FlexibleProvider TYPE_TWENTY_SEVEN = new FlexibleProvider(27);

    public static final FlexibleProvider TYPE_TWENTY_EIGHT = new FlexibleProvider(28);

    public static final FlexibleProvider TYPE_TWENTY_NINE = new FlexibleProvider(29);

    /**
     * Ignores the module and fixes kind at 11, the only kind for which `get()` builds a
     * SharedComponent.
     */
    public FlexibleProvider(InjectionModule module) {
        this.kind = 11;
    }

    /**
     * Returns -1 when no start time is known, otherwise the plain difference; for example l=1000
     * and now=1500 gives 500.
     */
    public static final long elapsedSince(Long l, long now) {
        return l != null ? now - l.longValue() : -1L;
    }

    /**
     * Copies the string as UTF-8 into a fresh buffer and passes `normalize` unchanged to
     * `PathSupport.toPath`.
     */
    public static FsPath buildSource(String str, boolean normalize) {
        // read for its class initialization
        ByteSequence separator = PathSupport.separator;
        WriteBuffer buffer = new WriteBuffer();
        buffer.writeUtf8(str);
        return PathSupport.toPath(buffer, normalize);
    }

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized FlexibleProvider getInstance() {
        if (instance == null) {
            instance = new FlexibleProvider(0);
        }
        return instance;
    }

    @Override
    public final boolean isLiteLike(Class cls) {
        return RequestArgs.class.isAssignableFrom(cls);
    }

    @Override
    public final boolean isFullLike(Class cls) {
        return GeneratedMessageBase.class.isAssignableFrom(cls);
    }

    /**
     * Classes outside the GeneratedMessageBase hierarchy are reported and give null. Otherwise the
     * class's default instance is asked through `dynamicMethod(3)` and the result is cast. Any
     * exception, including a failed cast, is reported and also gives null, so callers must handle
     * null.
     */
    @Override
    public final ProtoRawInfo getMessageInfo(Class cls) {
        if (!GeneratedMessageBase.class.isAssignableFrom(cls)) {
            Logs.report("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            return (ProtoRawInfo) GeneratedMessageBase.defaultInstanceFor(cls.asSubclass(GeneratedMessageBase.class)).dynamicMethod(3);
        } catch (Exception e) {
            Logs.reportWithCause("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    /**
     * Same steps as `getMessageInfo`, but for the RequestArgs hierarchy and its info type.
     */
    @Override
    public final RequestArgsInfo getSchema(Class cls) {
        if (!RequestArgs.class.isAssignableFrom(cls)) {
            Logs.report("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            return (RequestArgsInfo) RequestArgs.defaultInstanceFor(cls.asSubclass(RequestArgs.class)).dynamicMethod(3);
        } catch (Exception e) {
            Logs.reportWithCause("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    public FlexibleProvider(int i) {
        this.kind = i;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public final void onSetup(TreeNodeVisitor visitor) {
    }

    /**
     * Always throws; `supportsFormat` returns false for every format, so a caller that checks it
     * first never gets here.
     */
    @Override
    public final CaptionParser createParser(TrackFormat format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    /**
     * Returns 1 for every format, whatever `supportsFormat` says.
     */
    @Override
    public int getFormatSupport(TrackFormat format) {
        return 1;
    }

    @Override
    public boolean supportsFormat(TrackFormat format) {
        return false;
    }

    /**
     * `size` is a length, not an end index: offset=2, size=3 copies indices 2 through 4.
     * Arrays.copyOfRange throws for a negative or out-of-range offset and pads with zeros past the
     * array's end.
     */
    @Override
    public byte[] copyFrom(byte[] bytes, int offset, int size) {
        return Arrays.copyOfRange(bytes, offset, size + offset);
    }

    @Override
    public TreeNode self() {
        return this;
    }

    /**
     * Adding children or entries to the sentinel leaves it unchanged and returns it.
     */
    @Override
    public TreeNode withChildren(int i, BranchNode left, BranchNode right) {
        return this;
    }

    @Override
    public TreeNode withEntry(Object obj, Comparator comparator) {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    /**
     * Left, right and parent all return this object, so a walk down from the sentinel stays on it.
     */
    @Override
    public TreeNode getLeft() {
        return this;
    }

    @Override
    public TreeNode getRight() {
        return this;
    }

    @Override
    public TreeNode getParent() {
        return this;
    }

    /**
     * The comparator is not used; the new leaf gets the TYPE_ONE sentinel as both children.
     */
    @Override
    public TreeNode createLeaf(Object key, Object value, Comparator comparator) {
        return new TreeValueNode(key, value, TYPE_ONE, TYPE_ONE);
    }

    /**
     * `uri` and `map` are ignored; each call returns two new extractors in the same order.
     */
    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map map) {
        // read for its class initialization
        AtomicInteger counter = MediaCounters.counter;
        return new MediaExtractor[]{new PrimaryExtractor(), new SecondaryExtractor()};
    }

    @Override
    public Object get() {
        // Kind 11 gives a new, null-checked SharedComponent; every other kind gives Boolean.FALSE.
        switch (this.kind) {
            case 11:
                {
                    SharedComponent component = SharedComponent.create();
                    Checks.checkNotNull(component);
                    return component;
                }
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public Object loadConfigValue() {
        // Kinds 22 and 24 give string flags and kinds 25 and 27 give Long flags. Any other kind,
        // including kind 0 from `getInstance()`, falls to the url-scheme string. Each branch reads
        // the flag list and calls the defaults supplier before looking up its flag.
        switch (this.kind) {
            case 22:
                {
                    List flags = FlagRegistry.flags;
                    ConfigDefaults.supplier.get();
                    return (String) MeasurementFlags.factory.stringFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                            "gclid,gbraid,gad_campaignid").get();
                }
            case 24:
                {
                    List flags = FlagRegistry.flags;
                    ConfigDefaults.supplier.get();
                    return (String) MeasurementFlags.factory.stringFlag(78, "measurement.upload.url", "https://app-measurement.com/a").get();
                }
            case 25:
                {
                    List flags = FlagRegistry.flags;
                    ConfigDefaults.supplier.get();
                    return (Long) MeasurementFlags.factory.longFlag("measurement.sgtm.upload.retry_max_wait", 52, 21600000L).get();
                }
            case 27:
                {
                    List flags = FlagRegistry.flags;
                    ConfigDefaults.supplier.get();
                    return (Long) MeasurementFlags.factory.longFlag("measurement.upload.window_interval", 79, 3600000L).get();
                }
            default:
                {
                    List flags = FlagRegistry.flags;
                    ConfigDefaults.supplier.get();
                    return (String) MeasurementFlags.factory.stringFlag(8, "measurement.config.url_scheme", "https").get();
                }
        }
    }

    /**
     * The bundle is dropped; a debug line is written only when that tag is loggable at DEBUG level
     * (3).
     */
    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Returns null when the library reports unavailable or returns anything other than TRUE.
     * Reflection failures such as a missing class propagate as the declared checked exceptions.
     * The constructor returned takes a single int.
     */
    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // read for its class initialization
        int[] order = ExtractorDefaults.typeOrder;
        // the FLAC extractor is only offered when its native library is present
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null)
                .invoke(null, null);
        if (Boolean.TRUE.equals(available)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class)
                    .getConstructor(int.class);
        }
        return null;
    }

    /**
     * Throws ClassCastException if the target is not a ReleasableResource.
     */
    @Override
    public void accept(Object target) {
        ((ReleasableResource) target).release();
    }
}
