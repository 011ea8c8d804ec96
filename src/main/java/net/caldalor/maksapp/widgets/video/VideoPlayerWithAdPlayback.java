/*
 * One ExoPlayer, built in onFinishInflate and released on detach, plays the ads and the content in
 * turn. IMA drives the ads through the AdPlayer from getVideoAdPlayer: playAd swaps the ad's URL
 * into the player, and PlayerListener turns the player's state changes and errors into IMA
 * callbacks for playingAd, or into onContentComplete when no ad is playing. The content returns
 * through resumeContentAfterAdPlayback, which loads the content path again at savedPosition.
 * contentLoaded records whether the player holds the content, so seek, savePosition and
 * restorePosition act on the player only while it is true.
 */
package net.caldalor.maksapp.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds2;

/**
 * A video player that plays both the content and IMA's ads: one Media3 ExoPlayer draws on the
 * videoPlayer surface, and IMA lays its ad UI over it in adUiContainer. While an ad plays, the
 * content's position is kept, and the content goes on from there after the ad. The screen stays on
 * while a video or an ad is meant to play.
 */
public class VideoPlayerWithAdPlayback extends FrameLayout {

    /**
     * Shared by every AdPlayer that getVideoAdPlayer returns; each loop walks a copy, so a
     * callback may add or remove callbacks while it is being notified.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>();

    private ExoPlayer player;
    private ViewGroup adUiContainer;

    private String contentVideoPath;
    /**
     * Becomes true when resumeContentAfterAdPlayback loads the content, and false again as soon as
     * playAd puts an ad in the player.
     */
    private boolean contentLoaded;
    /**
     * Content position in milliseconds where playback goes on; set by seek and savePosition, and
     * read when the content is loaded again.
     */
    private long savedPosition;

    private boolean isAdDisplayed;
    /**
     * loadedAd is the last ad IMA loaded; playingAd is the ad in the player, null while content
     * plays; playAd starts only the loaded one.
     */
    private AdMediaInfo loadedAd;
    private AdMediaInfo playingAd;
    /**
     * Lets onLoaded fire only at the first STATE_READY of each ad, not again after every rebuffer.
     */
    private boolean playingAdReady;

