/*
 * Maps ordinals of protobuf's GeneratedMessageLite.MethodToInvoke to case numbers 1 to 7. The
 * array is as long as the enum, and any entry not assigned stays 0.
 */
package unnamed;

/**
 * Switch map for enum switch statements.
 */
public abstract class SwitchIndexTable {
	public static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

	static {
		// Each assignment has its own try, so a NoSuchFieldError there skips only that entry.
		try {
			ordinalMap[3] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[4] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[2] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[5] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[6] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[0] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[1] = 7;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
