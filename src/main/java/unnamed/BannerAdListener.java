package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/** The main screen's banner: once it has loaded, the list is kept clear of it (ActionRunnable 9). */
public final class BannerAdListener extends AdListener {
    public final MainListActivity activity;

    public BannerAdListener(MainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adLayout.post(new ActionRunnable(activity, 9));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("DEBUGADS", "Banner failed: " + loadAdError.getMessage());
        activity.adLayout.post(new ActionRunnable(activity, 9));
    }
}
