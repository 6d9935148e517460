/*
 * Holds a byte array as a value with copying factory and export methods, bounds-checked reads,
 * concatenation and content-based equality. copyFrom and toByteArray copy the array, so the caller
 * and the instance never share it. The public constructor and the public bytes field keep the
 * array passed in as it is. equals and hashCode both come from Arrays over the contents, so two
 * instances with equal bytes match in hash collections.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteString2 {
    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final ByteString2 EMPTY = new ByteString2(new byte[0]);

    public final byte[] bytes;

    public ByteString2(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Reads the length first, so a null array throws NullPointerException before anything is
     * allocated.
     */
    public static ByteString2 copyFrom(byte[] bytes) {
        int arrayLength = bytes.length;
        byte[] clonedArray = arrayLength == 0 ? new byte[0] : new byte[arrayLength];
        System.arraycopy(bytes, 0, clonedArray, 0, arrayLength);
        return new ByteString2(clonedArray);
    }

    public static int mixByte(byte b) {
        int[] seeds = {};
        int mask = seeds[0];
        int value = seeds[1];
        int extra = seeds[2];
        int selector = seeds[3];
        int fallback = seeds[4];
        int thirdArg = seeds[5];
        int fourthArg = seeds[6];
        int dividend = seeds[7];
        int mixed = BitMixer.mix(value & ~mask | extra, mask & selector | fallback, thirdArg, fourthArg);
        return b & (dividend % 837626799 ^ mixed);
    }

    /**
     * Returns a fresh copy on each call, so changes to the result don't reach this instance's
     * array.
     */
    public final byte[] toByteArray() {
        int arrayLength = bytes.length;
        if (arrayLength == 0) {
            return new byte[0];
        }
        byte[] clonedArray = new byte[arrayLength];
        System.arraycopy(bytes, 0, clonedArray, 0, arrayLength);
        return clonedArray;
    }

    public final byte byteAt(int index) {
        int byteArrayLength = bytes.length;
        // One test covers both bounds: an index past the end makes the left term negative, and a
        // negative index makes the right term negative, so the OR is negative in either case. With
        // length 4, index 4 gives (4-5)|4 = -1 and throws, while index 3 gives 0|3 = 3 and passes.
        if (((byteArrayLength - (index + 1)) | index) < 0) {
            // For a negative index the message is built from the index alone; for an index past
            // the end it also appends the array length.
            if (index < 0) {

                throw new ArrayIndexOutOfBoundsException(TextCodec.decode("") + index);
            }

            throw new ArrayIndexOutOfBoundsException(TextCodec.decode("") + index + TextCodec.decode("") + byteArrayLength);
        }
        return bytes[index];
    }

    public final String toStringUtf8() {
        // Decodes the whole array using the charset whose name comes from TextCodec.
        return new String(bytes, 0, bytes.length, Charset.forName(TextCodec.decode("")));
    }

    /**
     * Copies this instance's bytes first, then other's, into one buffer; copyFrom then copies that
     * buffer again. With 2 and 3 bytes the result has 5 bytes, and other's bytes start at index 2.
     */
    public final ByteString2 concat(ByteString2 other) {
        byte[] otherBytes = other.bytes;
        int otherLength = otherBytes.length, localLength = bytes.length;
        byte[] newArray = new byte[localLength + otherLength];
        System.arraycopy(bytes, 0, newArray, 0, localLength);
        System.arraycopy(otherBytes, 0, newArray, localLength, otherLength);
        return copyFrom(newArray);
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ByteString2 with the same length and the same bytes in order is equal; null
        // fails the instanceof test and gives false.
        if (other instanceof ByteString2) {
            ByteString2 otherString = (ByteString2) other;
            return Arrays.equals(bytes, otherString.bytes);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        int[] seeds = {};
        int mask = seeds[0];
        int value = seeds[1];
        int extra = seeds[2];
        int selector = seeds[3];
        int fallback = seeds[4];
        int thirdArg = seeds[5];
        int fourthArg = seeds[6];
        int dividend = seeds[7];
        int mixed = BitMixer.mix(value & ~mask | extra, mask & selector | fallback, thirdArg, fourthArg);
        int remainder = dividend % 981766422;

        // The result places the Arrays.toString form of the bytes between two decoded strings.
        String data = Arrays.toString(this.bytes);
        int capacity = String.valueOf(data).length() + (remainder ^ mixed);
        return new StringBuilder(capacity).append(TextCodec.decode("")).append(data).append(TextCodec.decode(""))
                .toString();
    }
}
