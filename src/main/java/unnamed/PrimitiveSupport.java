/*
 * Collects unrelated static helpers that other classes call directly; the class keeps no mutable
 * state, only four constant fields. Several helpers build on each other: resolveFile goes through
 * getOrCreateDir and ensureDir, readIntProperty narrows readLongProperty, withDefaultDispatcher
 * starts from mergeContexts, and findEndOfCentralDirectory checks its buffer with
 * checkLittleEndian. parseKeyset and serializeKey are inverses over the key registry, and
 * writeBundle and readBundle must be used in matching order on the same Parcel. The rest cover
 * file writing and deletion, UTF-8 sizing, HDR display checks and token descriptions.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;

public abstract class PrimitiveSupport implements Primitive2 {
    public static final OutputPrefixVariant $none = new OutputPrefixVariant("NONE", 4);
    public static final OutputPrefixVariant $pending = new OutputPrefixVariant("PENDING", 4);
    public static final SpecWithId $default = new SpecWithId(27);
    public static final SpecWithCode $fallback = new SpecWithCode(12);

    /**
     * A null argument is replaced by AbstractCollectionUtils.NULL_PLACEHOLDER before wrapping, so
     * the WrappedValue is built from the placeholder rather than from null.
     */
    public static final WrappedValue wrap(Object obj) {
        if (obj == null) {
            obj = AbstractCollectionUtils.NULL_PLACEHOLDER;
        }
        return new WrappedValue(obj);
    }

    /**
     * Reads the layout writeBundle produces: an int flag, then a Bundle only if the flag is
     * nonzero; a zero flag yields null and consumes nothing more, keeping later reads aligned.
     */
    public static Object readBundle(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes 1 followed by the Bundle (passing i as the writeToParcel flags), or just 0 for a null
     * Bundle; readBundle relies on this marker to know whether a Bundle follows.
     */
    public static void writeBundle(int i, Bundle bundle, Parcel parcel) {
        if (bundle != null) {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, i);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Characters at or above '~' return 0 without touching ByteTable.lookup, so only codes below
     * '~' are used as indexes into the table.
     */
    public static final byte lookupByte(char c) {
        if (c >= '~') {
            return (byte) 0;
        }
        return ByteTable.lookup[c];
    }

    /**
     * Folds each context from Boolean.FALSE with FoldFunction(2) to get one flag per context. If
     * neither flag is set the two are combined directly with plus; otherwise the first is refolded
     * from ContextMarker.INSTANCE with FoldFunction(3), the second is refolded with
     * FoldFunction(4) only when its own flag was set, and the results are combined.
     */
    public static final CoContext mergeContexts(CoContext context, CoContext context2, boolean z) {
        FoldFunction foldFunction = new FoldFunction(2);
        Boolean bool = Boolean.FALSE;
        boolean booleanValue = ((Boolean) context.fold(bool, foldFunction)).booleanValue();
        boolean booleanValue2 = ((Boolean) context2.fold(bool, new FoldFunction(2))).booleanValue();
        if (booleanValue || booleanValue2) {
            FoldFunction foldFunction2 = new FoldFunction(3);
            ContextMarker contextMarker = ContextMarker.INSTANCE;
            CoContext context4 = (CoContext) context.fold(contextMarker, foldFunction2);
            if (booleanValue2) {
                context2 = (CoContext) context2.fold(contextMarker, new FoldFunction(4));
            }
            return context4.plus(context2);
        }
        return context.plus(context2);
    }

    /**
     * Combines the serial name hash with Arrays.hashCode of the given array, then folds in two
     * polynomial hashes (factor 31, seed 1) over the elements in index order, one over their
     * serial names and one over their kinds, with null counting as 0; elementsCount - remaining
     * walks indexes 0, 1, 2 for three elements.
     */
    public static final int hashDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor[] serialDescriptorArr) {
        serialDescriptorArr.getClass();
        int hashCode = serialDescriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(serialDescriptorArr);
        // Hash of the element names
        int remaining = serialDescriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            int elementsCount = serialDescriptor.getElementsCount();
            SerialDescriptor element = serialDescriptor.getElementDescriptor(elementsCount - remaining);
            remaining--;
            String serialName = element.getSerialName();
            namesHash = namesHash * 31 + (serialName != null ? serialName.hashCode() : 0);
        }
        // Hash of the element kinds
        remaining = serialDescriptor.getElementsCount();
        int kindsHash = 1;
        while (remaining > 0) {
            int elementsCount = serialDescriptor.getElementsCount();
            ElementKind kind = serialDescriptor.getElementDescriptor(elementsCount - remaining).getKind();
            remaining--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (hashCode * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Adds Dispatcher.Default to the merged context unless the result is that dispatcher itself or
     * already has an element under TaskCallback.KEY, in which case it is returned unchanged.
     */
    public static final CoContext withDefaultDispatcher(ContextProvider contextProvider, CoContext context) {
        CoContext coContext = mergeContexts(contextProvider.getCoroutineContext(), context, true);
        DispatcherBase dispatcher = Dispatcher.Default;
        if (coContext != dispatcher && coContext.get(TaskCallback.KEY) == null) {
            return coContext.plus(dispatcher);
        }
        return coContext;
    }

    /**
     * Returns null for a null or empty name without touching the filesystem. Because ensureDir is
     * called with false, an existing regular file of that name is left in place and its File is
     * still returned.
     */
    public static File getOrCreateDir(File file, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file2 = new File(file, str);
        ensureDir(file2, false);
        return file2;
    }

    /**
     * With z true a non-directory at the path is deleted first so mkdirs can create the directory;
     * mkdirs runs only when nothing exists there, and the results of delete and mkdirs are
     * ignored.
     */
    public static void ensureDir(File file, boolean z) {
        if (z && file.exists() && (!file.isDirectory())) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns the default j when the property is absent or reading it throws SecurityException.
     * Otherwise the value must parse as a long within j2..j3 inclusive: with j2 1 and j3 10, "5"
     * returns 5, "20" throws IllegalStateException naming the range, and "abc" throws for an
     * unrecognized value.
     */
    public static final long readLongProperty(long j, long j2, long j3, String str) {
        int bootstrapValue = Bootstrap.VALUE;
        String str2 = null;
        try {
            str2 = System.getProperty(str);
        } catch (SecurityException e) {
        }
        if (str2 == null) {
            return j;
        }
        Long parseLong = LongParser.parseLong(str2);
        if (parseLong != null) {
            long longValue = parseLong.longValue();
            boolean z = false;
            if ((j2 <= longValue) && (longValue <= j3)) {
                z = true;
            }
            if (z) {
                return longValue;
            }
            StringBuilder sb = new StringBuilder("System property '");
            sb.append(str);
            sb.append("' should be in range ");
            sb.append(j2);
            DialogUtils.appendRange(sb, "..", j3, ", but is '");
            sb.append(longValue);
            sb.append('\'');
            String sb2 = sb.toString().toString();
            throw new IllegalStateException(sb2);
        }
        throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + "'").toString());
    }

    /**
     * Minimum is 1 and the maximum is Integer.MAX_VALUE when bit 8 of i2 is set, else 2097150;
     * both caps fit in an int, so the cast keeps any accepted value intact.
     */
    public static int readIntProperty(int i, int i2, String str) {
        return (int) readLongProperty(i, 1L, (i2 & 8) != 0 ? Integer.MAX_VALUE : 2097150, str);
    }

    /**
     * Retries future.get() after each InterruptedException instead of aborting, remembering that
     * an interrupt happened, and restores the thread's interrupt flag before returning the result
     * or rethrowing any other exception such as ExecutionException.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean z = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                z = true;
                continue;
            } catch (Throwable th) {
                if (z) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (z) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * Returns null if either name is null or empty; otherwise directory str is ensured under file
     * and the child path str2 inside it is returned without being created.
     */
    public static File resolveFile(String str, String str2, File file) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        return new File(getOrCreateDir(file, str), str2);
    }

    // Counts the UTF-8 encoded length of the string
    public static int utf8Length(String str) {
        // Starts from one byte per char, skips the leading ASCII run, then adds one byte for each
        // char in 128..2047, since (127 - c) >>> 31 is 1 exactly when c > 127. From the first char
        // of 2048 or above the inner loop handles the rest, adding two bytes for such chars; a
        // valid surrogate pair adds two and skips its low half, four bytes for two chars. Example:
        // "aé€" gives 3 + 1 + 2 = 6.
        int length = str.length();
        int i = 0;
        while (i < length && str.charAt(i) < 128) {
            i++;
        }
        int i2 = length;
        while (i < length) {
            char charAt2 = str.charAt(i);
            if (charAt2 < 2048) {
                i2 += (127 - charAt2) >>> 31;
                i++;
                continue;
            }
            int i3;
            try {
                int utf8Value = Utf8Constants.VALUE;
                int length2 = str.length();
                i3 = 0;
                while (i < length2) {
                    char charAt3 = str.charAt(i);
                    if (charAt3 < 2048) {
                        i3 += (127 - charAt3) >>> 31;
                    } else {
                        i3 += 2;
                        if (55296 <= charAt3 && charAt3 <= 57343) {
                            // A surrogate whose code point stays below 65536 is unpaired; the
                            // Utf8Exception is caught below and the length then comes from
                            // actually encoding with StandardCharsets.UTF_8.
                            if (Character.codePointAt(str, i) < 65536) {
                                throw new Utf8Exception("Unpaired surrogate at index " + i + " of " + length2);
                            }
                            i++;
                        }
                    }
                    i++;
                }
            } catch (Utf8Exception e) {
                return str.getBytes(StandardCharsets.UTF_8).length;
            }
            i2 += i3;
            break;
        }
        // A total below length can only come from int overflow; failTooLong then receives the sum
        // plus 2^32, and 0 is returned only if that call returns.
        if (i2 >= length) {
            return i2;
        }
        LengthChecks.failTooLong(i2 + 4294967296L);
        return 0;
    }

    /**
     * Parses with an empty extension registry; a parse failure is logged and returns null rather
     * than throwing. If the registry's keyTypes has no entry for SerializedKey with this key's
     * converted info, the key is kept as a LegacyPrimitive holding the serialized form; otherwise
     * the registry converts it.
     */
    public static KeyParameters parseKeyset(byte[] bArr) throws GeneralSecurityException {
        ProtoKey parseFrom;
        try {
            parseFrom = ProtoKey.parseFrom(bArr, ProtoRegistry.EMPTY_REGISTRY);
        } catch (IOException e) {
            Logger2.logError("Failed to parse proto", e);
            return null;
        }
        KeyManagerRegistry keyManagerRegistry = KeyManagerRegistry.INSTANCE;
        KeyInfo convert = ProtoConverter.convert(parseFrom.getValue());
        SerializedKey serializedKey = new SerializedKey(0, parseFrom, convert);
        RegistryState registryState = (RegistryState) keyManagerRegistry.$registry.get();
        registryState.getClass();
        KeyTypeId keyTypeId = new KeyTypeId(SerializedKey.class, convert);
        if (!registryState.keyTypes.containsKey(keyTypeId)) {
            return new LegacyPrimitive(serializedKey);
        }
        return keyManagerRegistry.wrapSerialized(serializedKey);
    }

    /**
     * Acts only when the function is a CoroutineFrame and the context holds an InterceptorKey
     * element. It walks caller frames upward, without checking the starting frame itself, to the
     * first StackHandler; a RootFrame or a null caller yields null. A found handler receives
     * handle(context, obj) and is returned.
     */
    public static final StackHandler findAndSetResult(JobSuspendFunction jobSuspendFunction, CoContext context, Object obj) {
        if (!(jobSuspendFunction instanceof CoroutineFrame) || context.get(InterceptorKey.KEY) == null) {
            return null;
        }
        CoroutineFrame context2 = (CoroutineFrame) jobSuspendFunction;
        while (true) {
            if (context2 instanceof RootFrame) {
                context2 = null;
                break;
            }
            context2 = context2.getCallerFrame();
            if (context2 == null) {
                break;
            } else if (context2 instanceof StackHandler) {
                break;
            }
        }
        StackHandler stackHandler = (StackHandler) context2;
        if (stackHandler != null) {
            stackHandler.handle(context, obj);
        }
        return stackHandler;
    }

    /**
     * True only when display id 0 exists, reports isHdr, and lists HDR type value 1 among its
     * supported types; a missing DisplayManager, display or capabilities gives false.
     */
    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display = null;
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        }
        if (display != null) {
            if (display.isHdr()) {
                Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                if (hdrCapabilities == null) {
                    return false;
                }
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                int length = supportedHdrTypes.length;
                for (int i = 0; i < length; i++) {
                    if (supportedHdrTypes[i] == 1) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * The FallbackPrimitive is built first. Mac.getInstance only probes that the Conscrypt
     * provider offers AESCMAC; a missing provider or a failed probe returns the fallback alone,
     * otherwise a ConfigTask pairs it with a Conscrypt-backed ConfigTask.
     */
    public static Primitive2 createWithFallback(KeyWrapper wrapper) {
        KeyHolder holder = wrapper.holder;
        FallbackPrimitive fallbackPrimitive = new FallbackPrimitive(((KeyInfo) holder.info).getSpec());
        try {
            Provider conscryptProvider = SyncUtils.getConscryptProvider();
            if (conscryptProvider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            Mac.getInstance("AESCMAC", conscryptProvider);
            ConfigTask conscryptTask = new ConfigTask(((KeyInfo) holder.info).getSpec(), conscryptProvider);
            return new ConfigTask(14, fallbackPrimitive, conscryptTask, false);
        } catch (GeneralSecurityException e) {
            return fallbackPrimitive;
        }
    }

    /**
     * Undoes parseKeyset: a LegacyPrimitive yields the bytes of the ProtoKey it holds, and any
     * other key is looked up in KeyManagerRegistry for its ProtoKey.
     */
    public static byte[] serializeKey(KeyParameters keyParameters) throws GeneralSecurityException {
        if (keyParameters instanceof LegacyPrimitive) {
            ProtoKey protoKey = (ProtoKey) ((LegacyPrimitive) keyParameters).key.proto;
            return protoKey.toByteArray();
        }
        SerializedKey lookupKey = (SerializedKey) KeyManagerRegistry.INSTANCE.lookupKey(keyParameters);
        ProtoKey protoKey2 = (ProtoKey) lookupKey.proto;
        return protoKey2.toByteArray();
    }

    /**
     * Returns true after writing and flushing, false on IOException, and rethrows any other
     * throwable; the stream is closed on each of these paths.
     */
    public static boolean writeBytesToFile(File file, byte[] bArr) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // The file is marked read-only only after the stream is open, so the write below still
            // goes through that stream.
            if (Build.VERSION.SDK_INT >= 34) {
                file.setReadOnly();
            }
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
        } catch (IOException e) {
            Closeables.closeQuietly(fileOutputStream);
            return false;
        } catch (Throwable th) {
            Closeables.closeQuietly(fileOutputStream);
            throw th;
        }
        Closeables.closeQuietly(fileOutputStream);
        return true;
    }

    /**
     * If the named loader class cannot be found, the provider list built below starts from an
     * empty array and stays empty, so the method returns null.
     */
    public static LiteRegistry loadLiteLoader() {
        ClassLoader classLoader = PrimitiveSupport.class.getClassLoader();
        if (LiteRegistry.class.equals(LiteRegistry.class)) {
            Class<?> forName = null;
            try {
                forName = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader);
            } catch (ClassNotFoundException e) {
            }
            if (forName != null) {
                try {
                    // A loaded instance cannot be used as a registry
                    if (forName.getConstructor().newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw new NullPointerException();
            }
        }
        // No service providers are registered
        Iterator<PrimitiveSupport> it;
        try {
            it = Arrays.asList(new PrimitiveSupport[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList<LiteRegistry> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            try {
                if (it.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e) {
                Logger.getLogger(RegistryLoader.class.getName())
                        .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                        "Unable to load ".concat(LiteRegistry.class.getSimpleName()), e);
                continue;
            }
            throw new NullPointerException();
        }
        // One registry is returned as is, none gives null, and several are merged through
        // LiteRegistry's static combine(Collection), with reflection failures passed to
        // Checks.throwIllegalStateCause.
        if (arrayList.size() == 1) {
            return arrayList.get(0);
        }
        if (arrayList.size() == 0) {
            return null;
        }
        try {
            return (LiteRegistry) LiteRegistry.class.getMethod("combine", Collection.class).invoke(null, arrayList);
        } catch (ReflectiveOperationException e) {
            Checks.throwIllegalStateCause(e);
            return null;
        }
    }

    /**
     * Turns a token code into a readable phrase; codes not listed, such as 0 or 3, fall through to
     * "valid token".
     */
    public static final String describeToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        }
        if (b == 2) {
            return "string escape sequence '\\'";
        }
        if (b == 4) {
            return "comma ','";
        }
        if (b == 5) {
            return "colon ':'";
        }
        if (b == 6) {
            return "start of the object '{'";
        }
        if (b == 7) {
            return "end of the object '}'";
        }
        if (b == 8) {
            return "start of the array '['";
        }
        if (b == 9) {
            return "end of the array ']'";
        }
        if (b == 10) {
            return "end of the input";
        }
        if (b == 127) {
            return "invalid token";
        }
        return "valid token";
    }

    /**
     * Deletes children depth-first and keeps going after a failed child; a missing path counts as
     * success and a null listFiles result, as for a plain file, means no children. The entry's own
     * delete runs even when a child failed, but the result is then false.
     */
    public static boolean deleteRecursively(File file) {
        boolean z;
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                z = true;
            } else {
                boolean z2 = true;
                int length = listFiles.length;
                for (int i = 0; i < length; i++) {
                    File file2 = listFiles[i];
                    if (!(file2 == null ? false : deleteRecursively(file2))) {
                        z2 = false;
                    }
                }
                z = z2;
            }
            if (!file.delete() || !z) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only warns through BinderUtils.warn on the wrong order; it neither throws nor changes the
     * buffer's order.
     */
    public static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() == ByteOrder.LITTLE_ENDIAN) {
            return;
        }
        BinderUtils.warn("ByteBuffer byte order must be little endian");
    }

    // Searches the file tail for the ZIP end of central directory record
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int i) throws IOException {
        // Returns null for files shorter than 22 bytes, the minimum record size, or when no record
        // matches; i caps how many trailing comment bytes are searched.
        long length = randomAccessFile.length();
        if (length >= 22) {
            // Reads the last min(i, length - 22) + 22 bytes; a 1000-byte file with i 65535 reads
            // all 1000 bytes starting at offset 0.
            ByteBuffer allocate = ByteBuffer.allocate(((int) Math.min(i, length - 22)) + 22);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            long capacity = length - allocate.capacity();
            randomAccessFile.seek(capacity);
            randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
            checkLittleEndian(allocate);
            int i2 = -1;
            int capacity2 = allocate.capacity() - 22;
            // i3 counts the bytes after a candidate record; the scan moves backward from the
            // latest possible start and stops at 65535 because the comment length field is 16
            // bits.
            int min = Math.min(capacity2, 65535);
            int i3 = 0;
            while (true) {
                if (i3 > min) {
                    break;
                }
                int i4 = capacity2 - i3;
                // A candidate matches only if its 16-bit comment length at offset 20, read
                // unsigned through the char cast, equals exactly the bytes that follow, which
                // rejects signature bytes that merely occur inside a comment.
                if (allocate.getInt(i4) == 101010256 && (char) allocate.getShort(i4 + 20) == i3) {
                    i2 = i4;
                    break;
                }
                i3++;
            }
            if (i2 != -1) {
                allocate.position(i2);
                ByteBuffer slice = allocate.slice();
                slice.order(ByteOrder.LITTLE_ENDIAN);
                // The slice starts at the record, and the paired offset is the read start plus the
                // record's index in the buffer, its absolute position in the file.
                return Pair.create(slice, Long.valueOf(capacity + i2));
            }
            return null;
        }
        return null;
    }
}
