/*
 * AdRequest subclass that is built from an AdRequest.Builder and adds nothing.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

public class LocalizedText extends AdRequest {

    public LocalizedText(AdRequest.Builder builder) {
        super(builder);
    }
}
