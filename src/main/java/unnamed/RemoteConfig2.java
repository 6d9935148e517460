/*
 * Builds one configuration entry from a JSON object. Each field is read with org.json's opt
 * methods, so missing keys fall back to defaults instead of throwing. It fills fields inherited
 * from BaseConfig as well as its own name, url, sortOrder and hidden.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfig2 extends BaseConfig {
    public final String name;
    public final int sortOrder;
    public final String url;

    public final boolean hidden;

    public boolean enabled = false;

    public RemoteConfig2(JSONObject jsonObject) {
        this.name = jsonObject.optString(StringFog.decrypt("", ""));
        this.url = jsonObject.optString(StringFog.decrypt("", ""));
        // A missing or non-numeric value gives -1.
        this.sortOrder = jsonObject.optInt(StringFog.decrypt("", ""), -1);
        this.hidden = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.enabled = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.value = jsonObject.optString(StringFog.decrypt("", ""));
        // An empty or missing string leaves valueParts null; otherwise the string is split into a
        // fixed-size list.
        this.valueParts = TextUtils.isEmpty(jsonObject.optString(StringFog.decrypt("", ""))) ? null : Arrays.asList(jsonObject.optString(StringFog.decrypt("", "")).split(StringFog.decrypt("", "")));
        this.primaryFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        // This flag defaults to true when its key is absent, unlike the other flags here, which
        // default to false.
        this.defaultOnFlag = jsonObject.optBoolean(StringFog.decrypt("", ""), true);
        // combinedFlag ends true if a non-empty string is present or either of the next two
        // booleans is true.
        this.combinedFlag = !TextUtils.isEmpty(jsonObject.optString(StringFog.decrypt("", "")));
        this.combinedFlag = this.combinedFlag || jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.combinedFlag = this.combinedFlag || jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.extraFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.auxFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.secondaryFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.optionalFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        this.trailingFlag = jsonObject.optBoolean(StringFog.decrypt("", ""));
        JSONArray optJSONArray = jsonObject.optJSONArray(StringFog.decrypt("", ""));
        ArrayList arrayList = null;
        if (optJSONArray != null) {
            arrayList = new ArrayList();
            for (int i = 0; i < optJSONArray.length(); i++) {
                Object opt = optJSONArray.opt(i);
                if (opt != null) {
                    arrayList.add(opt);
                }
            }
        }
        // items is replaced only when the key holds an array, with null entries dropped; otherwise
        // the inherited value stays.
        if (arrayList != null) {
            this.items = arrayList;
        }
    }
}
