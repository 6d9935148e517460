/*
 * Protobuf-lite message with a name, a label, and start, end and duration times. A single default
 * instance, created in the static initializer, backs the builders, parsing and the schema info.
 * dynamicMethod returns that info and dispatches the runtime's generic operations by number.
 */
package unnamed;

public final class TimingRecord extends GeneratedMessageLite2 {
    private static final TimingRecord DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER = null;
    /**
     * Presence bits set by the setters: 1 for name, 2 for label, 4 for startTime, 8 for endTime
     * and 16 for duration.
     */
    private int bitField0_;
    private long duration_;
    private long endTime_;
    private String label_;
    private String name_;
    private long startTime_;

    static {
        TimingRecord timingRecord = new TimingRecord();
        DEFAULT_INSTANCE = timingRecord;
        registerDefaultInstance(TimingRecord.class, timingRecord);
    }

    public TimingRecord() {
        // The strings start empty instead of null, so the getters return a non-null value before
        // any setter runs.
        String empty = "";
        this.name_ = empty;
        this.label_ = empty;
    }

    public static TimingRecordBuilder newBuilder() {
        return (TimingRecordBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static TimingRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimingRecord parseFrom(ByteString byteString) {
        // Only read to make sure these classes are initialized.
        ExtensionRegistry extensionRegistry = ExtensionRegistry.EMPTY_REGISTRY;
        int version = ProtoVersions.VERSION;
        // Parses against the global registry and then checks initialization; the two-argument
        // overload below skips that check.
        GeneratedMessageLite2 parsed = GeneratedMessageLite2.parsePartialFrom(DEFAULT_INSTANCE, byteString, ExtensionRegistry.GLOBAL_REGISTRY);
        GeneratedMessageLite2.checkMessageInitialized(parsed);
        return (TimingRecord) parsed;
    }

    public static TimingRecord parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        return (TimingRecord) GeneratedMessageLite2.parsePartialFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public final String getLabel() {
        return this.label_;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final long getEndTime() {
        return this.endTime_;
    }

    public final long getDuration() {
        return this.duration_;
    }

    public final String getName() {
        return this.name_;
    }

    public final void setDuration(long value) {
        this.bitField0_ |= 16;
        this.duration_ = value;
    }

    public final void setEndTime(long value) {
        this.bitField0_ |= 8;
        this.endTime_ = value;
    }

    public final void setLabel(String value) {
        // getClass() rejects null with a NullPointerException before the presence bit is set.
        value.getClass();
        this.bitField0_ |= 2;
        this.label_ = value;
    }

    public final void setName(String value) {
        // As with setLabel, a null name throws before bit 1 is set.
        value.getClass();
        this.bitField0_ |= 1;
        this.name_ = value;
    }

    public final void setStartTime(long value) {
        this.bitField0_ |= 4;
        this.startTime_ = value;
    }

    @Override // unnamed.GeneratedMessageLite2
    public final Object dynamicMethod(int method, GeneratedMessageLite2 argument) {
        // Operation 0 returns the byte 1. Operations 2 to 6 return, in order, the schema info, a
        // new instance, a builder, the default instance and the parser. Any other operation ends
        // in throw null, which throws NullPointerException.
        int operation = MiscUtils.decrementChecked(method);
        if (operation != 0) {
            if (operation == 2) {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            }
            if (operation == 3) {
                return new TimingRecord();
            }
            if (operation == 4) {
                return new TimingRecordBuilder(DEFAULT_INSTANCE);
            }
            if (operation == 5) {
                return DEFAULT_INSTANCE;
            }
            if (operation != 6) {
                throw null;
            }
            // Double-checked locking on the volatile PARSER creates the parser only once, even
            // when several threads ask for it at the same time.
            MessageParser2 parser = PARSER;
            if (parser == null) {
                synchronized (TimingRecord.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        return (byte) 1;
    }
}
