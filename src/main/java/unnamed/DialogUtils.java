package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Small helpers for menus, dialogs and joined strings. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Whether a menu entry's title is the text of the given string resource. */
    public static boolean isMenuTitle(Context context, int stringRes, CharSequence title) {
        return title != null && context.getResources().getString(stringRes).contentEquals(title);
    }

    /** Shows the dialog with the given soft input mode. */
    public static void showWithSoftInput(AlertDialog dialog, int softInputMode) {
        dialog.getWindow().setSoftInputMode(softInputMode);
        dialog.show();
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