    public VideoPlayerWithAdPlayback(Context context) {
        super(context);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adUiContainer = findViewById(ViewIds2.adUiContainer);
        // Built after inflation because it needs the videoPlayer child; every other method uses
        // player and assumes this has already run.
        player = new ExoPlayer.Builder(getContext()).build();
        player.setVideoSurfaceView(findViewById(ViewIds2.videoPlayer));
        player.addListener(new PlayerListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }

    public ViewGroup getAdUiContainer() {
        return adUiContainer;
    }

    public boolean getIsAdDisplayed() {
        return isAdDisplayed;
    }

    public void setContentVideoPath(String contentVideoPath) {
        this.contentVideoPath = contentVideoPath;
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    /** Moves the content to the given time; the content not yet in the player starts there. */
    public void seek(int milliseconds) {
        // For example, seek(30000) before the content is loaded only stores 30000, and the content
        // later starts at 30 s; once loaded, the player seeks at once.
        savedPosition = milliseconds;
        if (contentLoaded) {
            player.seekTo(milliseconds);
        }
    }

    public void savePosition() {
        if (contentLoaded) {
            // Skipped while an ad is in the player, so that the ad's position never overwrites the
            // content's.
            savedPosition = player.getCurrentPosition();
        }
    }

    public void restorePosition() {
        if (contentLoaded) {
            player.seekTo(savedPosition);
        }
    }

    public void pauseContentForAdPlayback() {
        // The position is saved before the pause and before an ad replaces the media;
        // isAdDisplayed then makes the progress provider report not ready.
        savePosition();
        player.pause();
        isAdDisplayed = true;
    }

    /** Puts the content back in the player at its kept position and plays it. */
    public void resumeContentAfterAdPlayback() {
        isAdDisplayed = false;
        playingAd = null;
        // With no content path, only the ad state is cleared and the player is left as it is.
        if (contentVideoPath == null || contentVideoPath.isEmpty()) {
            return;
        }
        if (!contentLoaded) {
            // The start position passed with the media item puts the content at savedPosition, and
            // contentLoaded lets later seek and save calls reach the player.
            player.setMediaItem(MediaItem.fromUri(contentVideoPath), savedPosition);
            player.prepare();
            contentLoaded = true;
        }
        player.play();
    }

    public void onAdPaused() {
        setKeepScreenOn(false);
    }

    public void onAdResumed() {
        setKeepScreenOn(true);
    }

    public ContentProgressProvider getContentProgressProvider() {
        return () -> {
            // IMA gets VIDEO_TIME_NOT_READY while an ad is shown, while the content is not in the
            // player, or while the duration is TIME_UNSET, so the content's progress is never read
            // from the ad.
            if (isAdDisplayed || !contentLoaded || player.getDuration() == C.TIME_UNSET) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(player.getCurrentPosition(), player.getDuration());
        };
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return new AdPlayer();
    }

    /** Plays IMA's ads in the same ExoPlayer, and tells IMA how each one goes. */
    private class AdPlayer implements VideoAdPlayer {
        @Override
        public void loadAd(@NonNull AdMediaInfo adMediaInfo, @NonNull AdPodInfo adPodInfo) {
            loadedAd = adMediaInfo;
        }

        @Override
        public void playAd(@NonNull AdMediaInfo adMediaInfo) {
            // A second playAd for the ad already in the player resumes it without loading it again
            // and reports onResume rather than onPlay.
            if (adMediaInfo == playingAd) {
                player.play();
                for (VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                    callback.onResume(adMediaInfo);
                }
                return;
            }
            // Any ad other than the one last loaded is ignored.
            if (adMediaInfo != loadedAd) {
                return;
            }
            isAdDisplayed = true;
            playingAd = adMediaInfo;
            playingAdReady = false;
            // The content leaves the player here, so from now on savePosition and restorePosition
            // leave savedPosition alone.
            contentLoaded = false;
            player.setMediaItem(MediaItem.fromUri(adMediaInfo.getUrl()));
            player.prepare();
            player.play();
            for (VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                callback.onPlay(adMediaInfo);
            }
        }

        @Override
        public void pauseAd(@NonNull AdMediaInfo adMediaInfo) {
            player.pause();
            for (VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                callback.onPause(adMediaInfo);
            }
        }

        @Override
        public void stopAd(@NonNull AdMediaInfo adMediaInfo) {
            // A stopAd for any other ad is ignored; stopping does not bring the content back,
            // which is left to resumeContentAfterAdPlayback.
            if (adMediaInfo == playingAd) {
                player.stop();
                playingAd = null;
            }
        }

        @Override
        public void release() {
            // Forgets the loaded ad, so a later playAd for it is ignored unless IMA loads it
            // again.
            loadedAd = null;
        }

        @Override
        public void addCallback(@NonNull VideoAdPlayerCallback callback) {
            adCallbacks.add(callback);
        }

        @Override
        public void removeCallback(@NonNull VideoAdPlayerCallback callback) {
            adCallbacks.remove(callback);
        }

        @NonNull
        @Override
        public VideoProgressUpdate getAdProgress() {
            if (playingAd == null || player.getDuration() == C.TIME_UNSET) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(player.getCurrentPosition(), player.getDuration());
        }

        @Override
        public int getVolume() {
            // ExoPlayer volume runs from 0.0 to 1.0 and IMA expects 0 to 100; 0.5 becomes 50.
            return Math.round(player.getVolume() * 100);
        }
    }

    private class PlayerListener implements Player.Listener {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // The screen stays on while play is requested, buffering included, and turns off on
            // pause.
            setKeepScreenOn(playWhenReady);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Read once, so that every callback in the loop is told about the same ad.
            AdMediaInfo ad = playingAd;
            for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                // With no ad in the player, only the end of the content is reported, as
                // onContentComplete; buffering and ready states are not.
                if (ad == null) {
                    if (playbackState == Player.STATE_ENDED) {
                        callback.onContentComplete();
                    }
                } else if (playbackState == Player.STATE_BUFFERING) {
                    callback.onBuffering(ad);
                } else if (playbackState == Player.STATE_READY && !playingAdReady) {
                    callback.onLoaded(ad);
                } else if (playbackState == Player.STATE_ENDED) {
                    callback.onEnded(ad);
                }
            }
            // Set after the loop so that every callback gets onLoaded for the first ready state of
            // this ad.
            if (ad != null && playbackState == Player.STATE_READY) {
                playingAdReady = true;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            AdMediaInfo ad = playingAd;
            // Errors while content plays are not reported to IMA.
            if (ad != null) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                    callback.onError(ad);
                }
            }
        }
    }
}
