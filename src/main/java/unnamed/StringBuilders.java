package unnamed;

/** Joins the parts of SQL texts and messages. */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
