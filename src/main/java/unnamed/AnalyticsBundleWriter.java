/*
 * Writes five captured values into the Android Bundle passed to apply. Three strings go through
 * BundleHelper.put, and originId is stored under "apm_id_origin". saiTimeout is stored only when
 * present.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsBundleWriter implements BundleContributor {
    public final String paramOne;
    public final String paramTwo;
    public final String paramThree;
    public final String originId;
    public final Long saiTimeout;

    public AnalyticsBundleWriter(String paramOne, String paramTwo, String paramThree,
                                 String originId, Long saiTimeout) {
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
        this.paramThree = paramThree;
        this.originId = originId;
        this.saiTimeout = saiTimeout;
    }

    @Override
    public final void apply(Object target) {
        // The target must be a Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) target;
        BundleHelper.put(bundle, "", this.paramOne);
        BundleHelper.put(bundle, "", this.paramTwo);
        BundleHelper.put(bundle, "", this.paramThree);
        BundleHelper.put(bundle, "apm_id_origin", this.originId);
        Long timeout = this.saiTimeout;
        // Bundle.putLong takes a primitive, so unboxing a null timeout would throw. With a null
        // timeout the key is simply left out.
        if (timeout != null) {
            bundle.putLong("sai_timeout", timeout);
        }
    }
}
