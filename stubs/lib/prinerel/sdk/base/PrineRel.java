// Stand-in for the Prinerel ad SDK's entry singleton (the SDK's base classes are not in the tree).
// The SDK's entry classes start it with the activity they are created in: it keeps the application
// context and that activity, gives the app's id at the ad server (a name-based UUID of the package
// name, as the app hands the SDK no id) and the privacy configuration, which the app never sets.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PrineRel {

    private static final PrineRel instance = new PrineRel();

    private final Configuration configuration = new Configuration();
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static PrineRel getInstance() {
        return instance;
    }

    /**
     * Starts the SDK with the activity an ad is created in; a later activity replaces the current
     * one. The first start notifies PrineRelInitObservable.
     */
    public synchronized void start(Activity activity) {
        boolean first = context == null;
        context = activity.getApplicationContext();
        this.activity = new WeakReference<>(activity);
        if (first) {
            PrineRelInitObservable.getInstance().notifyInitCompleted();
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public String getAppId() {
        if (context == null) {
            return null;
        }
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public boolean isInitCompleted() {
        return context != null;
    }

    /**
     * Whether the network's video ads start muted; the app mutes none.
     */
    public boolean isSoundMuted(String network) {
        return configuration.soundMuted;
    }

    /**
     * The consent and privacy settings the app gives the SDK; the app sets none, so no consent
     * string is given and neither GDPR nor CCPA applies.
     */
    public static class Configuration {
        String userConsent = "";
        boolean gdprRequired;
        boolean ccpaRequired;
        boolean notificationTrackerActive;
        boolean soundMuted;

        public String getUserConsent() {
            return userConsent;
        }

        public boolean isGDPRRequired() {
            return gdprRequired;
        }

        public boolean isCCPARequired() {
            return ccpaRequired;
        }

        public boolean notificationTrackerActive() {
            return notificationTrackerActive;
        }
    }
}
