/*
 * Keeps a small per-ad-unit cache of PrineRelInterstitial ads in a process-wide singleton, and
 * refills it on a background schedule while the app is in the foreground. init creates the
 * instance, registers it as a process lifecycle observer, and sets up the map, host and executor.
 * ON_RESUME then schedules RefreshTask every 30 seconds, and ON_PAUSE cancels it. Each refresh
 * first drops destroyed ads from every queue, then tops one unit back up to two ads, built with
 * the Activity supplied by the RewardedAdHost. Callers take a ready ad with pollRewardedAd, and an
 * ad whose load fails destroys itself through its FullScreenAdCallback.
 */
package net.caldalor.maksapp.manager;

import prinerel.sdk.PrineRelInterstitial;
import prinerel.sdk.listener.PrineRelFullScreenCallBack;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.RewardedAdHost;
import androidx.lifecycle.LifecycleOwner;

public class PrinerelRewardedAdManager implements LifecycleEventObserver {

    /**
     * Set only by init, so it stays null until init is called and getInstance returns null before
     * that.
     */
    private static PrinerelRewardedAdManager INSTANCE;

    //region Fields
    private static final int NUMBER_OF_CACHED_REWARDED_ADS_PER_AD_UNIT_ID = 2;    // store 2 ads
    private ScheduledExecutorService executorService;
    /**
     * Supplies the Activity that new ads are built with; when it or its Activity is null, no ad is
     * created.
     */
    private RewardedAdHost listener;
    /**
     * Handle of the repeating RefreshTask, kept so that onPause and destroyAllRewardedAds can
     * cancel it.
     */
    private ScheduledFuture<?> rewardedAdManagementFuture;
    /**
     * Maps each ad unit id to a FIFO queue of ads; concurrent types are used because RefreshTask
     * runs on the executor thread while callers poll from elsewhere.
     */
    private ConcurrentHashMap<String, ConcurrentLinkedQueue<PrineRelInterstitial>> storage;
    //endregion


    private void createAndAddRewardedAd(@NonNull String adUnitId, boolean readyToShow) {
        // Without a host or an Activity this returns silently, which populateRewardedAdsFor
        // detects because the queue size does not grow.
        if (listener != null) {
            Activity activity = listener.prinerelRewardedAdManagerActivity();
            if (activity != null)
                createAndAddRewardedAd(activity, adUnitId, readyToShow);
        }
    }

    private PrinerelRewardedAdManager() {

    }

    /**
     * Creates the queue for an unseen ad unit on first use; before initializeStorage runs, storage
     * is null and the ad is not stored at all.
     */
    private void add(@NonNull String adUnitId, @NonNull PrineRelInterstitial rewardedAd, boolean readyToShow) {
        ConcurrentLinkedQueue<PrineRelInterstitial> rewardedAdsQueue = getQueue(adUnitId);
        if (rewardedAdsQueue == null && storage != null) {
            rewardedAdsQueue = new ConcurrentLinkedQueue<>();
            storage.put(adUnitId, rewardedAdsQueue);
        }
        if (rewardedAdsQueue != null) {
            rewardedAdsQueue.add(rewardedAd);
            // populateRewardedAdsFor always passes true, so every cached ad gets refreshAd(false)
            // right after being queued.
            if (readyToShow)
                rewardedAd.refreshAd(false);
        }
    }

    /**
     * Runs at the start of each refresh, so ads destroyed by a failed load (see
     * FullScreenAdCallback.onFail) leave the queue and free a slot for the refill.
     */
    private void clearAllRewardedAds() {
        if (storage != null) {
            Set<String> adUnitIdSet = storage.keySet();
            if (!adUnitIdSet.isEmpty()) {
                for (String adUnitId : adUnitIdSet) {
                    clearRewardedAdsInQueue(adUnitId);
                }
            }
        }
    }

    private void clearRewardedAdsInQueue(@NonNull String adUnitId) {
        ConcurrentLinkedQueue<PrineRelInterstitial> list = getQueue(adUnitId);
        if (list != null) {
            // Destroyed ads are collected first and removed afterwards with removeAll; the list is
            // only created once a destroyed ad is found.
            List<PrineRelInterstitial> adsToBeRemoved = null;
            for (PrineRelInterstitial item : list) {
                if (item.isDestroyed()) {
                    if (adsToBeRemoved == null) {
                        adsToBeRemoved = new ArrayList<>();
                    }
                    adsToBeRemoved.add(item);
                }
            }
            if (adsToBeRemoved != null && !adsToBeRemoved.isEmpty()) {
                list.removeAll(adsToBeRemoved);
            }
        }
    }

    private void createAndAddRewardedAd(@NonNull Activity activity, @NonNull String adUnitId, boolean readyToShow) {
        // Each ad gets its own callback bound to the unit id, which onFail later uses to find this
        // exact ad.
        add(adUnitId, new PrineRelInterstitial(activity, adUnitId, new FullScreenAdCallback(adUnitId)), readyToShow);
    }

    /**
     * Unlike clearRewardedAdsInQueue, this destroys every ad, loaded or not, and then empties the
     * queue.
     */
    private void destroyRewardedAdsInQueue(@NonNull String adUnitId) {
        ConcurrentLinkedQueue<PrineRelInterstitial> list = getQueue(adUnitId);
        if (list != null && !list.isEmpty()) {
            for (PrineRelInterstitial item : list) {
                item.destroy();
            }
            list.clear();
        }
    }

