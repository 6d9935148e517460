/*
 * Part of the Google Mobile Ads stand-in (see MobileAds): the ad network adapters and their state.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
