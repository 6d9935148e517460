/*
 * Resolves string keys to handler objects and to Java classes: Google Mobile Ads SDK types plus
 * other unqualified classes. Every key is a static String produced by StringFog.decrypt when the
 * class is initialized, so both lookups depend on those values. getDelegateMap builds a fresh
 * HashMap on each call that binds mapKey1 through mapKey57 to new handler instances, some of which
 * are given this registry. findClassByName turns a class-name key into a Class through two
 * switches and returns null for names it does not know. The constructor only forwards its argument
 * to BaseBridgeCall.
 */
package unnamed;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.CustomRenderedAd;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.OnPublisherAdViewLoadedListener;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.instream.InstreamAd;
import com.google.android.gms.ads.instream.InstreamAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

/**
 * Registry mapping keys to their handler objects and class names to ad SDK classes.
 */
public class AdSdkClassRegistry extends BaseBridgeCall {


    /**
     * These fifty-seven keys are used only by getDelegateMap. Each is decrypted once, in
     * declaration order, during class initialization and never changes afterward. mapKey1 pairs
     * with the first put there and mapKey57 with the last, so the field number, not its value,
     * tells which handler it reaches.
     */
    public static final String mapKey1  = StringFog.decrypt("", "");
    public static final String mapKey2  = StringFog.decrypt("", "");
    public static final String mapKey3  = StringFog.decrypt("", "");
    public static final String mapKey4  = StringFog.decrypt("", "");
    public static final String mapKey5  = StringFog.decrypt("", "");
    public static final String mapKey6  = StringFog.decrypt("", "");
    public static final String mapKey7  = StringFog.decrypt("", "");
    public static final String mapKey8  = StringFog.decrypt("", "");
    public static final String mapKey9  = StringFog.decrypt("", "");
    public static final String mapKey10 = StringFog.decrypt("", "");
    public static final String mapKey11 = StringFog.decrypt("", "");
    public static final String mapKey12 = StringFog.decrypt("", "");
    public static final String mapKey13 = StringFog.decrypt("", "");
    public static final String mapKey14 = StringFog.decrypt("", "");
    /**
     * mapKey15 reaches CustomTemplateAdHandler; from mapKey11 through mapKey41 every handler is
     * built with a no-argument constructor.
     */
    public static final String mapKey15 = StringFog.decrypt("", "");
    public static final String mapKey16 = StringFog.decrypt("", "");
    public static final String mapKey17 = StringFog.decrypt("", "");
    public static final String mapKey18 = StringFog.decrypt("", "");
    public static final String mapKey19 = StringFog.decrypt("", "");
    public static final String mapKey20 = StringFog.decrypt("", "");
    public static final String mapKey21 = StringFog.decrypt("", "");
    public static final String mapKey22 = StringFog.decrypt("", "");
    public static final String mapKey23 = StringFog.decrypt("", "");
    public static final String mapKey24 = StringFog.decrypt("", "");
    /**
     * mapKey25 reaches CorrelatorConfigHandler, a separate entry from CorrelatorHandler under
     * mapKey11.
     */
    public static final String mapKey25 = StringFog.decrypt("", "");
    public static final String mapKey26 = StringFog.decrypt("", "");
    public static final String mapKey27 = StringFog.decrypt("", "");
    public static final String mapKey28 = StringFog.decrypt("", "");
    public static final String mapKey29 = StringFog.decrypt("", "");
    public static final String mapKey30 = StringFog.decrypt("", "");
    public static final String mapKey31 = StringFog.decrypt("", "");
    public static final String mapKey32 = StringFog.decrypt("", "");
    public static final String mapKey33 = StringFog.decrypt("", "");
    public static final String mapKey34 = StringFog.decrypt("", "");
    public static final String mapKey35 = StringFog.decrypt("", "");
    public static final String mapKey36 = StringFog.decrypt("", "");
    public static final String mapKey37 = StringFog.decrypt("", "");
    public static final String mapKey38 = StringFog.decrypt("", "");
    public static final String mapKey39 = StringFog.decrypt("", "");
    public static final String mapKey40 = StringFog.decrypt("", "");
    public static final String mapKey41 = StringFog.decrypt("", "");
    /**
     * mapKey42 is the first ContextFactory key, built with 3; mapKey45 gets the other one, built
     * with 0.
     */
    public static final String mapKey42 = StringFog.decrypt("", "");
    public static final String mapKey43 = StringFog.decrypt("", "");
    public static final String mapKey44 = StringFog.decrypt("", "");
    public static final String mapKey45 = StringFog.decrypt("", "");
    public static final String mapKey46 = StringFog.decrypt("", "");
    public static final String mapKey47 = StringFog.decrypt("", "");
    public static final String mapKey48 = StringFog.decrypt("", "");
    public static final String mapKey49 = StringFog.decrypt("", "");
    public static final String mapKey50 = StringFog.decrypt("", "");
    public static final String mapKey51 = StringFog.decrypt("", "");
    public static final String mapKey52 = StringFog.decrypt("", "");
    public static final String mapKey53 = StringFog.decrypt("", "");
    public static final String mapKey54 = StringFog.decrypt("", "");
    public static final String mapKey55 = StringFog.decrypt("", "");
    public static final String mapKey56 = StringFog.decrypt("", "");
    /**
     * mapKey57 is the last key and binds to ConfigurableAdFactory built with 17.
     */
    public static final String mapKey57 = StringFog.decrypt("", "");

