/*
 * Runs the Prinerel ad lifecycle of a screen. onCreate builds fresh maps, requests a banner for
 * each enabled fixed zone, preloads the rewarded ad and requests an interstitial. onPause and
 * onResume pass pause and resume to every banner, and onDestroy destroys the banners and rewarded
 * ads and empties their maps. The request and lifecycle methods take the map, ad context, host and
 * delegate as parameters, so fragments can run the same flow with their own maps and listeners.
 * Which zones get ads is set by the raw zone data under getAdContextName and filtered by
 * isAdZoneEnabledForPrinerelViews.
 */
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
import unnamed.AdLoadLogsConfig;
import unnamed.AdZones;
import unnamed.ItemMap;
import unnamed.PrinerelAdapterDelegate;
import unnamed.PrinerelAdapterHost;
import unnamed.PrinerelDataUtils;
import unnamed.PrinerelRewardedAdListener;
import unnamed.PrinerelViewFactory;
import unnamed.PrinerelViewListener;
import xb.ActivityFragmentAdZonesHelper;
import xb.InterstitialAdZonesHelper;
import xb.RewardedAdZonesHelper;

/**
 * Holds the Prinerel banner views and rewarded ads of the screen's fixed zones, keyed by zone
 * name, shows the banners in the zone containers and pauses, resumes and destroys them with the
 * screen. Fragments hand their own maps to the same methods.
 */
public class PrinerelActivity extends ObsalioActivity implements PrinerelAdapterHost, PrinerelAdapterDelegate {

    protected HashMap<String, PrineRelView> prineRelViews;
    /**
     * This class only ever puts the "rewardedZone" entry here.
     */
    protected HashMap<String, PrineRelInterstitial> prineRelRewardedVideos;

