/*
 * Holds a generated-style message with a count, an enabled flag and two nested settings, and
 * records which of them were set in a presence bit field. One default instance, built in the
 * static block and registered with RequestArgs, backs newBuilder, the parser and the getters for
 * unset nested fields. The base class reaches everything else through dynamicMethod.
 */
package unnamed;

public final class AdSettingsMessage extends RequestArgs {
    private static final AdSettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /**
     * Presence bits are 1 for count, 2 for first, 4 for second and 8 for enabled. Setters only OR
     * a bit in and never clear it, so setCount(0) still makes hasCount true.
     */
    private int bitField0;
    private int count;
    private boolean enabled;
    private NestedSettings first;
    private NestedSettings second;

    static {
        AdSettingsMessage adSettingsMessage = new AdSettingsMessage();
        DEFAULT_INSTANCE = adSettingsMessage;
        RequestArgs.registerDefaultInstance(AdSettingsMessage.class, adSettingsMessage);
    }

    public static AdSettingsMessageBuilder newBuilder() {
        return (AdSettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setCount(int count) {
        this.bitField0 |= 1;
        this.count = count;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0 |= 8;
        this.enabled = enabled;
    }

    public final void setFirst(NestedSettings first) {
        this.first = first;
        this.bitField0 |= 2;
    }

    public final void setSecond(NestedSettings second) {
        this.second = second;
        this.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus one: 0 reports initialised as byte 1, 2 gives the schema
        // info, 3 a fresh instance, 4 a builder, 5 the default instance and 6 the parser. For
        // example, method 7 reaches case 6. Any other value, including method 2, throws a
        // NullPointerException through throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new AdSettingsMessage();
            case 4:
                return new AdSettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile parser field creates only one
                // DefaultMessageParser, even when several threads race on first use.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (AdSettingsMessage.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }
                return current;
            default:
                throw null;
        }
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final NestedSettings getFirst() {
        NestedSettings value = this.first;
        // An unset nested field reads as the shared NestedSettings default, never as null.
        return value == null ? NestedSettings.defaultInstance() : value;
    }

    public final boolean hasSecond() {
        return (this.bitField0 & 4) != 0;
    }

    public final NestedSettings getSecond() {
        NestedSettings value = this.second;
        return value == null ? NestedSettings.defaultInstance() : value;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
