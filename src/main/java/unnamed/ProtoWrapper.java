/*
 * Message whose single payload is tracked by a case number. getPayload returns the stored payload
 * only for case 2 and the default instance otherwise. parseFrom decodes bytes through
 * BillingMessage starting from this class's default instance. dynamicMethod answers numbered
 * requests in the same way as the other generated messages.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgs;

/**
 * Message holding a single oneof payload.
 */
public final class ProtoWrapper extends BillingMessage {
    private Object payload;
    /**
     * 0 means no payload is set, so getPayload returns the default instance until the case becomes
     * 2.
     */
    private int payloadCase = 0;

    /**
     * Returns the payload if set, otherwise the default (empty) instance.
     */
    public final PayloadMessage getPayload() {
        if (payloadCase == 2) {
            return (PayloadMessage) payload;
        }
        return PayloadMessage.getDefaultInstance();
    }

    public static ProtoWrapper parseFrom(byte[] bytes)
            throws zzgs {
        // Parse failures surface as the checked zzgs exception.
        return (ProtoWrapper) BillingMessage.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch is on method - 1, so codes 1, 3, 4, 5 and 6 are handled.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Describes the message structure.
                Object[] objectsInfo =
                        new Object[]{
                                "",
                                "",
                                PayloadMessage.class
                        };
                String info = "";
                return new BillingRawMessageInfo(DEFAULT_INSTANCE, info, objectsInfo);
            case 3:
                return new ProtoWrapper();
            case 4:
                return new ProtoWrapperBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Any other code, for example 2 or 7, throws a NullPointerException.
        throw null;
    }

    static {
        // The field declaration below has no initializer, so the instance assigned here stays even
        // though the field is declared later in the file.
        ProtoWrapper protoWrapper = new ProtoWrapper();
        DEFAULT_INSTANCE = protoWrapper;
        BillingMessage.registerDefaultInstance(ProtoWrapper.class, protoWrapper);
    }

    private static final ProtoWrapper DEFAULT_INSTANCE;
}
