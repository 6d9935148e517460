/*
 * Protobuf-lite message holding a settings payload, a version number and raw settings bytes. The
 * static block creates and registers one default instance, and parsing, builders and the parser
 * all start from it. Bit 0 of zza records whether a payload was set, and getSettings returns the
 * payload's default instance when zzc is null. dynamicMethod answers the runtime's requests for
 * each of these objects and creates the parser the first time it is asked for.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    /**
     * volatile so that the double-checked creation in dynamicMethod gives other threads a fully
     * built parser.
     */
    private static volatile MessageParser2 PARSER;
    // Field names are read reflectively by the message schema.
    private SettingsPayload zzc;

    private int zza;
    private int zzb;
    /**
     * Starts as the empty byte string, and setSettingsBytes rejects null, so getSettingsBytes
     * never returns null.
     */
    private ByteStringConst zzd = ByteStringConst.EMPTY;

    static {
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage2.class, instance);
    }

    public static SettingsMessage2 parseFrom(ByteStringConst byteString, jr5 extensionRegistryLite) {
        return (SettingsMessage2) GeneratedMessageLite2
                .parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }


    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final SettingsPayload getSettings() {
        SettingsPayload value = this.zzc;
        if (value == null) {
            value = SettingsPayload.getDefaultInstance();
        }
        return value;
    }

    public final ByteStringConst getSettingsBytes() {
        return this.zzd;
    }

    public final int getVersion() {
        return this.zzb;
    }

    public final void setSettings(SettingsPayload settings) {
        this.zzc = settings;
        this.zza |= 1;
    }

    public final void setSettingsBytes(ByteStringConst byteString) {
        byteString.getClass();
        this.zzd = byteString;
    }

    @Override // GeneratedMessageLite2
    public final Object dynamicMethod(int method, GeneratedMessageLite2 arg2) {
        // Branches on the value returned by decrementChecked: 0 gives byte 1, 2 the schema info, 3
        // a new empty message, 4 a builder, 5 the default instance and 6 the parser. Any other
        // value, such as 1, throws.
        int method2 = KeyValueStore.decrementChecked(method);
        if (method2 == 0) {
            return (byte) 1;
        }
        if (method2 == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (method2 == 3) {
            return new SettingsMessage2();
        }
        if (method2 == 4) {
            return new SettingsMessage2Builder(DEFAULT_INSTANCE);
        }
        if (method2 == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method2 != 6) {
            throw null;
        }
        // Double-checked locking: the unsynchronized read avoids taking the lock once PARSER is
        // set, and the second read inside the lock stops two threads from each building a parser.
        MessageParser2 parser = PARSER;
        if (parser == null) {
            synchronized (SettingsMessage2.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
