/*
 * Defines a generated-style message with one long value and a presence bit field. Its single
 * default instance is registered with GeneratedMessageBase at class load.
 */
package unnamed;

public final class ClientInfoMessage extends GeneratedMessageBase {
    private static final ClientInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long value;

    static {
        ClientInfoMessage clientInfoMessage = new ClientInfoMessage();
        DEFAULT_INSTANCE = clientInfoMessage;
        GeneratedMessageBase.registerDefaultInstance(ClientInfoMessage.class, clientInfoMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // With index = method - 1: 0 gives byte 1, 2 the message info, 3 a new instance, 4 a
        // builder and 5 the default instance. Every other index, 1 and 6 included, throws
        // NullPointerException.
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
                    return new ClientInfoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ClientInfoMessage();
            }
            return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
