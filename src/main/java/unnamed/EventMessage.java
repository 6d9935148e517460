/*
 * A lite message whose single default instance is created and registered with LiteMessage when the
 * class loads. newBuilder and dispatch both build on that instance. The static setters write a
 * field and set its presence bit in bitField0.
 */
package unnamed;

public final class EventMessage extends LiteMessage {
    private static final EventMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int windowSize;
    private int count;
    private String name;
    private String tag;
    private String sessionId;
    private String locale;

    public EventMessage() {
        name = "";
        tag = "";
        sessionId = "";
        locale = "";
    }

    public static EventMessageBuilder newBuilder() {
        return (EventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(EventMessage event, String name) {
        event.bitField0 |= 4;
        event.name = name;
    }

    public static void setSessionId(EventMessage event, String sessionId) {
        // Only this setter rejects null, throwing NullPointerException before the bit or field
        // changes.
        sessionId.getClass();
        event.bitField0 |= 16;
        event.sessionId = sessionId;
    }

    public static void setLocale(EventMessage event, String locale) {
        event.bitField0 |= 32;
        event.locale = locale;
    }

    public static void clearTag(EventMessage event) {
        // Bit 8 marks the tag as present even though it is reset to the empty string.
        event.bitField0 |= 8;
        event.tag = "";
    }

    public static void setWindowSize(EventMessage event) {
        event.bitField0 |= 1;
        // Sets bit 1 and always stores 24.
        event.windowSize = 24;
    }

    // Answers the numbered requests of the base message class.
    @Override
    public final Object dispatch(int i) {
        // The request number is shifted down by one, so request 1 yields the byte 1. Request 2, or
        // any number outside 1 to 6, reaches throw null and raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new EventMessage();
            case 4:
                return new EventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        EventMessage instance = new EventMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(EventMessage.class, instance);
    }
}
