/*
 * Declares a binder interface, extending IInterface, through which ad events are delivered: load
 * success or failure, open, close, impressions, clicks, paid values, rewards, app events, video
 * start and end, and start, pause, resume, stop and destroy notifications.
 */
package unnamed;

import android.os.IInterface;

public interface AdEventCallback extends IInterface {
    void onAdClickedUrl(String url);

    void onAdClosed();

    void onAdError(int code);

    void onAdExpired();

    void onAdFailedToLoad(int code, String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened(AdErrorParcel error);

    void onAdSwiped(AdErrorParcel error);

    void onAppEvent(String name, String data);

    void onCode(int code);

    void onDestroy();

    void onFinish();

    void onPaidEvent(AdValueInfo adValue);

    void onPause();

    void onReady();

    void onResume();

    void onRewarded(RewardData reward, String data);

    void onStart();

    void onStop();

    void onVideoEnd(VideoInfo videoInfo);

    void onVideoStart();
}
