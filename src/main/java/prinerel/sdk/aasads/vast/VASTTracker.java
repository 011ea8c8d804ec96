/*
 * Sends VAST tracking requests for one ad's playback. Public track* methods turn player callbacks
 * into events. One-shot events go through track, which records their raw names so each is sent at
 * most once per tracker. Mute, unmute, pause and resume go through fireRepeatable and are sent on
 * every call. Each selected URL is expanded by VASTMacro and sent as a GET on a shared thread
 * pool, and the caller does not wait for it.
 */
package prinerel.sdk.aasads.vast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VASTTracker {

    /**
     * The raw strings are compared with VASTTrackingEvent.event to pick which tracking URLs belong
     * to each event.
     */
    public enum Event {
        CREATIVE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        RESUME("resume"),
        SKIP("skip"),
        CLOSE_LINEAR("closeLinear"),
        PROGRESS("progress");

        public final String raw;

        Event(String raw) {
            this.raw = raw;
        }
    }

    private static final String TAG = "AASVast";
    private static final int TIMEOUT_MS = 10000;
    /**
     * The pool is static, so every tracker shares it, and each request runs on its own task.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final VASTAd ad;
    private final String assetURI;
    /**
     * Holds the raw names of one-shot events already sent; fireRepeatable does not consult it.
     */
    private final Set<String> firedEvents = new HashSet<>();
    /**
     * Holds indices into ad.linear.trackingEvents rather than offset values, so two progress
     * entries with the same offset are each sent once.
     */
    private final Set<Integer> firedProgressOffsets = new HashSet<>();
    private boolean didFireImpression;

    public VASTTracker(VASTAd ad) {
        this(ad, null);
    }

    public VASTTracker(VASTAd ad, String assetURI) {
        this.ad = ad;
        this.assetURI = assetURI;
    }

    /**
     * Each URL is expanded with the playback time and this tracker's asset URI, with no error
     * code.
     */
    private void fire(List<String> urls, String eventName, double time) {
        if (urls.isEmpty()) {
            return;
        }
        for (String u : urls) {
            send(VASTMacro.expand(u, time, null, assetURI));
        }
    }

    /**
     * Static, so errors can be reported without a tracker; the URLs get only the error code, with
     * no time or asset URI.
     */
    public static void fireErrors(List<String> urls, VASTErrorCode code) {
        if (urls.isEmpty()) {
            return;
        }
        for (String u : urls) {
            send(VASTMacro.expand(u, null, code, null));
        }
    }

    public static void firePixels(List<String> pixels, String eventName) {
        if (pixels.isEmpty()) {
            return;
        }
        for (String p : pixels) {
            send(VASTMacro.expand(p));
        }
    }

    /**
     * Only entries without an offset match here; progress entries with offsets are handled in
     * trackProgress.
     */
    private void fireRepeatable(Event event, double time) {
        List<String> urls = new ArrayList<>();
        for (VASTTrackingEvent t : ad.linear.trackingEvents) {
            if (event.raw.equals(t.event) && t.offset == null) {
                urls.add(t.url);
            }
        }
        fire(urls, event.raw, time);
    }

    /**
     * A failure of any kind is caught and dropped inside the task, and the finally block
     * disconnects whenever a connection was opened.
     */
    private static void send(final String rawUrl) {
        EXECUTOR.execute(() -> {
            HttpURLConnection con = null;
            try {
                URL url = new URL(rawUrl);
                con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                con.setConnectTimeout(TIMEOUT_MS);
                con.setReadTimeout(TIMEOUT_MS);
                con.setUseCaches(false);
                con.setRequestMethod("GET");
                // Reading the status code performs the request; the response itself is ignored.
                con.getResponseCode();
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        });
    }

    /**
     * The name is recorded before sending, so a second call returns early even when the first
     * found no URLs.
     */
    private void track(Event event, double time) {
        if (firedEvents.contains(event.raw)) {
            return;
        }
        firedEvents.add(event.raw);
        fireRepeatable(event, time);
    }

    public void trackClick(double time) {
        fire(ad.linear.clickTrackings, "ClickTracking", time);
    }

    public void trackClose(double time) {
        track(Event.CLOSE_LINEAR, time);
    }

    public void trackComplete(double time) {
        track(Event.COMPLETE, time);
    }

    public void trackError(VASTErrorCode code) {
        fireErrors(ad.errors, code);
    }

    /**
     * Impression URLs and creativeView are both sent at time 0, and didFireImpression makes later
     * calls do nothing.
     */
    public void trackImpression() {
        if (didFireImpression) {
            return;
        }
        didFireImpression = true;
        fire(ad.impressions, "Impression", 0);
        track(Event.CREATIVE_VIEW, 0);
    }

    public void trackMuted(boolean isMuted, double time) {
        fireRepeatable(isMuted ? Event.MUTE : Event.UNMUTE, time);
    }

    public void trackPause(double time) {
        fireRepeatable(Event.PAUSE, time);
    }

    /**
     * The returned guard for a duration of zero or less also prevents dividing by zero. Example:
     * time 16 and duration 30 give a ratio of about 0.53, so firstQuartile and midpoint are sent
     * if not already sent, but thirdQuartile is not. A seek past several thresholds sends all of
     * them in one call.
     */
    public void trackProgress(double time, double duration) {
        if (duration <= 0) {
            return;
        }
        double ratio = time / duration;
        if (ratio >= 0.25) {
            track(Event.FIRST_QUARTILE, time);
        }
        if (ratio >= 0.5) {
            track(Event.MIDPOINT, time);
        }
        if (ratio >= 0.75) {
            track(Event.THIRD_QUARTILE, time);
        }
        List<VASTTrackingEvent> tracking = ad.linear.trackingEvents;
        for (int index = 0; index < tracking.size(); index++) {
            VASTTrackingEvent event = tracking.get(index);
            if (Event.PROGRESS.raw.equals(event.event) && event.offset != null && !firedProgressOffsets.contains(index)) {
                // Sends once time reaches the resolved offset; for example, an offset resolving to
                // 5.0 sends on the first call with time 5.0 or more.
                if (!(time < event.offset.resolved(duration))) {
                    firedProgressOffsets.add(index);
                    List<String> urls = new ArrayList<>();
                    urls.add(event.url);
                    fire(urls, "progress", time);
                }
            }
        }
    }

    public void trackResume(double time) {
        fireRepeatable(Event.RESUME, time);
    }

    public void trackSkip(double time) {
        track(Event.SKIP, time);
    }

    /**
     * Start is one-shot and always reports time 0.
     */
    public void trackStart() {
        track(Event.START, 0);
    }

}
