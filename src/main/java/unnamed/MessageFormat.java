/*
 * Plain string joining; a null argument appears as the text "null".
 */
package unnamed;

/** String helpers. */
public final class MessageFormat {
    private MessageFormat() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
