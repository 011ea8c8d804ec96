package prinerel.sdk.base;

import prinerel.sdk.model.PrineRelEventData;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Detects notification-open Activity launches and forwards them as
 * a "notification_open" lifecycle event.
 * <p>
 * Singleton, dedup by message_id (last 50 in memory).
 */
class AMRNotificationOpenObserver {

    /**
     * Bound on the dedup set; once 50 ids are held, each new id evicts the oldest, so an id seen
     * 51 or more distinct ids ago is reported again.
     */
    private static final int MAX_TRACKED_IDS = 50;
    private static final String EXTRA_FCM_MESSAGE_ID = "google.message_id";
    private static final String EXTRA_PRINEREL_MESSAGE_ID = "prinerel.message_id";

    /**
     * Notification-payload extra keys checked when no FCM message id is present.
     * The first key with a non-empty String value yields a synthetic message id
     * built from the key and the value's hash, reported with
     * {@code provider_hint} "onesignal".
     */
    private static final String[] EXTRA_ONESIGNAL_CANDIDATE_KEYS =
            new String[]{"custom", "onesignal"};

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile AMRNotificationOpenObserver instance;

    private final LinkedHashSet<String> processedMessageIds = new LinkedHashSet<>();

    private AMRNotificationOpenObserver() {
    }

    public static AMRNotificationOpenObserver getInstance() {
        if (instance == null) {
            synchronized (AMRNotificationOpenObserver.class) {
                if (instance == null) {
                    instance = new AMRNotificationOpenObserver();
                }
            }
        }
        return instance;
    }

    /**
     * Thread-safe bounded dedup: evicts the oldest entry once full.
     * Returns true only when this is the first time we observe {@code id}.
     */
    private boolean markProcessed(String id) {
        // The set is shared by every caller of inspect, so the contains, evict and add steps must
        // run as one unit or two threads could both report the same id.
        synchronized (this) {
            if (processedMessageIds.contains(id)) {
                return false;
            }
            if (processedMessageIds.size() >= MAX_TRACKED_IDS) {
                // LinkedHashSet iterates in insertion order, so the first element is the oldest
                // id; an id that is seen again keeps its original slot.
                Iterator<String> it = processedMessageIds.iterator();
                it.next();
                it.remove();
            }
            processedMessageIds.add(id);
            return true;
        }
    }

    private void scheduleReport(final JSONObject properties) {
        // After init, the configuration is checked at once; before init, the report waits for the
        // init observable.
        if (PrineRel.getInstance().isInitCompleted()) {
            sendIfEnabled(properties);
            return;
        }

        PrineRelInitObservable.getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // Unregisters before doing anything else, so the listener fires at most once even
                // if the status cast throws.
                PrineRelInitObservable.getInstance().deleteObserver(this);
                try {
                    Object[] data = (Object[]) arg;
                    // Only status 1 sends; any other status, or an arg that is not an Object[]
                    // holding an int first, drops the event without a message.
                    int status = (int) data[0];
                    if (status == 1) sendIfEnabled(properties);
                } catch (Exception ignore) {
                }
            }
        });
    }

    private void sendIfEnabled(JSONObject properties) {
        try {
            // A null configuration counts as disabled, so nothing is sent.
            if (PrineRel.getInstance().getConfiguration() != null
                    && PrineRel.getInstance().getConfiguration().notificationTrackerActive()) {
                PrineRelEventData ev = new PrineRelEventData();
                ev.EventName = "notification_open";
                ev.EventType = "lifecycle";
                ev.Properties = properties;
                PrineRelEventManager.getInstance().trackEvent(ev);
            }
        } catch (Exception e) {
            PrineRelLog.w("AMRNotificationOpenObserver send error: " + e.getMessage());
        }
    }

    /**
     * Detection cascade (first match wins):
     * <ol>
     *   <li>{@code google.message_id} (FCM).</li>
     *   <li>One of {@link #EXTRA_ONESIGNAL_CANDIDATE_KEYS} (OneSignal), with a
     *       synthetic ID so repeated starts with the same payload are deduplicated.</li>
     *   <li>{@code prinerel.message_id} (PrineRel).</li>
     * </ol>
     * Intents relaunched from history are ignored.
     */
    public void inspect(Activity activity) {
        try {
            // Skip when init has completed and notification tracking is disabled.
            if (!PrineRel.getInstance().isInitCompleted()
                    || (PrineRel.getInstance().getConfiguration() != null
                    && PrineRel.getInstance().getConfiguration().notificationTrackerActive())) {
                Intent intent = activity.getIntent();
                if (intent == null) return;
                // Relaunched from recents: the extras are stale.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                    return;
                }

                String messageId = null;
                String providerHint = null;

                try {
                    // FCM
                    messageId = intent.getStringExtra(EXTRA_FCM_MESSAGE_ID);
                    // An empty FCM id is treated as absent, so the later checks still run.
                    if (messageId != null && !messageId.isEmpty()) {
                        providerHint = "firebase";
                    }
                    // OneSignal fallback
                    if (providerHint == null) {
                        for (String key : EXTRA_ONESIGNAL_CANDIDATE_KEYS) {
                            String v = intent.getStringExtra(key);
                            if (v != null && !v.isEmpty()) {
                                // hashCode keeps the id short; different payloads can collide and
                                // be wrongly deduplicated as one open.
                                messageId = "onesignal:" + key + ":" + v.hashCode();
                                providerHint = "onesignal";
                                break;
                            }
                        }
                    }

                    if (providerHint == null) {
                        /* PrineRel: extras["prinerel.message_id"]. */
                        messageId = intent.getStringExtra(EXTRA_PRINEREL_MESSAGE_ID);
                        if (messageId != null && !messageId.isEmpty()) {
                            providerHint = "prinerel";
                        }
                    }
                } catch (Throwable t) {
                    // Any failure while reading extras drops this launch without logging.
                    return;
                }
                if (messageId == null || messageId.isEmpty()) return;
                // Marked as processed before sending, so an open that is later dropped (disabled
                // tracker, failed init) is still counted against repeats.
                if (!markProcessed(messageId)) return;

                JSONObject props = new JSONObject();
                try {
                    props.put("source", "remote");
                    props.put("action", "open");
                    /*
                     * provider_hint = which mechanism delivered the notification:
                     *   - "firebase"  google.message_id present
                     *   - "onesignal" one of the OneSignal candidate extras present
                     *   - "prinerel"    prinerel.message_id present
                     */
                    props.put("provider_hint", providerHint);
                    props.put("message_id", messageId);

                } catch (Exception ignored) {
                }

                scheduleReport(props);
            }
        } catch (Throwable t) {
            PrineRelLog.w("AMRNotificationOpenObserver inspect error: " + t.getMessage());
        }
    }
}
