/*
 * Bridges an external ad SDK by key: string keys resolved by StringFog.decrypt when the class
 * loads are matched either to SDK classes or to handler objects. createFactories builds a new map
 * of six handlers under keys 26 to 31. findClassByKey compares a key against keys 00 to 25 in a
 * fixed order and returns the first matching class, or null. getSdkVersion reports the integrated
 * SDK version from SDKStatus, and the constructor string is passed to BaseBridgeCall.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;

@SuppressWarnings({"unchecked"})
public final class AdSdkProvider extends BaseBridgeCall {
    // The keys are computed once, during class initialization. Because they are static, every
    // instance and every lookup below shares the same values.
    public static final String adClassKey00 = StringFog.decrypt("", "");
    public static final String adClassKey01 = StringFog.decrypt("", "");
    public static final String adClassKey02 = StringFog.decrypt("", "");
    public static final String adClassKey03 = StringFog.decrypt("", "");
    public static final String adClassKey04 = StringFog.decrypt("", "");
    public static final String adClassKey05 = StringFog.decrypt("", "");
    public static final String adClassKey06 = StringFog.decrypt("", "");
    public static final String adClassKey07 = StringFog.decrypt("", "");
    public static final String adClassKey08 = StringFog.decrypt("", "");
    public static final String adClassKey09 = StringFog.decrypt("", "");
    public static final String adClassKey10 = StringFog.decrypt("", "");
    public static final String adClassKey11 = StringFog.decrypt("", "");
    public static final String adClassKey12 = StringFog.decrypt("", "");
    public static final String adClassKey13 = StringFog.decrypt("", "");
    public static final String adClassKey14 = StringFog.decrypt("", "");
    public static final String adClassKey15 = StringFog.decrypt("", "");
    public static final String adClassKey16 = StringFog.decrypt("", "");
    public static final String adClassKey17 = StringFog.decrypt("", "");
    public static final String adClassKey18 = StringFog.decrypt("", "");
    public static final String adClassKey19 = StringFog.decrypt("", "");
    public static final String adClassKey20 = StringFog.decrypt("", "");
    public static final String adClassKey21 = StringFog.decrypt("", "");
    public static final String adClassKey22 = StringFog.decrypt("", "");
    public static final String adClassKey23 = StringFog.decrypt("", "");
    public static final String adClassKey24 = StringFog.decrypt("", "");
    public static final String adClassKey25 = StringFog.decrypt("", "");
    public static final String adClassKey26 = StringFog.decrypt("", "");
    public static final String adClassKey27 = StringFog.decrypt("", "");
    public static final String adClassKey28 = StringFog.decrypt("", "");
    public static final String adClassKey29 = StringFog.decrypt("", "");
    public static final String adClassKey30 = StringFog.decrypt("", "");
    public static final String adClassKey31 = StringFog.decrypt("", "");

    @Override
    public final HashMap createFactories() {
        // A new map is built on each call, so one caller's changes to it never reach another
        // caller's map. HashMap.put replaces the value on an equal key, so each distinct key keeps
        // only the last handler put under it.
        HashMap map = new HashMap<>();
        map.put(adClassKey26, new SdkInitHandler());
        map.put(adClassKey27, new SdkEventHandler());
        map.put(adClassKey28, new SdkStatusHandler());
        map.put(adClassKey29, new RewardVideoHandler());
        map.put(adClassKey30, new InterstitialHandler());
        map.put(adClassKey31, new BannerHandler());
        return map;
    }

    // Maps a decoded key to the SDK class it stands for, or null if unknown
    @SuppressWarnings({"unchecked"})
    @Override
    public final Class findClassByKey(String key) {
        // A null key throws NullPointerException at the first equals call. The checks run in this
        // order and the first match wins, so a key equal to several constants resolves to the
        // earliest branch that names it.
        if (key.equals(adClassKey00)) {
            return GDTAdSdk.class;
        }
        // Keys 01 to 12 map two keys to each activity class. Here either 06 or 05 yields the
        // landscape activity.
        if (key.equals(adClassKey06) || key.equals(adClassKey05)) {
            return LandscapeADActivity.class;
        }
        if (key.equals(adClassKey01) || key.equals(adClassKey02)) {
            return ADActivity.class;
        }
        if (key.equals(adClassKey09) || key.equals(adClassKey10)) {
            return RewardvideoLandscapeADActivity.class;
        }
        if (key.equals(adClassKey03) || key.equals(adClassKey04)) {
            return DialogActivity.class;
        }
        if (key.equals(adClassKey11) || key.equals(adClassKey12)) {
            return RewardvideoPortraitADActivity.class;
        }
        if (key.equals(adClassKey07) || key.equals(adClassKey08)) {
            return PortraitADActivity.class;
        }
        // From key 13 to key 25, each key maps to exactly one class.
        if (key.equals(adClassKey13)) {
            return UnifiedInterstitialAD.class;
        }
        if (key.equals(adClassKey14)) {
            return UnifiedInterstitialADListener.class;
        }
        if (key.equals(adClassKey15)) {
            return RewardVideoAD.class;
        }
        if (key.equals(adClassKey16)) {
            return RewardVideoAD.ADListenerAdapter.class;
        }
        if (key.equals(adClassKey17)) {
            return RewardVideoADListener.class;
        }
        if (key.equals(adClassKey18)) {
            return LoadAdParams.class;
        }
        if (key.equals(adClassKey19)) {
            return UnifiedBannerView.class;
        }
        if (key.equals(adClassKey20)) {
            return UnifiedBannerADListener.class;
        }
        if (key.equals(adClassKey21)) {
            return ADEvent.class;
        }
        if (key.equals(adClassKey22)) {
            return APPStatus.class;
        }
        if (key.equals(adClassKey23)) {
            return ACTD.class;
        }
        if (key.equals(adClassKey24)) {
            return LiteAbstractAD.class;
        }
        if (key.equals(adClassKey25)) {
            return ADListener.class;
        }
        // Null means the key names no known class, and callers must handle that case.
        return null;
    }

    @Override
    public final String getSdkVersion() {
        // The version is read from SDKStatus on every call and is not cached here.
        return SDKStatus.getIntegrationSDKVersion();
    }

    public AdSdkProvider(String s) {
        super(s);
    }
}
