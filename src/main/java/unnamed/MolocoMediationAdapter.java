/*
 * Exposes Moloco SDK ad support to a mediation bridge through the BaseBridgeCall hooks.
 * createAdapterMap hands out initializer, banner and interstitial adapters under three keys.
 * findClassByKey turns lookup names into SDK publisher types and renderer activity classes, and
 * getAdapterVersion reports a version string read against the SDK's BuildConfig. Every key and
 * name is a static constant set once by StringFog.decrypt during class initialization, so both
 * lookup methods compare against the same fixed values.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;

public final class MolocoMediationAdapter extends BaseBridgeCall {
    /**
     * Map keys used by createAdapterMap; a caller must use these same constants to fetch an
     * adapter back out of the map.
     */
    public static final String initializerKey = StringFog.decrypt("", "");

    public static final String bannerKey = StringFog.decrypt("", "");
    public static final String interstitialKey = StringFog.decrypt("", "");


    /**
     * Names tested by findClassByKey in its branch order; each one resolves to the SDK type
     * returned in its branch.
     */
    public static final String initParamsName = StringFog.decrypt("", "");
    public static final String molocoName = StringFog.decrypt("", "");
    public static final String molocoAdName = StringFog.decrypt("", "");
    public static final String adFormatTypeName = StringFog.decrypt("", "");

    public static final String adShowListenerName = StringFog.decrypt("", "");

    public static final String bannerAdName = StringFog.decrypt("", "");
    /**
     * Second name for the banner type, so either banner name yields Banner.class.
     */
    public static final String bannerViewName = StringFog.decrypt("",
            "");
    public static final String bannerAdShowListenerName = StringFog.decrypt("", "");

    public static final String fullscreenAdName = StringFog.decrypt("", "");
    public static final String interstitialAdName = StringFog.decrypt("", "");
    public static final String interstitialShowListenerName = StringFog.decrypt("", "");

    public static final String mediationInfoName = StringFog.decrypt("", "");

    public static final String rewardedInterstitialAdName = StringFog.decrypt("", "");
    public static final String rewardedShowListenerName = StringFog.decrypt("",
            "");

    /**
     * Each renderer activity has a primary and an alternate name, and both names resolve to the
     * same activity class.
     */
    public static final String mraidActivityName = StringFog.decrypt("", "");
    public static final String mraidActivityAltName = StringFog.decrypt("",
            "");
    public static final String staticActivityName = StringFog.decrypt("", "");
    public static final String staticActivityAltName = StringFog.decrypt("",
            "");
    public static final String vastActivityName = StringFog.decrypt("", "");
    public static final String vastActivityAltName = StringFog.decrypt("",
            "");

    @Override
    public final String getAdapterVersion() {
        // Null serves as both the fallback passed to findMatchingStringField and the value
        // returned when the lookup fails.
        String defatult = null;
        try {
            // Any Throwable here, including a ClassCastException when the locator's taskHolder is
            // not a TaskHolder3, is swallowed, so the caller just sees null.
            defatult = ((TaskHolder3) ServiceLocator.getInstance().taskHolder).findMatchingStringField(StringFog.decrypt("", ""), BuildConfig.class, defatult);
        } catch (Throwable ignore) {
        }
        return defatult;
    }

    @Override
    public final HashMap<String, Object> createAdapterMap() {
        // Each call builds a new map with new adapter instances; if two keys ever compared equal,
        // the later put would replace the earlier adapter.
        HashMap<String, Object> adapterMap = new HashMap<>();
        InitializerAdapter initializer = new InitializerAdapter();
        adapterMap.put(initializerKey, initializer);
        BannerAdapter banner = new BannerAdapter();
        adapterMap.put(bannerKey, banner);
        InterstitialAdapter interstitial = new InterstitialAdapter();
        adapterMap.put(interstitialKey, interstitial);
        return adapterMap;
    }

    // The keys are decrypted at runtime, so they are compared one by one instead of in a switch
    @Override
    public final Class<?> findClassByKey(String className) {
        // Branches are tried from top to bottom and the first equal name wins; a null className
        // throws NullPointerException because equals is called on it. For example, passing
        // mraidActivityAltName fails every earlier test and returns MraidActivity.class.
        if (className.equals(initParamsName)) {
            return MolocoInitParams.class;
        } else if (className.equals(molocoName)) {
            return Moloco.class;
        } else if (className.equals(molocoAdName)) {
            return MolocoAd.class;
        } else if (className.equals(adFormatTypeName)) {
            return AdFormatType.class;
        } else if (className.equals(adShowListenerName)) {
            return AdShowListener.class;
        } else if (className.equals(bannerAdName) || className.equals(bannerViewName)) {
            return Banner.class;
        } else if (className.equals(bannerAdShowListenerName)) {
            return BannerAdShowListener.class;
        } else if (className.equals(fullscreenAdName)) {
            return FullscreenAd.class;
        } else if (className.equals(interstitialAdName)) {
            return InterstitialAd.class;
        } else if (className.equals(interstitialShowListenerName)) {
            return InterstitialAdShowListener.class;
        } else if (className.equals(mediationInfoName)) {
            return MediationInfo.class;
        } else if (className.equals(rewardedInterstitialAdName)) {
            return RewardedInterstitialAd.class;
        } else if (className.equals(rewardedShowListenerName)) {
            return RewardedInterstitialAdShowListener.class;
        } else if (className.equals(mraidActivityName) || className.equals(mraidActivityAltName)) {
            return MraidActivity.class;
        } else if (className.equals(staticActivityName) || className.equals(staticActivityAltName)) {
            return StaticAdActivity.class;
        } else if (className.equals(vastActivityName) || className.equals(vastActivityAltName)) {
            return VastActivity.class;
        }
        // Unknown names yield null rather than an exception.
        return null;
    }

    /**
     * The string goes unchanged to BaseBridgeCall.
     */
    public MolocoMediationAdapter(String s) {
        super(s);
    }
}
