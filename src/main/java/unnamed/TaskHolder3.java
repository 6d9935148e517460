package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class TaskHolder3 implements CallbackToFutureAdapter.Resolver, Supplier22, ActivityCallback, ResultCallback2, Callable2, Stage {
    public final int kind;
    public Object first;
    public Object second;

    public TaskHolder3(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.first = null;
                this.second = null;
                return;
            case 12:
                this.first = StringFog.decrypt("", "");
                this.second = new HashMap();
                return;
            default:
                Platform p = new Platform(1);
                this.first = p;
                this.second = new CountingWrapper(p, 28);
                return;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                String packageName = ((Context) this.first).getPackageName();
                CertificateFactory certificateFactory = CertificateFactory.getInstance("");
                // Use the first non-empty candidate
                String[] primaryCandidates = {((AdRequestConfig) this.second).getPrimaryCertificate(), ""};
                String primary = "";
                for (String candidate : primaryCandidates) {
                    if (!TextUtils.isEmpty(candidate)) {
                        primary = candidate;
                        break;
                    }
                }
                CertCodec codec = CertCodec.DEFAULT;
                ArrayList arrayList = new ArrayList();
                arrayList.add(certificateFactory.generateCertificate(new ByteArrayInputStream(codec.decoder().decode(primary))));
                if (!Build.TYPE.equals("user")) {
                    String[] secondaryCandidates = {((AdRequestConfig) this.second).getSecondaryCertificate(), ""};
                    String secondary = "";
                    for (String candidate : secondaryCandidates) {
                        if (!TextUtils.isEmpty(candidate)) {
                            secondary = candidate;
                            break;
                        }
                    }
                    arrayList.add(certificateFactory.generateCertificate(new ByteArrayInputStream(codec.decoder().decode(secondary))));
                }
                PackageCertVerifier.verify(((Context) this.first).getPackageManager(), packageName, arrayList, new CompleterCallback(completer, 2));
            } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError unused) {
                completer.set("");
            }
        } else {
            completer.set("");
        }
        return "";
    }

    @Override
    public void onActivityStopped(Activity activity) {
        final String name = StringFog.decrypt("", "");
        if (ActivityTracker.shouldHandle((ActivityTracker) this.second, activity, (ArrayList) this.first)) {
            String key = StringBuilderUtil.concat("", "", name);
            ActivityTracker.record((ActivityTracker) this.second, key, true, false, Collections.singletonList(activity));
            ThreadUtils.post(new TaskRunnable2(this, key, activity, 23));
        }
    }

    public void setKeySize(int i) {
        try {
            if (i == 32 || i == 48 || i == 64) {
                this.first = Integer.valueOf(i);
                return;
            }
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(i)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public ListenableFuture call() {
        final ScopeState state = ScopeManager.current();
        final NodeHandle previous = ScopeManager.swap(state, (NodeHandle) this.first);
        try {
            return ((Callable2) this.second).call();
        } catch (Throwable th) {
            ErrorTracker.record(th);
            throw th;
        } finally {
            ScopeManager.swap(state, previous);
        }
    }

    @Override
    public void bindTo(Object obj, SparseBooleanKeys keys) {
        ((CodecCallback) obj).bind((BaseFragment) this.second, new TaskHolder3(keys, ((BindingHolder) this.first).entries));
    }

    public boolean hasBit(int i) {
        return ((SparseBooleanKeys) this.first).values.get(i);
    }

    @Override
    public ResultCode runAction(String str) {
        Settings settings = LogTag.DEFAULT_SETTINGS;
        LogTag logTag = AppContainer.INSTANCE.logTag;
        new SessionRequest((Context) this.first, (String) this.second, str, null).start();
        return ResultCode.SUCCESS;
    }

    public TaskHolder3(Context context) {
        this.kind = 10;
        this.first = context == null ? null : context.getApplicationContext();
    }

    public KeyBuilderResult build() {
        if (this.first == null) {
            Logger2.fail("Key size is not set");
            return null;
        } else if (this.second != null) {
            return new KeyBuilderResult(((Integer) this.first).intValue(), (KeyVariant) this.second);
        } else {
            Logger2.fail("Variant is not set");
            return null;
        }
    }

    public static String findMatchingStringField(String str, Class cls, Object obj) {
        if (cls == null || cls.equals(Object.class)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Field field : cls.getDeclaredFields()) {
            if (field.getType().equals(String.class)) {
                arrayList.add(field);
            }
        }
        for (Field field : (Field[]) arrayList.toArray(new Field[0])) {
            field.setAccessible(true);
            try {
                String str2 = (String) field.get(obj);
                if (str2 != null && Pattern.compile(str).matcher(str2).matches()) {
                    return str2;
                }
            } catch (Exception unused) {
            }
        }
        return findMatchingStringField(str, cls.getSuperclass(), obj);
    }

    public static ArrayList toList(Object obj, boolean includeCollections, boolean includeMaps, boolean includeArrays) {
        if (obj != null) {
            if (obj instanceof Collection && includeCollections) {
                return new ArrayList((Collection) obj);
            }
            if (obj instanceof Object[] && includeArrays) {
                return new ArrayList(Arrays.asList((Object[]) obj));
            }
            if (obj instanceof Map && includeMaps) {
                Map map = (Map) obj;
                ArrayList list = new ArrayList(map.values());
                list.addAll(map.keySet());
                return list;
            }
        }
        return null;
    }

    public EcdsaPrivateKey buildPrivateKey() {
        EcdsaKeyHolder ecdsaKeyHolder = (EcdsaKeyHolder) this.first;
        if (ecdsaKeyHolder == null) {
            Logger2.fail("Cannot build without a ecdsa public key");
            return null;
        }
        ParamParser paramParser = (ParamParser) this.second;
        if (paramParser == null) {
            Logger2.fail("Cannot build without a private value");
            return null;
        }
        BigInteger bigInteger = (BigInteger) paramParser.value;
        ECPoint eCPoint = ecdsaKeyHolder.publicPoint;
        CurveParams curveParams = ecdsaKeyHolder.parameters.curveParams;
        BigInteger order = curveParams.spec.getOrder();
        if (bigInteger.signum() <= 0 || bigInteger.compareTo(order) >= 0) {
            Logger2.fail("Invalid private value");
            return null;
        }
        ECParameterSpec eCParameterSpec = curveParams.spec;
        if (!EcMath.isSameSpec(eCParameterSpec, EcMath.P256) && !EcMath.isSameSpec(eCParameterSpec, EcMath.P384) && !EcMath.isSameSpec(eCParameterSpec, EcMath.P521)) {
            Logger2.fail("spec must be NIST P256, P384 or P521");
            return null;
        }
        if (bigInteger.signum() != 1) {
            Logger2.fail("k must be positive");
            return null;
        } else if (bigInteger.compareTo(eCParameterSpec.getOrder()) >= 0) {
            Logger2.fail("k must be smaller than the order of the generator");
            return null;
        } else {
            EllipticCurve curve = eCParameterSpec.getCurve();
            ECPoint generator = eCParameterSpec.getGenerator();
            EcMath.checkOnCurve(generator, curve);
            BigInteger curveA = eCParameterSpec.getCurve().getA();
            BigInteger modulus = EcMath.getModulus(curve);
            EcPointProjective eCPointProjective = EcMath.toProjective(ECPoint.POINT_INFINITY, modulus);
            EcPointProjective eCPointProjective2 = EcMath.toProjective(generator, modulus);
            // Montgomery ladder: computes k * G
            for (int bitLength = bigInteger.bitLength(); bitLength >= 0; bitLength--) {
                if (bigInteger.testBit(bitLength)) {
                    eCPointProjective = EcMath.addPoints(eCPointProjective, eCPointProjective2, curveA, modulus);
                    eCPointProjective2 = EcMath.doublePoint(eCPointProjective2, curveA, modulus);
                } else {
                    eCPointProjective2 = EcMath.addPoints(eCPointProjective, eCPointProjective2, curveA, modulus);
                    eCPointProjective = EcMath.doublePoint(eCPointProjective, curveA, modulus);
                }
            }
            ECPoint eCPoint2;
            if (eCPointProjective.z.equals(BigInteger.ZERO)) {
                eCPoint2 = ECPoint.POINT_INFINITY;
            } else {
                // Jacobian to affine: x / z^2, y / z^3
                BigInteger zInverse = eCPointProjective.z.modInverse(modulus);
                BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
                eCPoint2 = new ECPoint(eCPointProjective.x.multiply(zInverseSquared).mod(modulus),
                        eCPointProjective.y.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
            }
            EcMath.checkOnCurve(eCPoint2, curve);
            if (eCPoint2.equals(eCPoint)) {
                return new EcdsaPrivateKey((EcdsaKeyHolder) this.first, (ParamParser) this.second);
            }
            Logger2.fail("Invalid private value");
            return null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        final String name = StringFog.decrypt("", "");
        if (ActivityTracker.shouldHandle((ActivityTracker) this.second, activity, (ArrayList) this.first)) {
            String key = StringBuilderUtil.concat("", "", name);
            ActivityTracker.record((ActivityTracker) this.second, key, true, false, Collections.singletonList(activity));
            ThreadUtils.post(new TaskRunnable2(this, key, activity, 23));
        }
    }

    @Override
    public Object get() {
        HandshakeHeaders handshakeHeaders = (HandshakeHeaders) this.first;
        String str = (String) this.second;
        int seed = HashSeed.SEED;
        int constant = HashConstant.VALUE;
        HashState hashState = new HashState(0).putBytes(str.getBytes());
        ByteBuffer byteBuffer = (ByteBuffer) hashState.buffer;
        byteBuffer.put((byte) 0);
        if (byteBuffer.remaining() < 8) {
            hashState.process();
        }
        HashState state = hashState.putBytes("".getBytes());
        state.process();
        ByteBuffer byteBuffer2 = (ByteBuffer) state.buffer;
        byteBuffer2.flip();
        // 128-bit Murmur3 tail and finalization
        if (byteBuffer2.remaining() > 0) {
            state.length = byteBuffer2.remaining() + state.length;
            long k1 = 0;
            long k2 = 0;
            switch (byteBuffer2.remaining()) {
                case 15:
                    k2 ^= (long) (byteBuffer2.get(14) & 255) << 48;
                case 14:
                    k2 ^= (long) (byteBuffer2.get(13) & 255) << 40;
                case 13:
                    k2 ^= (long) (byteBuffer2.get(12) & 255) << 32;
                case 12:
                    k2 ^= (long) (byteBuffer2.get(11) & 255) << 24;
                case 11:
                    k2 ^= (long) (byteBuffer2.get(10) & 255) << 16;
                case 10:
                    k2 ^= (long) (byteBuffer2.get(9) & 255) << 8;
                case 9:
                    k2 ^= (long) (byteBuffer2.get(8) & 255);
                case 8:
                    k1 = byteBuffer2.getLong();
                    break;
                case 7:
                    k1 ^= (long) (byteBuffer2.get(6) & 255) << 48;
                case 6:
                    k1 ^= (long) (byteBuffer2.get(5) & 255) << 40;
                case 5:
                    k1 ^= (long) (byteBuffer2.get(4) & 255) << 32;
                case 4:
                    k1 ^= (long) (byteBuffer2.get(3) & 255) << 24;
                case 3:
                    k1 ^= (long) (byteBuffer2.get(2) & 255) << 16;
                case 2:
                    k1 ^= (long) (byteBuffer2.get(1) & 255) << 8;
                case 1:
                    k1 ^= byteBuffer2.get(0) & 255;
                    break;
                default:
                    Invariants.fail("Should never get here.");
                    return null;
            }
            state.h1 ^= Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L;
            state.h2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
            byteBuffer2.position(byteBuffer2.limit());
        }
        long h1 = state.h1;
        long length = state.length;
        long h2 = length ^ state.h2;
        h1 = (h1 ^ length) + h2;
        h2 = h2 + h1;
        long mix1 = (h1 ^ h1 >>> 33) * -49064778989728563L;
        mix1 = (mix1 ^ mix1 >>> 33) * -4265267296055464877L;
        mix1 ^= mix1 >>> 33;
        long mix2 = (h2 ^ h2 >>> 33) * -49064778989728563L;
        mix2 = (mix2 ^ mix2 >>> 33) * -4265267296055464877L;
        mix2 ^= mix2 >>> 33;
        state.h1 = mix1 + mix2;
        state.h2 = mix2 + state.h1;
        byte[] array = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(state.h1).putLong(state.h2).array();
        return ((ByteArrayHandler) handshakeHeaders.handler).apply(array.clone());
    }

    public FieldPath findCachedPath(Object obj, TraversalConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        TraversalOptions options = (TraversalOptions) config.options;
        options.targetClass = obj.getClass();
        HashMap cache = (HashMap) this.second;
        PathState pathState = (PathState) cache.get(options);
        if (pathState != null) {
            FieldPath walkPath;
            try {
                Iterator iterator = ((List) pathState.levels.get(0)).iterator();
                Object obj2 = obj;
                FieldPath fieldPath = null;
                while (iterator.hasNext()) {
                    Field field = (Field) iterator.next();
                    Object obj3 = WeakReference.class.isAssignableFrom(field.getType()) ? ((WeakReference) field.get(obj2)).get() : field.get(obj2);
                    fieldPath = new FieldPath(field, obj2, fieldPath);
                    obj2 = obj3;
                }
                walkPath = walkPath(fieldPath, pathState, 1);
            } catch (Exception e) {
                DebugLog.error((String) this.first, (String) this.first, StringFog.decrypt("", ""), e, null, false);
                walkPath = null;
            }
            if (walkPath != null) {
                boolean matches = false;
                try {
                    matches = ((Predicate2) config.predicate).test(walkPath);
                } catch (Exception unused) {
                }
                if (matches) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringFog.decrypt("", ""));
                    sb.append(System.currentTimeMillis() - currentTimeMillis);
                    logResult(walkPath, obj, MessageBuilder.build(sb, "", ""));
                    return walkPath;
                }
            }
            DebugLog.warn((String) this.first, obj + StringFog.decrypt("", ""));
            cache.remove(options);
        }
        TraversalContext traversalContext = new TraversalContext(config);
        HashSet visited = (HashSet) traversalContext.visited;
        FieldPath traverseFields = traverseFields(obj, traversalContext, 0, null);
        if (traverseFields != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringFog.decrypt("", ""));
            sb2.append(System.currentTimeMillis() - currentTimeMillis);
            sb2.append(StringFog.decrypt("", ""));
            sb2.append(visited.size());
            logResult(traverseFields, obj, MessageBuilder.build(sb2, "", ""));
            cache.put(options, (PathState) traversalContext.pathState);
            return traverseFields;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(StringFog.decrypt("", ""));
        sb3.append(System.currentTimeMillis() - currentTimeMillis);
        sb3.append(StringFog.decrypt("", ""));
        sb3.append(visited.size());
        logResult(null, obj, MessageBuilder.build(sb3, "", ""));
        return null;
    }

    public void logResult(FieldPath fieldPath, Object obj, String str) {
        String tag = (String) this.first;
        if (fieldPath != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(obj);
            StringJoiner.appendAll(builder, "", "", str);
            DebugLog.debug(tag, builder.append(StringFog.decrypt("", "")).append(fieldPath.getValue()).toString());
            return;
        }
        DebugLog.debug(tag, obj + StringFog.decrypt("", "") + str);
    }

    public FieldPath traverseFields(Object obj, TraversalContext traversalContext, int level, FieldPath fieldPath) {
        final TraversalConfig traversalConfig = (TraversalConfig) traversalContext.config;
        final HashSet pathToRoot = (HashSet) traversalContext.visited;
        if (level == ((TraversalOptions) traversalConfig.options).maxDepth) {
            return null;
        }
        if (obj == null || pathToRoot.contains(obj)) {
            return null;
        }
        if (level > 0 && (obj instanceof Activity)) {
            return null;
        }
        pathToRoot.add(obj);
        try {
            Field[] fieldArr;
            FieldCollector collector = (FieldCollector) traversalConfig.collector;
            if (collector != null) {
                Object service = ServiceLocator.getInstance().value;
                List filters = (List) collector.filters;
                fieldArr = FieldScanner.getFields(obj.getClass(), true, -1, filters);
            } else {
                Class currentClass = obj.getClass();
                TraversalOptions options = (TraversalOptions) traversalConfig.options;
                int maxLevels = level >= options.superclassDepth ? options.superclassLevels : 0;
                Field[] declaredFields = currentClass.getDeclaredFields();
                int i = 0;
                while (currentClass != null && i != maxLevels) {
                    currentClass = currentClass.getSuperclass();
                    if (currentClass != null) {
                        Field[] superFields = currentClass.getDeclaredFields();
                        String tag = ReflectUtil.TAG;
                        Field[] merged = new Field[declaredFields.length + superFields.length];
                        System.arraycopy(declaredFields, 0, merged, 0, declaredFields.length);
                        System.arraycopy(superFields, 0, merged, declaredFields.length, superFields.length);
                        declaredFields = merged;
                    }
                    i++;
                }
                fieldArr = declaredFields;
            }
            PathState pathState = (PathState) traversalContext.pathState;
            for (Field field : fieldArr) {
                field.setAccessible(true);
                ((List) pathState.levels.get(pathState.index)).add(field);
                FieldPath fieldPath2 = new FieldPath(field, obj, fieldPath);
                FieldPath visitNode = visitNode(fieldPath2, traversalContext, level);
                if (visitNode != null && !traversalContext.collectAll) {
                    return visitNode;
                }
                List fields = ((List) pathState.levels.get(pathState.index));
                fields.remove(field);
            }
        } catch (Throwable th) {
            DebugLog.error((String) this.first, (String) this.first, StringFog.decrypt("", ""), th, null, false);
        }
        return null;
    }

    public FieldPath visitNode(FieldPath fieldPath, TraversalContext traversalContext, int level) {
        Object value = fieldPath.getValue();
        HashSet pathToRoot = (HashSet) traversalContext.visited;
        HashSet matchedObjects = (HashSet) traversalContext.matchedObjects;
        TraversalConfig config = (TraversalConfig) traversalContext.config;
        TraversalOptions options = (TraversalOptions) config.options;
        boolean contains = pathToRoot.contains(value);
        FieldPath result = null;
        if (!contains && !matchedObjects.contains(value)) {
            if (level >= options.minMatchDepth) {
                boolean matches = false;
                try {
                    matches = ((Predicate2) config.predicate).test(fieldPath);
                } catch (Exception ignored) {
                }
                if (matches) {
                    if (traversalContext.collectAll) {
                        ((HashSet) traversalContext.matches).add(fieldPath);
                        matchedObjects.add(value);
                    }
                    return fieldPath;
                }
            }
            if (value instanceof WeakReference) {
                Reference reference = (WeakReference) value;
                if (reference.get() != null && level >= options.weakReferenceDepth) {
                    Object referent = reference.get();
                    List types = options.traversableTypes;
                    if (referent != null ? ReflectUtil.isInstanceOfAny(referent.getClass(), types) : false) {
                        return traverseFields(reference.get(), traversalContext, level + 1, fieldPath);
                    }
                }
            }
            List types = options.traversableTypes;
            if (value != null ? ReflectUtil.isInstanceOfAny(value.getClass(), types) : false) {
                result = traverseFields(value, traversalContext, level + 1, fieldPath);
            } else {
                if (options.markVisited && value != null) {
                    pathToRoot.add(value);
                }
                ArrayList list = toList(value, level >= options.collectionDepth, level >= options.mapDepth, level >= options.arrayDepth);
                PathState pathState = (PathState) traversalContext.pathState;
                if (list != null) {
                    result = null;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        FieldPath next2 = value != null ? value instanceof Collection ? new FieldPath((Collection) value, next, fieldPath) : value instanceof Map ? new FieldPath((Map) value, next, fieldPath) : value instanceof Object[] ? new FieldPath(new ArrayList(Arrays.asList((Object[]) value)), next, fieldPath) : null : null;
                        pathState.levels.add(++pathState.index, new ArrayList());
                        result = visitNode(next2, traversalContext, level);
                        if (result != null && !traversalContext.collectAll) {
                            return result;
                        }
                        pathState.levels.remove(pathState.index);
                        pathState.index--;
                    }
                }
            }
        }
        return result;
    }

    public FieldPath walkPath(FieldPath path, PathState pathState, int i) {
        if (i >= pathState.levels.size()) {
            return path;
        }
        List<Field> fields = (List) pathState.levels.get(i);
        Object value = path.getValue();
        ArrayList list = toList(value, true, true, true);
        if (list == null) {
            DebugLog.warn((String) this.first, StringFog.decrypt("", "") + String.valueOf(value.getClass()));
            return null;
        }
        for (Object obj : list) {
            try {
                FieldPath next = value != null ? value instanceof Collection ? new FieldPath((Collection) value, obj, path) : value instanceof Map ? new FieldPath((Map) value, obj, path) : value instanceof Object[] ? new FieldPath(new ArrayList(Arrays.asList((Object[]) value)), obj, path) : null : null;
                for (Field field : fields) {
                    Object obj3 = WeakReference.class.isAssignableFrom(field.getType()) ? ((WeakReference) field.get(obj)).get() : field.get(obj);
                    next = new FieldPath(field, obj, next);
                    obj = obj3;
                }
                if (next != null) {
                    return walkPath(next, pathState, i + 1);
                }
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 11: {
                Callable2 callable = (Callable2) this.second;
                int length = callable.toString().length();
                return new StringBuilder(length + 14).append("propagating=[").append(callable).append("]").toString();
            }
            default:
                return super.toString();
        }
    }

    public TaskHolder3(SparseBooleanKeys keys, SparseArray array) {
        this.kind = 7;
        this.first = keys;
        SparseBooleanArray sparseBooleanArray = ((SparseBooleanKeys) keys).values;
        SparseArray<ValueHolder> sparseArray = new SparseArray<>(sparseBooleanArray.size());
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int keyAt = ((SparseBooleanKeys) keys).keyAt(i);
            ValueHolder valueHolder = (ValueHolder) array.get(keyAt);
            valueHolder.getClass();
            sparseArray.append(keyAt, valueHolder);
        }
        this.second = sparseArray;
    }

    public TaskHolder3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public TaskHolder3(ActivityTracker activityTracker, ArrayList arrayList) {
        this.kind = 13;
        this.second = activityTracker;
        this.first = arrayList;
    }

    public TaskHolder3(final int kind, boolean flag) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
