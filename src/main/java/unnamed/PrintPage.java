package unnamed;

import android.content.Context;

/**
 * The page Print_Activity hands to PrintWebViewClient: the activity that prints and its HTML.
 */
public final class PrintPage {
    public static Context context;
    public static String html;
}
