// AdListenerAdapter.sdk.java: branches of unnamed.AdListenerAdapter (kinds 1-5: ads mediation SDK forwarding) that only third-party code creates; kept out of the build.
// from AdListenerAdapter.java lines 5-5: import
import com.google.ads.mediation.AbstractAdViewAdapter;
// from AdListenerAdapter.java lines 27-41: onAdDismissed(), switch (kind), kinds 1-4 and default (kind 5)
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
// from AdListenerAdapter.java lines 55-68: onAdFailedToShow(AdErrorInfo), switch (kind), kinds 1-4 and default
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
// from AdListenerAdapter.java lines 80-93: onAdImpression(), switch (kind), kinds 1-4 and default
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
// from AdListenerAdapter.java lines 105-119: onAdShowed(), switch (kind), kinds 1-4 and default (kind 5)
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
// from AdListenerAdapter.java lines 131-144: onAdClicked(), switch (kind), kinds 1-4 and default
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
// from AdListenerAdapter.java lines 147-151: constructor for kind 5 (mediation interstitial adapter)

    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialListener listener) {
        this.kind = 5;
        this.target = listener;
    }
