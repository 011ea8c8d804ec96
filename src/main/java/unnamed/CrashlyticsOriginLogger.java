/*
 * Forwards analytics events to an AnalyticsBridge and tags each one with the fixed origin "clx" so
 * the events count as coming from Crashlytics.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class CrashlyticsOriginLogger implements AnalyticsEventSink {
    static final String FIREBASE_ANALYTICS_ORIGIN_CRASHLYTICS = "clx";

    @NonNull
    private final AnalyticsBridge analyticsConnector;

    public CrashlyticsOriginLogger(AnalyticsBridge analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // The event name and params pass through unchanged; only the origin is added.
        this.analyticsConnector.logEvent(FIREBASE_ANALYTICS_ORIGIN_CRASHLYTICS, name, params);
    }
}
