/*
 * Part of the Google Mobile Ads stand-in (see MobileAds): why an ad failed.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
