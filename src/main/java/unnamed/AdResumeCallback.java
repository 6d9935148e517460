package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialised after the main screen resumed: ActionRunnable 10 then enables the banner, which
 * reports to listener.
 */
public final class AdResumeCallback implements OnInitializationCompleteListener {
    public final BannerAdListener listener;

    public AdResumeCallback(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        listener.activity.runOnUiThread(new ActionRunnable(this, 10));
    }
}
