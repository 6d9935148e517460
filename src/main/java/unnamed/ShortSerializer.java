/*
 * Singleton serializer that writes and reads a value as a short under the kotlin.Short primitive
 * descriptor.
 */
package unnamed;

public final class ShortSerializer implements KSerializer {

    public static final ShortSerializer INSTANCE;
    public static final PrimitiveSerialDescriptor shortDescriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeShort();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return shortDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is narrowed with shortValue, so 70000 becomes 4464 (70000 minus 65536); a
        // value that is not a Number throws ClassCastException.
        encoder.encodeShort(((Number) obj).shortValue());
    }

    static {
        ShortSerializer shortSerializer = new ShortSerializer();
        INSTANCE = shortSerializer;
        shortDescriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT);
    }
}
