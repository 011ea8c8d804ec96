/*
 * Plays a VAST linear ad through a Media3 ExoPlayer inside the container inherited from
 * AASWebViewController, and reports playback to the listener, a VASTTracker and an optional OMID
 * video session. Calls must come in order: createWebView builds the player and view, doFillContent
 * reads the media URL, creates the tracker and OMID session and prepares the player without
 * playing, and onShow starts playback, the impression and a polling loop. Player.Listener
 * callbacks report start, pause, resume, completion and errors, and a main-thread poll reports
 * progress and OMID quartiles. One-shot flags keep these events from repeating, and destroy stops
 * the poll and releases the player.
 */
package prinerel.sdk.aasads.vast;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.core.AASRemoteLoader;
import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.core.AASWebViewController;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.iab.omid.library.kokteyl1.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a VAST ad inside {@link AASWebViewController#mDefaultAdContainer} using
 * {@link ExoPlayer} (with Media3 {@link PlayerView}). The {@link PlayerView} is added
 * to the inner {@code R.id.aas_webview_container}, and the close button, skip button,
 * countdown, sound icon, privacy icon and CTA button of the container are reused.
 */
public class AASVastController extends AASWebViewController {

    /**
     * Delay between playhead polls, so progress is reported about four times a second.
     */
    private static final int PLAYHEAD_POLL_MS = 250;
    /**
     * Top margin in dp shared by the close, skip, countdown, sound and privacy views so they line
     * up.
     */
    private static final int TOP_MARGIN_DP = 12;

    /**
     * Created in createWebView and released and nulled in destroy; the null checks elsewhere guard
     * uses after destroy.
     */
    private ExoPlayer mPlayer;
    private PlayerView mPlayerView;

    /**
     * When null at doFillContent time, no tracker and no OMID session are created, so only the
     * listener receives events.
     */
    private VASTAd mVastAd;
    private AASAdLoadResult mLoadResult;
    /**
     * Both are created only in doFillContent, and only when a VAST ad was set; otherwise they stay
     * null and every report to them is skipped.
     */
    private VASTTracker mTracker;
    private AASOmidVideoSession mOmidSession;

    /**
     * Start is never reset, the ready flag lets only one of onLoaded or onFailedToLoad fire before
     * READY, and the pause flag pairs each reported pause with one resume.
     */
    private boolean mHasStartedPlayback;
    private boolean mReadyNotified;
    private boolean mPauseReported;

    /**
     * Bound to the main looper, so the poll runs on the thread that owns the views.
     */
    private final Handler mPlayheadHandler = new Handler(Looper.getMainLooper());
    private Runnable mPlayheadRunnable;

    public AASVastController(@NonNull Context context) {
        super(context);
        // Replaces the container's params with the WRAP_CONTENT ConstraintLayout params from the
        // getLayoutParams override below.
        mDefaultAdContainer.setLayoutParams(getLayoutParams());
    }

    // --- Lifecycle ---

    @Override
    public void createWebView() {
        // Must run before doFillContent, which uses mPlayer and mPlayerView without null checks.
        mPlayer = new ExoPlayer.Builder(mContext).build();
        mPlayerView = new PlayerView(mContext);
        mPlayerView.setPlayer(mPlayer);
        // No built-in controls are shown, so taps reach the click listener set in doFillContent.
        mPlayerView.setUseController(false);
        mPlayerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Read before branching so pause and resume report the position at the moment of
                // the change.
                double t = currentPlayheadSeconds();
                if (isPlaying) {
                    // The first transition to playing counts as the start; a later one is a resume
                    // when a pause was reported. The flag is never reset, so this controller
                    // reports start only once.
                    if (!mHasStartedPlayback) {
                        mHasStartedPlayback = true;
                        if (mTracker != null) mTracker.trackStart();
                        AASOmidVideoSession session = mOmidSession;
                        if (session != null) {
                            // Converts milliseconds to seconds, e.g. 15000 ms becomes 15.0.
                            double dur = mPlayer != null ? mPlayer.getDuration() / 1000.0 : 0;
                            float vol = mPlayer != null ? mPlayer.getVolume() : 1f;
                            session.started(dur, vol);
                        }
                    } else if (mPauseReported) {
                        mPauseReported = false;
                        if (mTracker != null) mTracker.trackResume(t);
                        AASOmidVideoSession session = mOmidSession;
                        if (session != null) session.resume();
                    }
                } else if (mPlayer != null && mPlayer.getPlaybackState() != Player.STATE_ENDED
                        && !mPlayer.getPlayWhenReady()) {
                    // A pause is reported only when playback stopped because play-when-ready was
                    // cleared, not for buffering or for reaching the end.
                    mPauseReported = true;
                    if (mTracker != null) mTracker.trackPause(t);
                    AASOmidVideoSession session = mOmidSession;
                    if (session != null) session.pause();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // READY can repeat after buffering; the flag limits onLoaded to the first time,
                // and an earlier error that set it blocks onLoaded entirely.
                if (state == Player.STATE_READY && !mReadyNotified) {
                    mReadyNotified = true;
                    if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onLoaded(mPlayerView);
                } else if (state == Player.STATE_ENDED) {
                    // At the end the poll stops and the listener gets the duration as both total
                    // and current, e.g. 30000 ms gives (30.0, 30.0), so the last report shows the
                    // full length.
                    stopPlayheadPolling();
                    if (mPlayer != null && mBaseWebViewListener1 != null) {
                        double d = mPlayer.getDuration() / 1000.0;
                        mBaseWebViewListener1.onVideoDuration(d, d);
                    }
                    if (mTracker != null) mTracker.trackComplete(currentPlayheadSeconds());
                    AASOmidVideoSession session = mOmidSession;
                    if (session != null) session.complete();
                    // The end card appears only when the load result asks for one; otherwise the
                    // last video frame stays.
                    if (mLoadResult != null && mLoadResult.showEndCard()) {
                        showEndCard();
                    }
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // The tracker gets the error either way; before the first READY it is a load
                // failure with a code, after it a playback failure.
                if (mTracker != null) mTracker.trackError(VASTErrorCode.MEDIA_FILE_DISPLAY);
                if (!mReadyNotified) {
                    mReadyNotified = true;
                    if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onFailedToLoad(VASTErrorCode.MEDIA_FILE_DISPLAY.code);
                } else if (mBaseWebViewListener1 != null) {
                    mBaseWebViewListener1.onFailed();
                }
            }
        });

        // Add the PlayerView to the ad container.
        LinearLayout container = mDefaultAdContainer.findViewById(R.id.aas_webview_container);
        // The layout must contain this inner container, because the lookup is not null-checked.
        container.addView(mPlayerView);
    }

    @Override
    public void setDimensions(int w, int h) {
        // No-op: the video view fills its container.
    }

    /**
     * Takes effect only if called before doFillContent, where the tracker and OMID session are
     * built from it.
     */
    public void setVastAd(VASTAd vastAd) {
        mVastAd = vastAd;
    }

    @Override
    public void doFillContent(@NonNull AASAdLoadResult result) {
        // Kept for onShow, the sound icon and the end card.
        mLoadResult = result;
        String url = result.getVastMediaURL();

        // A missing or empty URL fails the load with MEDIA_FILE_NOT_FOUND; nothing is prepared and
        // the tracker and session stay null.
        if (url == null || url.length() == 0) {
            if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onFailedToLoad(VASTErrorCode.MEDIA_FILE_NOT_FOUND.code);
            return;
        }

        if (mVastAd != null) {
            mTracker = new VASTTracker(mVastAd, url);
            // Created here, before start() in onShow(), so the friendly obstructions
            // are registered before the session starts.
            mOmidSession = AASOmidVideoSession.create(mContext, mVastAd.verifications, mPlayerView, null);
            // The six overlay views are registered so OMID does not count them as covering the
            // video; the close button has CLOSE_AD as its purpose and the rest VIDEO_CONTROLS.
            if (mOmidSession != null) {
                View closeBtn = mDefaultAdContainer.findViewById(R.id.aas_close_button);
                mOmidSession.addFriendlyObstruction(closeBtn, FriendlyObstructionPurpose.CLOSE_AD);
                View skipBtn = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
                mOmidSession.addFriendlyObstruction(skipBtn, FriendlyObstructionPurpose.VIDEO_CONTROLS);
                View remainingTime = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);
                mOmidSession.addFriendlyObstruction(remainingTime, FriendlyObstructionPurpose.VIDEO_CONTROLS);
                View ctaBtn = mDefaultAdContainer.findViewById(R.id.aas_cta_button);
                mOmidSession.addFriendlyObstruction(ctaBtn, FriendlyObstructionPurpose.VIDEO_CONTROLS);
                View privacyBtn = mDefaultAdContainer.findViewById(R.id.aas_privacy_button);
                mOmidSession.addFriendlyObstruction(privacyBtn, FriendlyObstructionPurpose.VIDEO_CONTROLS);
                View soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
                mOmidSession.addFriendlyObstruction(soundIcon, FriendlyObstructionPurpose.VIDEO_CONTROLS);
            }
        }

        // Prepared with play-when-ready off, so the media buffers and READY triggers onLoaded
        // while playback waits for onShow.
        mPlayer.setMediaItem(MediaItem.fromUri(url));
        mPlayer.setPlayWhenReady(false);
        mPlayer.prepare();

        // Tapping the video acts as a CTA click.
        mPlayerView.setOnClickListener(v -> {
            // Records the click in the tracker and OMID before the listener handles the CTA URL.
            trackClick();
            if (mBaseWebViewListener1 != null) {
                mBaseWebViewListener1.onClicked(result.getCtaURL());
            }
        });

        // The privacy icon is only sized and wired here; the CTA button shows only if its
        // conditions in showCTAButton hold.
        preparePrivacyIcon(result);
        showCTAButton(result);
    }

    @Override
    public void onShow() {
        // Setting play-when-ready lets onIsPlayingChanged report the start once playback begins.
        if (mPlayer != null) mPlayer.setPlayWhenReady(true);
        if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onVisibilityChanged(true);
        if (mTracker != null) mTracker.trackImpression();
        // Start OMID with the VAST skipOffset and report the impression right away.
        AASOmidVideoSession omidSession = mOmidSession;
        if (omidSession != null) {
            // The skip offset is null when the VAST ad declares none; autoplay counts as false
            // when there is no load result.
            omidSession.start(vastSkipOffsetSeconds(), mLoadResult != null && mLoadResult.isAutoPlay());
            omidSession.impressionOccurred();
        }
        // Applies the initial mute state from the load result, which also reports it to the
        // tracker and OMID.
        showSoundIcon(mLoadResult);
        startPlayheadPolling();
    }

    @Override
    public void pause(boolean isSkipped) {
        super.pause(isSkipped);
        // Clearing play-when-ready makes the player listener report the pause.
        if (mPlayer != null) mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void resume() {
        super.resume();
        // The player listener reports a resume only if a pause was reported first.
        if (mPlayer != null) mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onSkip() {
        // Hides only the CTA and sound icon; the player and the poll keep running here.
        hideCTAButton();
        hideSoundIcon();
    }

    /**
     * Stops the playhead polling, finishes the OMID session and releases the ExoPlayer.
     */
    @Override
    public void destroy() {
        super.destroy();
        // Removing the callback ends the poll, which would otherwise re-post itself every 250 ms.
        stopPlayheadPolling();
        if (mOmidSession != null) mOmidSession.finish();
        if (mPlayer != null) {
            // Nulling after release makes the later null checks skip the player.
            mPlayer.release();
            mPlayer = null;
        }
    }

    // --- Buttons ---

    @Override
    public void showCloseButton(AASAdLoadResult result) {
        // The close button replaces the skip button and countdown, at 40 dp square.
        View closeBtn = mDefaultAdContainer.findViewById(R.id.aas_close_button);
        View skipBtn = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
        TextView countDown = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        ((ConstraintLayout.LayoutParams) closeBtn.getLayoutParams()).width = AASUtil.convertDpToPx(closeBtn.getContext(), 40);
        ((ConstraintLayout.LayoutParams) closeBtn.getLayoutParams()).height = AASUtil.convertDpToPx(closeBtn.getContext(), 40);
        ((ConstraintLayout.LayoutParams) closeBtn.getLayoutParams()).topMargin = AASUtil.convertDpToPx(closeBtn.getContext(), TOP_MARGIN_DP);
        closeBtn.setVisibility(View.VISIBLE);
        skipBtn.setVisibility(View.GONE);
        countDown.setVisibility(View.GONE);

        closeBtn.setOnClickListener(v -> {
            // Reports the close with the current playhead before the listener handles it.
            if (mTracker != null) mTracker.trackClose(currentPlayheadSeconds());
            if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onClose();
        });
    }

    @Override
    public void showSkipButton(AASAdLoadResult result) {
        View skipBtn = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
        TextView countDown = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        ((ConstraintLayout.LayoutParams) skipBtn.getLayoutParams()).topMargin = AASUtil.convertDpToPx(skipBtn.getContext(), TOP_MARGIN_DP);
        // Showing the skip button hides the countdown in its place.
        skipBtn.setVisibility(View.VISIBLE);
        countDown.setVisibility(View.GONE);

        skipBtn.setOnClickListener(v -> {
            // The tracker and OMID record the skip before the listener acts on it.
            if (mTracker != null) mTracker.trackSkip(currentPlayheadSeconds());
            AASOmidVideoSession s = mOmidSession;
            if (s != null) s.skipped();
            if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onSkip();
        });
    }

    @Override
    public void updateCountDown(int countDownSeconds) {
        TextView countDown = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        ((ConstraintLayout.LayoutParams) countDown.getLayoutParams()).topMargin = AASUtil.convertDpToPx(countDown.getContext(), TOP_MARGIN_DP);
        countDown.setVisibility(View.VISIBLE);
        // The int is turned into text by concatenation with an empty string literal.
        countDown.setText("" + countDownSeconds);
    }

    private void hideCTAButton() {
        TextView ctaBtn = mDefaultAdContainer.findViewById(R.id.aas_cta_button);
        ctaBtn.setVisibility(View.GONE);
    }

    private void hideSoundIcon() {
        ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        // Hides the icon only if the layout has one.
        if (soundIcon != null) soundIcon.setVisibility(View.GONE);
    }

    // --- End card ---

    private void showEndCard() {
        ImageView endCard = mDefaultAdContainer.findViewById(R.id.aas_end_card);
        String imageUrl = mLoadResult != null ? mLoadResult.getRvEndCardImageURL() : null;
        // Without the view or an image URL the method returns and the player view stays as it is.
        if (endCard == null || imageUrl == null || imageUrl.length() == 0) return;

        // Hide the player surface, the CTA button and the sound icon, and show the
        // end card ImageView instead.
        if (mPlayerView != null) mPlayerView.setVisibility(View.GONE);
        hideCTAButton();
        hideSoundIcon();
        endCard.setVisibility(View.VISIBLE);

        // The bitmap loads asynchronously; errors are ignored.
        AASRemoteLoader.getInstance().get(mContext, imageUrl, "bitmap", new AASRemoteLoader.DownloadResponseListener() {
            @Override public void onError(String errorMessage) {}
            @Override public void onResponse(AASRemoteLoader.DownloadResult result) {
                if (result != null && result.getBitmap() != null) {
                    endCard.setImageBitmap(result.getBitmap());
                }
            }
        });

        // The click URL is the companion's trimmed clickThrough, else the CTA URL; a clickThrough
        // of only spaces falls back to the CTA URL.
        VASTCompanion endCardCompanion = mVastAd != null ? mVastAd.getEndCardCompanion() : null;
        String clickUrl;
        if (endCardCompanion != null && endCardCompanion.clickThrough != null && endCardCompanion.clickThrough.trim().length() > 0) {
            clickUrl = endCardCompanion.clickThrough.trim();
        } else {
            clickUrl = mLoadResult != null ? mLoadResult.getCtaURL() : null;
        }

        // The companion's tracking pixels fire once, when the card is shown.
        if (endCardCompanion != null) {
            List<String> tracks = new ArrayList<>();
            for (VASTTrackingEvent ev : endCardCompanion.trackings) tracks.add(ev.url);
            VASTTracker.firePixels(tracks, "Companion");
        }

        // Final copies so the lambda can capture them.
        final VASTCompanion fComp = endCardCompanion;
        final String fClick = clickUrl;
        endCard.setOnClickListener(v -> {
            // Companion click pixels fire first, then the shared click tracking, and the listener
            // is called only when a URL exists.
            if (fComp != null) VASTTracker.firePixels(fComp.clickTrackings, "CompanionClickTracking");
            trackClick();
            if (mBaseWebViewListener1 != null && fClick != null) {
                mBaseWebViewListener1.onClicked(fClick);
            }
        });
    }

    // --- Playhead polling ---

    private void startPlayheadPolling() {
        // Stopping first keeps a repeated onShow from running two loops at once.
        stopPlayheadPolling();
        mPlayheadRunnable = new Runnable() {
            @Override public void run() {
                // Ticks before the duration is known are skipped, but the runnable still re-posts
                // itself.
                if (mPlayer != null && mPlayer.getDuration() > 0) {
                    double dur = mPlayer.getDuration() / 1000.0;
                    double cur = mPlayer.getCurrentPosition() / 1000.0;
                    if (mBaseWebViewListener1 != null) mBaseWebViewListener1.onVideoDuration(dur, cur);
                    if (mTracker != null) mTracker.trackProgress(cur, dur);
                    // E.g. 7.5 s into a 30 s ad gives 0.25, which fires the first quartile.
                    reportOmidQuartiles(cur / dur);
                }
                // Re-posts itself until stopPlayheadPolling removes it.
                mPlayheadHandler.postDelayed(this, PLAYHEAD_POLL_MS);
            }
        };
        mPlayheadHandler.post(mPlayheadRunnable);
    }

    private void stopPlayheadPolling() {
        if (mPlayheadRunnable != null) {
            mPlayheadHandler.removeCallbacks(mPlayheadRunnable);
            mPlayheadRunnable = null;
        }
    }

    private double currentPlayheadSeconds() {
        // Milliseconds to seconds, or 0 once the player is released.
        return mPlayer != null ? mPlayer.getCurrentPosition() / 1000.0 : 0;
    }

    /**
     * One-shot flags for reportOmidQuartiles; they are never reset.
     */
    private boolean mOmidFirstQuartileFired;
    private boolean mOmidMidpointFired;
    private boolean mOmidThirdQuartileFired;

    /** VAST skipOffset in seconds. Null = not declared. */
    private Float vastSkipOffsetSeconds() {
        if (mVastAd == null) return null;
        VASTLinear linear = mVastAd.linear;
        if (linear.skipOffset == null) return null;
        // The declared offset is resolved against the linear's duration, then narrowed to a float.
        return (float) linear.skipOffset.resolved(linear.duration);
    }

    private void reportOmidQuartiles(double fraction) {
        AASOmidVideoSession s = mOmidSession;
        if (s == null) return;
        // Each threshold fires once, and one tick can fire several, e.g. a first reading of 0.6
        // fires the first quartile and the midpoint together.
        if (!mOmidFirstQuartileFired && fraction >= 0.25) { mOmidFirstQuartileFired = true; s.firstQuartile(); }
        if (!mOmidMidpointFired && fraction >= 0.50) { mOmidMidpointFired = true; s.midpoint(); }
        if (!mOmidThirdQuartileFired && fraction >= 0.75) { mOmidThirdQuartileFired = true; s.thirdQuartile(); }
    }

    private void trackClick() {
        // Shared by the video tap, the CTA button and the end card, so all three report clicks the
        // same way.
        if (mTracker != null) mTracker.trackClick(currentPlayheadSeconds());
        AASOmidVideoSession session = mOmidSession;
        if (session != null) session.userClicked();
    }

    // --- Mute / sound icon ---

    private boolean isMuted() {
        // A released player counts as unmuted.
        return mPlayer != null && mPlayer.getVolume() <= 0;
    }

    private void mute(boolean mute) {
        ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        soundIcon.setImageResource(mute ? R.drawable.icon_soundoff : R.drawable.icon_soundon);
        // The icon, the player volume (0 or 1), the tracker and OMID are updated together so they
        // stay in step.
        if (mPlayer != null) mPlayer.setVolume(mute ? 0.0f : 1.0f);
        if (mTracker != null) mTracker.trackMuted(mute, currentPlayheadSeconds());
        AASOmidVideoSession omidSession = mOmidSession;
        if (omidSession != null) omidSession.volumeChanged(mute ? 0.0f : 1.0f);
    }

    private void showSoundIcon(AASAdLoadResult result) {
        if (result == null) return;
        ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        ViewGroup.LayoutParams lp = soundIcon.getLayoutParams();
        ((ConstraintLayout.LayoutParams) lp).width = AASUtil.convertDpToPx(soundIcon.getContext(), 40);
        ((ConstraintLayout.LayoutParams) lp).height = AASUtil.convertDpToPx(soundIcon.getContext(), 40);
        ((ConstraintLayout.LayoutParams) lp).topMargin = AASUtil.convertDpToPx(soundIcon.getContext(), TOP_MARGIN_DP);
        soundIcon.setVisibility(View.VISIBLE);
        // Each tap flips the state read back from the player's volume.
        soundIcon.setOnClickListener(v -> mute(!isMuted()));
        // Reports the initial state even when it is unmuted.
        mute(result.isMuted());
    }

    // --- Privacy icon ---

    private void preparePrivacyIcon(AASAdLoadResult result) {
        View privacyBtn = mDefaultAdContainer.findViewById(R.id.aas_privacy_button);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) privacyBtn.getLayoutParams();
        lp.width = AASUtil.convertDpToPx(privacyBtn.getContext(), 40);
        lp.height = AASUtil.convertDpToPx(privacyBtn.getContext(), 40);
        // Margins are 12 dp at the top and 44 dp at the right; visibility is not changed here.
        lp.setMargins(0, AASUtil.convertDpToPx(privacyBtn.getContext(), TOP_MARGIN_DP), AASUtil.convertDpToPx(privacyBtn.getContext(), 44), 0);
        privacyBtn.setOnClickListener(v -> {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(result.getPrivacyURL()));
                // NEW_TASK is needed because the activity is started from the SDK's context, which
                // may not be an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AASSdk.getInstance().getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
                // Only a missing handler activity is caught here.
                e.printStackTrace();
            }
        });
    }

    // --- CTA button ---

    private void showCTAButton(AASAdLoadResult result) {
        // The button appears only with non-empty CTA text and the media button enabled.
        if (result.getCtaText() == null || result.getCtaText().length() <= 0 || !result.isMediaButtonEnabled()) return;
        TextView ctaBtn = mDefaultAdContainer.findViewById(R.id.aas_cta_button);
        if (ctaBtn == null) return;
        try {
            // If a color fails to parse, the exception is caught and the button is still shown
            // with its text.
            ctaBtn.setBackgroundResource(R.drawable.aas_rounded_corner);
            ((GradientDrawable) ctaBtn.getBackground()).setColor(Color.parseColor(result.getAdStyle().adButtonBackColor));
            ctaBtn.setTextColor(Color.parseColor(result.getAdStyle().adButtonTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ctaBtn.setText(result.getCtaText());
        ctaBtn.setVisibility(View.VISIBLE);
        ctaBtn.setOnClickListener(v -> {
            trackClick();
            if (mBaseWebViewListener1 != null) {
                mBaseWebViewListener1.onClicked(result.getCtaURL());
            }
        });
    }

    // --- Layout ---

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Used by the constructor for the container's params.
        return new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
