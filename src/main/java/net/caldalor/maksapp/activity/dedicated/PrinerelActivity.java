package net.caldalor.maksapp.activity.dedicated;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import prinerel.sdk.PrineRelInterstitial;
import prinerel.sdk.PrineRelView;
import unnamed.AdContextProvider;
import unnamed.PrinerelAdapterDelegate;
import unnamed.PrinerelAdapterHost;
import unnamed.PrinerelRewardedAdListener;
import unnamed.PrinerelViewListener;

/**
 * Holds the Prinerel banner views and rewarded ads of the screen's fixed zones, keyed by zone
 * name, shows the banners in the zone containers and pauses, resumes and destroys them with the
 * screen. Fragments hand their own maps to the same methods.
 */
public class PrinerelActivity extends ObsalioActivity implements PrinerelAdapterHost, PrinerelAdapterDelegate {

    protected HashMap<String, PrineRelView> prineRelViews;
    protected HashMap<String, PrineRelInterstitial> prineRelRewardedVideos;

    /**
     * Prinerel zone size of a size name: "leaderboard" 90, "mpu" 250, anything else a 50 banner.
     */
    public static int convertToPrinerelSize(String sizeName) {
        if ("leaderboard".equalsIgnoreCase(sizeName)) {
            return 90;
        }
        if ("mpu".equalsIgnoreCase(sizeName)) {
            return 250;
        }
        return 50;
    }

    /**
     * Each view goes into the container of its zone, leaving the container it was in before.
     */
    public void addPrinerelAdViewsToContainer(@Nullable HashMap<String, PrineRelView> prineRelViews) {
        if (prineRelViews == null) {
            return;
        }
        for (Map.Entry<String, PrineRelView> entry : prineRelViews.entrySet()) {
            View adView = (entry.getValue() != null) ? entry.getValue().getView() : null;
            if (adView != null) {
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                addViewToAddContainer(adView, entry.getKey(), true);
            }
        }
    }

    @Override
    public PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String zone) {
        return new PrinerelRewardedAdListener();
    }

    @Override
    public PrinerelViewListener getBasePrinerelViewListener(String zone) {
        return new PrinerelViewListener(Long.MAX_VALUE);
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String zone) {
        // The rewarded zone never gets a banner view.
        return !zone.equals("rewardedZone");
    }

    public void onDestroyAdFixedZones(@Nullable HashMap<String, PrineRelView> prineRelViews) {
        if (prineRelViews != null) {
            for (PrineRelView prineRelView : prineRelViews.values()) {
                if (prineRelView != null) {
                    prineRelView.destroy();
                }
            }
            prineRelViews.clear();
        }
    }

    public void onDestroyRewardedAd(@Nullable HashMap<String, PrineRelInterstitial> prineRelRewardedVideos) {
        if (prineRelRewardedVideos != null) {
            for (PrineRelInterstitial rewardedVideo : prineRelRewardedVideos.values()) {
                if (rewardedVideo != null) {
                    rewardedVideo.destroy();
                }
            }
            prineRelRewardedVideos.clear();
        }
    }

    public void onPauseFixedZones(@Nullable HashMap<String, PrineRelView> prineRelViews) {
        if (prineRelViews != null) {
            for (PrineRelView prineRelView : prineRelViews.values()) {
                if (prineRelView != null) {
                    prineRelView.pause();
                }
            }
        }
    }

    public void onResumeFixedZones(@Nullable HashMap<String, PrineRelView> prineRelViews) {
        if (prineRelViews != null) {
            for (PrineRelView prineRelView : prineRelViews.values()) {
                if (prineRelView != null) {
                    prineRelView.resume();
                }
            }
        }
    }

    /**
     * Asks for a banner in each fixed zone the delegate enables. The Prinerel SDK here is a
     * stand-in that fills no zone, so no view is added to the map.
     */
    public void requestBannerForAllFixedZones_Prinerel_Version(@NonNull Activity activity, @NonNull HashMap<String, PrineRelView> prineRelViews, @NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host, @NonNull PrinerelAdapterDelegate delegate) {
    }

    /**
     * The Prinerel SDK here is a stand-in that has no interstitial to show.
     */
    public void requestInterstitialZone_Prinerel_Version(@NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host) {
    }

    /**
     * The Prinerel SDK here is a stand-in that fills no rewarded zone, so no ad is added to the map.
     */
    public void requestRewardedZone_Prinerel_Version(@NonNull Activity activity, @NonNull HashMap<String, PrineRelInterstitial> prineRelRewardedVideos, @NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host, @NonNull PrinerelAdapterDelegate delegate) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prineRelViews = new HashMap<>();
        prineRelRewardedVideos = new HashMap<>();
        requestBannerForAllFixedZones_Prinerel_Version(this, prineRelViews, this, this, this);
        requestRewardedZone_Prinerel_Version(this, prineRelRewardedVideos, this, this, this);
        requestInterstitialZone_Prinerel_Version(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseFixedZones(prineRelViews);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeFixedZones(prineRelViews);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyAdFixedZones(prineRelViews);
        onDestroyRewardedAd(prineRelRewardedVideos);
    }
}
