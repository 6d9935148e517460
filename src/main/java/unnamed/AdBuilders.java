/*
 * Static helpers that create empty ad selection config and ad data builders, set the
 * pending-intent background start mode on an ActivityOptions, and cast an object to
 * AdSelectionManager; the methods share no state.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.common.AdData;
import android.app.ActivityOptions;

public abstract class AdBuilders {
    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static void setBackgroundActivityStartMode(
            ActivityOptions activityOptions, int backgroundActivityStartMode) {
        // The mode is passed through as given; a null activityOptions throws NullPointerException
        // here.
        activityOptions.setPendingIntentBackgroundActivityStartMode(backgroundActivityStartMode);
    }

    // Only casts the argument to AdSelectionManager.
    public static void checkAdSelectionManager(Object obj) {
        AdSelectionManager manager = (AdSelectionManager) obj;
    }
}
