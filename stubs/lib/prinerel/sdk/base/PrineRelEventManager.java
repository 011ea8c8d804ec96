// Stand-in for the Prinerel ad SDK's event manager (the SDK's base classes are not in the tree).
// There is no event server: events and HTTP request traces are written to the SDK's log.
package prinerel.sdk.base;

import prinerel.sdk.model.PrineRelEventData;

public class PrineRelEventManager {

    private static final PrineRelEventManager instance = new PrineRelEventManager();

    public static PrineRelEventManager getInstance() {
        return instance;
    }

    public void trackEvent(PrineRelEventData eventData) {
        trackEventWithTimestamp(eventData, PrineRelAnalyticsManager.getInstance().getCurrentTimeFromServer() / 1000);
    }

    public void trackEventWithTimestamp(PrineRelEventData eventData, long timestampSeconds) {
        PrineRelLog.i("event " + eventData.EventType + "/" + eventData.EventName + " at " + timestampSeconds + ": " + eventData.Properties);
    }

    public AMRHTTPRequestTrace startHTTPRequestTrace(String url, String method) {
        return new AMRHTTPRequestTrace(url, method);
    }

    public void trackHTTPRequest(String url, String method, double startSeconds, double durationSeconds, int statusCode, long requestPayloadSize, long responsePayloadSize, Exception error) {
        PrineRelLog.i("http " + method + " " + url + " -> " + (error != null ? error.getMessage() : String.valueOf(statusCode)) + " in " + durationSeconds + " s");
    }
}
