/*
 * Hooks a preference click to the system photo picker with a request limited to images. The pick
 * comes back wherever the launcher passed in at construction was registered, not here.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;

/** Background settings: opens the photo picker for one image. */
public final class PickPictureClickListener implements Preference.OnPreferenceClickListener {
    public final ActivityResultLauncher launcher;

    public PickPictureClickListener(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        launcher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
        // Returning true marks the click as handled.
        return true;
    }
}
