/*
 * init makes the single instance and registers it for activity callbacks, and getInstance stays
 * null until init runs. From then on, onActivityResumed and onActivityPaused track one weakly held
 * activity. showAlert, openCompetition, handleAddMore and the rewarded ad host all read that
 * activity, and they do nothing or return null when there is none. convertPointsToTickets builds
 * its request from getRequestParameters and queues it. When the answer comes, it either notifies
 * the weakly held listeners or shows an alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Process-wide state of the internal competition: the request parameters for the member, the lucky
 * wheel countdown, the prize waiting to be posted and the listeners told about ticket and point
 * changes. It follows the resumed activity so it can show alerts and open the competition screen,
 * and hands it to PrinerelRewardedAdManager for the lucky wheel's rewarded ads.
 */
public class CompetitionManager implements Application.ActivityLifecycleCallbacks, RewardedAdHost {

    private static CompetitionManager instance;

    /**
     * Weak references let registered screens be collected without removing themselves; dead
     * entries are pruned on every add and remove.
     */
    private final List<WeakReference<CompetitionChangeListener>> listeners = new ArrayList<>();

    /**
     * Starts empty, so every reader must handle null until an activity resumes.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    /**
     * Only stored and returned here; this class does no counting down itself.
     */
    private long wheelCountdownSeconds;

    private Object pendingPrize;

    /**
     * Each call registers the callbacks again, so a second call would deliver every lifecycle
     * event twice to the one instance; call it once.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new CompetitionManager();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Null until init has run.
     */
    public static CompetitionManager getInstance() {
        return instance;
    }

    public void addListener(CompetitionChangeListener listener) {
        // Removing first keeps a listener from being listed twice.
        removeListener(listener);
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Also drops the entries whose listener is gone.
     */
    public void removeListener(CompetitionChangeListener listener) {
        // Walks backwards so that removals do not shift the entries still to be checked.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            CompetitionChangeListener registered = listeners.get(i).get();
            if (registered == null || registered == listener) {
                listeners.remove(i);
            }
        }
    }

    /**
     * A new map on every call, so callers may add their own parameters: the install id, and the
     * member's uid while a member is signed in (RequestParams).
     */
    public TreeMap<String, String> getRequestParameters() {
        return RequestParams.create();
    }

    /**
     * Asks the API to turn the member's points into tickets; on success the listeners hear that
     * the number of tickets changed, else the API's message is shown.
     */
    public void convertPointsToTickets() {
        // The request runs on RequestQueue, so both callbacks run later, after this method has
        // returned.
        Request request = RequestManager.getInstance().createRequest("PostStreakGameTicketConvert", getRequestParameters(), new Response.Listener() {
            @Override
            public void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> parameters) {
                if (PrinerelDataUtils.getBoolean("success", response)) {
                    // Iterates over a copy, so a listener may add or remove listeners inside its
                    // callback without disturbing the loop.
                    for (WeakReference<CompetitionChangeListener> reference : new ArrayList<>(listeners)) {
                        CompetitionChangeListener listener = reference.get();
                        if (listener != null) {
                            listener.onCompetitionMemberTicketsNumberChanged();
                        }
                    }
                } else {
                    showAlert(null, PrinerelDataUtils.getString("message", response));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error, Object tag, Map<String, String> headers, Map<String, String> parameters) {
                // The error's message may be null, which gives an alert with no text.
                showAlert(null, error.getMessage());
            }
        });
        RequestQueue.getInstance().add(request);
    }

    public long getWheelCountdownSeconds() {
        return wheelCountdownSeconds;
    }

    public void setWheelCountdownSeconds(long wheelCountdownSeconds) {
        this.wheelCountdownSeconds = wheelCountdownSeconds;
    }

    public void setPendingPrize(@Nullable Object pendingPrize) {
        this.pendingPrize = pendingPrize;
    }

    /**
     * Shows the message on the resumed activity; nothing is shown when no activity is resumed.
     */
    public void showAlert(String title, String message) {
        Activity activity = resumedActivity.get();
        // A finishing activity is skipped so that no dialog is attached to a window on its way
        // out.
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Tamam", null)
                    .show();
        }
    }

    /**
     * Opens the competition menu screen, "<app scheme>://menu/competition", from the resumed
     * activity.
     */
    public void openCompetition() {
        Activity activity = resumedActivity.get();
        if (activity != null) {
            UrlOpener.openUrl(activity, UrlOpener.getAppScheme(activity) + "://menu/competition");
        }
    }

    /**
     * Takes the member, who asked how to earn more points, from the resumed activity to the home
     * page's news, where reading, watching and commenting earn them.
     */
    public void handleAddMore() {
        Activity activity = resumedActivity.get();
        if (activity != null) {
            UrlOpener.openUrl(activity, UrlOpener.getAppScheme(activity) + "://menu/home_page#news");
        }
    }

    @Override
    public Activity prinerelRewardedAdManagerActivity() {
        return resumedActivity.get();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Cleared only when the paused activity is the one held, so a late pause of an older
        // activity does not erase the newer one.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface but do nothing here.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
