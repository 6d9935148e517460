/*
 * Protobuf-style message type with an int revision and an optional payload submessage, registered
 * with the ResponseArgs runtime through its static default instance. The runtime drives it through
 * dynamicMethod, which hands out new instances, builders, schema info, the shared default and a
 * lazily built parser; parseFrom and newBuilder both start from that default. setPayload stores
 * the submessage and marks it present in bitField, while getPayload substitutes PayloadMessage's
 * default when none was set.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class CredentialMessage extends ResponseArgs {
    private static final CredentialMessage defaultInstance;
    private static volatile MessageParser parser;
    private int bitField;
    private int revision_;
    private PayloadMessage payload_;

    static {
        CredentialMessage credentialMessage = new CredentialMessage();
        defaultInstance = credentialMessage;
        ResponseArgs.registerDefaultInstance(CredentialMessage.class, credentialMessage);
    }

    public final int getRevision() {
        return this.revision_;
    }

    public final PayloadMessage getPayload() {
        PayloadMessage payloadMessage = this.payload_;
        return payloadMessage == null ? PayloadMessage.getDefaultInstance() : payloadMessage;
    }

    public static CredentialMessage parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws zzale {
        return (CredentialMessage)ResponseArgs.parsePartialFrom(defaultInstance, codedInput, extensionRegistry);
    }

    public static void setPayload(CredentialMessage credentialMessage, PayloadMessage payloadMessage) {
        credentialMessage.payload_ = payloadMessage;
        // Bit 1 of bitField records that payload_ was set, separately from the null check that
        // getPayload does.
        credentialMessage.bitField |= 1;
    }

    public static CredentialBuilder newBuilder() {
        return (CredentialBuilder)defaultInstance.createBuilder();
    }

    public static MessageParser defaultParser() {
        return (MessageParser)defaultInstance.dynamicMethod(7);
    }

    // Answers the message runtime's per-type requests (instance, builder, schema, parser, ...).
    @Override
    public final Object dynamicMethod(int methodId) {
        // Method ids are 1-based and are mapped through MethodKindMap.ordinals; any ordinal
        // without a case throws null, which surfaces as a NullPointerException.
        switch (MethodKindMap.ordinals[methodId - 1]) {
            default: {
                throw null;
            }
            case 6: {
                return (byte) 1;
            }
            case 5: {
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (CredentialMessage.class) {
                        // Double-checked locking on the volatile parser field, so concurrent first
                        // calls still create only one ParserImpl.
                        messageParser = parser;
                        if (messageParser == null) {
                            parser = messageParser = new ParserImpl();
                        }
                    }
                }
                return messageParser;
            }
            case 4: {
                return defaultInstance;
            }
            case 3: {
                Object[] objectArray = new Object[]{"", "", ""};
                CredentialMessage credentialMessage = defaultInstance;
                return new RawMessageInfo(credentialMessage, "", objectArray);
            }
            case 2: {
                return new CredentialBuilder(defaultInstance);
            }
            case 1: {
                return new CredentialMessage();
            }
        }
    }
}
