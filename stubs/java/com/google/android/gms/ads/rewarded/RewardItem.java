/*
 * Part of the Google Mobile Ads stand-in (see MobileAds): the reward of a rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
