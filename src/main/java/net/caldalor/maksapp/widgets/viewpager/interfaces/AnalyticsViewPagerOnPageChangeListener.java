package net.caldalor.maksapp.widgets.viewpager.interfaces;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import unnamed.Analytics;

/**
 * Page change listener whose page selections are tracked. Subclasses call super.onPageSelected
 * first, which sends a Firebase event with the firebaseAnalyticsEventBundleOnPageSelected bundle,
 * and a Google Analytics event with googleAnalyticsEventCategoryOnPageSelected as category. A hook
 * that returns null leaves its tracker out.
 */
public abstract class AnalyticsViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener
{
    private static final String EVENT_NAME = "ViewPagerPageSelected";

    /**
     * The tracker set the app sends its Google Analytics events to, as in AnalyticsActivity.
     */
    private static final int GOOGLE_ANALYTICS_TRACKERS = 4369;

    @Override
    public void onPageSelected(int position)
    {
        Bundle params = firebaseAnalyticsEventBundleOnPageSelected(position);
        if (params != null)
        {
            Analytics.getInstance().logFirebaseEvent(EVENT_NAME, params);
        }
        String category = googleAnalyticsEventCategoryOnPageSelected(position);
        if (category != null)
        {
            Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(GOOGLE_ANALYTICS_TRACKERS, category, EVENT_NAME);
        }
    }

    public Bundle firebaseAnalyticsEventBundleOnPageSelected(int position)
    {
        return null;
    }

    public String googleAnalyticsEventCategoryOnPageSelected(int position)
    {
        return null;
    }
}
