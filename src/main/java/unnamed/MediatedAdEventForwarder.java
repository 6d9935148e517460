/*
 * Relays ad events from the banner, interstitial, rewarded, native and lifecycle listener
 * interfaces to a single remote callback, with each event making one call on that callback. A
 * RemoteException from the remote side is caught and dropped, so it never reaches the code that
 * raised the event. Other exceptions still propagate.
 */
package unnamed;

import android.os.RemoteException;

public final class MediatedAdEventForwarder implements BannerAdEvents, InterstitialAdEvents, RewardedAdEvents, NativeAdEvents, AdLifecycleEvents {
    public final AdEventCallback remoteListener;

    public MediatedAdEventForwarder(AdEventCallback remoteListener) {
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdLoaded() {
        try {
            this.remoteListener.onDestroy();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdFailedToShow(AdErrorInfo error) {
        // Builds a warning such as "Mediated ad failed to show: Error Code = 3. Error Message = x
        // Error Domain = y" before forwarding the error as a parcel. The warning is logged even if
        // the remote call then fails.
        try {
            int code = error.getCode();
            String message = error.message;
            String domain = error.domain;
            String msg = "Mediated ad failed to show: Error Code = " + code + ". Error Message = " + message + " Error Domain = " + domain;
            AdLogger.warn(msg);
            this.remoteListener.onAdOpened(error.toErrorParcel());
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdClicked() {
        try {
            this.remoteListener.reportClick();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdImpression() {
        try {
            this.remoteListener.onAdExpired();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdStarted() {
        try {
            this.remoteListener.onFinish();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdCompleted() {
        try {
            this.remoteListener.onReady();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdLeftApplication() {
        try {
            this.remoteListener.onResume();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdClosed() {
        try {
            this.remoteListener.onPause();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onAdOpened() {
        try {
            this.remoteListener.onStart();
        } catch (RemoteException e) {
        }
    }
}
