/*
 * Part of the Google Mobile Ads stand-in (see MobileAds): an ad request; it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
