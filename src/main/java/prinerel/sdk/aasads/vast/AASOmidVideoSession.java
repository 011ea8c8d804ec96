/*
 * Wraps an Open Measurement (OMID) ad session for a native video ad and turns player events into
 * OMID ad and media events. create sets up the session with its AdEvents and MediaEvents, or
 * returns null, so callers must check for null. start must be called first: until then,
 * impressions, media events and finish are silently dropped, although friendly obstructions can be
 * added at any time. Each OMID call is wrapped so that an exception is logged under AASLOG instead
 * of reaching the player.
 */
package prinerel.sdk.aasads.vast;

import prinerel.sdk.aasads.external.AASOmidHelper;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.iab.omid.library.kokteyl1.adsession.AdEvents;
import com.iab.omid.library.kokteyl1.adsession.AdSession;
import com.iab.omid.library.kokteyl1.adsession.AdSessionConfiguration;
import com.iab.omid.library.kokteyl1.adsession.AdSessionContext;
import com.iab.omid.library.kokteyl1.adsession.CreativeType;
import com.iab.omid.library.kokteyl1.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.kokteyl1.adsession.ImpressionType;
import com.iab.omid.library.kokteyl1.adsession.Owner;
import com.iab.omid.library.kokteyl1.adsession.Partner;
import com.iab.omid.library.kokteyl1.adsession.VerificationScriptResource;
import com.iab.omid.library.kokteyl1.adsession.media.InteractionType;
import com.iab.omid.library.kokteyl1.adsession.media.MediaEvents;
import com.iab.omid.library.kokteyl1.adsession.media.PlayerState;
import com.iab.omid.library.kokteyl1.adsession.media.Position;
import com.iab.omid.library.kokteyl1.adsession.media.VastProperties;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class AASOmidVideoSession {
    private final AdSession session;
    private final AdEvents adEvents;
    private final MediaEvents mediaEvents;
    /**
     * Set once by start and never cleared; every event method checks it.
     */
    private boolean didStart;
    /**
     * Ensures at most one impression per session.
     */
    private boolean didFireImpression;

    private AASOmidVideoSession(AdSession session,
                                AdEvents adEvents,
                                MediaEvents mediaEvents) {
        this.session = session;
        this.adEvents = adEvents;
        this.mediaEvents = mediaEvents;
    }

    /**
     * Returns null when the context, view or verification list is missing or empty, when no OMID
     * service script is available, when no verification yields a usable resource, or when any OMID
     * setup call throws.
     */
    public static AASOmidVideoSession create(Context context,
                                 List<VASTVerification> verifications,
                                 View rootView,
                                 String customReferenceData) {
        if (context == null || rootView == null || verifications == null || verifications.isEmpty()) {
            return null;
        }
        String omidJavaScriptService = AASOmidHelper.getOmidJs(context);
        if (omidJavaScriptService == null) {
            return null;
        }
        List<VerificationScriptResource> resources = new ArrayList<>();
        for (VASTVerification verification : verifications) {
            VerificationScriptResource resource = toResource(verification);
            if (resource != null) {
                resources.add(resource);
            }
        }
        if (resources.isEmpty()) {
            return null;
        }
        try {
            Partner partner = Partner.createPartner("kokteyl1",
                    AASSdk.getInstance().getVersion());
            // Configures a video creative counted from when it begins to render, with impression
            // and media events both owned by the native layer and verification scripts not
            // isolated.
            AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false);
            // No content URL is passed, and customReferenceData goes through unchanged.
            AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(
                    partner,
                    omidJavaScriptService,
                    resources,
                    null,
                    customReferenceData);
            AdSession session = AdSession.createAdSession(configuration, adSessionContext);
            session.registerAdView(rootView);
            // AdEvents and MediaEvents are created here, so both exist before start calls
            // session.start.
            AdEvents adEvents = AdEvents.createAdEvents(session);
            MediaEvents mediaEvents = MediaEvents.createMediaEvents(session);
            return new AASOmidVideoSession(session, adEvents, mediaEvents);
        } catch (Exception e) {
            Log.w("AASLOG", "OMID video session could not be created: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Skips a verification whose URL is missing or malformed. The vendor-and-parameters form is
     * used only when both are non-empty; a vendor with empty parameters, for example, falls back
     * to the URL-only resource.
     */
    private static VerificationScriptResource toResource(VASTVerification verification) {
        if (verification.javaScriptResourceURL == null) {
            return null;
        }
        try {
            URL url = new URL(verification.javaScriptResourceURL);
            if (verification.vendor != null
                    && verification.vendor.length() > 0
                    && verification.parameters != null
                    && verification.parameters.length() > 0) {
                return VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        verification.vendor,
                        url,
                        verification.parameters);
            }
            return VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Works before start as well. A null view is ignored, and no detailed reason is given.
     */
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        if (view == null) {
            return;
        }
        try {
            session.addFriendlyObstruction(view, purpose, null);
        } catch (Exception e) {
            Log.w("AASLOG", "OMID friendly obstruction rejected: " + e.getLocalizedMessage());
        }
    }

    public void complete() {
        safeMediaEvent(mediaEvents::complete);
    }

    /**
     * Ends the OMID session only if start ran; didStart stays true afterwards.
     */
    public void finish() {
        if (!didStart) {
            return;
        }
        try {
            session.finish();
        } catch (Exception e) {
            Log.w("AASLOG", "OMID video session could not finish: " + e.getLocalizedMessage());
        }
    }

    public void firstQuartile() {
        safeMediaEvent(mediaEvents::firstQuartile);
    }

    /**
     * Fires only after start and only once. The flag is set before the call, so an impression that
     * throws is not retried.
     */
    public void impressionOccurred() {
        if (!didStart || didFireImpression) {
            return;
        }
        didFireImpression = true;
        try {
            adEvents.impressionOccurred();
        } catch (Exception e) {
            Log.w("AASLOG", "OMID impression event failed: " + e.getLocalizedMessage());
        }
    }

    public void midpoint() {
        safeMediaEvent(mediaEvents::midpoint);
    }

    public void pause() {
        safeMediaEvent(mediaEvents::pause);
    }

    public void resume() {
        safeMediaEvent(mediaEvents::resume);
    }

    public void skipped() {
        safeMediaEvent(mediaEvents::skipped);
    }

    /**
     * Runs once per object. didStart is set before the OMID calls, so even if they throw, start is
     * not retried and later events are still passed on. A null skip offset marks the media
     * non-skippable, while 5.0f, for example, marks it skippable after 5 seconds. The properties
     * report a standalone position and are sent through loaded after session.start.
     */
    public void start(Float skipOffsetSeconds, boolean startsAutomatically) {
        if (didStart) {
            return;
        }
        didStart = true;
        try {
            session.start();
            VastProperties properties = skipOffsetSeconds == null
                    ? VastProperties.createVastPropertiesForNonSkippableMedia(
                    startsAutomatically,
                    Position.STANDALONE)
                    : VastProperties.createVastPropertiesForSkippableMedia(
                    skipOffsetSeconds,
                    startsAutomatically,
                    Position.STANDALONE);
            adEvents.loaded(properties);
        } catch (Exception e) {
            Log.w("AASLOG", "OMID video session could not start: " + e.getLocalizedMessage());
        }
    }

    /**
     * Reports playback start with the duration narrowed from double to float, then reports a
     * full-screen player state. Calls made before start are ignored.
     */
    public void started(double durationSeconds, float volume) {
        if (!didStart) {
            return;
        }
        try {
            mediaEvents.start((float) durationSeconds, volume);
            mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
        } catch (Exception e) {
            Log.w("AASLOG", "OMID start event failed: " + e.getLocalizedMessage());
        }
    }

    public void thirdQuartile() {
        safeMediaEvent(mediaEvents::thirdQuartile);
    }

    public void userClicked() {
        safeMediaEvent(() -> mediaEvents.adUserInteraction(InteractionType.CLICK));
    }

    public void volumeChanged(float volume) {
        safeMediaEvent(() -> mediaEvents.volumeChange(volume));
    }

    /**
     * Shared guard for media events: it drops the call before start and logs any exception, so
     * playback code never sees OMID failures.
     */
    private void safeMediaEvent(MediaEventCall mediaEventCall) {
        if (!didStart) {
            return;
        }
        try {
            mediaEventCall.run();
        } catch (Exception e) {
            Log.w("AASLOG", "OMID media event failed: " + e.getLocalizedMessage());
        }
    }

    /**
     * Lets lambdas and method references such as mediaEvents::complete be passed to safeMediaEvent
     * as a no-argument call.
     */
    public interface MediaEventCall {
        void run();
    }
}
