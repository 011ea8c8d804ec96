/*
 * Events reach Firebase only through the static instance that init sets; until init runs,
 * logFirebaseEvent drops every event, and so do both Google Analytics methods, which only pack
 * their tracker number and the action or screen name into a Bundle and log it through
 * logFirebaseEvent. sendInternalGameEvent takes its own path: it builds a PostCompetitionEvent
 * request with value and action parameters and adds it to the RequestQueue, doing nothing when
 * either singleton is null.
 */
package net.caldalor.maksapp.helpers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TreeMap;

import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

/**
 * Sends the app's analytics: events and screen views to Firebase Analytics (the Google Analytics
 * trackers' hits go there too, tagged with their tracker), and the internal game's events to the
 * app's API (PostCompetitionEvent).
 */
public class AnalyticsHelper {

    private static FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logFirebaseEvent(String eventName, Bundle bundle) {
        // A null eventName is dropped here, so sendGoogleAnalyticsEvent with a null category sends
        // nothing.
        if (firebaseAnalytics != null && eventName != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void sendGoogleAnalyticsEvent(int tracker, String category, String action) {
        Bundle bundle = new Bundle();
        // For example, tracker 4369, category "Menu" and action "open" log the event "Menu" with
        // tracker 4369 and action "open".
        bundle.putInt("tracker", tracker);
        bundle.putString("action", action);
        logFirebaseEvent(category, bundle);
    }

    public static void sendGoogleAnalyticsScreenView(int tracker, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putInt("tracker", tracker);
        bundle.putString("screen_name", screenName);
        // Every screen view shares the event name "screen_view"; only the screen_name entry tells
        // screens apart.
        logFirebaseEvent("screen_view", bundle);
    }

    public static void sendInternalGameEvent(String value, String action) {
        RequestManager requestManager = RequestManager.getInstance();
        if (requestManager != null && RequestQueue.getInstance() != null) {
            // A TreeMap keeps the parameters in key order, so "action" comes before "value".
            TreeMap<String, String> params = new TreeMap<>();
            params.put("value", value);
            params.put("action", action);
            Request request = requestManager.createRequest("PostCompetitionEvent", params, null);
            RequestQueue.getInstance().add(request);
        }
    }
}
