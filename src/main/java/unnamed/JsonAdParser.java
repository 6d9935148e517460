/*
 * Turns a keyed JSON object into a mediation ad result, or throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfln;

import org.json.JSONObject;

public interface JsonAdParser {
    MediationAdResult parseAd(String key, JSONObject json) throws zzfln;
}
