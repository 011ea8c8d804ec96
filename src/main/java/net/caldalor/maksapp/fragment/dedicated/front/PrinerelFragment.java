/*
 * Requests fixed-zone banners and a rewarded ad when the fragment is shown at top level, and
 * reattaches the existing banners when it is restored. It also requests an interstitial on every
 * top-level show. Hiding clears the ad containers, and pause, resume and destroy hand the two zone
 * maps to PrinerelActivity. Both maps are created lazily right before the first banner or rewarded
 * request, so lifecycle calls made earlier pass null maps. Inside a TabLayoutFragment none of the
 * show or hide ad work runs.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import prinerel.sdk.PrineRelInterstitial;
import prinerel.sdk.PrineRelView;
import prinerel.sdk.listener.PrineRelFullScreenCallBack;

import android.view.View;

import java.util.HashMap;

import net.caldalor.maksapp.activity.dedicated.PrinerelActivity;

import unnamed.AdLoadLogsConfig;
import unnamed.PrinerelAdapterDelegate;
import unnamed.PrinerelAdapterHost;
import unnamed.PrinerelRewardedAdListener;
import unnamed.PrinerelViewListener;

/**
 * Holds the Prinerel banner views and rewarded ads of its fixed zones, keyed by zone name, and
 * drives their lifecycle through the host PrinerelActivity.
 */
public class PrinerelFragment extends MemberFragment implements PrinerelAdapterHost, PrinerelAdapterDelegate
{
    /**
     * Maps zone name to banner view. It is passed to the activity for requests and lifecycle
     * calls, and read by ZoneViewListener to log against the zone's view.
     */
    protected HashMap<String, PrineRelView> prineRelViews;
    /**
     * Rewarded ads by key, handed to the activity in requestRewardedZone and onDestroyRewardedAd.
     */
    protected HashMap<String, PrineRelInterstitial> prineRelRewardedVideos;

    /**
     * Per-zone view listener that logs revenue, failures and ready events against the view
     * currently stored for its zone.
     */
    public class ZoneViewListener extends PrinerelViewListener
    {
        public String zoneName;

        public ZoneViewListener(long duration, String zoneName)
        {
            super(duration);

            this.zoneName = zoneName;
        }

        @Override
        public void onAdRevenuePaid(PrineRelFullScreenCallBack.PrineRelImpressionData data)
        {
            super.onAdRevenuePaid(data);

            // Looked up at callback time, so a view stored after the listener was made is still
            // found; a missing map or zone logs with a null view.
            PrineRelView view = (prineRelViews != null) ? prineRelViews.get(zoneName) : null;

            AdLoadLogsConfig.logRevenue(view, data);
        }

        @Override
        public void onFail(int code)
        {
            super.onFail(code);

            PrineRelView view = (prineRelViews != null) ? prineRelViews.get(zoneName) : null;

            AdLoadLogsConfig.logFail(view, code);
        }

        @Override
        public void onReady(String zoneId, int reloadCount, View adView)
        {
            super.onReady(zoneId, reloadCount, adView);

            PrineRelView view = (prineRelViews != null) ? prineRelViews.get(zoneName) : null;

            AdLoadLogsConfig.logReady(view);
        }
    }

    public void addPrinerelViewsToContainer()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.addPrinerelAdViewsToContainer(prineRelViews);
        }
    }

    @Override
    public void fragmentTransactionHide()
    {
        super.fragmentTransactionHide();

        if (!isParentFragmentTabLayoutFragment())
        {
            clearAdContainers();
        }
    }

    @Override
    public void fragmentTransactionShow(boolean restored)
    {
        super.fragmentTransactionShow(restored);

        if (!isParentFragmentTabLayoutFragment())
        {
            // A fresh show requests new ads, while a restored show reuses the views already in
            // prineRelViews.
            if (!restored)
            {
                requestBannerForAllFixedZones();
                requestRewardedZone();
            }
            else
            {
                addPrinerelViewsToContainer();
            }
            
            // The interstitial is requested on every top-level show, restored or not.
            requestInterstitialZone();
        }
    }

    @Override
    public PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String zone)
    {
        return new PrinerelRewardedAdListener();
    }

    @Override
    public PrinerelViewListener getBasePrinerelViewListener(String zoneName)
    {
        // Each zone gets its own listener, built with Long.MAX_VALUE as the duration, so callbacks
        // know which map entry to log against.
        return new ZoneViewListener(Long.MAX_VALUE, zoneName);
    }

    public void initializePrineRelRewardedVideos()
    {

        if (prineRelRewardedVideos == null)
        {
            prineRelRewardedVideos = new HashMap<>();
        }
    }

    public void initializePrinerelViews()
    {

        if (prineRelViews == null)
        {
            prineRelViews = new HashMap<>();
        }
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String zone)
    {
        // Every zone except rewardedZone may use a banner view.
        return !zone.equals("rewardedZone");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Banners are destroyed before rewarded ads, after super has run.
        onDestroyAdFixedZones();
        onDestroyRewardedAd();
    }

    public void onDestroyAdFixedZones()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.onDestroyAdFixedZones(prineRelViews);
        }
    }

    public void onDestroyRewardedAd()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.onDestroyRewardedAd(prineRelRewardedVideos);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        onPauseFixedZones();
    }

    public void onPauseFixedZones()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.onPauseFixedZones(prineRelViews);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        onResumeFixedZones();
    }

    public void onResumeFixedZones()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.onResumeFixedZones(prineRelViews);
        }
    }

    public void requestBannerForAllFixedZones()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            // The map is created only when a host activity exists, right before it is handed over.
            initializePrinerelViews();
            activity.requestBannerForAllFixedZones_Prinerel_Version(activity, prineRelViews, this, this, this);
        }
    }

    public void requestInterstitialZone()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            activity.requestInterstitialZone_Prinerel_Version(this, this);
        }
    }

    public void requestRewardedZone()
    {
        PrinerelActivity activity = getActivityAs(PrinerelActivity.class);

        if (activity != null)
        {
            initializePrineRelRewardedVideos();
            activity.requestRewardedZone_Prinerel_Version(activity, prineRelRewardedVideos, this, this, this);
        }
    }
}
