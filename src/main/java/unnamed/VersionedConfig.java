/*
 * Protobuf-style message with an int version and a nested NestedConfig, registered once as a
 * default instance from which builders and parsing start. The static setters write fields
 * directly, and getConfig substitutes the nested default when no config was set.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class VersionedConfig extends ConfigParams {
    private static final VersionedConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private NestedConfig config;
    private int version;

    static {
        VersionedConfig defaultInstance = new VersionedConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ConfigParams.registerDefaultInstance(VersionedConfig.class, defaultInstance);
    }

    public VersionedConfig() {
    }

    public static Builder newBuilder() {
        return  (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses against DEFAULT_INSTANCE with parsePartialFrom and casts the result back to
     * VersionedConfig.
     */
    public static VersionedConfig parseFrom(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite) throws zzale {
        return (VersionedConfig) ConfigParams.parsePartialFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    /**
     * Writes only the field; unlike setConfig, it leaves bitField untouched.
     */
    public static void setVersion(VersionedConfig versionedConfig, int n) {
        versionedConfig.version = n;
    }

    public static void setConfig(VersionedConfig versionedConfig, NestedConfig nestedConfig) {
        versionedConfig.config = nestedConfig;
        // Bit 0 of bitField records that config was set.
        versionedConfig.bitField |= 0x1;
    }

    private int bitField;

    @Override
    public final Object dynamicMethod(int m) {
        // m is the 1-based ordinal of the requested operation
        switch (VersionedConfigSwitchMap.methodOrdinals[m - 1]) {
            // m is mapped through methodOrdinals before the switch, so an m of 0 or one past the
            // table throws ArrayIndexOutOfBoundsException; unmatched ordinals throw
            // NullPointerException.
            case 1:
                return new VersionedConfig();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // PARSER is created at most once under the class lock, and later calls read it
                // through the volatile field without locking.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final NestedConfig getConfig() {
        NestedConfig nestedConfig = this.config;
        // A null config yields NestedConfig.getDefaultInstance() in place of null.
        if (nestedConfig == null) {
            nestedConfig = NestedConfig.getDefaultInstance();
        }

        return nestedConfig;
    }
}
