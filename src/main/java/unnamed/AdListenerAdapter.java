/*
 * Adapts the Google Mobile Ads FullScreenContentCallback to behaviour chosen by an integer kind.
 * Only kind 0 does anything: it logs each full-screen event, and when the ad is dismissed or fails
 * to show, it clears the rewarded ad held by the owning RemoveAdsActivity.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

public final class AdListenerAdapter extends FullScreenContentCallback {
    /**
     * Selects the behaviour; with any value other than 0, every callback returns without doing
     * anything.
     */
    public final int kind;
    /**
     * For kind 0 this must be a RewardLoadCallback, because it is cast to one to reach its owner;
     * any other type throws ClassCastException there.
     */
    public final Object target;

    public AdListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad dismissed fullscreen content.");
                RemoveAdsActivity removeAdsActivity = ((RewardLoadCallback) target).owner;
                removeAdsActivity.rewardedAd = null;
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adErrorInfo) {
        switch (kind) {
            case 0:
                Log.e("DEBUG", "Ad failed to show fullscreen content.");
                // This is the same reset as on dismissal, so a failed show also leaves the
                // activity's rewardedAd null.
                RemoveAdsActivity removeAdsActivity = ((RewardLoadCallback) target).owner;
                removeAdsActivity.rewardedAd = null;
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad recorded an impression.");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad showed fullscreen content.");
                return;
        }
    }

    @Override
    public void onAdClicked() {
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad was clicked.");
                return;
        }
    }
}