    /**
     * Unlike the key fields, the name is not stored; StringFog.decrypt runs again on every call.
     */
    @Override
    public String getName() {
        return StringFog.decrypt("", "");
    }

    /**
     * Builds a new map and new handler instances on every call, so a caller that changes the
     * returned map or a handler does not affect the next call. The method is final, so subclasses
     * cannot replace this table.
     */
    @Override
    public final HashMap getDelegateMap() {
        // The map is a raw HashMap holding several handler types, so callers get its values as
        // Object and must cast them.
        HashMap map = new HashMap();
        // Register each handler under its key
        map.put(mapKey1, new BannerRequestHandler());
        // Because put replaces an existing entry, if two mapKey fields ever hold equal strings,
        // only the later handler stays in the map.
        map.put(mapKey2, new InterstitialRequestHandler());
        map.put(mapKey3, new RewardRequestHandler());
        map.put(mapKey4, new NativeRequestHandler());
        map.put(mapKey5, new VideoRequestHandler());
        // ConfigurableAdFactory is registered under sixteen keys (mapKey6 to mapKey9 and mapKey46
        // to mapKey57), each with this registry and a different integer. For example, mapKey6 gets
        // the integer 16.
        map.put(mapKey6, new ConfigurableAdFactory(this, 16));
        map.put(mapKey7, new ConfigurableAdFactory(this, 14));
        map.put(mapKey8, new ConfigurableAdFactory(this, 13));
        map.put(mapKey9, new ConfigurableAdFactory(this, 12));
        // AdTypeFactory is registered three times with this registry, using 2 here and 1 and 0
        // under mapKey43 and mapKey44.
        map.put(mapKey10, new AdTypeFactory(this, 2));
        // From here through mapKey41 the handlers take no constructor arguments and hold no
        // reference to this registry.
        map.put(mapKey11, new CorrelatorHandler());
        map.put(mapKey12, new AdSizeExtractor());
        map.put(mapKey13, new AdUnitIdFunction());
        map.put(mapKey14, new AppInstallAdHandler());
        map.put(mapKey15, new CustomTemplateAdHandler());
        map.put(mapKey16, new ListenerHandler());
        map.put(mapKey17, new EventListenerHandler());
        map.put(mapKey18, new MediaViewHandler());
        map.put(mapKey19, new ChoicesViewHandler());
        map.put(mapKey20, new ExpressViewHandler());
        map.put(mapKey21, new InstreamHandler());
        map.put(mapKey22, new InstreamViewHandler());
        map.put(mapKey23, new MobileAdsHandler());
        map.put(mapKey24, new SizeHandler());
        map.put(mapKey25, new CorrelatorConfigHandler());
        map.put(mapKey26, new StatusHandler());
        map.put(mapKey27, new TimeoutHandler());
        map.put(mapKey28, new CacheHandler());
        map.put(mapKey29, new SessionHandler());
        map.put(mapKey30, new NativeContentAdvertiserViewFunction());
        map.put(mapKey31, new LogHandler());
        map.put(mapKey32, new DebugHandler());
        map.put(mapKey33, new TrackingHandler());
        map.put(mapKey34, new ParserHandler());
        map.put(mapKey35, new EncoderHandler());
        map.put(mapKey36, new DecoderHandler());
        map.put(mapKey37, new ThreadHandler());
        map.put(mapKey38, new StorageHandler());
        map.put(mapKey39, new NetworkHandler());
        map.put(mapKey40, new SocketHandler());
        map.put(mapKey41, new ResourceHandler());
        // ContextFactory appears twice, with 3 here and 0 under mapKey45, and the two
        // AdTypeFactory entries come between them.
        map.put(mapKey42, new ContextFactory(this, 3));
        map.put(mapKey43, new AdTypeFactory(this, 1));
        map.put(mapKey44, new AdTypeFactory(this, 0));
        map.put(mapKey45, new ContextFactory(this, 0));
        // The closing twelve entries are ConfigurableAdFactory instances with integers that
        // descend from 29 to 17: 29, 28, then 26 down to 17.
        map.put(mapKey46, new ConfigurableAdFactory(this, 29));
        map.put(mapKey47, new ConfigurableAdFactory(this, 28));
        map.put(mapKey48, new ConfigurableAdFactory(this, 26));
        map.put(mapKey49, new ConfigurableAdFactory(this, 25));
        map.put(mapKey50, new ConfigurableAdFactory(this, 24));
        map.put(mapKey51, new ConfigurableAdFactory(this, 23));
        map.put(mapKey52, new ConfigurableAdFactory(this, 22));
        map.put(mapKey53, new ConfigurableAdFactory(this, 21));
        map.put(mapKey54, new ConfigurableAdFactory(this, 20));
        map.put(mapKey55, new ConfigurableAdFactory(this, 19));
        map.put(mapKey56, new ConfigurableAdFactory(this, 18));
        map.put(mapKey57, new ConfigurableAdFactory(this, 17));
        // The map holds 57 entries when all mapKey values differ.
        return map;
    }

