/*
 * Static factories that hand back new, unconfigured builders for an ad selection from outcomes
 * config, for ad filters, and for a fetch-and-join custom audience request keyed by a Uri. Each
 * call builds a fresh builder, so callers share no state, and noop does nothing.
 */
package unnamed;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.common.AdFilters;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class AdSelectionBuilders {
    public static void noop() {
    }

    public static AdSelectionFromOutcomesConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static AdFilters.Builder newAdFiltersBuilder() {
        return new AdFilters.Builder();
    }

    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinBuilder(Uri uri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(uri);
    }
}
