// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose served builds need
// a newer AndroidX than this build's. Only the members the app calls; it records nothing and sends
// nothing. Its app instance id is made at the first ask and kept in its preferences for the install.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /**
     * Kept but never read in this stub, so no session length changes; Firebase Analytics ends a
     * session after this much inactivity.
     */
    private long sessionTimeoutDuration = 1800000L;

    private Context context;

    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";

        private Param() {
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public Task<String> getAppInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        if (!preferences.contains("app_instance_id")) {
            preferences.edit().putString("app_instance_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return Tasks.forResult(preferences.getString("app_instance_id", null));
    }

    /**
     * Empty in this stub, so the event and its parameters are dropped; Firebase Analytics records
     * them for upload.
     */
    public void logEvent(String name, android.os.Bundle params) {
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutDuration = milliseconds;
    }
}
