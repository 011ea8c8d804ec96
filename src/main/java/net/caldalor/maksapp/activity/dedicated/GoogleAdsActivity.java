/*
 * Keeps two string-keyed maps, one of AdView and one of RewardedInterstitialAd, and creates both
 * in onCreate before calling the no-argument rewarded request hook.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.HashMap;

import unnamed.AdZone;

public class GoogleAdsActivity extends PrinerelActivity {
    protected HashMap<String, AdView> googleAdViews;
    protected HashMap<String, RewardedInterstitialAd> googleRewardedInterstitialAds;

    /**
     * Creates the map only when it is absent, so a second call keeps the ads already stored.
     */
    public void initializeGoogleAdViews() {
        if (googleAdViews == null) {
            googleAdViews = new HashMap<>();
        }
    }

    public void initializeGoogleRewardedInterstitialAds() {
        if (googleRewardedInterstitialAds == null) {
            googleRewardedInterstitialAds = new HashMap<>();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeGoogleAdViews();
        initializeGoogleRewardedInterstitialAds();
        // Called last, so an override finds both maps already created; here both overloads of this
        // hook have empty bodies.
        requestRewardedZone_Google_Version();
    }

    public void requestRewardedZone_Google_Version() {
    }

    public void requestRewardedZone_Google_Version(@NonNull Context context, HashMap<String, RewardedInterstitialAd> adUnitIdWiseRewardedInterstitialAds, @NonNull AdZone prinerelZone, @NonNull FullScreenContentCallback fullScreenContentCallback, @NonNull OnUserEarnedRewardListener onUserEarnedRewardListener) {
    }
}
