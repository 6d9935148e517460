/*
 * Holds protobuf schema state and helpers. The static initializer looks up the full protobuf
 * GeneratedMessage and UnknownFieldSetSchema classes by reflection. It leaves each field null when
 * the class is missing or the schema cannot be built. mergeUnknownFields appends a source
 * message's unknown fields onto those of a target message.
 */
package unnamed;

import java.util.Arrays;

public abstract class ProtoSchemas {
    public static final Class GENERATED_MESSAGE_CLASS;
    public static final UnknownFieldSchema UNKNOWN_FIELD_SET_SCHEMA;
    public static final UnknownFieldSchema LITE_SCHEMA = new UnknownFieldSchema();

    static {
        UnknownFieldSchema schema;
        Class<?> generatedMessageClass = null;
        // Any failure here, including the class being absent from the classpath, just leaves the
        // value null.
        try {
            generatedMessageClass = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable ignored) {
        }
        GENERATED_MESSAGE_CLASS = generatedMessageClass;
        Class<?> schemaClass = null;
        try {
            schemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable ignored) {
        }
        if (schemaClass == null) {
            schema = null;
        } else {
            // A failure to construct the schema is treated the same as the class being missing.
            try {
                schema = (UnknownFieldSchema) schemaClass.getConstructor(null).newInstance(null);
            } catch (Throwable ignored) {
                schema = null;
            }
        }
        UNKNOWN_FIELD_SET_SCHEMA = schema;
    }

    public static boolean equalsNullable(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static void mergeUnknownFields(UnknownFieldSchema unknownFieldSchema, Object target, Object source) {
        // This only forces a NullPointerException on a null schema; the schema is not otherwise
        // used.
        unknownFieldSchema.getClass();
        MessageBase messageBase = (MessageBase) target;
        UnknownFields message = messageBase.unknownFields;
        UnknownFields message2 = ((MessageBase) source).unknownFields;
        UnknownFields empty = UnknownFields.EMPTY;
        // An empty source leaves the target's fields as they are.
        if (!empty.equals(message2)) {
            // When the target equals EMPTY, a new instance is built instead of writing into the
            // shared static one. For example, sizes 0 and 3 give arrays of length 3 that hold the
            // source entries from index 0.
            if (empty.equals(message)) {
                int size = message.size;
                int otherSize = message2.size;
                int newSize = size + otherSize;
                int[] tags = Arrays.copyOf(message.tags, newSize);
                System.arraycopy(message2.tags, 0, tags, message.size, message2.size);
                Object[] values = Arrays.copyOf(message.values, newSize);
                System.arraycopy(message2.values, 0, values, message.size, message2.size);
                message = new UnknownFields(newSize, tags, values, true);
            } else {
                message.getClass();
                if (!message2.equals(empty)) {
                    // An immutable target is reported, and the method returns before reassigning
                    // unknownFields. A mutable target grows to the combined size and gets the
                    // source entries appended after its own.
                    if (!message.isMutable) {
                        BinderUtils.reportImmutable();
                        return;
                    } else {
                        int mergedSize = message.size + message2.size;
                        message.ensureCapacity(mergedSize);
                        System.arraycopy(message2.tags, 0, message.tags, message.size, message2.size);
                        System.arraycopy(message2.values, 0, message.values, message.size, message2.size);
                        message.size = mergedSize;
                    }
                }
            }
        }
        messageBase.unknownFields = message;
    }
}
