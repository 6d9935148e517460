/*
 * Static helpers for the Unity Ads SDK. Three mappers turn the SDK's initialization, load and show
 * error enums into AdErrorInfo values, using the code families 300, 400 and 500. Each listed
 * constant gets its own number above the base, and any other constant keeps the base. The message
 * string is carried through unchanged, with an empty third argument and null fourth. The remaining
 * helpers check two strings for content and write a boolean flag to SDK metadata.
 */
package unnamed;

import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public abstract class UnityAdsUtils {

    /**
     * TextUtils.isEmpty treats null as empty, so this is true only when both strings are non-null
     * with length above zero.
     */
    public static boolean bothNotEmpty(String str, String str2) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) ? false : true;
    }

    public static AdErrorInfo initErrorToResult(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String str) {
        // Base code for constants not listed below; e.g. AD_BLOCKER_DETECTED becomes 303. A null
        // enum argument throws NullPointerException at the switch.
        int i = 300;
        switch (unityAdsInitializationError) {
            case INTERNAL_ERROR:
                i = 301;
                break;
            case INVALID_ARGUMENT:
                i = 302;
                break;
            case AD_BLOCKER_DETECTED:
                i = 303;
                break;
        }
        return new AdErrorInfo(i, str, "", null);
    }

    public static AdErrorInfo loadErrorToResult(UnityAds.UnityAdsLoadError unityAdsLoadError, String str) {
        // Same scheme: NO_FILL gives 404, while an unlisted constant stays 400.
        int i = 400;
        switch (unityAdsLoadError) {
            case INITIALIZE_FAILED:
                i = 401;
                break;
            case INTERNAL_ERROR:
                i = 402;
                break;
            case INVALID_ARGUMENT:
                i = 403;
                break;
            case NO_FILL:
                i = 404;
                break;
            case TIMEOUT:
                i = 405;
                break;
        }
        return new AdErrorInfo(i, str, "", null);
    }

    public static AdErrorInfo showErrorToResult(UnityAds.UnityAdsShowError unityAdsShowError, String str) {
        // Codes run from 501 to 508; e.g. TIMEOUT maps to 508 and unlisted constants stay 500.
        int i = 500;
        switch (unityAdsShowError) {
            case NOT_INITIALIZED:
                i = 501;
                break;
            case NOT_READY:
                i = 502;
                break;
            case VIDEO_PLAYER_ERROR:
                i = 503;
                break;
            case INVALID_ARGUMENT:
                i = 504;
                break;
            case NO_CONNECTION:
                i = 505;
                break;
            case ALREADY_SHOWING:
                i = 506;
                break;
            case INTERNAL_ERROR:
                i = 507;
                break;
            case TIMEOUT:
                i = 508;
                break;
        }
        return new AdErrorInfo(i, str, "", null);
    }

    public static void setMetaDataFlag(AdsConfig adsConfig, MetaData metaData) {
        metaData.set("", true);
        // commit() hands the value staged by set() to the SDK.
        metaData.commit();
    }
}
