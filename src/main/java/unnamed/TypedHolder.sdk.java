// TypedHolder.sdk.java: parts of unnamed.TypedHolder that only third-party code creates (all but onComplete for account creation: protobuf lookup/parse/write, cipher permutation, ads SDK frame layout and requests, Crashlytics, bitmap pool, vendor ids, ...); kept out of the build.
// from TypedHolder.java lines 3-5: imports
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
// from TypedHolder.java lines 7-8: imports
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
// from TypedHolder.java lines 11-12: imports
import android.view.View;
import android.view.ViewGroup;
// from TypedHolder.java lines 14-18: imports
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.ads.zzdnv;
import com.google.android.gms.internal.ads.zzifh;
import com.google.android.gms.internal.ads.zzihc;
// from TypedHolder.java lines 20-20: import
import com.google.android.gms.tasks.SuccessContinuation;
// from TypedHolder.java lines 22-23: imports
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
// from TypedHolder.java lines 27-42: imports

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
// from TypedHolder.java lines 44-44: class declaration (the kept class implements only OnCompleteListener)
public final class TypedHolder implements AdComponentViewParentApi, SuccessContinuation, BaseDirectorySupplier, StateMixer, ProtoSerializer, ValueProvider, OnCompleteListener, TrackItemFactory, ServiceFactory, JsEngineCallback, ResultListener, Recycler, FailureCallback, RequestHandler, PayloadSource, InitializationListener {
// from TypedHolder.java lines 47-939: defaultFactory, TypedHolder(int) constructor, requestAd(), getInstance(), fromJsonArray(), permute(), addView(View, int, LayoutParams), readFrom(), bringChildToFront(), writeTo(), cacheEntry(), get(), startRequest(), mergeEntries(), clearVendorIds(), buildItems(), writeMessage(), request(), onFailure(), onAttachedToWindow()
    /**
     * Fallback lookup, used by the constructor when the reflective factory cannot be loaded.
     */
    public static final BasicLookup defaultFactory = new BasicLookup(1);



