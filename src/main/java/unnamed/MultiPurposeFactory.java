/*
 * Bundles unrelated helpers behind twelve interfaces, so any shared instance (ID_1 to ID_29, or
 * the lazily made singleton) can be handed to code expecting one of them. The work covers choosing
 * subtitle decoders by MIME type, creating AEAD primitives by key class, assembling ad requests,
 * trimming repeated stack frames, calling JavaScript in a WebView and reading measurement flags.
 * Of the methods shown, only getFlagValue reads kind, so every other method behaves the same on
 * every instance. callOmidBridge either calls the static evaluateScript directly or posts its
 * script to the view's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class MultiPurposeFactory implements SuccessContinuation, JsonStreamConverter, StackTraceTrimmer, Supplier, Supplier2, ConstructorSupplier, SubtitleDecoderFactory, ObjectPredicate, Provider2, FlagValueSupplier, ItemAction, ResultListener {
    /**
     * Created lazily by getInstance and null until its first call.
     */
    public static MultiPurposeFactory instance;
    
    /**
     * Selects the branch taken by getFlagValue. A constructor sets it once, and nothing else in
     * this class reads it.
     */
    public final int kind;

    /**
     * Kinds 18, 22 and 26 have their own branches in getFlagValue. Every other kind, such as 1 or
     * 29, takes the default branch.
     */
    public static final MultiPurposeFactory ID_1 = new MultiPurposeFactory(1);
    public static final MultiPurposeFactory ID_2 = new MultiPurposeFactory(2);
    public static final MultiPurposeFactory ID_3 = new MultiPurposeFactory(3);
    public static final MultiPurposeFactory ID_4 = new MultiPurposeFactory(4);
    public static final MultiPurposeFactory ID_5 = new MultiPurposeFactory(5);
    public static final MultiPurposeFactory ID_6 = new MultiPurposeFactory(6);
    public static final MultiPurposeFactory ID_7 = new MultiPurposeFactory(7);
    public static final MultiPurposeFactory ID_8 = new MultiPurposeFactory(8);
    public static final MultiPurposeFactory ID_18 = new MultiPurposeFactory(18);
    public static final MultiPurposeFactory ID_19 = new MultiPurposeFactory(19);
    public static final MultiPurposeFactory ID_22 = new MultiPurposeFactory(22);
    public static final MultiPurposeFactory ID_23 = new MultiPurposeFactory(23);
    public static final MultiPurposeFactory ID_26 = new MultiPurposeFactory(26);
    public static final MultiPurposeFactory ID_27 = new MultiPurposeFactory(27);
    public static final MultiPurposeFactory ID_29 = new MultiPurposeFactory(29);

    public MultiPurposeFactory(int id) {
        this.kind = id;
    }

    /**
     * Loads the MIDI extractor class by name and returns its public no-argument constructor.
     * asSubclass throws ClassCastException unless the class extends ExtractorBase.
     * ClassNotFoundException surfaces when the class is absent from the app.
     */
    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] fileTypes = ExtractorFileTypes.ORDER;
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ExtractorBase.class).getConstructor(null);
    }

    /**
     * getInstance uses this constructor, so the singleton has kind 9, which getFlagValue sends to
     * its default branch.
     */
    public MultiPurposeFactory() {
        new LinkedHashSet(20);
        this.kind = 9;
    }

    /**
     * Logs under the UserMessagingPlatform tag. String.valueOf turns a null message into the text
     * null instead of failing.
     */
    @Override
    public final void logFormError(FormLoadError formError) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(formError.message)));
    }

    /**
     * Does nothing for a null view or an empty script. Otherwise it evaluates the script through
     * evaluateJavascript, and if that throws IllegalStateException it retries by loading the
     * script as a javascript: URL.
     */
    public static void evaluateScript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        try {
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            webView.loadUrl("javascript: " + script);
        }
    }

    /**
     * The cast is unchecked, so an argument that is not a TrackedQuery throws ClassCastException.
     */
    @Override
    public boolean isLoaded(Object obj) {
		return ((TrackedQuery) obj).loaded;
    }

    /**
     * Each call builds a new single-thread executor, so separate calls never share one.
     */
    @Override
    public Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 0);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MultiPurposeFactory getInstance() {
        if (instance == null)
            instance = new MultiPurposeFactory();

        return instance;
    }    

    /**
     * Builds an AdRequestData from the request parameters, the registry's ads config, this
     * device's id and a caller class name read from the current call stack.
     */
    public static AdRequestData buildAdRequest(Context context, AdRequestParams adRequestParameters) {
        String adUnitId = adRequestParameters.adUnitId;

        Set<String> categories = adRequestParameters.categories;
        // An empty category set becomes null. Otherwise an unmodifiable copy is passed on, so
        // later edits to the parameter set do not reach the request.
        List<String> contentCategories = categories.isEmpty() ? null :
                Collections.unmodifiableList(new ArrayList<String>(categories));

        AdsConfig testDevices = AdsClientRegistry.getInstance().adsConfig;
        AdClientUtil clientUtil = ClientSingletons.shared.clientUtil;
        Set<String> testDeviceIdsNew =
                adRequestParameters.testDeviceIds;

        String deviceId = AdClientUtil.getDeviceId(context);
        // True when this device's id appears in either the request's test ids or the global
        // config's test ids.
        final boolean shouldOverrideDeviceId =
                testDeviceIdsNew.contains(deviceId) || new ArrayList<String>(testDevices.testDeviceIds)
                        .contains(deviceId);

        Bundle adNetworkBundle = adRequestParameters.networkExtras.getBundle(AdMobAdapter.class.getName());
        String contentUrl = adRequestParameters.contentUrl;
        Context contextForPackageName = context.getApplicationContext();
        String packageNameForRequest = null;
        String appNameForRequest = null;
        // Without an application context, both the package name and the app name stay null.
        if (contextForPackageName != null) {
            packageNameForRequest = contextForPackageName.getPackageName();
            final StackTraceElement[] throwable =
                    Thread.currentThread().getStackTrace();
            // the caller of the SDK's loadAd method is the frame right after it
            for (int i = 0; i + 1 < throwable.length; i++) {
                StackTraceElement s = throwable[i];
                final String stackElementClassName = s.getClassName();
                // Method names match case-insensitively. The first loadAd frame whose class is one
                // of the five ad classes wins. The loop bound i + 1 < length keeps throwable[i +
                // 1] in range, so a loadAd frame in the last position is never used.
                if ("loadAd".equalsIgnoreCase(s.getMethodName())) {
                    if (AdClientUtil.adViewClass.equalsIgnoreCase(stackElementClassName)) {
                        appNameForRequest = throwable[i + 1].getClassName();
                        break;
                    }
                    if (AdClientUtil.adLoaderClass.equalsIgnoreCase(stackElementClassName)) {
                        appNameForRequest = throwable[i + 1].getClassName();
                        break;
                    }
                    if (AdClientUtil.interstitialAdClass.equalsIgnoreCase(stackElementClassName)) {
                        appNameForRequest = throwable[i + 1].getClassName();
                        break;
                    }
                    if (AdClientUtil.rewardedAdClass.equalsIgnoreCase(stackElementClassName)) {
                        appNameForRequest = throwable[i + 1].getClassName();
                        break;
                    }
                    if (AdClientUtil.appOpenAdClass.equalsIgnoreCase(stackElementClassName)) {
                        appNameForRequest = throwable[i + 1].getClassName();
                        break;
                    }
                }
            }
            if (packageNameForRequest != null) {
                // keep at most the first three parts of the package name
                StringTokenizer tokenizer = new StringTokenizer(packageNameForRequest, ".");
                StringBuilder builder = new StringBuilder();
                // For example, a.b.c.d yields a, then .b and .c are appended, giving a.b.c. A
                // shorter name such as a.b stays whole because the loop stops when tokens run out.
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    int mRequiredTokens = 2;
                    while (mRequiredTokens > 0 && tokenizer.hasMoreElements()) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                        mRequiredTokens--;
                    }
                    packageNameForRequest = builder.toString();
                }
                // A caller class inside the app's own truncated package is dropped. With package
                // a.b.c, the caller a.b.c.Main gives null, while a class outside that package is
                // kept.
                if (appNameForRequest != null && appNameForRequest.contains(packageNameForRequest)) {
                    appNameForRequest = null;
                }
            } else {
                // getPackageName gave null, so the caller name is discarded as well.
                appNameForRequest = null;
            }
        }
        boolean isDesignedForFamilies = adRequestParameters.designedForFamilies;

        AdsConfig config = AdsClientRegistry.getInstance().adsConfig;
        int maxAdContentRating = adRequestParameters.maxAdContentRating;
        config.getClass();
        // Any rating below -1 is raised to -1. Values of -1 or more pass through unchanged.
        maxAdContentRating = Math.max(maxAdContentRating, -1);

        String[] sa = new String[]{null, ""};
        String publisherProvidedId = Collections.max(Arrays.asList(sa), RatingComparators.ORDER);
        // Copied so that the request holds its own keyword list.
        ArrayList<String> keywords = new ArrayList<String>(adRequestParameters.keywords);
        final int maxVideoDuration = -1;
        final long optimizedInitializationEnabled = 0L;

        int paidEventId = MiscUtils.decrementChecked(1);
        boolean autoInitialize = adRequestParameters.autoInitialize;
        boolean mediationEnabled = adRequestParameters.mediationEnabled;

        // Fixed literals fill the remaining fields. The exclusion list is copied and wrapped as
        // unmodifiable, in the same way as the categories.
        AdRequestData parcelableObject =
                new AdRequestData(8, -1L, adNetworkBundle, -1, contentCategories,
                        shouldOverrideDeviceId, maxAdContentRating,
                        false,
                        contentUrl,
                        null, null,
                        adUnitId, adRequestParameters.networkExtras,
                        adRequestParameters.targetingExtras,
                        Collections.unmodifiableList(new ArrayList<>(adRequestParameters.categoryExclusions)),
                        adRequestParameters.requestAgent,
                        appNameForRequest, isDesignedForFamilies, null,
                        maxVideoDuration, publisherProvidedId, keywords,
                        mediationEnabled, autoInitialize,
                        paidEventId,
                        adRequestParameters.requestExtra,
                        optimizedInitializationEnabled,
                        -1);

        return parcelableObject;
    }

    /**
     * Collapses repeated runs of frames, keeping at most ten copies of each run.
     */
    @Override
    public StackTraceElement[] removeRepeatedFrames(StackTraceElement[] stackTrace) {
        // recentElements maps each frame to the index of its latest occurrence. When frame i was
        // last seen at index r, the code tries a run of length i - r and treats it as a repeat if
        // frames r to i-1 equal the next i - r frames from i.
        Map<StackTraceElement, Integer> recentElements = new HashMap<>();
        StackTraceElement result[] = new StackTraceElement[stackTrace.length];
        
        int resultIndex = 0;
        int appendCount = 1;

        for (int i = 0; i < stackTrace.length; ++i) {
        
            StackTraceElement stackElem = stackTrace[i];
            Integer rIndex = recentElements.get(stackElem);
            
            // The bound i + (i - rIndex) <= length keeps stackTrace[i + j] inside the array while
            // the frames are compared.
            if (rIndex != null && ((i + (i - rIndex)) <= stackTrace.length)) {
            
                boolean matches = true;
                for (int j = 0; j < (i - rIndex); j++)
                    if (!stackTrace[rIndex + j].equals(stackTrace[i + j])) {
                    
                        matches = false;
                        break;
                    }
                
                if (matches) {
                
                    int length = i - rIndex;
                    // appendCount counts copies of the current run, the first one included, so at
                    // most nine repeats are appended and any later ones are skipped. Appending a
                    // non-matching frame resets it to 1.
                    if (appendCount < 10) {
                        System.arraycopy(stackTrace, i, result, resultIndex, length);
                        resultIndex += length;
                        appendCount++;
                    }
                    recentElements.put(stackElem, i);
                    // Skips the rest of the matched run. With the loop's ++i, the next frame read
                    // is i + length.
                    i += length - 1;
                    continue;
                }

            }
            result[resultIndex++] = stackTrace[i];
            appendCount = 1;
            recentElements.put(stackElem, i);
        }

        StackTraceElement n[] = new StackTraceElement[resultIndex];
        System.arraycopy(result, 0, n, 0, resultIndex);
        
        // Example: twelve back-to-back copies of a two-frame run (24 frames) keep ten copies, so
        // 20 frames, and the shorter array is returned. When nothing was dropped, as with three
        // copies, the original array object is returned.
        if (resultIndex < stackTrace.length) {
            return n;
        }
        return stackTrace;
    }

    /**
     * Builds a call to the named omidBridge method, guarded so that the script does nothing when
     * the page has no omidBridge.
     */
    public void callOmidBridge(WebView webView, String methodName, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder jsCode = new StringBuilder(128);
        jsCode.append("if(window.omidBridge!==undefined){");
        jsCode.append("omidBridge.");
        jsCode.append(methodName);
        jsCode.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                // null becomes null and non-strings become their toString text. Strings starting
                // with { go in raw as JSON, and other strings are wrapped in double quotes. For
                // example, method m with arguments "x", 3 and null yields
                // if(window.omidBridge!==undefined){omidBridge.m("x",3,null)}.
                if (arg == null) {
                    jsCode.append("null");
                } else if (!(arg instanceof String)) {
                    jsCode.append(arg);
                } else {
                    final String arg2 = arg.toString();
                    if (!arg2.startsWith("{")) {
                        jsCode.append('"');
                        jsCode.append(arg2);
                        jsCode.append('"');
                    } else {
                        jsCode.append(arg2);
                    }
                }
                jsCode.append(",");
            }
            // Removes the comma after the last argument. This step is skipped when there are no
            // arguments, since no comma was added.
            jsCode.setLength(jsCode.length() - 1);
        }
        jsCode.append(")");
        jsCode.append("}");
        String finalScript = jsCode.toString();
        Handler handler = webView.getHandler();
        // Runs the script at once when the view has no handler or the caller is already on the
        // handler's looper. Otherwise it posts a WebViewScriptRunnable carrying the view and the
        // script to that handler.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            MultiPurposeFactory.evaluateScript(webView, finalScript);
        } else {
            handler.post(new WebViewScriptRunnable(this, webView, finalScript, 0));
        }
    }

    /**
     * Ignores its input and returns an already completed task holding TRUE.
     */
    @Override
    public Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Serializes the object to JSON text and wraps its UTF-8 bytes in an in-memory stream.
     */
    @Override
    public Object toStream(JSONObject jsonObject) {
        String json = jsonObject.toString();
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Accepts exactly the nine MIME types that createSubtitleDecoder handles. Objects.equals makes
     * a null type return false instead of throwing.
     */
    @Override
    public boolean supportsFormat(Slot format) {
        String mimeType = format.mimeType;
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    /**
     * Picks a decoder by MIME type. The null check is needed because switching on a null String
     * throws NullPointerException. A null or unlisted type is reported through BinderUtils and
     * yields null. Only the DVB, tx3g, SSA and VobSub decoders receive the format's initialization
     * data.
     */
    @Override
    public SubtitleDecoder createSubtitleDecoder(Slot format) {
        String mimeType = format.mimeType;
        List<byte[]> initData = format.initializationData;
        if (mimeType != null) {
        switch (mimeType) {
            case "application/dvbsubs":
                return new DvbDecoder(initData);
            case "application/pgs":
                return new PgsDecoder(22);
            case "application/x-mp4-vtt":
                return new Mp4VttDecoder(18);
            case "text/vtt":
                return new WebvttDecoder(17);
            case "application/x-quicktime-tx3g":
                return new Tx3gDecoder(initData);
            case "text/x-ssa":
                return new SsaDecoder(initData);
            case "application/vobsub":
                return new VobsubDecoder(initData);
            case "application/x-subrip":
                return new SubripDecoder();
            case "application/ttml+xml":
                return new TtmlDecoder();
        }
        }
        BinderUtils.report("Unsupported MIME type: " + String.valueOf(mimeType));
        return null;
    }

	/**
	 * Returns 2 for DVB, PGS, MP4 VTT, tx3g and VobSub, and 1 for WebVTT, SSA, SubRip and TTML.
	 * For a null or any other type it reports the type and returns 0.
	 */
	@Override
    public int getFormatSupport(Slot format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
        switch (mimeType) {
            case "application/dvbsubs":
                return 2;
            case "application/pgs":
                return 2;
            case "application/x-mp4-vtt":
                return 2;
            case "text/vtt":
                return 1;
            case "application/x-quicktime-tx3g":
                return 2;
            case "text/x-ssa":
                return 1;
            case "application/vobsub":
                return 2;
            case "application/x-subrip":
                return 1;
            case "application/ttml+xml":
                return 1;
        }
        }
        BinderUtils.report("Unsupported MIME type: " + String.valueOf(mimeType));
        return 0;
    }

    /**
     * Dispatches on the key's runtime class, testing seven key types in a fixed order. Some
     * refusals log a report and return null, others throw GeneralSecurityException. A key of any
     * other class throws with its class named in the message.
     */
    public Object createPrimitive(KeyEntry keyEntry) throws GeneralSecurityException {
        KeyMaterial key = keyEntry.getKey();
        if (key instanceof CompositeKey) {
            return CompositeAead.create((CompositeKey) key);
        }
        if (key instanceof ValueHolderWrapper) {
            ValueHolderWrapper flagSourceValue = (ValueHolderWrapper) key;
            GcmParameters parameters = flagSourceValue.source;
            int ivSize = parameters.ivSize;
            int tagSize = parameters.tagSize;
            // Only an IV size of 12 with a tag size of 16 is accepted. The IV is checked first, so
            // a key that is wrong in both reports its IV size.
            if (ivSize != 12) {
                String str = MiscUtils.appendInt(parameters.ivSize, "Expected IV Size 12, got ");
                throw new GeneralSecurityException(str);
            } else if (tagSize != 16) {
                String str2 = MiscUtils.appendInt(tagSize, "Expected tag Size 16, got ");
                throw new GeneralSecurityException(str2);
            }
            return new JceAead(((SecretBytes) flagSourceValue.matrixHolder.value).toByteArray(), flagSourceValue.bounds);
        }
        if (key instanceof GcmSivKey) {
            GcmSivKey gcmSivKey = (GcmSivKey) key;
            FipsCompatibility fipsStatus = GcmSivPrimitives.FIPS;
            CipherFactory cipherFactory = new CipherFactory(27);
            byte[] constantBytes = GcmSivAead.CONSTANT_BYTES;
            // Returns null rather than throwing when the cipher from CipherFactory.newCipher fails
            // GcmSivAead.isSupported.
            if (!GcmSivAead.isSupported(CipherFactory.newCipher())) {
                Log2.report("Cipher does not implement AES GCM SIV.");
                return null;
            }
            return new GcmSivAead(((SecretBytes) gcmSivKey.keyData.value).toByteArray(), gcmSivKey.prefixData.toByteArray(), cipherFactory);
        }
        if (key instanceof ProcessingResult) {
            ProcessingResult eaxKey = (ProcessingResult) key;
            FipsCompatibility fipsStatus = EaxAead.FIPS;
            // Refused with null when FipsCheck.isAllowed(1) is false. The tag-size check comes
            // after, so only allowed keys can throw here.
            if (!FipsCheck.isAllowed(1)) {
                Logger2.report("Can not use AES-EAX in FIPS-mode.");
                return null;
            }
            EaxParameters parameters = eaxKey.request;
            int tagSize = parameters.tagSize;
            if (tagSize != 16) {
                String str3 = MiscUtils.appendInt(tagSize, "AesEaxJce only supports 16 byte tag size, not ");
                throw new GeneralSecurityException(str3);
            }
            byte[] keyBytes = ((SecretBytes) eaxKey.config.value).toByteArray();
            return new EaxAead(parameters.ivSize, keyBytes, eaxKey.options.toByteArray());
        }
        if (key instanceof CipherKey) {
            CipherKey cipherKey = (CipherKey) key;
            SecretBytes prefixBytes = cipherKey.prefixData;
            SecretBytes keyBytes = (SecretBytes) cipherKey.keyData.value;
            try {
                // The first getCipher call is a probe. If it throws GeneralSecurityException, the
                // key falls back to a JceAead built with 2 and the same key and prefix bytes.
                // Otherwise a second call supplies the cipher whose provider the
                // ProviderCipherAead uses.
                ProviderCipherAead.getCipher();
            } catch (GeneralSecurityException e) {
				byte[] encKeyValue = keyBytes.toByteArray();
				byte[] hmacKeyValue = prefixBytes.toByteArray();
				return new JceAead(2, encKeyValue, hmacKeyValue);
            }
            Cipher cipher = ProviderCipherAead.getCipher();
            return new ProviderCipherAead(keyBytes.toByteArray(), prefixBytes.toByteArray(), cipher.getProvider());
        }
        if (key instanceof ExtendedCipherKey) {
            ExtendedCipherKey extendedKey = (ExtendedCipherKey) key;
            SecretBytes prefixBytes = extendedKey.prefixData;
            SecretBytes keyBytes = (SecretBytes) extendedKey.keyData.value;
            try {
                // Same probe and fallback as for CipherKey, using 3 for the JceAead fallback and
                // ExtendedCipherAead on success.
                ProviderCipherAead.getCipher();
            } catch (GeneralSecurityException e) {
				byte[] encKeyValue = keyBytes.toByteArray();
				byte[] hmacKeyValue = prefixBytes.toByteArray();
				return new JceAead(3, encKeyValue, hmacKeyValue);
            }
            Cipher cipher = ProviderCipherAead.getCipher();
            return new ExtendedCipherAead(keyBytes.toByteArray(), prefixBytes.toByteArray(), cipher.getProvider());
        }
        if (key instanceof SaltedKey) {
            SaltedKey saltedKey = (SaltedKey) key;
            int saltSize = saltedKey.parameters.saltSize;
            // Salt sizes from 8 to 12 inclusive are accepted. A size such as 7 or 13 is reported
            // and yields null.
            if (saltSize < 8 || saltSize > 12) {
                Logger2.report("invalid salt size");
                return null;
            }
            return new SaltedAead(((SecretBytes) saltedKey.keyData.value).toByteArray(), saltedKey.prefixData, saltSize);
        }
        String str4 = "Unknown key class: " + key.getClass();
        throw new GeneralSecurityException(str4);
    }	

    /**
     * The result type depends on kind: 18 returns a Class or null, 26 returns an int, and 22 and
     * the default branch return Long flag values.
     */
    @Override
    public Object getFlagValue() {
        int i = this.kind;
        switch (i) {
            case 18: {
                int sdkInt = MediaUtil.sdkInt;
                Class builderClass;
                try {
                    // Resolves the builder class by name. Any failure is passed to
                    // ExceptionHandler, and the method returns null instead of throwing.
                    builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                    builderClass = null;
                }
                return builderClass;
            }
            case 22: {
                List list = MeasurementFlags.FLAGS;
                // Each measurement branch calls FlagInitializer.INSTANCE.get() before building its
                // flag from FlagBuilder.DEFAULT with a name, a number and a default value. This
                // branch's default is 3600000.
                FlagInitializer.INSTANCE.get();
                return (Long) FlagBuilder.DEFAULT.create("measurement.app_uninstalled_additional_ad_id_cache_time", 1, 3600000L).get();
            }
            case 26:
                List list2 = MeasurementFlags.FLAGS;
                FlagInitializer.INSTANCE.get();
                // The Long flag, with default 5000, is narrowed to int, so a value beyond the int
                // range wraps.
                return (int) ((Long) FlagBuilder.DEFAULT.create("measurement.sgtm.upload.max_queued_batches", 47, 5000L).get()).longValue();
            default: {
                List list3 = MeasurementFlags.FLAGS;
                FlagInitializer.INSTANCE.get();
                // Taken by kind 9 from getInstance and by every constant other than 18, 22 and 26.
                // The default value is 43200000.
                return (Long) FlagBuilder.DEFAULT.create("measurement.upload.backoff_period", 63, 43200000L).get();
            }
        }
    }

    /**
     * The cast is unchecked, so any object that is not an ActionTarget throws ClassCastException
     * before perform runs.
     */
    @Override
    public void apply(Object obj) {
        ((ActionTarget) obj).perform();
    }
}
