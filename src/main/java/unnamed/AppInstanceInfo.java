/*
 * Gives support the install's ids. getIid asks InstallIdProvider. getAppInstanceId keeps the
 * analytics service's pending Task and reads it without waiting.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The ids this install of the app is known by, for support: the install id, and the analytics
 * service's app instance id.
 */
public class AppInstanceInfo {

    private static AppInstanceInfo instance;

    /**
     * Volatile so that a Task stored by one thread is seen by the others.
     */
    private volatile Task<String> appInstanceIdTask;

    public static synchronized AppInstanceInfo getInstance() {
        if (instance == null) {
            instance = new AppInstanceInfo();
        }
        return instance;
    }

    public String getIid() {
        return InstallIdProvider.getInstance().getInstallId();
    }

    /**
     * The analytics service's app instance id, which it keeps for the install; null while the
     * service has not given it yet.
     */
    public String getAppInstanceId() {
        Task<String> appInstanceId = appInstanceIdTask;
        // A new Task is asked for only when none exists or the last one failed; a pending or
        // successful Task is reused.
        if (appInstanceId == null || (appInstanceId.isComplete() && !appInstanceId.isSuccessful())) {
            appInstanceId = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext()).getAppInstanceId();
            appInstanceIdTask = appInstanceId;
        }
        // Never blocks, so a caller gets null until a later call finds the Task done and
        // successful.
        return appInstanceId.isSuccessful() ? appInstanceId.getResult() : null;
    }
}
