/*
 * Connects a JSON-configured bridge layer to the FiveAd SDK. The bridge asks this class for the
 * SDK's semantic version, for a fresh map from string keys to eleven bridge function objects, and
 * for the SDK class that matches a string name. All keys are static final strings computed once
 * when the class initializes, so every instance and every call sees the same values.
 * getClassByName works only while the hash code of each class key equals the case label beside it.
 */
package unnamed;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FiveAdMediationAdapter extends BaseBridgeCall {
    @Override
    public final String getSdkVersion() {
        return FiveAd.getSdkSemanticVersion();
    }
    /**
     * Builds a new map on every call, so callers may change it without affecting later calls, and
     * each call yields new function instances. If two adapter keys compare equal, the later put
     * replaces the earlier one and the map holds fewer than eleven entries.
     */
    @Override
    public final java.util.HashMap getAdapterMap() {
        java.util.HashMap adapters = new java.util.HashMap();
        // There is one entry per adapter key, and HashMap keeps no insertion order.
        adapters.put(adapterKey0, new FiveAdBridgeFunction0());
        adapters.put(adapterKey1, new FiveAdBridgeFunction1());
        adapters.put(adapterKey2, new FiveAdBridgeFunction2());
        adapters.put(adapterKey3, new FiveAdBridgeFunction3());
        adapters.put(adapterKey4, new FiveAdBridgeFunction4());
        adapters.put(adapterKey5, new FiveAdBridgeFunction5());
        adapters.put(adapterKey6, new FiveAdBridgeFunction6());
        adapters.put(adapterKey7, new FiveAdBridgeFunction7());
        adapters.put(adapterKey8, new FiveAdBridgeFunction8());
        adapters.put(adapterKey9, new FiveAdBridgeFunction9());
        adapters.put(adapterKey10, new FiveAdBridgeFunction10());
        return adapters;
    }
    /**
     * Switches on the name's hash code to pick one candidate, then confirms it with equals,
     * because different strings can share a hash. A hash match whose equals check fails breaks out
     * of the switch and yields null, just as an unknown name does. A null name throws
     * NullPointerException from hashCode.
     */
    @Override
    public final java.lang.Class getClassByName(java.lang.String name) {
        switch (name.hashCode()) {
            case -1836618638: {
                if (name.equals(classKey13)) {
                    return AdActivity.class;
                }
                break;
            }
            case -1782131271: {
                if (name.equals(classKey16)) {
                    return FiveAdVideoRewardEventListener.class;
                }
                break;
            }
            case -962125644: {
                if (name.equals(classKey12)) {
                    return FiveAdViewEventListener.class;
                }
                break;
            }
            case -939888073: {
                if (name.equals(classKey02)) {
                    return FiveAdConfig.class;
                }
                break;
            }
            case -853874964: {
                if (name.equals(classKey05)) {
                    return FiveAdFormat.class;
                }
                break;
            }
            // A second key that resolves to AdActivity, so two names alias the same class.
            case -735613671: {
                if (name.equals(classKey14)) {
                    return AdActivity.class;
                }
                break;
            }
            case -624329424: {
                if (name.equals(classKey03)) {
                    return FiveAdCustomLayout.class;
                }
                break;
            }
            case -295916403: {
                if (name.equals(classKey15)) {
                    return FiveAdInterstitialEventListener.class;
                }
                break;
            }
            case -189625759: {
                if (name.equals(classKey07)) {
                    return FiveAdInterstitial.class;
                }
                break;
            }
            case -6611420: {
                if (name.equals(classKey06)) {
                    return FiveAdInterface.class;
                }
                break;
            }
            case 636996201: {
                if (name.equals(classKey08)) {
                    return FiveAdListener.class;
                }
                break;
            }
            // Like classKey03, this key resolves to FiveAdCustomLayout.
            case 890103511: {
                if (name.equals(classKey04)) {
                    return FiveAdCustomLayout.class;
                }
                break;
            }
            case 1252059573: {
                if (name.equals(classKey09)) {
                    return FiveAdVideoReward.class;
                }
                break;
            }
            case 1508614908: {
                if (name.equals(classKey10)) {
                    return FiveAdState.class;
                }
                break;
            }
            case 1835584239: {
                if (name.equals(classKey11)) {
                    return FiveAdLoadListener.class;
                }
                break;
            }
            case 1942443945: {
                if (name.equals(classKey01)) {
                    return CreativeType.class;
                }
                break;
            }
            case 2104624789: {
                if (name.equals(classKey00)) {
                    return FiveAd.class;
                }
                break;
            }
        }
        // Null means the name matched no known key, so callers must handle it.
        return null;
    }
    /**
     * Passes the JSON string straight to the base bridge.
     */
    public FiveAdMediationAdapter(java.lang.String jsonString) { super(jsonString); }

    /**
     * Keys for getAdapterMap, evaluated at class initialization before any instance or static
     * method can use them.
     */
    public static final java.lang.String adapterKey0 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey1 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey2 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey3 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey4 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey5 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey6 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey7 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey8 = StringFog.decrypt("",
            "");
    public static final java.lang.String adapterKey9 = StringFog.decrypt("", "");
    public static final java.lang.String adapterKey10 = StringFog.decrypt("", "");
    /**
     * Names accepted by getClassByName. Changing how any of these is produced changes its hash
     * code, so the matching case label must change with it, or the lookup silently returns null.
     */
    public static final java.lang.String classKey00 = StringFog.decrypt("", "");
    public static final java.lang.String classKey01 = StringFog.decrypt("", "");
    public static final java.lang.String classKey02 = StringFog.decrypt("", "");
    public static final java.lang.String classKey03 = StringFog.decrypt("", "");
    public static final java.lang.String classKey04 = StringFog.decrypt("",
            "");
    public static final java.lang.String classKey05 = StringFog.decrypt("", "");
    public static final java.lang.String classKey06 = StringFog.decrypt("", "");
    public static final java.lang.String classKey07 = StringFog.decrypt("", "");
    public static final java.lang.String classKey08 = StringFog.decrypt("", "");
    public static final java.lang.String classKey09 = StringFog.decrypt("", "");
    public static final java.lang.String classKey10 = StringFog.decrypt("", "");
    public static final java.lang.String classKey11 = StringFog.decrypt("", "");
    public static final java.lang.String classKey12 = StringFog.decrypt("", "");
    public static final java.lang.String classKey13 = StringFog.decrypt("", "");
    public static final java.lang.String classKey14 = StringFog.decrypt("", "");
    public static final java.lang.String classKey15 = StringFog.decrypt("",
            "");
    public static final java.lang.String classKey16 = StringFog.decrypt("", "");
}
