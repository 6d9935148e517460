/*
 * Runnable that passes one ads token listener to one of three static entry points, chosen by the
 * action code given at construction.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class TokenListenerTask implements Runnable {
    public final int action;
    public final IUnityAdsTokenListener listener;

    public TokenListenerTask(IUnityAdsTokenListener iUnityAdsTokenListener, int i) {
        this.action = i;
        this.listener = iUnityAdsTokenListener;
    }

    @Override
    public final void run() {
        IUnityAdsTokenListener iUnityAdsTokenListener = this.listener;
        // Actions 0 and 1 call UnityAds methods, and every other value goes to
        // UnityAdsImplementation; each receives the same listener.
        switch (this.action) {
            case 0:
                UnityAds.b(iUnityAdsTokenListener);
                return;
            case 1:
                UnityAds.f(iUnityAdsTokenListener);
                return;
            default:
                UnityAdsImplementation.a(iUnityAdsTokenListener);
                return;
        }
    }
}
