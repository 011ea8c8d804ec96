/*
 * Links an IMA ads loader and manager to a video player that shows ads over content. The
 * constructor builds the SDK settings, display container and loader and attaches listeners;
 * requestAds sends a request, the nested loaded handler then configures and starts the manager,
 * and its event listener pauses or resumes content, tracks adPlaying and fits a tap-to-toggle
 * listener on the touch view. pause and resume act on the ad manager while an ad is displayed,
 * else on the player, and destroy releases the SDK objects.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import net.caldalor.maksapp.widgets.video.VideoPlayerWithAdPlayback;

public class VideoAdsManager {
    public AdsManager adsManager;
    public String adTagUrl;
    /**
     * Set by pauseContentForAd and the RESUMED event, cleared by resumeContentAfterAd and the
     * PAUSED event; the touch toggle reads it to choose pause or resume.
     */
    public boolean adPlaying;
    public String contentVideoPath;
    /**
     * Set true once a manager has been initialized, and never reset in this class.
     */
    public boolean initialized;
    /**
     * -1 until the first requestAds; the loaded handler passes it both to the rendering settings
     * and, converted to milliseconds, to the content seek.
     */
    public double playAdsAfterTime = -1.0d;
    public final AdsLoader adsLoader;
    public VideoPlayerWithAdPlayback videoPlayer;
    public View touchView;
    public ImaSdkFactory imaSdkFactory;
    public AdDisplayContainer adDisplayContainer;

    public VideoAdsManager(Context context, VideoPlayerWithAdPlayback videoPlayerWithAdPlayback, View touchView, String language) {
        videoPlayer = videoPlayerWithAdPlayback;
        this.touchView = touchView;
        adPlaying = false;
        imaSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = imaSdkFactory.createImaSdkSettings();
        imaSdkSettings.setLanguage(language);
        // Both parts come from the video player, so the SDK shows ads through that player.
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoPlayerWithAdPlayback.getAdUiContainer(), videoPlayerWithAdPlayback.getVideoAdPlayer());
        adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer);
        // A loading error returns to content, so playback continues without ads.
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                resumeContentAfterAd();
            }
        });
        adsLoader.addAdsLoadedListener(new AdsLoadedHandler());
    }

    public void requestAds(double startTime) {
        if (adTagUrl != null && adTagUrl != "") {
            if (adsManager != null) {
                // An older manager is destroyed before the new request, since the loaded handler
                // will replace the field.
                adsManager.destroy();
            }
            AdsRequest adsRequest = imaSdkFactory.createAdsRequest();
            adsRequest.setAdTagUrl(adTagUrl);
            adsRequest.setContentProgressProvider(videoPlayer.getContentProgressProvider());
            // Stored before the request so the loaded handler, which runs later, can read it.
            playAdsAfterTime = startTime;
            adsLoader.requestAds(adsRequest);
            return;
        }
        // Without a tag URL no request is sent; content resumes at once.
        resumeContentAfterAd();
    }

    public final void pauseContentForAd() {
        videoPlayer.pauseContentForAdPlayback();
        adPlaying = true;
        // Installed only while an ad plays and removed by resumeContentAfterAd, so taps on the
        // view don't reach the ad manager during content.
        addTouchToggle();
    }

    public final void removeTouchListener() {
        touchView.setOnTouchListener(null);
    }

    // A touch on the view toggles the playing ad between paused and resumed.
    public final void addTouchToggle() {
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN counts, so one tap toggles once rather than on both down
                // and up.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // adPlaying is updated by the PAUSED and RESUMED events rather than here, so each
                // tap flips the state only once the SDK reports the change.
                if (adPlaying) {
                    adsManager.pause();
                    return true;
                }
                adsManager.resume();
                return true;
            }
        });
    }

    public final void resumeContentAfterAd() {
        videoPlayer.resumeContentAfterAdPlayback();
        adPlaying = false;
        removeTouchListener();
    }

    public void seekContent(double seconds) {
        // Seconds become whole milliseconds by truncation: 12.3456 seconds seeks to 12345.
        videoPlayer.seek((int) (seconds * 1000.0d));
    }

    /**
     * Saves the position first so resume can restore it. Pauses the ad if one is shown, else the
     * content.
     */
    public void pause() {
        videoPlayer.savePosition();
        if (adsManager != null && videoPlayer.getIsAdDisplayed()) {
            adsManager.pause();
        } else {
            videoPlayer.pause();
        }
    }

    public void resume() {
        // Restores the position saved by pause, then plays the ad if one is displayed, else the
        // content.
        videoPlayer.restorePosition();
        if (adsManager != null && videoPlayer.getIsAdDisplayed()) {
            adsManager.resume();
        } else {
            videoPlayer.play();
        }
    }

    /**
     * Releases the loader too. A second call destroys no manager, since the field is cleared after
     * destroy.
     */
    public void destroy() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        adsLoader.release();
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setContentVideoPath(String videoPath) {
        videoPlayer.setContentVideoPath(videoPath);
        // The path is kept here as well as passed to the player.
        contentVideoPath = videoPath;
    }

    /**
     * Runs when the loader has a manager ready: takes it, attaches error and event listeners,
     * initializes it with playAdsAfterTime and seeks content to that time.
     */
    public class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
        public AdsLoadedHandler() {
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            adsManager = adsManagerLoadedEvent.getAdsManager();
            adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                @Override
                public void onAdError(AdErrorEvent adErrorEvent) {
                    adErrorEvent.getError().getMessage();
                    // A manager error ends the ad break and returns to content.
                    resumeContentAfterAd();
                }
            });
            adsManager.addAdEventListener(new AdEvent.AdEventListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    switch (adEvent.getType()) {
                        case LOADED:
                            // LOADED starts the manager, so ads begin without a separate start
                            // call from outside.
                            adsManager.start();
                            return;
                        case CONTENT_PAUSE_REQUESTED:
                            pauseContentForAd();
                            return;
                        case CONTENT_RESUME_REQUESTED:
                            resumeContentAfterAd();
                            return;
                        case PAUSED:
                            adPlaying = false;

                            videoPlayer.onAdPaused();
                            return;
                        case RESUMED:
                            adPlaying = true;

                            videoPlayer.onAdResumed();
                            return;
                        case ALL_ADS_COMPLETED:
                            break;
                        default:
                            return;
                    }
                    // After all ads complete, the manager is destroyed; the loader stays for the
                    // next requestAds and is released in destroy.
                    if (adsManager != null) {
                        adsManager.destroy();
                        adsManager = null;
                    }
                }
            });
            AdsRenderingSettings renderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
            renderingSettings.setPlayAdsAfterTime(playAdsAfterTime);
            adsManager.init(renderingSettings);
            // After requestAds(30.0) the content seeks to 30000 ms, the same time given to
            // setPlayAdsAfterTime.
            seekContent(playAdsAfterTime);

            initialized = true;
        }
    }
}