    public TypedHolder(int i) {

        this.kind = i;
        switch (i) {
            case 6:
                // Identity-based set: bitmaps are tracked as distinct objects even where equals
                // would treat two as the same.
                Set set = Collections.newSetFromMap(new IdentityHashMap());
                set.getClass();
                this.value = set;
                return;
            case 13:
                // Insertion order is kept, so mergeEntries concatenates records in the order
                // cacheEntry first saw their keys.
                this.value = new LinkedHashMap();
                return;
            case 14:
                this.value = new ArrayList();
                return;
            // Every other kind, including ones with their own constructors, builds the composite
            // lookup here.
            default:
                ComponentLookup lookup;
                // The reflective lookup may be absent at runtime; any failure (class, method or
                // invocation) falls back to defaultFactory.
                try {
                    lookup = (ComponentLookup) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null);
                } catch (Exception e) {
                    lookup = defaultFactory;
                }
                // BasicLookup.DEFAULT comes first, so it is consulted before the reflective or
                // fallback lookup.
                ComponentLookup[] lookups = {BasicLookup.DEFAULT, lookup};
                CompositeLookup composite = new CompositeLookup(lookups);
                Charset charset = ProtoCharsets.charset;
                this.value = composite;

        }
    }

    public static void requestAd(
            Context context, AdFormatType formatType, AdRequestHolder requestHolder, QueryInfoCallback callback) {
        AdFlags.initialize(context);
        // Both switches must be true to load on the background executor; if either is false,
        // loading starts on the calling thread.
        if (((Boolean) AdSwitches.backgroundLoad.get()).booleanValue() && ((Boolean) AdClientContext.instance.flags.get(AdFlags.loadInBackground)).booleanValue()) {
            AdExecutors.background.execute(new AdLoadTask(context, formatType, requestHolder, callback, 2, false));
        } else {
            new FileInserter(context, formatType, requestHolder.request, 0).load(callback);
        }
    }

    public static TypedHolder instance;

    public static final TypedHolder getInstance(Context context) {
        // Locks on the class, the same lock clearVendorIds takes.
        synchronized (TypedHolder.class) {
            // Created once per process; the context passed on later calls is ignored.
            if (instance == null) {
                instance = new TypedHolder(context);
            }
            return instance;
        }
    }


    /**
     * A null or empty array gives a holder whose list is Collections.EMPTY_LIST.
     */
    public static TypedHolder fromJsonArray(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList;
        if (jSONArray == null || jSONArray.length() == 0) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                // Throws JSONException if an element is not a JSON object, which aborts the whole
                // parse.
                JSONObject jsonObject = jSONArray.getJSONObject(i);
                ProviderUserInfo info;
                if (jsonObject == null) {
                    info = new ProviderUserInfo();
                } else {
                    // optString yields an empty string for a missing key, so each field is
                    // normalized before it is stored.
                    String federatedId = StringChecks.normalize(jsonObject.optString("federatedId"));
                    String displayName = StringChecks.normalize(jsonObject.optString("displayName"));
                    String photoUrl = StringChecks.normalize(jsonObject.optString("photoUrl"));
                    String providerId = StringChecks.normalize(jsonObject.optString("providerId"));
                    String phoneNumber = StringChecks.normalize(jsonObject.optString("phoneNumber"));
                    String email = StringChecks.normalize(jsonObject.optString("email"));
                    ProviderUserInfo parsedInfo = new ProviderUserInfo();
                    parsedInfo.federatedId = federatedId;
                    parsedInfo.displayName = displayName;
                    parsedInfo.photoUrl = photoUrl;
                    parsedInfo.providerId = providerId;
                    // rawInfo is always left null for entries parsed here.
                    parsedInfo.rawInfo = null;
                    parsedInfo.phoneNumber = phoneNumber;
                    parsedInfo.email = email;
                    info = parsedInfo;
                }
                arrayList.add(info);
            }
        }
        return new TypedHolder(arrayList);
    }

    @Override
    public final void permute(byte[] in, byte[] out) {
        // Bitwise mixing of the cipher state words; the arguments are not read.
        CipherState state = (CipherState) this.value;
        // Each state word read here is copied into a local before the state is overwritten further
        // down; later steps must use these locals, not the fields, so the order of reads and
        // writes has to stay as it is.
        int t0 = state.w0;
        int w1 = state.w1;
        int t1 = ~w1;
        int t2 = state.w2;
        state.w0 = t0 & t1 ^ t2;
        int t3 = ~t2;
        int w3 = state.w3;
        int t4 = w3 & t3 ^ t2;
        int t5 = state.w4;
        int t6 = state.w5 = ~state.w6 & t5 ^ state.w7 ^ state.w5;
        int t7 = ~t5;
        int t8 = state.w8 & t7;
        int w9 = state.w9;
        int t9 = t8 ^ w9 ^ state.w10;
        int t10 = state.w11;
        int t11 = t9 | t10;
        int w12 = state.w12;
        int t12 = w12 ^ t11;
        int t13 = state.w13;
        int t14 = t13 ^ (t9 | t13);
        int t15 = state.w14;
        int t16 = ~t14 & t15;
        int t17 = state.w15;
        int t18 = ~(t17 ^ t9) & t15;
        int w16 = state.w16;
        int t19 = ~t9;
        int t20 = w16 & t19;
        int t21 = t15 & t20;
        int t22 = w12 ^ t9;
        int t23 = state.w17;
        int t24 = t23 & t19;
        int t25 = t15 & (t23 ^ t24);
        int t26 = t17 ^ t24;
        int t27 = state.w18 & t19;
        int t28 = state.w19 ^ t27;
        int t29 = t13 & t19 ^ t16 ^ state.w20;
        int t30 = t17 ^ t11;
        int t31 = state.w21 | t9;
        int t32 = state.w22 ^ t31;
        int w23 = state.w23;
        int t33 = t9 | w23;
        int t34 = state.w24 | t9;
        int t36 = state.w25 ^ t34;
        int w26 = state.w26;
        int t37 = w26 & t19;
        int w27 = state.w27;
        int t38 = w27 ^ t37;
        int t39 = w23 ^ ~t33 & t15;
        int t40 = w23 & t19;
        int t41 = w12 & t19;
        int t42 = t23 ^ t11;
        int t43 = state.w28 & t19;
        int t44 = state.w29 ^ t43;
        int t45 = state.w30 & t19;
        int t46 = state.w31 ^ t45;
        int t47 = ~t38 & t15;
        int w32 = state.w32;
        int t48 = ~w32;
        int w33 = state.w33;
        int t49 = t38 ^ (t10 ^ t41 | t15);
        int t50 = t22 ^ t15 & (w16 ^ t40);
        int t51 = w26 ^ (t9 | w26);
        int w34 = state.w34;
        int t52 = t29 ^ w33 & ~((w32 | t33 ^ ~t51 & t15) ^ (t12 ^ t18)) ^ w34;
        state.w6 = t52;
        int t53 = t51 & t15;
        int t54 = state.w35 | t9;
        int t55 = state.w36 ^ t54;
        int t56 = state.w37 & t19;
        int t57 = state.w38 ^ t56;
        int t58 = state.w39 | t9;
        int t59 = state.w40 ^ t58;
        int t60 = state.w41 = t30 ^ t15 & (w27 ^ t9) ^ (w32 | (t23 ^ t17 & t19) & ~t15 ^ t10)
                ^ w33 & (t39 ^ (t26 ^ t15 & (w26 ^ t37)) & t48) ^ state.w41;
        int t61 = state.w42 ^= t50 ^ (w32 | t41 ^ t47) ^ w33 & ~(t14 ^ t25 ^ (t20 ^ t53) & t48);
        int t62 = state.w43 = t49 ^ (w32 | w12 ^ t37 ^ t15 & (w12 ^ t40)) ^ w33 & (t26 ^ t21 ^ (w32 | t42 ^ t53)) ^ state.w43;
        int t63 = w9 ^ state.w44 & t5 ^ state.w45;
        int t64 = t2 & t63;
        // From here on, w9 in expressions is the value read before this store, not the one written
        // here.
        state.w9 = w1 & t64 ^ t64;
        int t65 = t4 ^ w1 & (w3 & t64);
        int t66 = ~t64 & t63;
        int t67 = state.w47;
        int t68 = t2 ^ w3 & ~t66;
        int t69 = w3 & (t63 & t3);
        state.w46 = t68 ^ (w1 | t69);
        int t70 = t69 & t1;
        int t71 = t63 | t2;
        int t72 = ~t67;
        state.w31 = t71 ^ (t64 ^ w3 & t63) & t1;
        int t73 = t4 & t1;
        int t74 = w1 & ~(w3 & t71);
        int t75 = ~t63;
        int t76 = t71 & t75;
        int t77 = t2 ^ w3 & ~t71;
        int t78 = t71 ^ w3 & ~t76;
        state.w15 = t68 ^ w1 & ~t78;
        int t79 = t63 ^ t69;
        state.w40 = t79 ^ w1 & t78;
        int t80 = t2 ^ t63;
        int t81 = t80 ^ w3;
        int t82 = t2 & t75;
        int t83 = t82 & t1;
        int t84 = t63 & t72;
        state.w38 = t66 ^ t83;
        int t85 = (t82 ^ w3 & t80) & t1;
        int t86 = t4 ^ t83;
        int t87 = t64 ^ w3 & t82;
        state.w44 = t87 ^ t87 & t1;
        int t88 = ~state.w48 & t5;
        int t89 = (w1 | t76 ^ w3) ^ t64;
        int t90 = state.w49 ^ t88 ^ state.w50;
        int t91 = ~(t7 & state.w51 ^ state.w52) & state.w53 ^ state.w54;
        int t92 = state.w55;
        int t94 = state.w56 ^ (t91 | t92) ^ state.w57;
        state.w57 = t94;
        int t95 = state.w58;
        int t96 = t94 | t95;
        int t97 = ~t94;
        int t98 = t95 & t97;
        int w59 = state.w59;
        int t99 = t95 ^ t96;
        int t100 = state.w60 ^ state.w61 ^ state.w62;
        int t101 = ~w59;
        int t102 = state.w63 | t100;
        int t103 = state.w64 ^ t102;
        int t104 = state.w65;
        int t105 = ~t100;
        int t106 = t103 ^ (state.w66 ^ t104 & t105 | w34) ^ state.w67;
        state.w67 = t106;
        int t107 = t63 ^ t106;
        int t108 = t67 | t107;
        int t109 = t107 & t3;
        int t110 = t107 ^ t84 | t2;
        int t111 = t106 & t72;
        int w68 = state.w68;
        int t112 = t106 & w68;
        int t113 = state.w69;
        int t114 = t113 & t112;
        int t115 = ~(t106 ^ t114);
        int t116 = ~t106;
        int t117 = w68 & t116;
        int t118 = t113 & ~(~t117 & w68);
        int t119 = t63 & t116;
        int t120 = t119 & t72;
        int t121 = (t119 ^ t107 & t72) & t3;
        int t122 = t67 | t106;
        int t123 = t63 | t106;
        int t124 = (t123 ^ t67) & t3;
        int t125 = t67 | t123;
        int t126 = t2 & (t63 ^ t125);
        int t127 = t123 & t116;
        int t128 = (t127 ^ t108) & t3;
        int t129 = state.w70;
        int t130 = t107 ^ t122;
        int t131 = t112 ^ t90 & (t117 ^ t118);
        int t132 = t90 & t115;
        int t133 = t123 & t72;
        int t134 = t63 ^ t133;
        int t135 = t123 ^ t120;
        int t136 = ~((t106 ^ (t67 | t127)) & t3) & t129;
        int t137 = t135 ^ state.w71;
        int t138 = state.w72;
        int t139 = (t135 ^ t121 ^ ~(t107 ^ t133) & t129) & t138;
        int t140 = ~(t106 ^ t111 ^ t109) & t129;
        int t141 = t106 & ~w68;
        int t142 = w68 | t141;
        int t143 = t113 & t142;
        int t144 = w68 | t106;
        int t145 = t113 & ~t144;
        int t146 = t106 ^ w68;
        int t147 = t113 & t146;
        int w73 = state.w73;
        int t148 = ~w73;
        int t149 = t90 & ~t146;
        int t150 = t141 ^ t143;
        int t151 = t150 ^ t90 & (w68 ^ t143) ^ (t142 ^ t114 ^ t149) & t148;
        int t152 = t131 ^ (w73 | t145 ^ t149);
        int t153 = t150 ^ t90 & ~(t117 ^ t145) ^ (w68 ^ t145 ^ t90 & ~(w68 ^ t147)) & t148;
        int t154 = t153 ^ (t152 | t129) ^ t5;
        state.w4 = t154;
        int t155 = t153 ^ t129 & t152 ^ t100;
        state.w74 = t155;
        int t156 = state.w75;
        int t157 = t146 ^ t113 ^ t132 ^ (w73 | t144 ^ t143 ^ t90 & (t106 ^ t147));
        int t158 = t157 ^ ~t151 & t129 ^ t156;
        state.w75 = t158;
        int t159 = state.w76 = t157 ^ t151 & ~t129 ^ state.w76;
        int w77 = state.w77;
        int t160 = ~w77;
        int t161 = t159 & t160;
        state.w64 = w77 ^ t161;
        int t162 = t159 & w77;
        state.w78 = w77 ^ t162;
        int t163 = t106 ^ t122;
        int t164 = t130 ^ (t2 | t111) ^ t129 ^ t139 ^ state.w79;
        state.w79 = t164;
        int t165 = w77 | t164;
        int t166 = ~t164;
        int t167 = w77 & t164;
        int t168 = w77 ^ t164;
        int t169 = w77 & t166;
        int t170 = t106 & t75;
        int t171 = t107 ^ t170 & t72;
        int t172 = t106 & t63;
        int t173 = t106 & ~t172;
        int t174 = t67 | t173;
        int w80 = state.w80;
        int t175 = t99 & t101;
        int t176 = t94 & t101;
        int t177 = state.w80 = t171 ^ t124 ^ t129 & ~(t163 ^ (t106 ^ t174 | t2)) ^ t138 & ~(t67 ^ (t170 ^ t125 | t2) ^ t140)
                ^ w80;
        int t178 = state.w81 ^ (t134 ^ (t2 | t107 ^ t174) ^ t129 & (t171 ^ t110)
                ^ t138 & ~(t172 ^ t128 ^ t129 & ~(t107 ^ t111 ^ (t2 | t173))));
        state.w81 = t178;
        int t179 = t52 | t178;
        int w82 = state.w82;
        int t180 = ~w82;
        int t181 = t137 ^ t136 ^ t138 & ~(t126 ^ t129 & (t125 ^ (t2 | t172))) ^ state.w83;
        state.w83 = t181;
        int t182 = ~t181 & t158;
        int t183 = t100 | state.w84;
        int t184 = state.w85 ^ t183;
        int t185 = t100 | state.w86;
        int t186 = state.w87 ^ t185 | w34;
        int t187 = t100 | state.w88;
        int t188 = state.w89 ^ t187;
        int t189 = state.w90 & t105;
        int t190 = state.w91 ^ t189 ^ t184 & ~w34 ^ state.w92;
        state.w92 = t190;
        int t191 = t95 | t190;
        int t192 = t191 ^ t94;
        int t193 = ~t95;
        int t194 = t190 & t193;
        int t195 = ~t194 & t190;
        int t196 = w26 & (t99 ^ (w59 | t195 ^ t98));
        int t197 = w26 & (t194 ^ t94 ^ t175);
        int t198 = w59 | (t94 | t194);
        int t199 = t95 ^ t190;
        int t200 = t199 & t97;
        int t201 = t194 ^ t200;
        int t202 = t95 & t190;
        int t203 = t202 ^ t96;
        int t204 = t95 & ~t190;
        int t205 = t190 | t204;
        int t206 = t204 & t97;
        int t207 = t94 ^ w59 & ~(t191 ^ t206);
        int t208 = state.w93 ^ (t192 ^ t205 & t101 ^ w26 & ~(t199 ^ t175) ^ (w32 | t204 ^ t206 ^ t202 & t97 & t101 ^ w26 & t204));
        state.w93 = t208;
        int t209 = t204 ^ t94;
        int t210 = state.w94 = t209 ^ (w59 | t199 ^ t200) ^ t197 ^ (t95 ^ t201 & t101 ^ w26 & (t209 ^ t203 & w59)) & t48 ^ state.w94;
        int t211 = t199 ^ t176 ^ w26 & ~(t209 ^ (w59 | t203));
        int t212 = t211 ^ (t205 & t97 ^ t195 ^ t198 ^ t196) & t48 ^ t92;
        state.w55 = t212;
        int t213 = t181 & ~t208;
        int t214 = t178 & t212;
        int t215 = t181 & t208;
        int t216 = ~t52;
        int t217 = t178 ^ t212;
        int t218 = t217 ^ t52;
        int t219 = t52 | t217;
        int t220 = w82 | t212 ^ t219;
        int t221 = ~t214;
        int t222 = t177 | t212;
        state.w61 = t222;
        state.w90 = t222;
        int t223 = t178 | t212;
        int t224 = t52 | t223;
        int t225 = ~t212;
        int t226 = t52 | t223 & t225;
        state.w95 = t222;
        int t227 = t212 & ~t178;
        int t228 = t227 & t216;
        int t229 = t227 ^ t228;
        int t230 = t229 & t180;
        state.w96 = t222;
        int t231 = t178 & t225;
        int t232 = t231 & t216;
        int t233 = t211 ^ w32 & ~(t207 ^ w26 & (t201 ^ (w59 | t204))) ^ state.w97;
        state.w97 = t233;
        int t234 = w82 | t227 ^ t219;
        int t235 = t233 | t159;
        int t236 = (t178 ^ t232) & t180;
        int w98 = state.w98;
        state.w22 = t60 & ~(t159 ^ t235 | w98);
        int t237 = t159 & ~t233;
        state.w29 = t60 & ~(~w98 & t237);
        state.w52 = t235;
        state.w87 = t235;
        state.w56 = (t159 ^ t233) & w98;
        state.w99 = t237;
        int t238 = state.w100 & t105 ^ state.w101 ^ t186 ^ state.w102;
        state.w102 = t238;
        int t239 = t44 ^ ~t28 & t238 ^ state.w103;
        state.w103 = t239;
        state.w18 = t155 | t239;
        int t240 = state.w104 ^ (t36 ^ t238 & t57);
        state.w104 = t240;
        int t241 = ~t240;
        int t242 = t240 | t208;
        int t243 = t208 & t241 & t158;
        int t244 = ~(t181 & t241) & t158;
        int w105 = state.w105;
        int t245 = w105 | t240;
        int t246 = ~t168;
        int t247 = t240 ^ t208;
        int t248 = ~w105;
        int t249 = t247 ^ t215 ^ t158;
        int t250 = t240 & t208;
        int t251 = ~t250;
        int t252 = t208 & t251;
        int t253 = (t240 ^ ~(t252 ^ t181 & t247) & t158) & w98;
        int t254 = t252 ^ t215;
        int t255 = t181 & ~t252;
        int t256 = ~t158;
        int t257 = t158 | t254;
        int t258 = t158 & ~(t252 ^ t181);
        int t259 = t250 ^ t181;
        int t260 = t242 ^ t181 & ~t247 ^ t158 & ~t259;
        int t261 = w98 & t260;
        int t262 = ~t260 & w98;
        int t263 = t181 & t250;
        int t264 = t250 ^ t263;
        int t265 = ~(t264 ^ t158 & ~t254) & w98;
        int t266 = t250 ^ t213;
        int t267 = t158 & t266;
        int t268 = w98 & (t242 ^ t267);
        int t269 = t158 | t266;
        int t270 = t181 & t251;
        int t271 = w98 & (t270 ^ t244);
        int t272 = ~(t264 ^ t182) & w98;
        state.w106 = t59 ^ t238 & ~t46 ^ state.w106;
        int t273 = state.w107;
        int t274 = t79 ^ t74;
        int t275 = t77 ^ t85;
        int t276 = t81 ^ t73;
        int t277 = t79 ^ t70;
        int t278 = t68 ^ t70;
        int t279 = t32 ^ t238 & ~t55 ^ t273;
        state.w107 = t279;
        int t280 = ~(t252 ^ t270 ^ t267) & w98;
        int t281 = ~t279;
        int t282 = state.w35 = t159 & t281;
        int t283 = w77 | t279;
        state.w108 = t283 ^ t159;
        state.w109 = w77 ^ t159 & t279;
        int t284 = t279 ^ w77;
        state.w110 = t284;
        int t285 = t159 & t284;
        state.w84 = t279 ^ t285;
        state.w100 = t279 ^ t159 & ~t284;
        int t286 = t279 & t160;
        state.w111 = t286 ^ t162;
        state.w112 = t286 ^ t285;
        state.w24 = t159 & t286 ^ t286;
        state.w39 = t286 ^ t159 & ~t283;
        int t287 = w77 & t281;
        int t288 = ~t287;
        int t289 = t159 & t288;
        state.w48 = w77 ^ t289;
        state.w113 = t287 ^ t161;
        state.w114 = t289;
        int t290 = w77 & t288;
        state.w115 = t290;
        int t291 = t159 & ~t290;
        state.w116 = t287 ^ t291;
        state.w117 = t291;
        state.w118 = t279 ^ t291;
        state.w119 = t283 ^ t291;
        state.w21 = t290 ^ t282;
        state.w30 = w77 ^ t159 & t287;
        state.w120 = t287 ^ t289;
        int t292 = t188 ^ ((t100 | state.w121) ^ state.w122 | w34) ^ state.w123;
        state.w123 = t292;
        int t293 = state.w124;
        int t294 = ~t293;
        state.w17 = (t277 ^ t89 & t292) & t294;
        state.w125 = t276 ^ ~t278 & t292;
        int t295 = t95 | t292;
        int t296 = t292 & t101;
        int t297 = t296 & t193;
        int t298 = t6 & (t296 ^ t297 ^ t296 & t1);
        int t299 = w1 & (~t296 & t292 ^ t295);
        int t300 = t295 & t1;
        int t301 = t292 | w1;
        int t302 = w59 ^ t292;
        int t303 = t6 & ~(t302 ^ (t95 | t302) ^ t301);
        int t304 = t302 & t1;
        state.w62 = t302 ^ t297 ^ w1 ^ t6 & (t295 ^ w1 & ~(w59 ^ t302 & t193));
        int t305 = t242 ^ t263;
        int t306 = t212 & t221;
        int t307 = t214 & t216;
        int t308 = t305 ^ t257 ^ t253;
        int t309 = t266 ^ t254 & t256 ^ t265;
        int t310 = t240 ^ t245;
        int t311 = t231 ^ t228;
        int t312 = t214 ^ t232;
        int t313 = t214 ^ t226;
        int t314 = t275 & t292 ^ t274;
        int t315 = t212 ^ t224;
        int t316 = t214 ^ t223 & t216;
        int t317 = t223 ^ t224;
        int t318 = t217 ^ t307;
        int t319 = t179 & t180;
        int t320 = state.w127;
        int t321 = t320 | t302 ^ t299 ^ t298;
        int t322 = w59 & ~t292;
        int t323 = (state.w126 ^ t322) & t1;
        int t324 = t95 | t322;
        int t325 = t322 & t193;
        int t326 = ~t320;
        int t327 = t302 ^ t95 ^ (w1 | t322 ^ t325) ^ t6 & (t324 ^ t323) ^ (t322 ^ w1 & ~t322 ^ t6 & ~t324) & t326 ^ state.w128;
        state.w128 = t327;
        int t328 = t306 ^ t307;
        state.w89 = t312 ^ (t327 | t328) ^ t234;
        int t329 = ~t327;
        state.w129 = t316 ^ (t219 | t327) ^ t236;
        state.w91 = t226 ^ t317 & t329 ^ t220;
        state.w7 = t218 ^ t327 & ~t315 ^ t319;
        state.w49 = (w82 | t311 ^ (t218 | t327)) ^ (t317 ^ t327 & ~t318);
        state.w130 = t218 ^ t313 & t329 ^ (t316 ^ t327 & ~t179) & t180;
        state.w85 = t313 ^ t327 & t217 ^ (w82 | t327 & t212 ^ t328);
        state.w131 = t229 ^ t327 & t229 ^ t230;
        int t330 = w59 | t292;
        int t331 = t6 & ~(t330 ^ t325 ^ t300);
        int t332 = w1 & ~(t95 | t330);
        int t333 = t314 ^ (t65 ^ t292 & ~t86) & t294 ^ state.w132;
        state.w132 = t333;
        int t334 = t309 ^ ~t308 & t333 ^ t293;
        state.w133 = t334;
        int t335 = t310 & t333;
        int t336 = t292 ^ (w1 | t322) ^ t303;
        int t337 = t330 ^ t95 ^ t304;
        int t338 = t240 & t248;
        int t339 = t249 ^ t271 ^ ~(t266 ^ t269 ^ t268) & t333 ^ w26;
        state.w26 = t339;
        int t340 = ~t333;
        int t341 = t61 & ~(t240 ^ t310 & t340);
        state.w134 ^= t333 & ~(t264 ^ t262) ^ (t305 ^ t259 & t256 ^ t261);
        int t342 = state.w69 = t333 & ~(t252 ^ t255 ^ t243 ^ t272) ^ (t305 ^ t258 ^ t280) ^ t113;
        int t343 = t333 & ~t338;
        int t344 = t302 ^ (t292 | t322) & t193 ^ t301 ^ t331 ^ t321 ^ state.w135;
        state.w135 = t344;
        int t345 = t344 & t240;
        int t346 = w105 | t345;
        int t347 = t345 ^ w105;
        int t348 = (t333 & ~t347 ^ t344) & t61;
        int t349 = t240 & ~t345;
        int t350 = t333 | t347;
        int t351 = t344 & t241;
        int t352 = t240 | t344;
        int t353 = w105 | t352;
        int t354 = t344 ^ t240;
        state.w101 = t61 & ~(t349 ^ t349 & t340) ^ (t352 ^ (w105 | t354) ^ t343) ^ t154 & (t353 ^ t335 ^ t341) ^ t6;
        int t355 = t354 ^ w105;
        int t356 = (t344 ^ t353) & t340 ^ t355 ^ t61 & ~(t333 & ~t349 ^ t344);
        int t357 = ((t333 | t344 ^ t352 & t248) ^ t61 & ~(t354 & t248 ^ t349 ^ t333 & ~t245)) & ~t154 ^ t356 ^ t63;
        state.w45 = t357;
        int t358 = t334 & t357;
        int t359 = ~(t61 & ~(t338 ^ t349 ^ (t351 ^ t338) & t333) ^ (t333 & ~(t354 ^ (w105 | t352 & t241)) ^ t355)) & t154
                ^ t356 ^ t9;
        state.w10 = t359;
        int t360 = t239 & t246;
        int t361 = t164 & t160;
        int t362 = t339 | t359;
        state.w136 = t362;
        int t363 = t339 ^ t359;
        int t364 = ~t339;
        int t365 = t359 & t364;
        state.w11 = t365;
        int t366 = t339 & ~t359;
        state.w137 = t366;
        int t367 = state.w37 = t339 & t359;
        state.w50 = t240 & ~t344 ^ t346 ^ t333 ^ t348 ^ ~(t240 ^ t351 & t248 & t333 ^ t61 & ~(t355 ^ t350)) & t154 ^ t90;
        int t368 = w59 & t292;
        int t369 = t368 & t193;
        int t370 = t337 ^ t6 & ~(t292 ^ (w59 ^ t369 | w1)) ^ t336 & t326 ^ state.w138;
        state.w138 = t370;
        int t371 = ~t365;
        int t372 = t370 | t239;
        state.w34 = ~t155 & t372;
        int t373 = ~t370;
        state.w51 = t239 & t373;
        int t374 = t370 | t167;
        state.w139 = t239 ^ t372;
        int t375 = t168 & t373;
        state.w140 = t372;
        int t376 = t169 ^ t165 & t373;
        int t377 = t164 ^ t375;
        int t378 = t239 & t377;
        int t379 = t167 & t373;
        int t380 = ~(t164 ^ t379) & t239;
        int t381 = ~t62;
        int t382 = t165 ^ ~t379 & t239 ^ t210 & (t360 ^ t376);
        int t383 = t62 & ~t382;
        int t384 = t377 ^ (t167 ^ (t370 | t165)) & ~t239 ^ t210 & (t164 ^ t374 ^ t360);
        int w141 = state.w141;
        int t385 = t376 ^ (t239 | t375) ^ t210 & ~(t168 ^ t375 ^ t378);
        state.w8 = (state.w141 = t385 ^ (t384 | t62) ^ w141) & t342;
        // The right side still uses the w32 read near the top, so this store must stay after every
        // use of that local.
        int t386 = state.w32 = t62 & t384 ^ t385 ^ w32;
        int t387 = t359 & t371;
        int t388 = t359 | t366;
        int t389 = t386 & t366;
        state.w28 = t363 ^ t389;
        int t390 = state.w142 = t386 & ~t362;
        state.w121 = t386 & ~t366 ^ t362;
        int t391 = t382 & t381;
        int t392 = t361 ^ t374 ^ t380;
        int t393 = t165 & t166;
        state.w71 = t388 ^ t390;
        int t394 = t386 & t388;
        state.w143 = t339 ^ t394;
        state.w36 = t388 ^ t386 & ~t363;
        state.w20 = t363 ^ t394;
        int t395 = t386 & ~t387;
        state.w27 = t359 ^ t395;
        state.w122 = t386 & t339;
        state.w144 = t359 ^ t386 & t364;
        state.w145 = t363 ^ t386 & t371;
        state.w146 = t386 & t359;
        int t396 = t386 & t367;
        state.w147 = t388 ^ t396;
        state.w148 = t394;
        state.w149 = t366 ^ t395;
        state.w65 = t365 ^ t386 & t365;
        state.w54 = t389;
        state.w16 = t359 ^ t386;
        state.w150 = t359 ^ t396;
        int t397 = t210 & ~(t393 ^ t379 ^ t378) ^ t392;
        state.w86 = t397 ^ t383 ^ t320;
        int t398 = t397 ^ t391 ^ t2;
        state.w2 = t398;
        int t399 = ~t398;
        state.w151 = (state.w88 = t357 & t399) & t334;
        int t400 = state.w12 = t334 & t398;
        int t401 = t399 & t334;
        int t402 = t398 & t357 & t334;
        int t403 = t357 ^ t398;
        state.w66 = t403;
        state.w60 = t400 ^ t403;
        state.w152 = ~t403 & t334 ^ t398;
        state.w153 = t403 ^ t358;
        state.w154 = t403 ^ t402;
        state.w126 = t398 ^ t401;
        int t404 = ~t357 & t398;
        state.w155 = t404;
        int t405 = ~t404;
        state.w19 = t334 & t405 ^ t398;
        state.w63 = t402 ^ t404;
        state.w23 = t404 ^ t401;
        state.w156 = (state.w157 = ~(t398 & t405) & t334) ^ t404;
        int t406 = t334 & t404;
        state.w158 = t357 ^ t406;
        state.w159 = t406;
        state.w160 = t404 ^ t334;
        state.w161 = (t398 | t357) ^ t401;
        state.w162 = t369;
        state.w163 = t368 ^ t332;
        state.w25 = t368 & t1;
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801(
                (AdComponentFrameLayout) this.value, view, i, layoutParams);
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) {
        try {
            // lets the parse exception below be caught although no call declares it
            if (false) {
                throw (zzifh) null;
            }
            // value must hold a message whose parser is a DefaultInstanceParser; the cast fails
            // otherwise.
            ProtoParser parser = ((GeneratedMessageLite2) (ProtoMessage) this.value).parser();
            ExtensionRegistry defaultRegistry = ExtensionRegistry.DEFAULT;
            int mode = ProtoConfig.mode;
            ExtensionRegistry registry = ExtensionRegistry.EMPTY;
            DefaultInstanceParser instanceParser = (DefaultInstanceParser) parser;
            instanceParser.getClass();
            CodedReader reader = CodedReader.newInstance(fileInputStream);
            // Parses with the empty extension registry, so extension fields are not resolved into
            // typed values.
            GeneratedMessageLite2 message = GeneratedMessageLite2.parsePartial(instanceParser.defaultInstance, reader, registry);
            // Confirms the stream ended on a clean message boundary instead of a stray end-group
            // tag.
            reader.checkLastTag(0);
            // A message missing required fields is only reported, not rejected; it is still
            // returned.
            if (!GeneratedMessageLite2.isInitialized(message, true)) {
                Logger2.report(new zzihc().getMessage());
            }
            return message;
        } catch (zzifh e) {
            // Protobuf parse errors reach callers as ProtoReadException with the original as
            // cause.
            throw new ProtoReadException("Cannot read proto.", e);
        }
    }

    @Override
    public final void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.value, view);
    }

    @Override
    public final void writeTo(Object obj, FileOutputStream fileOutputStream) {
        ((ProtoMessage) obj).writeTo(fileOutputStream);
    }

    /**
     * Records with no keys are ignored; the first key is the map key.
     */
    public final void cacheEntry(PackedRecord record) {
        if (record.keys.length > 0) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.value;
            long j = record.keys[0];
            // With a duplicate first key, the earlier record stays and the new one is dropped.
            if (!linkedHashMap.containsKey(j)) {
                linkedHashMap.put(record.keys[0], record);
            }
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The memory class is in megabytes, so it is scaled to bytes before the thresholds are
            // checked.
            case 5: {
                // cache size scales with the app's memory class
                int min;
                // Worked values: memory class 16 gives 16 MiB, under 32 MiB, so 4 MiB; 48 gives 48
                // MiB, under 64 MiB, so 6 MiB; 256 gives 256 MiB, so a quarter, 64 MiB.
                return new CacheLimits((min = Math.min(((ActivityManager) this.value).getMemoryClass() * 1048576, Integer.MAX_VALUE))
                        < 33554432 ? 4194304 : min < 67108864 ? 6291456 : min / 4, 256, Integer.MAX_VALUE,
                        Integer.MAX_VALUE);
            }
            default: {
                // Throws if the holder's component has not been set.
                AdComponent component = (AdComponent) ((ComponentHolder) this.value).component;
                NullChecks.checkNotNull(component);
                return component;
            }
        }
    }

    public final ListenableFuture startRequest(ConfigTask task, RequestComponentFactory factory, RequestComponent previous) {
        RequestComponentBuilder builder = factory.newBuilder((AdConfig) task.config);
        builder.setOptions(new RequestOptions());
        RequestComponent component = (RequestComponent) builder.build();
        // The built component is stored before loading starts, so getRequest returns it while the
        // request is in flight.
        this.value = component;
        AdLoader loader = component.loader();
        RequestState requestState = new RequestState();
        // Both steps run on the direct executor, i.e. on whichever thread completes the previous
        // future.
        ListenableFuture loaded = FutureChains.transformAsync(ChainedFuture.from(loader.load()), new AsyncStep(13, requestState, loader), DirectExecutor.INSTANCE);
        return FutureChains.transform(loaded, new ResultMapper(requestState, 8), DirectExecutor.INSTANCE);
    }

    /**
     * Concatenates all cached records in insertion order; values, starts, ends and keys are each
     * joined in that same order, so record n's parts stay aligned.
     */
    public final PackedRecord mergeEntries() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (PackedRecord record : (Collection<PackedRecord>) ((LinkedHashMap) this.value).values()) {
            arrayList.add(record.values);
            arrayList2.add(record.starts);
            arrayList3.add(record.ends);
            arrayList4.add(record.keys);
        }
        int[][] valueArrays = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        // Lengths are summed as a long so a total past Integer.MAX_VALUE is caught by the check
        // below instead of wrapping.
        long j = 0;
        for (int[] values : valueArrays) {
            j += (long) values.length;
        }
        int i = (int) j;
        Checks.checkArgument(j, "the total number of elements (%s) in the arrays must fit in an int", j == ((long) i));
        int[] merged = new int[i];
        int i2 = 0;
        // Each array is copied at the running offset: arrays of 3 and 5 values give 8 in all, with
        // the second starting at index 3.
        for (int[] values : valueArrays) {
            int length = values.length;
            System.arraycopy(values, 0, merged, i2, length);
            i2 += length;
        }
        return new PackedRecord(merged, LongArrays.concat((long[][]) arrayList2.toArray(new long[arrayList2.size()][])), LongArrays.concat((long[][]) arrayList3.toArray(new long[arrayList3.size()][])), LongArrays.concat((long[][]) arrayList4.toArray(new long[arrayList4.size()][])));
    }

    public final void clearVendorIds() {
        // Same lock as getInstance, so the two removals are not interleaved with creation of the
        // shared instance.
        synchronized (TypedHolder.class) {
            VendorIdStore store = (VendorIdStore) this.value;
            store.remove("vendor_scoped_gpid_v2_id");
            store.remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public final ItemSequence buildItems(int i, Layout2 group, int[] support) {
        ListCursor emptyCursor = ItemList.EMPTY_CURSOR;
        RangeChecks.checkNonnegative(4, "initialCapacity");
        // Starts with room for 4 items and grows through expandedCapacity as items are added.
        Object[] items = new Object[4];
        int index = 0;
        int count = 0;
        for (Layout2 current = group; index < current.length; current = current) {
            TrackItem item = new TrackItem(i, current, index, (TrackSelectorParams) this.value, support[index]);
            int length = items.length;
            int nextCount = count + 1;
            int newCapacity = CapacityUtil.expandedCapacity(length, nextCount);
            if (newCapacity > length) {
                items = Arrays.copyOf(items, newCapacity);
            }
            items[count] = item;
            index++;
            count = nextCount;
        }
        // Only the first count slots are used; the array may be longer.
        return ItemList.fromArray(count, items);
    }

    /**
     * Writes a length-delimited field: tag with wire type 2, then the byte size, then the body.
     */
    public final void writeMessage(int i, Object obj, MessageWriterSchema schema) {
        ProtoOutput output = (ProtoOutput) this.value;
        SizedMessage message = (SizedMessage) obj;
        output.writeTag(i, 2);
        // The size must come from the same schema that writes the body, or the prefix will not
        // match the bytes that follow.
        output.writeVarint32(message.serializedSize(schema));
        // Passes this holder as the writer; the ProtoOutput constructor links the output back to
        // it.
        schema.write(message, this);
    }

    @Override
    public final ListenableFuture request(ConfigTask task, RequestComponentFactory factory) {
        return startRequest(task, factory, null);
    }

    @Override
    public final void onFailure(Throwable error) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        String message = String.valueOf(error.getMessage());
        int level = AdLog.level;
        AdLog.warn("Failed to get offline buffered ping database: ".concat(message));
    }

    @Override
    public final void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.value);
    }
