package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The app's UI utilities: coloured snackbars, the soft keyboard, dp, runtime permissions, and the
 * analytics events that the privacy setting allows.
 */
public final class UiUtils {

    private UiUtils() {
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

    /** Writes the backup zip Documents/ShoppingListBackup/<name>.zip; null when that failed. */
    public static File exportBackup(Activity activity, SharedPreferences preferences, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ShoppingListBackup");
        dir.mkdirs();
        String path = buildBackupArchive(activity, preferences, name, dir);
        return path == null ? null : new File(path);
    }

    /**
     * Writes <name>.zip into dir, holding the database ekz_db and settings.ekz (the settings map,
     * Java-serialized); returns its path, or null when that failed.
     */
    public static String buildBackupArchive(Activity activity, SharedPreferences preferences, String name, File dir) {
        File zip = new File(dir, name + ".zip");
        // moves the write-ahead log into the database file, so the copy holds every change
        ItemDbHelper helper = new ItemDbHelper(activity);
        android.database.Cursor checkpoint = helper.getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null);
        checkpoint.moveToFirst();
        checkpoint.close();
        helper.close();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("ekz_db"));
            try (InputStream in = new FileInputStream(activity.getDatabasePath("ekz_db"))) {
                copy(in, out);
            }
            out.putNextEntry(new ZipEntry("settings.ekz"));
            ObjectOutputStream settings = new ObjectOutputStream(out);
            settings.writeObject(new HashMap<>(preferences.getAll()));
            settings.flush();
            out.closeEntry();
        } catch (IOException e) {
            zip.delete();
            return null;
        }
        return zip.getAbsolutePath();
    }

    /** Unpacks the zip at uri into dir (entries by their file name); false when there is no stream. */
    public static boolean unzipToDirectory(Context context, Uri uri, String dir) throws IOException {
        new File(dir).mkdirs();
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(stream)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.isDirectory()) continue;
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    copy(in, out);
                }
            }
        }
        return true;
    }

    /** Deletes the folder dir with the files in it. */
    public static void deleteExportFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
        new File(dir).delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
    }
}
