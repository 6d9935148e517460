/*
 * Wraps a value serializer so that null can be written and read. A non-null value is encoded as a
 * not-null mark followed by the wrapped value, and null as a null marker. The descriptor wraps the
 * inner serializer's descriptor, and equality and hash depend only on the inner serializer.
 */
package unnamed;

public final class NullableSerializer implements KSerializer {
    public final NullableSerialDescriptor descriptor;
    public final KSerializer valueSerializer;

    public NullableSerializer(KSerializer kSerializer) {
        this.valueSerializer = kSerializer;
        this.descriptor = new NullableSerialDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // A null decoder throws NullPointerException here, before anything is read.
        decoder.getClass();
        // The mark is read first. When it is true, the inner serializer decodes the value;
        // otherwise decodeNull() supplies the result.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.valueSerializer) : decoder.decodeNull();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        if (obj != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(this.valueSerializer, obj);
        } else {
            encoder.encodeNull();
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean z = false;
        // The exact class comparison means an object of any other class is never equal, even when
        // it holds the same inner serializer.
        if (obj != null && NullableSerializer.class == obj.getClass()) {
            NullableSerializer nullableSerializer = (NullableSerializer) obj;
            if (MessageBuilder.areEqual(this.valueSerializer, nullableSerializer.valueSerializer)) {
                return true;
            }
        }
        return z;
    }

    public int hashCode() {
        // The hash uses only valueSerializer, the same field equals compares, so equal instances
        // hash alike.
        return this.valueSerializer.hashCode();
    }
}