    /**
     * Prinerel zone size of a size name: "leaderboard" 90, "mpu" 250, anything else a 50 banner.
     */
    public static int convertToPrinerelSize(String sizeName) {
        // Example: "MPU" gives 250 because the match ignores case, while "banner", an empty name
        // or null give 50.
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
            // Null entries are skipped, and so are views that getView does not provide.
            View adView = (entry.getValue() != null) ? entry.getValue().getView() : null;
            if (adView != null) {
                ViewParent parent = adView.getParent();
                // A view can have only one parent, and adding it while it is still attached throws
                // IllegalStateException, so it is detached first.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                // The zone name selects the container the view goes into.
                addViewToAddContainer(adView, entry.getKey(), true);
            }
        }
    }

    @Override
    public PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String zone) {
        // The same plain listener type serves every zone, interstitial and rewarded alike;
        // subclasses override this to react to ad events.
        return new PrinerelRewardedAdListener();
    }

    @Override
    public PrinerelViewListener getBasePrinerelViewListener(String zone) {
        // Every zone gets a new listener of its own; subclasses override this to give zones
        // different listeners.
        return new PrinerelViewListener(Long.MAX_VALUE);
    }

    /**
     * With this default, requestRewardedZone_Prinerel_Version never loads a rewarded ad, because
     * it asks this same method about "rewardedZone". A subclass has to override it to allow one.
     */
    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String zone) {
        // The rewarded zone never gets a banner view.
        return !zone.equals("rewardedZone");
    }

    public void onDestroyAdFixedZones(@Nullable HashMap<String, PrineRelView> prineRelViews) {
        // Every non-null view is destroyed, and then the map is cleared, so later pause or resume
        // calls find nothing to touch.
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

    /**
     * Unlike the destroy methods, pause and resume keep the map's entries.
     */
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
     * Asks for a banner in each fixed zone the delegate enables and the activity and fragment ad
     * zones give a unit to (raw prinerel_fragment_and_activity_ad_zones, under the ad context
     * name), keeps the views in the map under their zone and shows them in the zone containers.
     */
    public void requestBannerForAllFixedZones_Prinerel_Version(@NonNull Activity activity, @NonNull HashMap<String, PrineRelView> prineRelViews, @NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host, @NonNull PrinerelAdapterDelegate delegate) {
        // location is the ad context's entry in the activity and fragment zones data; inside it,
        // each zone name maps to {size name: unit id}.
        Object location = PrinerelDataUtils.getValue(adContextProvider.getAdContextName(), ActivityFragmentAdZonesHelper.getZones());
        for (String zone : AdZones.zones) {
            ItemMap units = PrinerelDataUtils.getMap(zone, location);
            // A zone is skipped when it has no units in this context or when the delegate disables
            // it. LoginActivity disables every zone, for example, so its map stays empty.
            if (units == null || units.isEmpty() || !delegate.isAdZoneEnabledForPrinerelViews(zone)) {
                continue;
            }
            // A zone's container holds one view: its first size.
            Map.Entry<String, Object> unit = units.entrySet().iterator().next();
            // Example: for units {"mpu": "u1", "leaderboard": "u2"}, whichever entry comes first
            // in the map's iteration is used. If that is "mpu", a 250 banner for unit "u1" is
            // created with the host's listener for the zone.
            PrineRelView view = PrinerelViewFactory.createView(activity, String.valueOf(unit.getValue()), convertToPrinerelSize(unit.getKey()), host.getBasePrinerelViewListener(zone), null, true);
            // put replaces any view the map already held for this zone.
            prineRelViews.put(zone, view);
            AdLoadLogsConfig.logRequest(view, "Sticky", zone, String.valueOf(unit.getValue()), unit.getKey(), adContextProvider.getAdContextName(), null, null);
        }
        // Every view in the map is placed, including views from earlier calls, and each is
        // detached from its old parent first.
        addPrinerelAdViewsToContainer(prineRelViews);
    }

    /**
     * Asks for the interstitial of the ad context (raw prinerel_interstitial_ad_zones: {context
     * name: zone id}), shown as soon as it loads; its events go to the host's full-screen listener.
     */
    public void requestInterstitialZone_Prinerel_Version(@NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host) {
        // Unlike the banner and rewarded requests, no delegate check applies here; only a
        // configured zone id decides.
        String zoneId = PrinerelDataUtils.getString(adContextProvider.getAdContextName(), InterstitialAdZonesHelper.getZones());
        if (zoneId != null) {
            // The interstitial is built on this activity rather than a passed one and is kept in
            // no map, so the destroy methods here do not reach it.
            new PrineRelInterstitial(this, zoneId, host.getBasePrinerelRewardedAdListener("interstitialZone")).refreshAd(true);
        }
    }

    /**
     * Where the delegate enables the rewarded zone, preloads the rewarded ad of the ad context
     * (raw prinerel_rewarded_ad_zones: {context name: zone id}) into the map under that zone, to be
     * shown on the user's request.
     */
    public void requestRewardedZone_Prinerel_Version(@NonNull Activity activity, @NonNull HashMap<String, PrineRelInterstitial> prineRelRewardedVideos, @NonNull AdContextProvider adContextProvider, @NonNull PrinerelAdapterHost host, @NonNull PrinerelAdapterDelegate delegate) {
        String zoneId = PrinerelDataUtils.getString(adContextProvider.getAdContextName(), RewardedAdZonesHelper.getZones());
        // The request needs both a configured zone id and the delegate's consent for
        // "rewardedZone".
        if (zoneId != null && delegate.isAdZoneEnabledForPrinerelViews("rewardedZone")) {
            PrineRelInterstitial rewardedAd = new PrineRelInterstitial(activity, zoneId, host.getBasePrinerelRewardedAdListener("rewardedZone"));
            prineRelRewardedVideos.put("rewardedZone", rewardedAd);
            // The ad is stored before refreshAd is called, so onDestroyRewardedAd can destroy it
            // even while it is still loading.
            rewardedAd.refreshAd(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each creation gets fresh maps, which the three requests below fill.
        prineRelViews = new HashMap<>();
        prineRelRewardedVideos = new HashMap<>();
        // The activity serves as its own context, ad context provider, host and delegate; a
        // fragment passes its own objects instead.
        requestBannerForAllFixedZones_Prinerel_Version(this, prineRelViews, this, this, this);
        requestRewardedZone_Prinerel_Version(this, prineRelRewardedVideos, this, this, this);
        requestInterstitialZone_Prinerel_Version(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banners are paused after super.onPause and resumed after super.onResume.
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
        // Banners are destroyed first and rewarded ads second, both after super.onDestroy, and
        // both maps are left empty.
        onDestroyAdFixedZones(prineRelViews);
        onDestroyRewardedAd(prineRelRewardedVideos);
    }
}
