/*
 * Part of the Google Mobile Ads stand-in (see MobileAds): a banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
