/*
 * When the rewarded ad has loaded, it is stored on the activity and given a full-screen callback,
 * and only then is the watch button wired to this object. A failed load clears the stored ad, so a
 * later click shows nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

/**
 * The rewarded video of RemoveAdsActivity: once loaded, the watch button shows it; the earned
 * reward (RewardCallbackWrapper) shows the thanks dialog through ActionRunnable 19.
 */
public final class RewardLoadCallback extends RewardedAdLoadCallback implements View.OnClickListener {
    public final RemoveAdsActivity owner;
    public final int action;

    public RewardLoadCallback(RemoveAdsActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        owner.rewardedAd = rewardedAd;
        // The full-screen callback is set here, before the button is wired, so it is in place
        // before the button can show the ad.
        rewardedAd.setFullScreenContentCallback(new AdListenerAdapter(this, 0));
        owner.findViewById(R.id.watch_button).setOnClickListener(this);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("DEBUG", "Rewarded ad failed to load: " + loadAdError.getMessage());
        // With the field null, onClick's check skips showing. A button listener set by an earlier
        // successful load stays attached.
        owner.rewardedAd = null;
    }

    @Override
    public final void onClick(View v) {
        if (owner.rewardedAd != null) {
            owner.rewardedAd.show(owner, new RewardCallbackWrapper(this));
        }
    }
}
