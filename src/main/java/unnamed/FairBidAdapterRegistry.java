/*
 * Connects the FairBid mediation SDK to the BaseBridgeCall machinery through three lookups. The
 * first maps key strings to freshly created binding objects, the second resolves class-name
 * strings to FairBid classes, and the third reads the SDK version by reflection. All key and name
 * strings are static constants, computed once at class initialization by StringFog.decrypt, and
 * the lookups compare only against them. The key constants feed getAdapterFactories and the name
 * constants feed getClassForKey, so the two sets stay separate even where they pair up by type.
 */
package unnamed;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FairBidAdapterRegistry extends BaseBridgeCall {
    /**
     * Each constant is evaluated when the class is first initialized; an exception from
     * StringFog.decrypt here would make that initialization fail, and with it every later use of
     * the class.
     */
    public static final String fairBidClassKey = StringFog.decrypt("", "");
    public static final String mediationManagerClassKey = StringFog.decrypt("", "");
    public static final String adTypeClassKey = StringFog.decrypt("", "");
    public static final String adsConfigClassKey = StringFog.decrypt("", "");
    public static final String mediationConfigClassKey = StringFog.decrypt("",
            "");
    public static final String placementsHandlerClassKey = StringFog.decrypt("", "");
    public static final String placementClassKey = StringFog.decrypt("", "");
    public static final String interstitialListenerClassKey = StringFog.decrypt("", "");
    public static final String rewardedListenerClassKey = StringFog.decrypt("", "");
    public static final String impressionDataClassKey = StringFog.decrypt("",
            "");
    public static final String interstitialClassKey = StringFog.decrypt("", "");
    public static final String placementTypeClassKey = StringFog.decrypt("", "");
    public static final String rewardedClassKey = StringFog.decrypt("", "");
    public static final String showOptionsClassKey = StringFog.decrypt("", "");
    public static final String cachedAdClassKey = StringFog.decrypt("", "");
    public static final String networkAdapterClassKey = StringFog.decrypt("", "");
    public static final String adapterPoolClassKey = StringFog.decrypt("", "");
    public static final String adapterConfigurationClassKey = StringFog.decrypt("", "");
    public static final String eventStreamClassKey = StringFog.decrypt("", "");
    /**
     * These two keys have no ClassName counterpart among the constants; getClassForKey checks only
     * the ClassName ones.
     */
    public static final String auxiliaryBindingKey = StringFog.decrypt("", "");
    public static final String supplementaryBindingKey = StringFog.decrypt("", "");
    /**
     * Compared by getClassForKey with the incoming string, in the order the checks appear there.
     */
    public static final String fairBidClassName = StringFog.decrypt("", "");
    public static final String mediationManagerClassName = StringFog.decrypt("", "");
    public static final String adTypeClassName = StringFog.decrypt("", "");
    public static final String adsConfigClassName = StringFog.decrypt("", "");
    public static final String mediationConfigClassName = StringFog.decrypt("", "");
    public static final String placementsHandlerClassName = StringFog.decrypt("", "");
    public static final String placementClassName = StringFog.decrypt("", "");
    public static final String interstitialListenerClassName = StringFog.decrypt("", "");
    public static final String rewardedListenerClassName = StringFog.decrypt("", "");
    public static final String impressionDataClassName = StringFog.decrypt("", "");
    public static final String interstitialClassName = StringFog.decrypt("", "");
    public static final String placementTypeClassName = StringFog.decrypt("", "");
    public static final String rewardedClassName = StringFog.decrypt("", "");
    public static final String showOptionsClassName = StringFog.decrypt("", "");
    public static final String cachedAdClassName = StringFog.decrypt("", "");
    public static final String networkAdapterClassName = StringFog.decrypt("", "");
    public static final String adapterPoolClassName = StringFog.decrypt("", "");
    public static final String adapterConfigurationClassName = StringFog.decrypt("", "");
    public static final String eventStreamClassName = StringFog.decrypt("", "");

    /**
     * Builds a new map on every call, with a new binding object for each key, so separate calls
     * never share binding instances.
     */
    @Override
    public final HashMap getAdapterFactories() {
        // Holds 21 entries when all key constants differ; if two keys were equal, HashMap.put
        // would keep only the binding put last.
        HashMap hashMap = new HashMap();
        FairBidBinding fairBidBinding = new FairBidBinding();
        hashMap.put(fairBidClassKey, fairBidBinding);
        MediationManagerBinding mediationManagerBinding = new MediationManagerBinding();
        hashMap.put(mediationManagerClassKey, mediationManagerBinding);
        AdTypeBinding adTypeBinding = new AdTypeBinding();
        hashMap.put(adTypeClassKey, adTypeBinding);
        AdsConfigBinding adsConfigBinding = new AdsConfigBinding();
        hashMap.put(adsConfigClassKey, adsConfigBinding);
        MediationConfigBinding mediationConfigBinding = new MediationConfigBinding();
        hashMap.put(mediationConfigClassKey, mediationConfigBinding);
        PlacementsHandlerBinding placementsHandlerBinding = new PlacementsHandlerBinding();
        hashMap.put(placementsHandlerClassKey, placementsHandlerBinding);
        PlacementBinding placementBinding = new PlacementBinding();
        hashMap.put(placementClassKey, placementBinding);
        InterstitialListenerBinding interstitialListenerBinding = new InterstitialListenerBinding();
        hashMap.put(interstitialListenerClassKey, interstitialListenerBinding);
        RewardedListenerBinding rewardedListenerBinding = new RewardedListenerBinding();
        hashMap.put(rewardedListenerClassKey, rewardedListenerBinding);
        ImpressionDataBinding impressionDataBinding = new ImpressionDataBinding();
        hashMap.put(impressionDataClassKey, impressionDataBinding);
        InterstitialBinding interstitialBinding = new InterstitialBinding();
        hashMap.put(interstitialClassKey, interstitialBinding);
        PlacementTypeBinding placementTypeBinding = new PlacementTypeBinding();
        hashMap.put(placementTypeClassKey, placementTypeBinding);
        RewardedBinding rewardedBinding = new RewardedBinding();
        hashMap.put(rewardedClassKey, rewardedBinding);
        ShowOptionsBinding showOptionsBinding = new ShowOptionsBinding();
        hashMap.put(showOptionsClassKey, showOptionsBinding);
        CachedAdBinding cachedAdBinding = new CachedAdBinding();
        hashMap.put(cachedAdClassKey, cachedAdBinding);
        NetworkAdapterBinding networkAdapterBinding = new NetworkAdapterBinding();
        hashMap.put(networkAdapterClassKey, networkAdapterBinding);
        AdapterPoolBinding adapterPoolBinding = new AdapterPoolBinding();
        hashMap.put(adapterPoolClassKey, adapterPoolBinding);
        AdapterConfigurationBinding adapterConfigurationBinding = new AdapterConfigurationBinding();
        hashMap.put(adapterConfigurationClassKey, adapterConfigurationBinding);
        EventStreamBinding eventStreamBinding = new EventStreamBinding();
        hashMap.put(eventStreamClassKey, eventStreamBinding);
        AuxiliaryBinding auxiliaryBinding = new AuxiliaryBinding();
        hashMap.put(auxiliaryBindingKey, auxiliaryBinding);
        SupplementaryBinding supplementaryBinding = new SupplementaryBinding();
        hashMap.put(supplementaryBindingKey, supplementaryBinding);
        // Returned as a plain mutable HashMap; changes a caller makes to it do not reach later
        // calls.
        return hashMap;
    }

    /**
     * Resolves a name string to a FairBid class by comparing it with each of the 19 name constants
     * in turn; the first equal constant wins, and a string matching none gives null.
     */
    @Override
    public final Class getClassForKey(String str) {
        // equals is called on the argument, so a null string throws NullPointerException instead
        // of returning null.
        if (str.equals(fairBidClassName)) {
            return FairBid.class;
        }
        if (str.equals(mediationManagerClassName)) {
            return MediationManager.class;
        }
        if (str.equals(adTypeClassName)) {
            // Both this and AdsConfig below are nested classes, of Constants and of FairBid
            // respectively.
            return Constants.AdType.class;
        }
        if (str.equals(adsConfigClassName)) {
            return FairBid.AdsConfig.class;
        }
        if (str.equals(mediationConfigClassName)) {
            return MediationConfig.class;
        }
        if (str.equals(placementsHandlerClassName)) {
            return PlacementsHandler.class;
        }
        if (str.equals(placementClassName)) {
            return Placement.class;
        }
        if (str.equals(interstitialListenerClassName)) {
            return InterstitialListener.class;
        }
        if (str.equals(rewardedListenerClassName)) {
            return RewardedListener.class;
        }
        if (str.equals(impressionDataClassName)) {
            return ImpressionData.class;
        }
        if (str.equals(interstitialClassName)) {
            return Interstitial.class;
        }
        if (str.equals(placementTypeClassName)) {
            return PlacementType.class;
        }
        if (str.equals(rewardedClassName)) {
            return Rewarded.class;
        }
        if (str.equals(showOptionsClassName)) {
            return ShowOptions.class;
        }
        if (str.equals(cachedAdClassName)) {
            return CachedAd.class;
        }
        if (str.equals(networkAdapterClassName)) {
            return NetworkAdapter.class;
        }
        if (str.equals(adapterPoolClassName)) {
            return AdapterPool.class;
        }
        if (str.equals(adapterConfigurationClassName)) {
            return AdapterConfiguration.class;
        }
        if (str.equals(eventStreamClassName)) {
            return EventStream.class;
        }
        // Null marks an unknown name, so callers have to check for it instead of expecting an
        // exception.
        return null;
    }

    /**
     * Reads the SDK version from a static String field of FairBid, tries a fallback lookup if that
     * fails, and returns null when both fail.
     */
    @Override
    public final String getSdkVersion() {
        try {
            // get(null) works only for a static field; a missing field, an access failure or a
            // non-String value throws and sends control to the fallback.
            return (String) FairBid.class.getDeclaredField(StringFog.decrypt("", "")).get(null);
        } catch (Exception unused) {
            try {
                // Fetching the task holder from SdkServices and casting it to TaskHolder3 sit
                // inside the inner try, so a failure there also ends in null.
                TaskHolder3 taskHolder = (TaskHolder3) SdkServices.getInstance().taskHolder;
                // Looks the value up through TaskHolder3.findMatchingStringField on the FairBid
                // class, with null as the last argument.
                return TaskHolder3.findMatchingStringField(StringFog.decrypt("", ""), FairBid.class, null);
            } catch (Exception unused2) {
                // Failure of both lookups is reported as null rather than as an exception; a field
                // that holds null also yields null through the first path.
                return null;
            }
        }
    }

    /**
     * The string goes unchanged to the BaseBridgeCall constructor, which decides its use.
     */
    public FairBidAdapterRegistry(String str) {
        super(str);
    }
}
