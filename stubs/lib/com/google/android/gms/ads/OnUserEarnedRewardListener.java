// Stand-in for Google Mobile Ads' reward listener (com.google.android.gms.ads.OnUserEarnedRewardListener;
// the public API is not served here). No ad is shown, so no reward is ever earned.
package com.google.android.gms.ads;

/**
 * Declares no onUserEarnedReward method, unlike the SDK's listener.
 */
public interface OnUserEarnedRewardListener {
}
