/*
 * Implements SchemaOps using a FieldMapper and a default prototype. Hashing, equality and the
 * serialized size are computed from the unknownFields of RequestArgs. Merging is delegated to
 * SchemaUtil.merge, and newInstance derives a new message from the prototype.
 */
package unnamed;

public final class MessageSchema implements SchemaOps {
    public final MessagePrototype defaultInstance;
    public final FieldMapper mapper;

    public MessageSchema(FieldMapper mapper, MessagePrototype defaultInstance) {
        Handle registry = RegistryHolder.DEFAULT;
        this.mapper = mapper;
        this.defaultInstance = defaultInstance;
    }

    @Override // unnamed.SchemaOps
    public final void makeImmutable(Object obj) {
        // mapper.getClass() throws NullPointerException when the mapper is null.
        this.mapper.getClass();
        UnknownFields unknownFields = ((RequestArgs) obj).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        Handle registry = RegistryHolder.DEFAULT;
        throw MiscUtils.newClassCastException(obj);
    }

    @Override // unnamed.SchemaOps
    public final void mergeFrom(Object obj, Object other) {
        SchemaUtil.merge(obj, other);
    }

    @Override // unnamed.SchemaOps
    public final int computeHash(RequestArgs requestArgs) {
        // Only unknownFields feed the hash, matching isEqual, so messages with equal unknown-field
        // sets hash alike.
        return requestArgs.unknownFields.hashCode();
    }

    @Override // unnamed.SchemaOps
    public final void writeTo(Object obj, OnCompleteCallback onCompleteCallback) {
        throw MiscUtils.newClassCastException(obj);
    }

    @Override // unnamed.SchemaOps
    public final boolean isEqual(RequestArgs requestArgs, RequestArgs other) {
        // Equality looks at unknownFields alone.
        return requestArgs.unknownFields.equals(other.unknownFields);
    }

    @Override // unnamed.SchemaOps
    public final int serializedSize(MessagePrototype message) {
        UnknownFields unknownFields = ((RequestArgs) message).unknownFields;
        // A cachedSize of -1 means the size has not been computed yet. The sum is stored so later
        // calls return it directly, and it stays valid only while unknownFields is unchanged.
        int cachedSize = unknownFields.cachedSize;
        if (cachedSize == -1) {
            int size = 0;
            for (int index = 0; index < unknownFields.count; index++) {
                // Shifting out the low three wire-type bits leaves the field number; for example,
                // tag 26 gives field 3.
                int fieldNumber = unknownFields.tags[index] >>> 3;
                ByteData value = (ByteData) unknownFields.values[index];
                // Each entry is sized as a protobuf message-set item. That covers the group start
                // and end markers (both counted with varintSize(8)), tag 16 plus the field number
                // as the type id, and tag 24 with the length-prefixed value bytes.
                int itemTagSize = CodedSizes.varintSize(8);
                int typeIdTagSize = CodedSizes.varintSize(16);
                int typeIdSize = CodedSizes.varintSize(fieldNumber) + typeIdTagSize;
                int messageTagSize = CodedSizes.varintSize(24);
                int valueSize = value.size();
                size = MiscUtils.sum4(itemTagSize + itemTagSize, typeIdSize, MessageFormat.sizeWithLength(valueSize, valueSize, messageTagSize), size);
            }
            unknownFields.cachedSize = size;
            return size;
        }
        return cachedSize;
    }

    @Override // unnamed.SchemaOps
    public final void parseFrom(Object obj, byte[] bytes, int offset, int limit, ParseRegisters registers) {
        RequestArgs requestArgs = (RequestArgs) obj;
        // Swaps out the shared EMPTY unknown-field set for a fresh one, so parsing never writes
        // into the shared instance.
        if (requestArgs.unknownFields == UnknownFields.EMPTY) {
            requestArgs.unknownFields = UnknownFields.create();
        }
        throw MiscUtils.newClassCastException(obj);
    }

    @Override // unnamed.SchemaOps
    public final void mergeFromReader(Object obj, InputReader reader, ExtensionRegistryRef registry) {
        this.mapper.getClass();
        FieldMapper.verify(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.SchemaOps
    public final RequestArgs newInstance() {
        MessagePrototype prototype = this.defaultInstance;
        // A RequestArgs prototype supplies its own new mutable instance directly.
        if (prototype instanceof RequestArgs) {
            return ((RequestArgs) prototype).newMutableInstance();
        }
        MessageBuilder builder = (MessageBuilder) ((RequestArgs) prototype).dynamicMethod(5);
        boolean mutable = builder.instance.isMutable();
        RequestArgs requestArgs = builder.instance;
        if (!mutable) {
            return requestArgs;
        }
        requestArgs.getClass();
        SchemaRegistry.INSTANCE.schemaFor(requestArgs.getClass()).makeImmutable(requestArgs);
        requestArgs.markImmutable();
        return builder.instance;
    }

    @Override // unnamed.SchemaOps
    public final boolean isInitialized(Object obj) {
        throw MiscUtils.newClassCastException(obj);
    }
}
