/*
 * Defines a generated-style message with two long fields and a presence bit field. Its one default
 * instance is registered with GeneratedMessageBase at class load.
 */
package unnamed;

public final class ServiceStatusMessage extends GeneratedMessageBase {
    private static final ServiceStatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long durationMillis;
    private long timestampMillis;

    static {
        ServiceStatusMessage serviceStatusMessage = new ServiceStatusMessage();
        DEFAULT_INSTANCE = serviceStatusMessage;
        GeneratedMessageBase.registerDefaultInstance(ServiceStatusMessage.class, serviceStatusMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // With index = method - 1: 0 gives byte 1, 2 the message info for this message's fields, 3
        // a new instance, 4 a builder and 5 the default instance. Every other index throws
        // NullPointerException through throw null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new ServiceStatusMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ServiceStatusMessage();
            }
            return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
