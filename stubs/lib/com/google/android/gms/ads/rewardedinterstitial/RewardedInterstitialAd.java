// Stand-in for Google Mobile Ads' rewarded interstitial ad
// (com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd; the public API is not
// served here). No ad is loaded, so none is ever made.
package com.google.android.gms.ads.rewardedinterstitial;

/**
 * Has no static load or show, unlike the SDK's class.
 */
public abstract class RewardedInterstitialAd {
}