    /**
     * Two-stage lookup: the first switch turns className into a small code c, and the second turns
     * c into a Class. A null className throws NullPointerException at hashCode. A name that
     * matches no key returns null.
     */
    @Override
    public Class findClassByName(String className) {
        // c is a char used as a small number. Codes 0 to 68 each stand for one key field, and
        // 65535, the largest char, marks no match because no case in the second switch uses it.
        char c;
        // The hashCode picks the first case to try. The if statements have no break outside their
        // braces, so a failed equals falls through to the next case's check and finally to
        // default. c is therefore set only when className equals a key field exactly.
        switch (className.hashCode()) {
            // Each case constant has to equal the hashCode of the key it checks. If a key's value
            // changes but its constant does not, a matching name can land after its case or in
            // default and then resolve to null.
            case -2053609852: if (className.equals(searchOptionsKey)) { c = 19; break; }
            case -1844074954: if (className.equals(trackerSinkKey)) { c = 3; break; }
            // adActivityKey gives code 0 and adActivityAliasKey gives code 1, and both lead to
            // AdActivity.
            case -1836618638: if (className.equals(adActivityKey)) { c = 0; break; }
            case -1833847803: if (className.equals(nativeContentAdKey)) { c = 25; break; }
            case -1802090343: if (className.equals(nativeAppInstallAdViewKey)) { c = 23; break; }
            case -1714595807: if (className.equals(onCustomRenderedAdLoadedListenerKey)) { c = 37; break; }
            case -1685705975: if (className.equals(permissionCheckerKey)) { c = 62; break; }
            case -1666698098: if (className.equals(mobileAdsKey)) { c = 10; break; }
            case -1662939813: if (className.equals(permissionCheckerAliasKey)) { c = 63; break; }
            case -1582185333: if (className.equals(nativeadNativeAdViewHolderKey)) { c = 61; break; }
            case -1560815060: if (className.equals(userProfileKey)) { c = 31; break; }
            case -1516937499: if (className.equals(nativeCustomTemplateAdKey)) { c = 28; break; }
            case -1423359538: if (className.equals(remoteConfigAliasKey)) { c = 7; break; }
            case -1232310845: if (className.equals(viewBinderKey)) { c = 13; break; }
            case -1204391573: if (className.equals(publisherInterstitialAdKey)) { c = 41; break; }
            case -1155082166: if (className.equals(nativeContentAdViewKey)) { c = 26; break; }
            // correlatorKey gives code 8, which the second switch writes as '\b'.
            case -1138076343: if (className.equals(correlatorKey)) { c = 8; break; }
            case -1089508755: if (className.equals(themeResolverAliasKey)) { c = 60; break; }
            case -957596542: if (className.equals(abstractCollectionUtilsKey)) { c = 65; break; }
            case -921146360: if (className.equals(instreamAdKey)) { c = 54; break; }
            case -909742738: if (className.equals(cookieJarKey)) { c = 42; break; }
            // formatsNativeAdViewHolderKey gives code 21, the formats-package class.
            // nativeadNativeAdViewHolderKey gives 61, a different class that has the same simple
            // name.
            case -838208757: if (className.equals(formatsNativeAdViewHolderKey)) { c = 21; break; }
            case -796191954: if (className.equals(clickTrackerKey)) { c = 68; break; }
            case -750705548: if (className.equals(adChoicesViewKey)) { c = 16; break; }
            case -711408129: if (className.equals(themeResolverKey)) { c = 59; break; }
            case -630683932: if (className.equals(preferenceStoreKey)) { c = 52; break; }
            case -613689744: if (className.equals(publisherAdRequestKey)) { c = 38; break; }
            case -610604286: if (className.equals(rewardItemKey)) { c = 15; break; }
            case -609786639: if (className.equals(screenInfoKey)) { c = 64; break; }
            case -572702516: if (className.equals(localizedTextKey)) { c = 4; break; }
            case -543102915: if (className.equals(localeInfoKey)) { c = 66; break; }
            case -488370215: if (className.equals(httpClientWrapperKey)) { c = 43; break; }
            case -475749390: if (className.equals(serializerHelperKey)) { c = 49; break; }
            case -473979458: if (className.equals(onPublisherAdViewLoadedListenerKey)) { c = 29; break; }
            case -467386952: if (className.equals(adActivityAliasKey)) { c = 1; break; }
            case -443364764: if (className.equals(publisherAdViewKey)) { c = 39; break; }
            case -427212412: if (className.equals(fileUtilsCompatKey)) { c = 32; break; }
            case -375097813: if (className.equals(imageDecoderKey)) { c = 45; break; }
            // The unified native view key and its alias give codes 33 and 34, which the second
            // switch writes as '!' and '"'.
            case -329974567: if (className.equals(unifiedNativeAdViewAliasKey)) { c = 34; break; }
            case -249438719: if (className.equals(nativeExpressAdViewKey)) { c = 11; break; }
            case -150492023: if (className.equals(mediaViewKey)) { c = 17; break; }
            case -105717264: if (className.equals(rewardedVideoAdKey)) { c = 14; break; }
            case 36061767: if (className.equals(publisherAdViewAliasKey)) { c = 40; break; }
            case 60955002: if (className.equals(metricsReporterKey)) { c = 58; break; }
            case 320151695: if (className.equals(interstitialAdKey)) { c = 9; break; }
            case 501334569: if (className.equals(customRenderedAdKey)) { c = 36; break; }
            case 731105901: if (className.equals(appEventTargetKey)) { c = 53; break; }
            case 759931860: if (className.equals(nativeAppInstallAdKey)) { c = 22; break; }
            case 770485104: if (className.equals(instreamAdViewAliasKey)) { c = 56; break; }
            case 783849221: if (className.equals(policyCheckerKey)) { c = 47; break; }
            case 871099991: if (className.equals(videoControllerKey)) { c = 12; break; }
            case 911527523: if (className.equals(callback3Key)) { c = 44; break; }
            // parcelHelperKey gives code 48, written as '0' below.
            case 983558690: if (className.equals(parcelHelperKey)) { c = 48; break; }
            case 1165508119: if (className.equals(adListenerKey)) { c = 2; break; }
            case 1213576625: if (className.equals(nativeAppInstallAdViewAliasKey)) { c = 24; break; }
            case 1321847848: if (className.equals(consentManagerKey)) { c = 67; break; }
            case 1376752369: if (className.equals(unifiedNativeAdViewKey)) { c = 33; break; }
            case 1431624953: if (className.equals(urlBuilderKey)) { c = 51; break; }
            case 1433158194: if (className.equals(nativeContentAdViewAliasKey)) { c = 27; break; }
            case 1784787471: if (className.equals(eventLoggerKey)) { c = 57; break; }
            case 1816828826: if (className.equals(errorCodeKey)) { c = 30; break; }
            case 1872484045: if (className.equals(instreamAdViewKey)) { c = 55; break; }
            case 1883459112: if (className.equals(serializerHelperAliasKey)) { c = 50; break; }
            case 1955824356: if (className.equals(adSizeKey)) { c = 5; break; }
            case 1955913096: if (className.equals(remoteConfigKey)) { c = 6; break; }
            case 1965398253: if (className.equals(appEventListenerKey)) { c = 35; break; }
            case 2035668095: if (className.equals(nativeAdViewKey)) { c = 20; break; }
            case 2110329530: if (className.equals(enumValuesKey)) { c = 18; break; }
            case 2130033589: if (className.equals(delegatingCallbackKey)) { c = 46; break; }
            // default is reached either directly, when the hash matches no case, or by falling
            // through after the last case's equals fails. Either way c becomes the sentinel.
            default: c = 65535;
        }
        // Codes from 8 upward are partly written as char literals, so each literal's numeric value
        // is what links it to the first switch. For example, ' ' is 32, '0' is 48 and 'D' is 68.
        // Codes that share a class are stacked cases that fall through to one return.
        switch (c) {
            case 0:
            case 1: return AdActivity.class;
            case 2: return AdListener.class;
            case 3: return TrackerSink.class;
            case 4: return LocalizedText.class;
            case 5: return AdSize.class;
            case 6:
            case 7: return RemoteConfig.class;
            // '\b' is 8 and '\t' is 9, so correlatorKey reaches Correlator and interstitialAdKey
            // reaches InterstitialAd.
            case '\b': return Correlator.class;
            case '\t': return InterstitialAd.class;
            case '\n': return MobileAds.class;
            case 11: return NativeExpressAdView.class;
            // '\f' is 12 (videoControllerKey) and '\r' is 13 (viewBinderKey).
            case '\f': return VideoController.class;
            case '\r': return ViewBinder.class;
            case 14: return RewardedVideoAd.class;
            case 15: return RewardItem.class;
            case 16: return AdChoicesView.class;
            case 17: return MediaView.class;
            case 18: return EnumValues.class;
            case 19: return SearchOptions.class;
            case 20: return NativeAdView.class;
            case 21: return NativeAdViewHolder.class;
            case 22: return NativeAppInstallAd.class;
            case 23:
            case 24: return NativeAppInstallAdView.class;
            case 25: return NativeContentAd.class;
            case 26:
            case 27: return NativeContentAdView.class;
            case 28: return NativeCustomTemplateAd.class;
            case 29: return OnPublisherAdViewLoadedListener.class;
            case 30: return ErrorCode.class;
            case 31: return UserProfile.class;
            // ' ' is 32, the code of fileUtilsCompatKey.
            case ' ': return FileUtilsCompat.class;
            // '!' (33) and '"' (34) come from unifiedNativeAdViewKey and its alias, so both names
            // give the same class.
            case '!':
            case '\"': return UnifiedNativeAdView.class;
            case '#': return AppEventListener.class;
            case '$': return CustomRenderedAd.class;
            case '%': return OnCustomRenderedAdLoadedListener.class;
            case '&': return PublisherAdRequest.class;
            // '\'' is 39 and '(' is 40, the codes of publisherAdViewKey and its alias.
            case '\'':
            case '(': return PublisherAdView.class;
            case ')': return PublisherInterstitialAd.class;
            case '*': return CookieJar.class;
            case '+': return HttpClientWrapper.class;
            case ',': return Callback3.class;
            case '-': return ImageDecoder.class;
            case '.': return DelegatingCallback.class;
            case '/': return PolicyChecker.class;
            // '0' is the character with value 48, not zero; zero is the first case above.
            case '0': return ParcelHelper.class;
            // '1' (49) and '2' (50) both lead to SerializerHelper, through serializerHelperKey and
            // its alias.
            case '1':
            case '2': return SerializerHelper.class;
            case '3': return UrlBuilder.class;
            case '4': return PreferenceStore.class;
            case '5': return AppEventTarget.class;
            case '6': return InstreamAd.class;
            // '7' (55) and '8' (56) both lead to InstreamAdView.
            case '7':
            case '8': return InstreamAdView.class;
            case '9': return EventLogger.class;
            case ':': return MetricsReporter.class;
            // ';' (59) and '<' (60) both lead to ThemeResolver.
            case ';':
            case '<': return ThemeResolver.class;
            // '=' is 61. The nativead class is written out in full because the imported
            // NativeAdViewHolder at code 21 is the formats one.
            case '=': return com.google.android.gms.ads.nativead.NativeAdViewHolder.class;
            // '>' (62) and '?' (63) both lead to PermissionChecker.
            case '>':
            case '?': return PermissionChecker.class;
            case '@': return ScreenInfo.class;
            case 'A': return AbstractCollectionUtils.class;
            case 'B': return LocaleInfo.class;
            case 'C': return ConsentManager.class;
            // 'D' is 68, the highest code, from clickTrackerKey.
            case 'D': return ClickTracker.class;
            // The 65535 sentinel lands here, so an unknown name gives null and no exception.
            default: return null;
        }
    }
    /**
     * The constructor only passes str to BaseBridgeCall; this class keeps no instance fields of
     * its own.
     */
    public AdSdkClassRegistry(String str) {
        super(str);
    }
    /**
     * The 69 keys used by findClassByName, one for each code 0 to 68, in code order. They are
     * declared after the methods, but as static fields they are set during class initialization,
     * before any instance exists to call findClassByName.
     */
    public static final String adActivityKey = StringFog.decrypt("", "");
    /**
     * Code 1, an alias that resolves to the same AdActivity class as the key above.
     */
    public static final String adActivityAliasKey = StringFog.decrypt("", "");
    public static final String adListenerKey = StringFog.decrypt("", "");
    public static final String trackerSinkKey = StringFog.decrypt("", "");
    public static final String localizedTextKey = StringFog.decrypt("", "");
    public static final String adSizeKey = StringFog.decrypt("", "");
    public static final String remoteConfigKey = StringFog.decrypt("", "");
    /**
     * Code 7, an alias that resolves to RemoteConfig like remoteConfigKey.
     */
    public static final String remoteConfigAliasKey = StringFog.decrypt("", "");
    public static final String correlatorKey = StringFog.decrypt("", "");
    public static final String interstitialAdKey = StringFog.decrypt("", "");
    public static final String mobileAdsKey = StringFog.decrypt("", "");
    public static final String nativeExpressAdViewKey = StringFog.decrypt("", "");
    public static final String videoControllerKey = StringFog.decrypt("", "");
    public static final String viewBinderKey = StringFog.decrypt("", "");
    public static final String rewardedVideoAdKey = StringFog.decrypt("", "");
    public static final String rewardItemKey = StringFog.decrypt("", "");
    public static final String adChoicesViewKey = StringFog.decrypt("", "");
    public static final String mediaViewKey = StringFog.decrypt("", "");
    public static final String enumValuesKey = StringFog.decrypt("", "");
    public static final String searchOptionsKey = StringFog.decrypt("", "");
    public static final String nativeAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 21, the formats-package NativeAdViewHolder. It is separate from
     * nativeadNativeAdViewHolderKey, which gives code 61.
     */
    public static final String formatsNativeAdViewHolderKey = StringFog.decrypt("", "");
    public static final String nativeAppInstallAdKey = StringFog.decrypt("", "");
    public static final String nativeAppInstallAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 24, an alias for NativeAppInstallAdView.
     */
    public static final String nativeAppInstallAdViewAliasKey = StringFog.decrypt("", "");
    public static final String nativeContentAdKey = StringFog.decrypt("", "");
    public static final String nativeContentAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 27, an alias for NativeContentAdView.
     */
    public static final String nativeContentAdViewAliasKey = StringFog.decrypt("", "");
    public static final String nativeCustomTemplateAdKey = StringFog.decrypt("", "");
    public static final String onPublisherAdViewLoadedListenerKey = StringFog.decrypt("", "");
    public static final String errorCodeKey = StringFog.decrypt("", "");
    public static final String userProfileKey = StringFog.decrypt("", "");
    public static final String fileUtilsCompatKey = StringFog.decrypt("", "");
    public static final String unifiedNativeAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 34, an alias for UnifiedNativeAdView.
     */
    public static final String unifiedNativeAdViewAliasKey = StringFog.decrypt("", "");
    public static final String appEventListenerKey = StringFog.decrypt("", "");
    public static final String customRenderedAdKey = StringFog.decrypt("", "");
    public static final String onCustomRenderedAdLoadedListenerKey = StringFog.decrypt("", "");
    public static final String publisherAdRequestKey = StringFog.decrypt("", "");
    public static final String publisherAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 40, an alias for PublisherAdView.
     */
    public static final String publisherAdViewAliasKey = StringFog.decrypt("", "");
    public static final String publisherInterstitialAdKey = StringFog.decrypt("", "");
    public static final String policyCheckerKey = StringFog.decrypt("", "");
    public static final String cookieJarKey = StringFog.decrypt("", "");
    public static final String httpClientWrapperKey = StringFog.decrypt("", "");
    public static final String callback3Key = StringFog.decrypt("", "");
    public static final String imageDecoderKey = StringFog.decrypt("", "");
    public static final String delegatingCallbackKey = StringFog.decrypt("", "");
    public static final String parcelHelperKey = StringFog.decrypt("", "");
    public static final String serializerHelperKey = StringFog.decrypt("", "");
    /**
     * Code 50, an alias for SerializerHelper.
     */
    public static final String serializerHelperAliasKey = StringFog.decrypt("", "");
    public static final String urlBuilderKey = StringFog.decrypt("", "");
    public static final String preferenceStoreKey = StringFog.decrypt("", "");
    public static final String appEventTargetKey = StringFog.decrypt("", "");
    public static final String instreamAdKey = StringFog.decrypt("", "");
    public static final String instreamAdViewKey = StringFog.decrypt("", "");
    /**
     * Code 56, an alias for InstreamAdView.
     */
    public static final String instreamAdViewAliasKey = StringFog.decrypt("", "");
    public static final String eventLoggerKey = StringFog.decrypt("", "");
    public static final String metricsReporterKey = StringFog.decrypt("", "");
    public static final String themeResolverKey = StringFog.decrypt("", "");
    /**
     * Code 60, an alias for ThemeResolver.
     */
    public static final String themeResolverAliasKey = StringFog.decrypt("", "");
    /**
     * Code 61, resolved to the nativead-package NativeAdViewHolder.
     */
    public static final String nativeadNativeAdViewHolderKey = StringFog.decrypt("", "");
    public static final String permissionCheckerKey = StringFog.decrypt("", "");
    /**
     * Code 63, an alias for PermissionChecker.
     */
    public static final String permissionCheckerAliasKey = StringFog.decrypt("", "");
    public static final String screenInfoKey = StringFog.decrypt("", "");
    public static final String abstractCollectionUtilsKey = StringFog.decrypt("", "");
    public static final String localeInfoKey = StringFog.decrypt("", "");
    public static final String consentManagerKey = StringFog.decrypt("", "");
    /**
     * Code 68, the last key, resolved to ClickTracker.
     */
    public static final String clickTrackerKey = StringFog.decrypt("", "");
}
