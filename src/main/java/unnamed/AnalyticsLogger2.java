package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * The app's UI utilities: coloured snackbars, the soft keyboard, dp, runtime permissions, and the
 * analytics events that the privacy setting allows.
 */
public final class AnalyticsLogger2 {

    private AnalyticsLogger2() {
    }

    /**
     * Shows text (HTML: bold parts) on a snackbar of the given background colour under root,
     * above anchor when one is given, for durationMs.
     */
    public static void showSnackbar(Context context, View root, View anchor, String text, int colorRes, int durationMs) {
        if (root == null) {
            Toast.makeText(context, Html.fromHtml(text), Toast.LENGTH_LONG).show();
            return;
        }
        Snackbar snackbar = Snackbar.make(root, Html.fromHtml(text), durationMs);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, colorRes));
        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(0xFFFFFFFF);
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission; after a refusal, a toast says why it is needed. */
    public static void requestPermissionWithToast(Activity activity, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, R.string.permission_request, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
    }

    /** Records that an entry was changed (analytics event, when allowed). */
    public static void trackUpdate(Context context) {
        logEventIfAllowed(FirebaseAnalytics.getInstance(context), PreferenceManager.getDefaultSharedPreferences(context), "item_update", null);
    }

    /** Logs the analytics event only when the user allows analysis (setting einstellungen_privacy_analysis). */
    public static void logEventIfAllowed(FirebaseAnalytics analytics, SharedPreferences preferences, String event, Bundle params) {
        if (analytics != null && preferences.getBoolean("einstellungen_privacy_analysis", true)) {
            analytics.logEvent(event, params);
        }
    }
}