    public static PrinerelRewardedAdManager getInstance() {
        if (INSTANCE == null) {
            return null;
        }
        return INSTANCE;
    }

    @Nullable
    private ConcurrentLinkedQueue<PrineRelInterstitial> getQueue(@NonNull String adUnitId) {
        if (storage != null)
            return storage.get(adUnitId);
        return null;
    }

    public static void init(RewardedAdHost listener) {
        if (INSTANCE == null) {
            INSTANCE = new PrinerelRewardedAdManager();
            INSTANCE.addProcessLifecycleOwnerObserver();
            INSTANCE.initializeStorage();
            INSTANCE.initializeListener(listener);
            INSTANCE.initializeExecutor();
        }
    }

    private void initializeExecutor() {
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    private void initializeListener(RewardedAdHost listener) {
        this.listener = listener;
    }

    private void initializeStorage() {
        storage = new ConcurrentHashMap<>();
    }

    @Nullable
    private PrineRelInterstitial poll(@NonNull String adUnitId) {
        ConcurrentLinkedQueue<PrineRelInterstitial> list = getQueue(adUnitId);
        if (list != null)
            return list.poll();
        return null;
    }

    private int sizeOfQueue(@NonNull String adUnitId) {
        ConcurrentLinkedQueue<PrineRelInterstitial> list = getQueue(adUnitId);
        if (list != null)
            return list.size();
        return 0;
    }


    //region Lifecycle Observer
    public void addProcessLifecycleOwnerObserver() {
        // Adding the observer can deliver ON_RESUME at once if the process is already resumed,
        // which is why onResume creates the executor itself when init has not yet done so.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Stops the refresh schedule, destroys all ads and then drops the ad unit entries, so the next
     * refresh starts from empty queues.
     */
    public void destroyAllRewardedAds() {
        if (rewardedAdManagementFuture != null)
            rewardedAdManagementFuture.cancel(true);
        if (storage != null) {
            Set<String> adUnitIdSet = storage.keySet();
            if (!adUnitIdSet.isEmpty()) {
                for (String adUnitId : adUnitIdSet) {
                    destroyRewardedAdsInQueue(adUnitId);
                }
                storage.clear();
            }
        }
    }

    public void onPause() {
        if (rewardedAdManagementFuture != null) {
            // Cancels with interruption and clears the field, so a later onResume schedules a
            // fresh task.
            rewardedAdManagementFuture.cancel(true);
            rewardedAdManagementFuture = null;
        }
    }

    /**
     * Inner class so it can reach the manager's queues; the cleanup must run before the refill
     * because destroyed ads still count toward the queue size.
     */
    public class RefreshTask implements Runnable {

        @Override
        public void run() {
            clearAllRewardedAds();
            populateRewardedAdsFor("YOUR_PRINEREL_REWARDED_ZONE_ID");
        }
    }

    public void onResume() {
        if (executorService == null)
            initializeExecutor();
        // The first run has zero delay, and it then repeats every 30 seconds.
        if (executorService != null)
            rewardedAdManagementFuture = executorService.scheduleAtFixedRate(new RefreshTask(), 0, 30, TimeUnit.SECONDS);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                return;
            case ON_PAUSE:
                onPause();
                return;
            default:
                return;
        }
    }

    public void removeProcessLifecycleOwnerObserver() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    //endregion > Lifecycle Observer

    @Nullable
    public PrineRelInterstitial pollRewardedAd(@NonNull String adUnitId) {
        // The size is re-read on each pass because poll shrinks the queue. Ads that are not both
        // loaded and ready are taken out and not returned, so the loop ends with null once the
        // queue is empty.
        int size = sizeOfQueue(adUnitId);
        while (size > 0) {
            PrineRelInterstitial rewardedAd = poll(adUnitId);
            if (rewardedAd != null && rewardedAd.isLoaded() && rewardedAd.isReadyToShow()) {
                return rewardedAd;
            }
            size = sizeOfQueue(adUnitId);
        }
        return null;
    }

    /**
     * Adds ads one at a time until the unit holds two. For example, from an empty queue it creates
     * two ads, going 0 to 1 to 2; with one ad already cached, it creates one.
     */
    public void populateRewardedAdsFor(String adUnitId) {
        int size = sizeOfQueue(adUnitId);
        while (size < NUMBER_OF_CACHED_REWARDED_ADS_PER_AD_UNIT_ID) {
            createAndAddRewardedAd(adUnitId, true);
            int newSize = sizeOfQueue(adUnitId);
            // stop when no ad could be created, e.g. without an activity
            if (newSize <= size)
                break;
            size = newSize;
        }
    }

    //region Internal Classes
    public class FullScreenAdCallback extends PrineRelFullScreenCallBack {

        public String adUnitId;

        public FullScreenAdCallback(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Destroys only the ad that owns this callback, matched with equals against this instance;
         * that ad stays queued until the next clearAllRewardedAds removes it.
         */
        @Override
        public void onFail(int errorCode) {
            super.onFail(errorCode);
            ConcurrentLinkedQueue<PrineRelInterstitial> adsQueue = PrinerelRewardedAdManager.this.getQueue(adUnitId);
            if (adsQueue != null) {
                for (PrineRelInterstitial ad : adsQueue) {
                    if (ad.getFullScreenCallBack().equals(this)) {
                        ad.destroy();
                        break;
                    }
                }
            }
        }

        @Override
        public void onReady(String network, int ecpm) {
            super.onReady(network, ecpm);
        }
    }

//endregion Internal Classes
}
