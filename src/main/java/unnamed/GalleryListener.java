package unnamed;

import android.view.MenuItem;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "gallery" menu of the recipe overview: opens the photo picker; the picked image becomes an image
 * recipe named by the date and time (UriResultCallback kind 18), which a long press can rename.
 */
public final class GalleryListener implements MenuItem.OnMenuItemClickListener {
    public final Rezepte_Activity activity;

    public GalleryListener(Rezepte_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        activity.pendingRecipeName = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(new Date());
        activity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        return false;
    }
}
