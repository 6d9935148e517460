package unnamed;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

public final class AdListenerAdapter extends Callback3 {
    public final int kind;
    public final Object target;

    public AdListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissed() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad dismissed fullscreen content.");
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) ((AdLoadCallbackHolder) target).owner;
                removeAdsActivity.rewardedAd = null;
                return;
            case 1:
                ((FullScreenAdForwarder) target).callback.onAdClosed();
                return;
            case 2:
                ((FullScreenAdRelay) target).callback.onAdClosed();
                return;
            case 3:
                ((FullScreenAdBridge) target).callback.onAdClosed();
                return;
            case 4:
                ((FullScreenAdProxy) target).callback.onAdClosed();
                return;
            default:
                ((FileInserter) ((InterstitialListener) target)).notifyClosed();
                return;
        }
    }

    @Override
    public void onAdFailedToShow(AdErrorInfo adErrorInfo) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.e("DEBUG", "Ad failed to show fullscreen content.");
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) ((AdLoadCallbackHolder) target).owner;
                removeAdsActivity.rewardedAd = null;
                return;
            case 1:
                ((FullScreenAdForwarder) target).callback.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
                return;
            case 2:
                ((FullScreenAdRelay) target).callback.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
                return;
            case 3:
                ((FullScreenAdBridge) target).callback.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
                return;
            case 4:
                ((FullScreenAdProxy) target).callback.onAdFailedToShow(adErrorInfo.code, adErrorInfo.toString());
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdImpression() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad recorded an impression.");
                return;
            case 1:
                ((FullScreenAdForwarder) target).callback.onAdImpression();
                return;
            case 2:
                ((FullScreenAdRelay) target).callback.onAdImpression();
                return;
            case 3:
                ((FullScreenAdBridge) target).callback.onAdImpression();
                return;
            case 4:
                ((FullScreenAdProxy) target).callback.onAdImpression();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad showed fullscreen content.");
                return;
            case 1:
                ((FullScreenAdForwarder) target).callback.onAdOpened();
                return;
            case 2:
                ((FullScreenAdRelay) target).callback.onAdOpened();
                return;
            case 3:
                ((FullScreenAdBridge) target).callback.onAdOpened();
                return;
            case 4:
                ((FullScreenAdProxy) target).callback.onAdOpened();
                return;
            default:
                ((FileInserter) ((InterstitialListener) target)).notifyOpened();
                return;
        }
    }

    @Override
    public void onAdClicked() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.d("DEBUG", "Ad was clicked.");
                return;
            case 1:
                ((FullScreenAdForwarder) target).callback.onAdClicked();
                return;
            case 2:
                ((FullScreenAdRelay) target).callback.onAdClicked();
                return;
            case 3:
                ((FullScreenAdBridge) target).callback.onAdClicked();
                return;
            case 4:
                ((FullScreenAdProxy) target).callback.onAdClicked();
                return;
            default:
                return;
        }
    }

    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialListener listener) {
        this.kind = 5;
        this.target = listener;
    }
}
