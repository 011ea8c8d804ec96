/*
 * Tracks app lifecycle analytics. The first start call queues a cold-launch pass on one background
 * thread; that pass works out install, update, launch and session events from values persisted in
 * PrineRelPreferences. The same call then registers activity, locale, timezone, memory, network
 * and thermal listeners. Those listeners update in-memory state where they are called and hand
 * event submission to the same single-thread executor, so events reach PrineRelEventManager in the
 * order they were queued. A session ends when more than 30 minutes of server-clock time pass
 * between the stored last-foreground time and now.
 */
package prinerel.sdk.base;

import prinerel.sdk.model.PrineRelEventData;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AMRLifecycleEventsManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AMRLifecycleEventsManager instance;

    /**
     * Preference keys under which lifecycle state survives process restarts. The install keys are
     * written once; the session keys are rewritten on launches and transitions.
     */
    private static final String KEY_INSTALL_VERSION                 = "AMRLifecycle.installVersion";
    private static final String KEY_INSTALL_TIMESTAMP               = "AMRLifecycle.installTimestamp";
    private static final String KEY_INSTALL_TIMESTAMP_SOURCE        = "AMRLifecycle.installTimestampSource";
    private static final String KEY_LAST_SEEN_VERSION               = "AMRLifecycle.lastSeenVersion";
    private static final String KEY_SESSION_INDEX                   = "AMRLifecycle.sessionIndex";
    private static final String KEY_SESSION_STARTED_AT              = "AMRLifecycle.sessionStartedAt";
    private static final String KEY_LAST_FOREGROUND_AT              = "AMRLifecycle.lastForegroundAt";
    private static final String KEY_INSTALL_DELAY_REPORTED          = "AMRLifecycle.installToFirstSessionDelayReported";
    /**
     * 1800 seconds. A gap strictly greater than this ends a session, so a gap of exactly 1800
     * seconds keeps the session alive.
     */
    private static final long   SESSION_TIMEOUT_SECONDS             = 30 * 60;

    /**
     * Guards start so that the cold-launch pass and the listener registration happen at most once
     * per process.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * The single worker thread runs lifecycle work and event submission one task at a time, in
     * submission order, off the main thread.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used to post and cancel the delayed background check.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    int startedActivityCount = 1; // one activity is assumed to be started already
    /**
     * Together with the seeded count, the app starts out treated as foreground, so the first
     * transition these callbacks can report is to background.
     */
    boolean inForeground = true;
    String currentNetworkStatus;
    String currentTimezone;
    String currentLocale;
    /**
     * Holds the delayed background check while its 700 ms window is open; it is null when no check
     * is posted.
     */
    Runnable pendingBackgroundCheck;
    /**
     * -1 means no thermal status has been received yet, so the first listener callback only
     * records a baseline.
     */
    private int currentThermalStatus = -1;

    private AMRLifecycleEventsManager() {
    }

    public static AMRLifecycleEventsManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AMRLifecycleEventsManager.class) {
                if (instance == null) {
                    instance = new AMRLifecycleEventsManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context) {
        if (!started.compareAndSet(false, true)) return;
        // The cold launch is queued before any listener is registered. On this FIFO executor its
        // events therefore come before any event a listener queues later.
        executor.execute(() -> {
            try { onColdLaunch(context); } catch (Exception e) { PrineRelLog.w("AMRLifecycle onColdLaunch error: " + e.getMessage()); }
        });
        registerSystemCallbacks(context);
    }

    public int getSessionIndex() {
        PrineRelPreferences prefs = PrineRelPreferences.getInstance();
        // Returns 0 while preferences are unavailable.
        return prefs != null ? prefs.getLifecycleSessionIndex() : 0;
    }

    // ── Cold launch ──────────────────────────────────────────────────────────

    private void onColdLaunch(Context context) {
        PrineRelPreferences prefs = PrineRelPreferences.getInstance();
        // Without preferences no state can be read or stored, so the whole pass is skipped,
        // including app_launch.
        if (prefs == null) return;

        String currentVersion = PrineRelUtil.appVersion(context, true);
        long now = serverSeconds();

        String installVersion = prefs.getLifecycleString(KEY_INSTALL_VERSION, "");
        // An empty stored install version marks the first run of this lifecycle tracking on the
        // device.
        if (installVersion.isEmpty()) {
            long firstSessionStartedAt = prefs.getFirstSessionStartedAt();
            if (firstSessionStartedAt > 0) {
                // A first session is already recorded: store versions only
                prefs.setLifecycleString(KEY_INSTALL_VERSION, currentVersion);
                prefs.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);
                prefs.setLifecycleBool(KEY_INSTALL_DELAY_REPORTED, true); // don't report delay
                // no app_install event
            } else {
                // First install
                long installTs = getInstallTime(context);
                prefs.setLifecycleString(KEY_INSTALL_VERSION, currentVersion);
                // Stored in seconds. getInstallTime converts the package manager's millisecond
                // value, or falls back to the current server time.
                prefs.setLifecycleLong(KEY_INSTALL_TIMESTAMP, installTs);
                prefs.setLifecycleString(KEY_INSTALL_TIMESTAMP_SOURCE, "package_first_install_time");
                prefs.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);

                JSONObject props = new JSONObject();
                try { props.put("version", currentVersion); props.put("timestamp_source", "package_first_install_time"); } catch (Exception ignored) {}
                trackLifecycleEvent("app_install", props);
            }
        } else {
            // Not first launch: check for update
            String lastSeenVersion = prefs.getLifecycleString(KEY_LAST_SEEN_VERSION, "");
            // If no last-seen version is stored, nothing is emitted or written. A change such as
            // "1.2" to "1.3" emits app_update with from 1.2 and to 1.3, then stores 1.3 so the
            // next launch does not repeat the event.
            if (!lastSeenVersion.isEmpty() && !lastSeenVersion.equals(currentVersion)) {
                JSONObject props = new JSONObject();
                try { props.put("from", lastSeenVersion); props.put("to", currentVersion); } catch (Exception ignored) {}
                trackLifecycleEvent("app_update", props);
                prefs.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);
            }
        }

        // app_launch — always emitted on cold launch
        JSONObject launchProps = new JSONObject();
        try { launchProps.put("version", currentVersion); } catch (Exception ignored) {}
        trackLifecycleEvent("app_launch", launchProps);

        // Session tracking
        long lastForegroundAt = prefs.getLifecycleLong(KEY_LAST_FOREGROUND_AT, 0);
        long sessionStartedAt = prefs.getLifecycleLong(KEY_SESSION_STARTED_AT, 0);

        // Example: last foreground at 1000 and now at 2900 gives a gap of 1900 > 1800, so the old
        // session ends. A gap of 1500 resumes the old session without emitting session_end or
        // session_start.
        if (lastForegroundAt > 0 && sessionStartedAt > 0 && (now - lastForegroundAt) > SESSION_TIMEOUT_SECONDS) {
            // previous session expired — emit session_end
            emitSessionEnd(prefs, lastForegroundAt, sessionStartedAt);
        }

        // new session, unless the previous one is still within the timeout and is resumed
        if (lastForegroundAt <= 0 || sessionStartedAt <= 0 || (now - lastForegroundAt) > SESSION_TIMEOUT_SECONDS) {
            // The new index and start time are written after emitSessionEnd, so the ended session
            // keeps its old values in that event.
            prefs.setLifecycleInt(KEY_SESSION_INDEX, prefs.getLifecycleSessionIndex() + 1);
            prefs.setLifecycleLong(KEY_SESSION_STARTED_AT, now);
            trackLifecycleEvent("session_start", null);
        }
        // Written on every cold launch, whether the session is new or resumed. It becomes the
        // reference point for the next timeout check.
        prefs.setLifecycleLong(KEY_LAST_FOREGROUND_AT, now);

        // install_to_first_session_delay — once only
        if (!prefs.getLifecycleBool(KEY_INSTALL_DELAY_REPORTED, false)) {
            long installTimestamp = prefs.getLifecycleLong(KEY_INSTALL_TIMESTAMP, 0);
            if (installTimestamp > 0) {
                JSONObject delayProps = new JSONObject();
                try {
                    delayProps.put("delay_seconds", now - installTimestamp);
                    delayProps.put("source", prefs.getLifecycleString(KEY_INSTALL_TIMESTAMP_SOURCE, "package_first_install_time"));
                } catch (Exception ignored) {}
                trackLifecycleEvent("install_to_first_session_delay", delayProps);
            }
            // Set even when no install timestamp is stored, so later launches skip the check.
            prefs.setLifecycleBool(KEY_INSTALL_DELAY_REPORTED, true);
        }

        // The cold launch ends with app_foreground, which matches inForeground starting out true.
        trackLifecycleEvent("app_foreground", null);
    }

    /**
     * The duration runs from session start to the last recorded foreground time. Example: start
     * 400 and last foreground 1000 give 600 seconds.
     */
    private void emitSessionEnd(PrineRelPreferences prefs, long lastForegroundAt, long sessionStartedAt) {
        JSONObject props = new JSONObject();
        try { props.put("duration_seconds", lastForegroundAt - sessionStartedAt); props.put("expired", true); } catch (Exception ignored) {}
        // The event is timestamped at lastForegroundAt, not at the time it is detected.
        trackLifecycleEventWithTimestamp("session_end", props, lastForegroundAt);
    }

    // ── Activity lifecycle ───────────────────────────────────────────────────

    private void registerActivityCallbacks(Application app) {
        // Android calls these on the main thread. Only these callbacks, and the runnable they post
        // to mainHandler, change the count, the foreground flag and the pending check.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Cancelling here absorbs short gaps. Example: one activity stops and the next
                // starts 300 ms later, so neither app_background nor app_foreground is sent.
                if (pendingBackgroundCheck != null) {
                    mainHandler.removeCallbacks(pendingBackgroundCheck);
                    pendingBackgroundCheck = null;
                }
                // Only a start that follows a completed background transition runs foreground
                // handling.
                if (!inForeground && startedActivityCount == 1) {
                    inForeground = true;
                    executor.execute(() -> { try { handleForeground(); } catch (Exception e) { PrineRelLog.w("AMRLifecycle handleForeground error: " + e.getMessage()); } });
                }
            }
            @Override public void onActivityStopped(Activity activity) {
                // The count is floored at zero so that an extra stop cannot push it negative.
                if (startedActivityCount > 0) startedActivityCount--;
                if (startedActivityCount == 0 && inForeground) {
                    pendingBackgroundCheck = () -> {
                        pendingBackgroundCheck = null;
                        // Rechecked when the runnable fires, because the state read when it was
                        // posted may no longer hold.
                        if (startedActivityCount == 0 && inForeground) {
                            inForeground = false;
                            executor.execute(() -> { try { handleBackground(); } catch (Exception e) { PrineRelLog.w("AMRLifecycle handleBackground error: " + e.getMessage()); } });
                        }
                    };
                    // Background is declared only after 700 ms with no started activity.
                    mainHandler.postDelayed(pendingBackgroundCheck, 700);
                }
            }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Unlike the cold launch, this does not write the last-foreground time; it compares against
     * the value handleBackground stored. Example: background stored at 1000 and a return at 3000
     * give 2000 > 1800, so session_end is dated 1000 and a new session starts at 3000.
     */
    final void handleForeground() {
        PrineRelPreferences prefs = PrineRelPreferences.getInstance();
        if (prefs == null) return;

        long now = serverSeconds();
        long lastForegroundAt = prefs.getLifecycleLong(KEY_LAST_FOREGROUND_AT, 0);
        long sessionStartedAt = prefs.getLifecycleLong(KEY_SESSION_STARTED_AT, 0);

        if (lastForegroundAt > 0 && sessionStartedAt > 0 && (now - lastForegroundAt) > SESSION_TIMEOUT_SECONDS) {
            emitSessionEnd(prefs, lastForegroundAt, sessionStartedAt);
            prefs.setLifecycleInt(KEY_SESSION_INDEX, prefs.getLifecycleSessionIndex() + 1);
            prefs.setLifecycleLong(KEY_SESSION_STARTED_AT, now);
            trackLifecycleEvent("session_start", null);
        }

        trackLifecycleEvent("app_foreground", null);
    }

    /**
     * The time stored here is what handleForeground and the next cold launch measure the session
     * gap from.
     */
    final void handleBackground() {
        long now = serverSeconds();
        PrineRelPreferences prefs = PrineRelPreferences.getInstance();
        if (prefs != null) {
            prefs.setLifecycleLong(KEY_LAST_FOREGROUND_AT, now);
        }
        trackLifecycleEvent("app_background", null);
    }

    // ── System receivers ─────────────────────────────────────────────────────

    private void registerSystemCallbacks(Context context) {
        // One try covers every registration, so an exception in any step skips the steps after it.
        try {
            // The cast requires the application context to be an Application instance.
            Application app = (Application) context.getApplicationContext();

            registerActivityCallbacks(app);
            registerLocaleReceiver(app);
            registerTimezoneReceiver(app);
            registerMemoryCallbacks(app);

            // A baseline is captured before the callback is registered, so the first change has a
            // from value; getCurrentNetworkStatus never returns null.
            currentNetworkStatus = getCurrentNetworkStatus(context);
            registerNetworkCallback(context);

            // PowerManager.addThermalStatusListener only exists from API level 29.
            if (Build.VERSION.SDK_INT >= 29) {
                registerThermalListener(context);
            }
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerSystemCallbacks error: " + e.getMessage());
        }
    }

    private void registerNetworkCallback(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                    try {
                        String newStatus = networkStatusFromCaps(caps);
                        String oldStatus = currentNetworkStatus;
                        // Only real changes emit an event. A null baseline suppresses the event
                        // and leaves the stored status as it was.
                        if (oldStatus != null && !oldStatus.equals(newStatus)) {
                            currentNetworkStatus = newStatus;
                            JSONObject props = new JSONObject();
                            props.put("from", oldStatus); props.put("to", newStatus);
                            executor.execute(() -> trackLifecycleEvent("network_change", props));
                        }
                    } catch (Exception ignored) {}
                }
                @Override public void onLost(Network network) {
                    try {
                        String old = currentNetworkStatus;
                        // Emits only when the status is not already offline. A null previous
                        // status is reported as from wifi.
                        if (!"offline".equals(old)) {
                            currentNetworkStatus = "offline";
                            JSONObject props = new JSONObject();
                            props.put("from", old != null ? old : "wifi"); props.put("to", "offline");
                            executor.execute(() -> trackLifecycleEvent("network_change", props));
                        }
                    } catch (Exception ignored) {}
                }
            });
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerNetworkCallback error: " + e.getMessage());
        }
    }

    private void registerLegacyNetworkReceiver(Application app, Context context) {
        // On each connectivity broadcast it re-reads the status and applies the same change rules
        // as the capability callback.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context ctx, Intent intent) {
                try {
                    String newStatus = getCurrentNetworkStatus(ctx);
                    String oldStatus = currentNetworkStatus;
                    if (oldStatus != null && !oldStatus.equals(newStatus)) {
                        currentNetworkStatus = newStatus;
                        JSONObject props = new JSONObject();
                        props.put("from", oldStatus); props.put("to", newStatus);
                        executor.execute(() -> trackLifecycleEvent("network_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Any transport other than wifi or cellular, for example ethernet, is labelled wifi. Null
     * capabilities mean offline.
     */
    final String networkStatusFromCaps(NetworkCapabilities caps) {
        if (caps == null) return "offline";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular";
        return "wifi";
    }

    /**
     * Any failure, a missing service or no active network yields offline.
     */
    final String getCurrentNetworkStatus(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return "offline";
            Network active = cm.getActiveNetwork();
            if (active == null) return "offline";
            return networkStatusFromCaps(cm.getNetworkCapabilities(active));
        } catch (Exception e) {
            return "offline";
        }
    }

    private void registerLocaleReceiver(Application app) {
        currentLocale = getCurrentLocale();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context ctx, Intent intent) {
                try {
                    String newLocale = getCurrentLocale();
                    String old = currentLocale;
                    currentLocale = newLocale; // always write, not just when changed
                    if (old != null && !old.equals(newLocale)) {
                        JSONObject props = new JSONObject();
                        props.put("from", old); props.put("to", newLocale);
                        executor.execute(() -> trackLifecycleEvent("locale_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    /**
     * Locale.toString form, such as en_US.
     */
    final String getCurrentLocale() {
        return java.util.Locale.getDefault().toString();
    }

    private void registerTimezoneReceiver(Application app) {
        // Baseline taken before registration, so the first broadcast can be compared against it.
        currentTimezone = java.util.TimeZone.getDefault().getID();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context ctx, Intent intent) {
                try {
                    String newTz = java.util.TimeZone.getDefault().getID();
                    String old = currentTimezone;
                    currentTimezone = newTz; // always write, not just when changed
                    if (old != null && !old.equals(newTz)) {
                        JSONObject props = new JSONObject();
                        props.put("from", old); props.put("to", newTz);
                        executor.execute(() -> trackLifecycleEvent("timezone_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }

    private void registerMemoryCallbacks(Application app) {
        app.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override public void onLowMemory() {
                executor.execute(() -> trackLifecycleEvent("low_memory_warning", null));
            }
            @Override public void onTrimMemory(int level) {
                // Only the two running-pressure levels emit an event, with the raw level integer
                // attached. onLowMemory emits with no properties.
                if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
                        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                    JSONObject props = new JSONObject();
                    try { props.put("level", level); } catch (Exception ignored) {}
                    executor.execute(() -> trackLifecycleEvent("low_memory_warning", props));
                }
            }
            @Override public void onConfigurationChanged(Configuration newConfig) {}
        });
    }

    private void registerThermalListener(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        try {
            pm.addThermalStatusListener(status -> {
                try {
                    int old = currentThermalStatus;
                    if (old != status) {
                        // No event on the first callback; it only sets the baseline.
                        if (old >= 0) {
                            JSONObject props = new JSONObject();
                            props.put("from", thermalStatusString(old));
                            props.put("to", thermalStatusString(status));
                            executor.execute(() -> trackLifecycleEvent("thermal_state_change", props));
                        }
                        currentThermalStatus = status;
                    }
                } catch (Exception ignored) {}
            });
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerThermalListener error: " + e.getMessage());
        }
    }

    /**
     * Maps PowerManager thermal status codes to four labels: 1 is fair, 2 serious, 3 to 6
     * critical, and 0 or any other value nominal.
     */
    private String thermalStatusString(int status) {
        switch (status) {
            case 1: return "fair";
            case 2: return "serious";
            case 3: case 4: case 5: case 6: return "critical";
            case 0:
            default: return "nominal";
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private long serverSeconds() {
        // Server time in milliseconds, truncated to whole seconds; for example 5999 ms becomes 5.
        return PrineRelAnalyticsManager.getInstance().getCurrentTimeFromServer() / 1000;
    }

    private long getInstallTime(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Converts milliseconds to seconds to match serverSeconds.
            return pi.firstInstallTime / 1000;
        } catch (Exception e) {
            // With this fallback, a delay computed in the same cold-launch pass comes out at or
            // near zero.
            return serverSeconds();
        }
    }

    /**
     * -1 means no explicit timestamp, so the event manager's own time is used.
     */
    final void trackLifecycleEvent(String eventName, JSONObject properties) {
        trackLifecycleEventWithTimestamp(eventName, properties, -1);
    }

    private void trackLifecycleEventWithTimestamp(String eventName, JSONObject properties, long serverTimestampSeconds) {
        try {
            PrineRelEventData eventData = new PrineRelEventData();
            eventData.EventName = eventName;
            eventData.EventType = "lifecycle";
            eventData.Value = 0;
            eventData.Properties = properties;
            // Only positive timestamps take the explicit path; 0 and -1 fall through to
            // trackEvent.
            if (serverTimestampSeconds > 0)
                PrineRelEventManager.getInstance().trackEventWithTimestamp(eventData, serverTimestampSeconds);
            else
                PrineRelEventManager.getInstance().trackEvent(eventData);
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle trackEvent error: " + e.getMessage());
        }
    }
}
