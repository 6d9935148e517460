package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackgroundFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Result of the photo picker. The kind selects the screen: 16 the background settings (the picked
 * image becomes the list background), 18 the recipe overview (the picked image becomes an image recipe).
 */
public final class UriResultCallback implements ActivityResultCallback<Uri> {
    public final Object target;
    public final int kind;

    public UriResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        switch (kind) {
            case 16: {
                // background settings: the picked picture is copied into the app's files and its path stored
                if (uri == null) return;
                PreferencesBackgroundFragment fragment = (PreferencesBackgroundFragment) target;
                File picture = new File(fragment.requireActivity().getFilesDir(), "background_picture.jpg");
                try (InputStream in = fragment.requireActivity().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(picture)) {
                    byte[] buf = new byte[8192]; int len;
                    while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                } catch (Exception e) {
                    Log.i("DEBUG", "background picture: " + e.getMessage());
                    return;
                }
                fragment.backgroundPath = picture.getAbsolutePath();
                fragment.preferences.edit().putString("einstellungen_background_path", fragment.backgroundPath).apply();
                fragment.pickPicturePref.setSummary(fragment.backgroundPath);
                return;
            }
            case 18: {
                // null: the picker was closed without a choice
                if (uri == null) return;
                Rezepte_Activity activity = (Rezepte_Activity) target;
                File dir = new File(activity.getRecipeImageDirectory());
                dir.mkdirs();
                try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(new File(dir, activity.pendingRecipeName + ".jpg"))) {
                    byte[] buf = new byte[8192]; int len;
                    while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                } catch (Exception e) {
                    Log.i("DEBUG", "gallery image: " + e.getMessage());
                    return;
                }
                // newest first, as the camera path stores it; the rows are rebuilt in onResume
                activity.preferences.edit().putString("rezepte_liste_img", activity.pendingRecipeName + ";" + activity.preferences.getString("rezepte_liste_img", "")).apply();
                return;
            }
        }
    }
}