// from TypedHolder.java lines 962-1122: onDetachedFromWindow() ... onResult(): frame-layout forwarders, onInitialized(), release(), then(), onJsEngineRejected(), createService(), getPayload(), getRequest(), addView(...), get(int), getReader(), executeOnDatabase(), onResult()
    @Override
    public final void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.value);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These overrides forward to the wrapped frame layout; value must hold an
        // AdComponentFrameLayout.
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.value, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.value, view, visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.value, hasWindowFocus);
    }

    @Override
    public void onInitialized(boolean z, Context context, AdapterStatus status) {
    }

    @Override
    public void release(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.getClass();
        ((Set) this.value).remove(bitmap);
        bitmap.recycle();
    }


    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.value, layoutParams);
    }

    @Override
    public final void setMeasuredDimension(int width, int height) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.value, width, height);
    }

    @Override
    public final Task then(Object obj) {
        AppSettings settings = (AppSettings) obj;
        CrashController controller = ((SendReportsContinuation) this.value).controller;
        // With settings present, the task completes only when both pending and report sends
        // finish.
        if (settings != null) {
            return Tasks.whenAll(CrashController.sendPending(controller), controller.reportManager.send(null, (TaskExecutor) controller.executors.background));
        }
        // Null settings skip sending; the returned task still succeeds, with a null result.
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        return Tasks.forResult(null);
    }

    @Override
    public void onJsEngineRejected() {
        AdLog.debug("Rejecting reference for JS Engine.");
        // The flag decides whether a rejected engine fails the reference with an exception or
        // completes it normally.
        boolean failReference = ((Boolean) AdClientContext.instance.flags.get(AdFlags.failRejectedJsEngine)).booleanValue();
        ReferenceFuture reference = (JsEngineReference) this.value;
        if (failReference) {
            reference.fail("SdkJavascriptFactory.createNewReference.FailureCallback", new IllegalStateException("Unable to create JS engine reference."));
        } else {
            reference.complete();
        }
    }

    @Override
    public Object createService() {
        switch (this.kind) {
            // Kind 17 holds a MainThreadPoster; every other kind reaching here must hold an
            // ApplicationProvider.
            case 17: {
                TaskExecutor executor = SharedExecutors.background;
                ProviderChecks.checkNotNull(executor);
                return new BackgroundService((MainThreadPoster) this.value, executor);
            }
            default: {
                Application application = (Application) ((ApplicationProvider) this.value).createService();
                return new ApplicationService(application);
            }
        }
    }

    @Override
    public final Object getPayload() {
        return (ProtoMessage) this.value;
    }

    @Override
    public final Object getRequest() {
        return (RequestComponent) this.value;
    }

    @Override
    public final void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.value, view);
    }

    @Override
    public final void addView(View view, int i2) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.value, view, i2);
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.value, view, layoutParams);
    }

    @Override
    public final void addView(View view, int i2, int i3) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.value, view, i2, i3);
    }

    @Override
    public final Object get(int size) {
        // RGB_565 uses 2 bytes per pixel, so a 1-wide bitmap of ceil(size/2) rows holds at least
        // size bytes; size 5 gives 3 rows, 6 bytes.
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0), Bitmap.Config.RGB_565);
        bitmap.getClass();
        ((Set) this.value).add(bitmap);
        return bitmap;
    }

    @Override
    public ReaderHandle getReader() {
        return (ReaderHandle) this.value;
    }

    @Override
    public final void executeOnDatabase(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        try {
            ((DatabaseTask) this.value).run(database);
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            int level = AdLog.level;
            AdLog.warn("Error executing function on offline buffered ping database: ".concat(message));
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            // Kind 20 delivers the held value as an error; every other kind delivers it as a
            // response.
            case 20:
                ((AdEventTarget) obj).onError((zzdnv) this.value);
                return;
            default:
                ((ResponseListener) obj).onResponse((AdResponse) this.value);
                return;
        }
    }

