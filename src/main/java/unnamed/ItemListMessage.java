/*
 * Lite protocol-buffer style message that holds a name, description, category and a packed list of
 * int entries. The static block creates one default instance, which newBuilder uses. dynamicMethod
 * returns that instance, new instances, builders, schema info or a shared parser, depending on the
 * method code it receives.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessageLite2 {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 defaultInstance;
    private String category;
    private int bitField0;
    private String description;
    private String name;
    private ServiceMarker items;

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite2.registerDefaultInstance(ItemListMessage.class, instance);
    }

    public ItemListMessage() {
        PackedIntList empty = PackedIntList.EMPTY;
        this.items = empty;
        String str = "";
        this.name = str;
        this.description = str;
        this.category = str;
    }

    public static ItemListMessageBuilder newBuilder() {
        return (ItemListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String value) {
        // getClass() acts as a null check, so null throws NullPointerException before the field
        // changes; bit 1 of bitField0 then records that the name was set.
        value.getClass();
        this.name = value;
        this.bitField0 |= 1;
    }

    public final void addEntry(int entry) {
        ServiceMarker serviceMarker = this.items;
        // A list that is not mutable, such as the shared EMPTY list from the constructor, is
        // replaced before adding by a copy with twice its size as capacity: 3 entries give
        // capacity 6.
        if (!((MutabilityAwareList) serviceMarker).isMutable) {
            int size = ((PackedIntList) serviceMarker).size;
            this.items = ((PackedIntList) serviceMarker).copyWithCapacity(size + size);
        }
        ((PackedIntList) this.items).addInt(entry);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite2 arg1) {
        // The switch matches the value returned by MiscUtils.decrementChecked, not the raw code.
        int method2 = MiscUtils.decrementChecked(method);
        switch (method2) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ItemVerifiers.ENTRY_VERIFIER, "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser2 messageParser2 = defaultInstance;
                MessageParser2 messageParser22 = messageParser2;
                // The volatile field is read again under the class lock, so at most one parser is
                // created and all callers share it.
                if (messageParser2 == null) synchronized (ItemListMessage.class) {
                    MessageParser2 messageParser23 = defaultInstance;
                    messageParser22 = messageParser23;
                    if (messageParser23 == null) {
                        messageParser22 = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        defaultInstance = messageParser22;
                    }
                }
                return messageParser22;
            }
            default:
                throw null;
        }
    }
}
