/*
 * Connects a shared reflection-driven bridge to an ad SDK by answering three questions about it:
 * what its version string is, which adapter objects it offers, and which compile-time Class object
 * stands behind a given class-name string. findClass turns a name into a Class with no runtime
 * class loading, matching only the names held in the constants here. getSdkVersion first reads a
 * static field of the version class itself and falls back to the shared reflection helper from
 * SdkServices if that fails. getAdapters builds a new map holding one stub adapter each time it is
 * called.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class MyTargetAdapter extends BaseBridgeCall {

    // Class name constants
    public static final String CONFIG_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String MANAGER_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String VERSION_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String ACTIVITY_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String ACTIVITY_ALT_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String ACTIVITY_ENGINE_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String BASE_AD_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String VIDEO_DATA_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String IMAGE_DATA_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String AUDIO_DATA_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String BASE_INTERSTITIAL_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String INTERSTITIAL_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String INTERSTITIAL_LISTENER_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String REWARD_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String REWARDED_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String REWARDED_LISTENER_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String CUSTOM_PARAMS_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String VIEW_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String AD_SIZE_CLASS_NAME =
            StringFog.decrypt("", "");
    public static final String VIEW_LISTENER_CLASS_NAME =
            StringFog.decrypt("", "");
    /**
     * Key under which getAdapters registers the stub adapter.
     */
    public static final String STUB_KEY =
            StringFog.decrypt("", "");

    /**
     * The class name is passed unchanged to the base bridge.
     */
    public MyTargetAdapter(String className) {
        super(className);
    }

    @Override
    public final String getSdkVersion() {
        // The version is a static field, hence get(null); the result is cast to String, so a field
        // of another type also lands in the fallback.
        try {
            Field field = MyTargetVersion.class.getDeclaredField(
                    StringFog.decrypt("", ""));
            return (String) field.get(null);
        } catch (Exception e) {
            // Fall back to the shared reflection helper
            String version = null;
            try {
                // Requires SdkServices to be set up with a reflection object of type
                // ReflectionHelper; otherwise the cast fails and is swallowed below.
                ReflectionHelper reflection = (ReflectionHelper) SdkServices.getInstance().reflection;
                version = reflection.readStaticString(StringFog.decrypt("", ""),
                        MyTargetVersion.class, null);
            } catch (Exception e1) {
            }
            return version;
        }
    }

    @Override
    public final HashMap getAdapters() {
        // A fresh map per call, so callers may change it without touching later results.
        HashMap adapters = new HashMap<>();
        MyTargetAdapterStub stub = new MyTargetAdapterStub();
        adapters.put(STUB_KEY, stub);
        return adapters;
    }

    @Override
    public final Class findClass(String className) {
        // Two stages: the first switch turns the name into a small index, the second turns the
        // index into a Class; -1 stands for no match. className must be non-null, since hashCode
        // is called on it first.
        int index;
        switch (className.hashCode()) {
            // The equals check guards against a different string that happens to share this hash;
            // such a string falls to -1.
            case -2103294848:
                if (className.equals(AUDIO_DATA_CLASS_NAME)) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1850459313:
                if (className.equals(REWARD_CLASS_NAME)) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1766129765:
                if (className.equals(VERSION_CLASS_NAME)) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -1282477456:
                if (className.equals(MANAGER_CLASS_NAME)) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -958537051:
                if (className.equals(VIDEO_DATA_CLASS_NAME)) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -609786639:
                if (className.equals(REWARDED_CLASS_NAME)) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -498709917:
                if (className.equals(INTERSTITIAL_LISTENER_CLASS_NAME)) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -393802555:
                if (className.equals(REWARDED_LISTENER_CLASS_NAME)) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 65555862:
                if (className.equals(VIEW_LISTENER_CLASS_NAME)) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                if (className.equals(INTERSTITIAL_CLASS_NAME)) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 421929408:
                if (className.equals(BASE_INTERSTITIAL_CLASS_NAME)) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 448638071:
                if (className.equals(CUSTOM_PARAMS_CLASS_NAME)) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 487251537:
                if (className.equals(ACTIVITY_ENGINE_CLASS_NAME)) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 544598087:
                if (className.equals(ACTIVITY_ALT_CLASS_NAME)) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1125320581:
                if (className.equals(IMAGE_DATA_CLASS_NAME)) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1146816194:
                if (className.equals(VIEW_CLASS_NAME)) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 1413638316:
                if (className.equals(ACTIVITY_CLASS_NAME)) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1955824356:
                if (className.equals(AD_SIZE_CLASS_NAME)) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1982630644:
                if (className.equals(BASE_AD_CLASS_NAME)) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 2040577055:
                if (className.equals(CONFIG_CLASS_NAME)) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            // Any hash not listed here ends as -1 and so as null.
            default:
                index = -1;
                break;
        }
        // Example: a name whose hash is 2040577055 and that equals CONFIG_CLASS_NAME gets index 0
        // and returns MyTargetConfig.class; the same hash with other text gives -1 and null.
        switch (index) {
            case 0:
                return MyTargetConfig.class;
            case 1:
                return MyTargetManager.class;
            case 2:
                return MyTargetVersion.class;
            case 3:
            // The two activity name constants both resolve to MyTargetActivity.
            case 4:
                return MyTargetActivity.class;
            case 5:
                // Nested types such as this engine, the listeners and AdSize are reached through
                // their own name constants.
                return MyTargetActivity.ActivityEngine.class;
            case 6:
                return BaseAd.class;
            case 7:
                return VideoData.class;
            case 8:
                return ImageData.class;
            case 9:
                return AudioData.class;
            case 10:
                return BaseInterstitialAd.class;
            case 11:
                return InterstitialAd.class;
            case 12:
                return InterstitialAd.InterstitialAdListener.class;
            case 13:
                return Reward.class;
            case 14:
                return RewardedAd.class;
            case 15:
                return RewardedAd.RewardedAdListener.class;
            case 16:
                return CustomParams.class;
            case 17:
                return MyTargetView.class;
            case 18:
                return MyTargetView.AdSize.class;
            case 19:
                return MyTargetView.MyTargetViewListener.class;
            // Unknown names return null rather than throwing, so callers must check the result.
            default:
                return null;
        }
    }
}
