/*
 * Generated lite protocol message holding two ints and a nested config message. dynamicMethod
 * answers the runtime's numbered requests, shifted down by one: 0 reports the message as
 * initialized, 2 gives the field layout info, 3 a new instance, 4 a builder and 5 the shared
 * default instance.
 */
package unnamed;

public final class PageConfigProto extends GeneratedMessageBase {
    private static final PageConfigProto DEFAULT_INSTANCE;

    private int count_;
    private int status_;
    private ConfigMessage config;

    static {
        PageConfigProto pageConfigProto = new PageConfigProto();
        DEFAULT_INSTANCE = pageConfigProto;
        GeneratedMessageBase.registerDefaultInstance(PageConfigProto.class, pageConfigProto);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.STATUS, ""});
            case 3:
                return new PageConfigProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
