/*
 * Forwards analytics calls to the hosting AnalyticsActivity. The six logging and sending methods
 * call the activity without a null check, so they need the host to be an AnalyticsActivity.
 * getScreenViewName looks up a screen name in the fragment's ItemMap parameters, under a key the
 * activity chooses for each tracker. sendScreenViewDataOnEnabledTrackers asks
 * screenViewDataForTracker for each tracker enabled in the mask from enabledTrackersForScreenView,
 * then hands that data to the activity. Both hooks default to nothing enabled and null data.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.maksapp.activity.transparent.AnalyticsActivity;

import unnamed.Analytics;
import unnamed.ItemMap;

abstract public class AnalyticsFragment extends EmptyTransparentFragment
{
    public AnalyticsFragment(){

    }

    /**
     * Requires the host activity to be an AnalyticsActivity, because the result of getActivityAs
     * is used without a null check.
     */
    public void logEventOnFireBase(String eventName, Bundle bundle){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.logEventOnFireBase(eventName, bundle);
    }

    public void sendScreenViewOnGoogleAnalytics(Integer position, String screenName){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendScreenViewOnGoogleAnalytics(position, screenName);
    }

    public void sendScreenViewOnMultipleGoogleAnalytics(Integer position, String screenName){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendScreenViewOnMultipleGoogleAnalytics(position, screenName);
    }

    public void sendEventOnGoogleAnalytics(Integer position, String screenName, String action){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnGoogleAnalytics(position, screenName, action);
    }

    public void sendEventOnMultipleGoogleAnalytics(Integer position, String screenName, String action){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnMultipleGoogleAnalytics(position, screenName, action);
    }

    public void sendEventOnInternalGame(@NonNull String screenName, @NonNull String action){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnInternalGame(screenName, action);
    }

    public boolean autoScreenViewEnabled(){
        return false;
    }

    public int enabledTrackersForScreenView(){
        return 0;
    }

    /**
     * Returns null when the parameters are not an ItemMap, when the activity gives no key for this
     * tracker, or when the key is absent. Otherwise it casts the stored value to String.
     */
    public String getScreenViewName(int gaTracker){
        String result = null;
        if(getParameters() instanceof ItemMap){
            String key = getScreenViewNameKey(gaTracker);
            if(key != null){
                ItemMap parameters = (ItemMap) getParameters();
                if(parameters.containsKey(key)){
                    result = (String)parameters.get(key);
                }
            }
        }
        return result;
    }

    private String getScreenViewNameKey(int gaTracker){
        String key =  null;
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        if(activity != null){
            key = activity.getScreenViewNameKey(gaTracker);
        }
        return key;
    }

    public void sendScreenViewDataOnEnabledTrackers(@Nullable Object passthroughData){
        // With the default mask of 0, the loop below sends nothing.
        int trackers = enabledTrackersForScreenView();

        // Trackers are bit flags; send only to the ones enabled in the mask
        for(int tracker : Analytics.trackers) {
            // A tracker counts as enabled only when all of its bits are set in the mask. For
            // example, if the tracker values were 1, 2 and 4, a mask of 5 would send to trackers 1
            // and 4 only.
            if((trackers & tracker) == tracker) {
                Object data = screenViewDataForTracker(tracker, passthroughData);
                sendScreenViewDataOnTracker(tracker, data);
            }
        }
    }

    /**
     * Per-tracker payload hook for subclasses. By default the trackers receive null.
     */
    public Object screenViewDataForTracker(int gaTracker, @Nullable Object passthroughData){
        return null;
    }

    public void sendScreenViewDataOnTracker(int tracker, Object data){
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        if(activity != null){
            activity.sendScreenViewDataOnTracker(tracker, data);
        }
    }
}
