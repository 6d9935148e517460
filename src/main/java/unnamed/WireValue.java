/*
 * Tagged union that holds an arbitrary object, a long, a double, a byte string, a list of nested
 * values or a lazy message, with kind recording which one. The static factories reset a fresh
 * instance and then set the tag and the one matching field; wrap picks a factory from a Java
 * value's runtime type and recurses into ArrayLists. Each typed getter checks the tag first, and
 * copy, unwrap, unwrapAs and writeTo all dispatch on it to rebuild the value, turn it back into a
 * Java value, convert it to a requested class, or serialize it into a byte stream. Tag mismatches
 * throw zzawq, which these methods let propagate unchecked.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawq;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class WireValue {
    /**
     * Only the field that matches kind is meaningful; the getters refuse to read a field whose tag
     * does not match.
     */
    public Object value;
    public long longValue = 0;
    public double doubleValue = 0.0d;
    public ByteString2 bytesValue = null;
    public ArrayList listValue = null;
    public LazyMessage messageValue = null;
    /**
     * A fresh instance starts at kind 1, the same value reset writes; unwrapAs and writeTo map
     * kind 1 to their first case, which holds no value and throws zzawq.
     */
    public int kind = 1;

    // The kind tag is derived from a key table.
    public static WireValue fromObject(Object obj) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        // reset runs before the tag is set, so the new instance starts with its long and reference
        // fields cleared; each factory then fills only its own field.
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 1937477084);
        wireValue.value = obj;
        return wireValue;
    }

    public static WireValue fromLong(long longValue) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 327254586);
        wireValue.longValue = longValue;
        return wireValue;
    }

    public static WireValue fromDouble(double doubleValue) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 1605908235);
        wireValue.doubleValue = doubleValue;
        return wireValue;
    }

    public static WireValue fromBytes(ByteString2 byteString2) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 1402586708);
        wireValue.bytesValue = byteString2;
        return wireValue;
    }

    public static WireValue fromList(ArrayList arrayList) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 324763920);
        wireValue.listValue = arrayList;
        return wireValue;
    }

    public static WireValue fromMessage(LazyMessage lazyMessage) {
        WireValue wireValue = new WireValue();
        int[] keys = {};
        wireValue.reset();
        wireValue.kind = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 474613996);
        wireValue.messageValue = lazyMessage;
        return wireValue;
    }

    /**
     * Chooses a factory by runtime type in the order shown: integral boxes and Boolean become
     * longs (true is 1, false is 0), Float and Double become doubles, String and ByteString2
     * become byte strings, and ArrayList is wrapped element by element.
     */
    public static WireValue wrap(Object obj) {
        if (obj instanceof Long) {
            return fromLong(((Long) obj).longValue());
        }
        if (obj instanceof Boolean) {
            return fromLong(((Boolean) obj).booleanValue() == true ? 1L : 0L);
        }
        if (obj instanceof Integer) {
            return fromLong(((Integer) obj).intValue());
        }
        if (obj instanceof Double) {
            return fromDouble(((Double) obj).doubleValue());
        }
        if (obj instanceof Float) {
            // Float widens to double exactly as stored, so 0.1f becomes 0.10000000149011612.
            return fromDouble(((Float) obj).floatValue());
        }
        if (obj instanceof Short) {
            return fromLong(((Short) obj).shortValue());
        }
        if (obj instanceof Byte) {
            return fromLong(((Byte) obj).byteValue());
        }
        if (obj instanceof ByteString2) {
            return fromBytes((ByteString2) obj);
        }
        if (obj instanceof String) {
            // Strings are encoded with the charset named by TextCodec.decode and stored as bytes,
            // so unwrap later returns a byte array rather than the String.
            return fromBytes(ByteString2.copyFrom(((String) obj).getBytes(Charset.forName(TextCodec.decode("")))));
        }
        // Only ArrayList is recursed into; other List types, null and every unmatched type fall
        // through to fromObject and keep the reference as given.
        if (obj instanceof ArrayList) {
            ArrayList wrapped = new ArrayList();
            ArrayList arrayList = (ArrayList) obj;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                wrapped.add(wrap(arrayList.get(i)));
                i++;
            }
            return fromList(wrapped);
        }
        return fromObject(obj);
    }

    /**
     * Rebuilds a value through the factory for its variant, choosing the case from kind plus a
     * computed offset. Lists are copied deeply by recursing into each element, while the object,
     * byte-string and message variants share the same reference with the source.
     */
    public static WireValue copy(WireValue wireValue) {
        int[] keys = {};
        int offset = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 552812661);
        try {
            if (false) {
                throw (zzawq) null;
            }
            int kind = wireValue.kind;
            int index = offset + kind;
            // A tag of 0 is rejected before dispatch; throw null surfaces as a
            // NullPointerException.
            if (kind == 0) {
                throw null;
            }
            switch (index) {
                // Case 0 yields a fresh instance without reading any field.
                case 0:
                    return new WireValue();
                case 1:
                    return fromObject(wireValue.getValue());
                case 2:
                    return fromLong(wireValue.getLongValue());
                case 3:
                    return fromBytes(wireValue.getBytesValue());
                case 4:
                    ArrayList copies = new ArrayList();
                    ArrayList arrayList = (ArrayList) wireValue.getListValue();
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        copies.add(copy((WireValue) arrayList.get(i)));
                        i++;
                    }
                    return fromList(copies);
                case 5:
                    return fromMessage(wireValue.getMessageValue());
                case 6:
                    return fromDouble(wireValue.getDoubleValue());
                default:
                    break;
            }
        } catch (zzawq exception) {
            throw new AssertionError(TextCodec.decode(""), exception);
        }
        FailureHandler.fail(TextCodec.decode(""));
        return null;
    }

    /**
     * Converts back to plain Java values: Long, Double, byte[] for byte strings, the stored
     * object, and a new ArrayList whose elements are unwrapped recursively. The empty and message
     * cases throw zzawq, and any throwable, checked or not, leaves through sneakyThrow with its
     * original type.
     */
    public final Object unwrap() {
        try {
            int[] keys = {};
            int offset = BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 473891334);
            int kind = this.kind;
            int index = offset + kind;
            if (kind == 0) {
                throw null;
            }
            switch (index) {
                case 0:
                case 5:
                    throw new zzawq();
                case 1:
                    return getValue();
                case 2:
                    return Long.valueOf(getLongValue());
                case 3:
                    return getBytesValue().toByteArray();
                case 4:
                    ArrayList unwrapped = new ArrayList();
                    ArrayList arrayList = (ArrayList) getListValue();
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        unwrapped.add(((WireValue) arrayList.get(i)).unwrap());
                    }
                    return unwrapped;
                case 6:
                    return Double.valueOf(getDoubleValue());
                default:
                    FailureHandler.fail(TextCodec.decode(""));
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts to the requested class, with the case picked directly from kind minus 1; a target
     * class the variant does not support breaks out of the switch and throws zzawq.
     */
    public final Object unwrapAs(Class cls) {
        try {
            int kind = this.kind;
            int index = kind - 1;
            if (kind == 0) {
                throw null;
            }
            switch (index) {
                case 0:
                    // kind 1, the reset state, holds no value and ends in zzawq.
                    break;
                case 1:
                    return getValue();
                case 2: {
                    long longValue = getLongValue();
                    Class byteClass = Byte.class;
                    Class shortClass = Short.class;
                    Class intClass = Integer.class;
                    Class longClass = Long.class;
                    Class floatClass = Float.class;
                    Class doubleClass = Double.class;
                    Class booleanClass = Boolean.class;
                    Class charClass = Character.class;
                    // Byte and short targets narrow silently, so 300 becomes (byte) 44; int
                    // narrowing is checked, and 2147483648 throws ArithmeticException because
                    // casting it back gives a different long.
                    if (cls.equals(byteClass) || cls.equals(Byte.TYPE)) {
                        return (byte)longValue;
                    } else if (cls.equals(shortClass) || cls.equals(Short.TYPE)) {
                        return (short)longValue;
                    } else if (cls.equals(intClass) || cls.equals(Integer.TYPE)) {
                        int intValue = (int)longValue;
                        if (longValue == (long)intValue) {
                            return intValue;
                        }
                        throw new ArithmeticException();
                    } else if (cls.equals(longClass) || cls.equals(Long.TYPE)) {
                        return longValue;
                    } else if (cls.equals(floatClass) || cls.equals(Float.TYPE)) {
                        return (float)longValue;
                    } else if (cls.equals(doubleClass) || cls.equals(Double.TYPE)) {
                        return (double)longValue;
                    } else if (cls.equals(booleanClass) || cls.equals(Boolean.TYPE)) {
                        // Any nonzero long counts as true, so both 1 and -1 give true.
                        return longValue != 0L;
                    } else if (cls.equals(charClass) || cls.equals(Character.TYPE)) {
                        // Character targets receive the char value.
                        return (char)longValue;
                    } else if (cls.equals(Object.class)) {
                        return longValue;
                    }
                    break;
                }
                case 3: {
                    ByteString2 byteString = getBytesValue();
                    // Object and String targets decode the bytes as UTF-8, while ByteString2
                    // returns the stored instance itself.
                    if (cls.equals(ByteString2.class)) {
                        return byteString;
                    } else if (cls.equals(Object.class) || cls.equals(String.class)) {
                        return byteString.toStringUtf8();
                    } else if (cls.equals(byte[].class)) {
                        return byteString.toByteArray();
                    }
                    break;
                }
                case 4:
                    if (cls.equals(ArrayList.class) || cls.equals(Object.class)
                            || cls.equals(AbstractList.class) || cls.equals(AbstractCollection.class)
                            || cls.equals(Serializable.class) || cls.equals(Cloneable.class)
                            || cls.equals(Iterable.class)
                            || cls.equals(Collection.class) || cls.equals(List.class)
                            || cls.equals(RandomAccess.class)) {
                        return unwrap();
                    } else if (cls.isArray()) {
                        List list = getListValue();
                        Class klass = cls.getComponentType();
                        Object array = Array.newInstance(klass, list.size());
                        for (int i = 0; i < list.size(); i++) {
                            Array.set(array, i, ((WireValue) list.get(i)).unwrapAs(klass));
                        }
                        return array;
                    }
                    break;
                case 5:
                    // Message values are returned whatever class is requested.
                    return getMessageValue();
                case 6: {
                    // Uses Java's narrowing casts: int and long truncate toward zero and clamp at
                    // their range, so 2.9 gives 2 and NaN gives 0, while byte and short pass
                    // through int first, so 300.7 gives (byte) 44; Boolean and Character targets
                    // are unsupported here.
                    double doubleValue = getDoubleValue();
                    Class byteClass = Byte.class;
                    Class shortClass = Short.class;
                    Class intClass = Integer.class;
                    Class longClass = Long.class;
                    Class floatClass = Float.class;
                    Class doubleClass = Double.class;
                    if (cls.equals(floatClass) || cls.equals(Float.TYPE)) {
                        return (float)doubleValue;
                    } else if (cls.equals(intClass) || cls.equals(Integer.TYPE)) {
                        return (int) doubleValue;
                    } else if (cls.equals(longClass) || cls.equals(Long.TYPE)) {
                        return (long)doubleValue;
                    } else if (!cls.equals(byteClass) && !cls.equals(Byte.TYPE)) {
                        if (cls.equals(shortClass) || cls.equals(Short.TYPE)) {
                            return (short)((int) doubleValue);
                        } else if (cls.equals(doubleClass) || cls.equals(Double.TYPE)
                                || cls.equals(Object.class)) {
                            return doubleValue;
                        }
                    } else {
                        return (byte) doubleValue;
                    }
                    break;
                }
                default:
                    FailureHandler.fail(TextCodec.decode(""));
                    return null;
            }
            throw new zzawq();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends a binary encoding to the stream: longs as a varint via EventKey.writeVarint, byte
     * strings as a varint prefix computed from the array length followed by the raw bytes, lists
     * as an element count followed by each element in turn, and doubles as 8 raw bytes. Object,
     * message and empty values throw zzawq, and tags matching no case write nothing.
     */
    public final void writeTo(ByteArrayOutputStream byteArrayOutputStream) {
        try {
            long[] keys = {};
            long lengthFactor = (((~keys[0]) & keys[1]) | keys[2]) + ((keys[0] & keys[3]) | keys[4]) - keys[5] + keys[6];
            long lengthMask = keys[7] % 297598514L;
            int kind = this.kind;
            int index = kind - 1;
            if (kind == 0) {
                throw null;
            }
            long number;
            switch (index) {
                case 0:
                case 1:
                case 5:
                    throw new zzawq();
                case 2:
                    number = getLongValue();
                    EventKey.writeVarint(number, new ByteSink2(byteArrayOutputStream, 19), true);
                    return;
                case 3:
                    byte[] data = this.getBytesValue().bytes;
                    int length = data.length;
                    EventKey.writeVarint((length * (lengthFactor ^ lengthMask)), new ByteSink2(byteArrayOutputStream, 19), true);
                    byteArrayOutputStream.write(data);
                    return;
                case 4:
                    ArrayList arrayList = (ArrayList) getListValue();
                    // The count comes first so a reader knows how many nested values follow;
                    // nested lists are encoded depth-first.
                    EventKey.writeVarint(arrayList.size(), new ByteSink2(byteArrayOutputStream, 19), true);
                    int count = arrayList.size();
                    int i = 0;
                    while (i < count) {
                        ((WireValue) arrayList.get(i)).writeTo(byteArrayOutputStream);
                        i = i + 1;
                    }
                    return;
                case 6:
                    // The raw IEEE 754 bits are written little-endian, so 1.0 (0x3FF0000000000000)
                    // becomes 00 00 00 00 00 00 F0 3F.
                    long bits = Double.doubleToRawLongBits(getDoubleValue());
                    int size = Long.BYTES;
                    ByteBuffer byteBuffer = ByteBuffer.allocate(size);
                    byteBuffer.order(
                            ByteOrder.LITTLE_ENDIAN
                    );
                    byteBuffer.putLong(bits);
                    byte[] encoded = byteBuffer.array();
                    for (byte octet : encoded) {
                        byteArrayOutputStream.write(octet);
                    }
                    byteBuffer.array();
                    return;
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each getter compares kind against the tag expected for its field and throws zzawq on a
     * mismatch, so reading the wrong variant fails instead of returning a default such as 0 or
     * null.
     */
    public final Object getValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 235745791));
        return this.value;
    }

    public final long getLongValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 733327814));
        return this.longValue;
    }

    public final ByteString2 getBytesValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 1140384172));
        return this.bytesValue;
    }

    public final List getListValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 1250801052));
        return this.listValue;
    }

    public final LazyMessage getMessageValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 395191309));
        return this.messageValue;
    }

    public final double getDoubleValue() {
        int[] keys = {};
        checkKind(BitMixer.mix(((~keys[0]) & keys[1]) | keys[2], (keys[0] & keys[3]) | keys[4], keys[5], keys[6]) ^ (keys[7] % 846930886));
        return this.doubleValue;
    }

    /**
     * Restores the initial tag 1 and clears the long and all four reference fields; every factory
     * calls it before setting its own tag and field.
     */
    public final void reset() {
        this.kind = 1;
        this.longValue = 0L;
        this.value = null;
        this.bytesValue = null;
        this.listValue = null;
        this.messageValue = null;
    }

    /**
     * The zzawq is caught here and rethrown through sneakyThrow, so callers receive it without a
     * throws clause.
     */
    public final void checkKind(int i) {
        try {
            if (i != this.kind) {
                throw new zzawq();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable leaves unchanged;
        // the RuntimeException return type only lets call sites write throw sneakyThrow(...) as a
        // terminating statement.
        throw (T) thrown;
    }
}
