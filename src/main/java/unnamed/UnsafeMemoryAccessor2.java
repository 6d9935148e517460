/*
 * Memory accessor over sun.misc.Unsafe that reads and writes values at offsets within objects.
 * Doubles and floats are moved as their raw long and int bit patterns through Unsafe. Booleans and
 * bytes go through MemoryBlockHelper, choosing the big- or little-endian helper by its bigEndian
 * flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeMemoryAccessorBase {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object o, long j) {
        // Reads the 8 bytes as a long and reinterprets the bits, so a value stored by putDouble
        // reads back bit for bit.
        return Double.longBitsToDouble(this.unsafe.getLong(o, j));
    }

    @Override
    public final float getFloat(Object o, long j) {
        return Float.intBitsToFloat(this.unsafe.getInt(o, j));
    }

    @Override
    public final void putBoolean(Object o, long j, boolean z) {
        if (MemoryBlockHelper.bigEndian) {
            // A boolean is stored as the byte 1 for true or 0 for false.
            MemoryBlockHelper.putByteBigEndian(o, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryBlockHelper.putByteLittleEndian(o, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object o, long j, byte b) {
        if (MemoryBlockHelper.bigEndian) {
            MemoryBlockHelper.putByteBigEndian(o, j, b);
        } else {
            MemoryBlockHelper.putByteLittleEndian(o, j, b);
        }
    }

    @Override
    public final void putDouble(Object o, long j, double d) {
        this.unsafe.putLong(o, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object o, long j, float f) {
        this.unsafe.putInt(o, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        // Picks the read helper by the same bigEndian flag that putBoolean uses for writing.
        return MemoryBlockHelper.bigEndian ? MemoryBlockHelper.getBooleanBigEndian(obj, j)
                : MemoryBlockHelper.getBooleanLittleEndian(obj, j);
    }
}