// from TypedHolder.java lines 1142-1199: constructors for kinds 0, 18, 27, 14, 3, 9, 4

    /**
     * Reuses the process-wide VendorIdStore, creating it on first use.
     */
    public TypedHolder(Context context) {
        this.kind = 0;
        if (VendorIdStore.instance == null) {
            VendorIdStore.instance = new VendorIdStore(context);
        }
        this.value = VendorIdStore.instance;
        AdEnvironment.initialize(context);
    }

    public TypedHolder(JsEngineFactory factory, JsEngineReference reference) {
        this.kind = 18;
        this.value = reference;
        // factory is not kept, but a null one still fails construction.
        Objects.requireNonNull(factory);
    }

    public TypedHolder(ProtoOutput output) {
        this.kind = 27;
        this.value = output;
        // Links the output back to this holder so nested messages are written through it.
        output.writer = this;
    }

    public TypedHolder(ArrayList list) {
        this.kind = 14;
        // A non-empty list is wrapped without copying, so later changes to it show through; an
        // empty one is replaced by the shared empty list.
        if (!list.isEmpty()) {
            this.value = Collections.unmodifiableList(list);
        } else {
            this.value = Collections.EMPTY_LIST;
        }
    }

    public TypedHolder(PoolConfig config) {
        this.kind = 3;
        // Kind 3 holds an AdEnvironment built from the pool config.
        this.value = new AdEnvironment(config, 2);
    }

    public TypedHolder(AppInfo appInfo) {
        this.kind = 9;
        DefaultEncoder encoder = DefaultEncoder.INSTANCE;
        DefaultDecoder decoder = DefaultDecoder.INSTANCE;
        this.value = appInfo;
    }

    /**
     * tag is not stored; only the continuation is kept.
     */
    public TypedHolder(SendReportsContinuation continuation, String tag) {
        this.kind = 4;
        this.value = continuation;
    }
