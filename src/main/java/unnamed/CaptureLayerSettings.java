/*
 * A generated-message-style class holding two int fields, a capture frame rate and an SVC temporal
 * layer count, read through getters and written through a frame-rate setter. One default instance
 * is created and registered when the class initializes. dynamicMethod hands the generic message
 * code that instance, new instances, builders and a lazily created shared parser, and newBuilder
 * and parseFrom go through that code.
 */
package unnamed;

public final class CaptureLayerSettings extends GeneratedMessageLite2 {
    /**
     * Declared before the static block, so it already exists when the block registers it; static
     * initializers run in textual order.
     */
    private static final CaptureLayerSettings defaultInstance = new CaptureLayerSettings();
    /**
     * Volatile so that a parser published inside the synchronized block is seen fully built by
     * threads that read the field without the lock.
     */
    private static volatile MessageParser2 parser;
    private int captureFrameRate_;
    private int svcTemporalLayerCount_;

    public final int getSvcTemporalLayerCount() {
        return this.svcTemporalLayerCount_;
    }

    public final void setCaptureFrameRate(int i) {
        this.captureFrameRate_ = i;
    }

    // Serves the generic message operations, selected by their ordinal.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite2 other) {
        switch (MiscUtils.decrementChecked(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new CaptureLayerSettings();
            case 4:
                return new CaptureLayerSettingsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser2 messageParser2 = parser;
                if (messageParser2 == null) {
                    // Double-checked: the lock is taken only while no parser exists, and the field
                    // is read again inside it, so racing threads end up sharing one parser.
                    synchronized (CaptureLayerSettings.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new DefaultInstanceParser(defaultInstance);
                            parser = messageParser2;
                        }
                    }
                }
                return messageParser2;
            default:
                // A switch value with no case, such as 1, ends here; throw null raises a
                // NullPointerException.
                throw null;
        }
    }

    public static CaptureLayerSettingsBuilder newBuilder() {
        return (CaptureLayerSettingsBuilder) defaultInstance.createBuilder();
    }

    static {
        GeneratedMessageLite2.registerDefaultInstance(CaptureLayerSettings.class, defaultInstance);
    }

    public static CaptureLayerSettings parseFrom(ByteStringConst data, ExtensionRegistry2 extensionRegistry) {
        return (CaptureLayerSettings) GeneratedMessageLite2.parseWithRegistry(defaultInstance, data, extensionRegistry);
    }

    public final int getCaptureFrameRate() {
        return this.captureFrameRate_;
    }
}
