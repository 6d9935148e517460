/*
 * A protobuf-lite style message holding two int fields and two byte-string fields, with one shared
 * default instance registered when the class loads. dispatchMethod answers the runtime's generic
 * requests and picks its case from the value MiscUtils.decrementChecked returns. Those cases give
 * a flag byte, message info, a new instance, a builder, the default instance, or a parser created
 * on first use. Any other value, including 1, reaches default.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite2 {
	private static final SettingsMessage defaultInstance = new SettingsMessage();
	private static volatile MessageParser2 parser;
	private int bits;
	private int count;
	private ByteStringConst key;
	private ByteStringConst value;

	public SettingsMessage() {
		key = ByteStringConst.EMPTY;
		// Both byte fields start out as the same empty constant.
		value = key;
	}

	static {
		GeneratedMessageLite2.registerDefaultInstance(SettingsMessage.class, defaultInstance);
	}

	@Override
	public final Object dispatchMethod(int methodToInvoke, GeneratedMessageLite2 arg1) {
		switch (MiscUtils.decrementChecked(methodToInvoke)) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] objectArray = new Object[]{"", "", "", ""};
				return new RawMessageInfo2(defaultInstance, "", objectArray);
			}
			case 3: {
				return new SettingsMessage();
			}
			case 4: {
				return new DefaultInstanceBuilder(defaultInstance);
			}
			case 5: {
				return defaultInstance;
			}
			case 6: {
				// The volatile read lets later calls skip the lock, and the second check under the
				// lock catches a parser that another thread made while this one waited.
				MessageParser2 parser = SettingsMessage.parser;
				if (parser == null) {
					// Parser einmalig und threadsicher anlegen
					synchronized (SettingsMessage.class) {
						parser = SettingsMessage.parser;
						if (parser == null) {
							parser = new DefaultInstanceParser(defaultInstance);
							SettingsMessage.parser = parser;
						}
					}
				}
				return parser;
			}
			default: {
				throw null;
			}
		}
	}
}
