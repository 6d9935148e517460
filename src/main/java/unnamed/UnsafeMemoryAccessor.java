/*
 * Reads and writes primitives at raw offsets through sun.misc.Unsafe. Byte and boolean access goes
 * to big- or little-endian UnsafeMemory helpers, chosen by UnsafeMemory.BIG_ENDIAN. Floats and
 * doubles are stored as their int and long bit patterns, and getByte(long) reads an absolute
 * address through libcore Memory.
 */
package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeMemory.BIG_ENDIAN) {
            UnsafeMemory.putByteBigEndian(obj, j, b);
        } else {
            UnsafeMemory.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        // The two helpers take the object and the offset in opposite argument orders.
        if (UnsafeMemory.BIG_ENDIAN) {
            return UnsafeMemory.getBooleanBigEndian(j, obj);
        }
        return UnsafeMemory.getBooleanLittleEndian(obj, j);
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeMemory.BIG_ENDIAN) {
            // A boolean is stored as one byte: 1 for true, 0 for false.
            UnsafeMemory.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeMemory.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        int i;
        Unsafe unsafe = this.unsafe;
        // floatToIntBits collapses every NaN to one canonical pattern; 1.0f is stored as
        // 0x3F800000.
        i = Float.floatToIntBits(f);
        unsafe.putInt(obj, j, i);
    }

    @Override
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        long j3;
        Unsafe unsafe = this.unsafe;
        j3 = Double.doubleToLongBits(d);
        unsafe.putLong(obj, j, j3);
    }

    @Override
    public final byte getByte(long j) {
        return Memory.peekByte(j);
    }
}
