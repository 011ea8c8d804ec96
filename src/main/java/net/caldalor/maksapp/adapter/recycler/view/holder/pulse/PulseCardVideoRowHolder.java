/*
 * Plays a video card's card_media on a looping ExoPlayer drawn into the row's SurfaceView.
 * VideoCardRowBuilder finds the surface and the sound button. Binding creates the player the first
 * time, applies the stored sound setting, and loads either the preloaded MediaSource or a plain
 * MediaItem before prepare. The same player is reused across binds until lifecycle DESTROY or
 * clearAndReleasePlayer releases it. The next bind then builds a new one.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.pulse;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import unnamed.SettingsStore;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ContentClickTracker;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class PulseCardVideoRowHolder extends BasePulseCardRowHolder {

    /**
     * SettingsStore key for the sound flag; reads default to true when nothing is stored.
     */
    private static final String TOGGLE_VIDEO_PLAYBACK_SOUND_KEY = "TOGGLE_VIDEO_PLAYBACK_SOUND_KEY";

    /**
     * Null before the first bind and after clearAndReleasePlayer; pause, resume and sound toggling
     * skip a null player.
     */
    private ExoPlayer player;
    private final SurfaceView surfaceView;
    private final ImageButton toggleVideoPlaybackSoundImageButton;

    private PulseCardVideoRowHolder(VideoCardRowBuilder videoCardRowBuilder) {
        super(videoCardRowBuilder);

        surfaceView = VideoCardRowBuilder.getSurfaceView(videoCardRowBuilder);
        toggleVideoPlaybackSoundImageButton = VideoCardRowBuilder.getToggleVideoPlaybackSoundImageButton(videoCardRowBuilder);
    }

    public static PulseCardVideoRowHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        final int row = LayoutResIds.recycler_row_pulse_card_video;

        View view = layoutInflater.inflate(row, parent, false);

        VideoCardRowBuilder videoCardRowBuilder = new VideoCardRowBuilder(view).initViews();
        return videoCardRowBuilder.build();
    }

    /**
     * Stops, clears and releases the player, then nulls it so no later call touches a released
     * player and the next bind creates a fresh one.
     */
    public void clearAndReleasePlayer() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
            player.release();
            player = null;
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void onBindViewHolder(Object card, DefaultPreloadManager.Builder preloadManagerBuilder, DefaultPreloadManager preloadManager) {
        super.onBindViewHolder(card);

        // The player is built only once per holder. REPEAT_MODE_ONE loops the current item
        // indefinitely.
        if (player == null) {
            player = preloadManagerBuilder.buildExoPlayer();
            player.setVideoSurfaceView(surfaceView);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }

        toggleVideoPlaybackSoundImageButton.setOnClickListener(new ToggleSoundClickListener());
        // A null argument applies the stored sound state to the player and icon without writing
        // anything back.
        toggleVideoPlaybackSound(null);

        String videoSource = PrinerelDataUtils.getString("card_media", card);
        // With a null or empty source nothing is set and prepare is skipped.
        if (videoSource != null && !videoSource.isEmpty()) {
            final MediaItem mediaItem = MediaItem.fromUri(videoSource);

            // Prefer the preloaded source; fall back to adding the plain media item
            final MediaSource mediaSource = preloadManager.getMediaSource(mediaItem);
            if (mediaSource != null) {
                player.setMediaSource(mediaSource);
            } else {
                // setMediaItem replaces rather than appends, so rebinding a reused player with a
                // plain item drops its existing playlist.
                player.setMediaItem(mediaItem);
            }

            player.prepare();
        }
    }

    @Override
    public void onRecycleViewHolder() {
        super.onRecycleViewHolder();
        // Only the button listener is removed; the player stays attached to the holder for reuse.
        toggleVideoPlaybackSoundImageButton.setOnClickListener(null);
    }

    @Override
    public void onResourceAction(LifecycleState lifecycleState) {
        super.onResourceAction(lifecycleState);

        // Lifecycle states other than PAUSE, RESUME and DESTROY are ignored here.
        switch (lifecycleState) {
            case PAUSE: {
                pausePlayer();
                break;
            }
            case RESUME: {
                resumePlayer();
                break;
            }
            case DESTROY: {
                clearAndReleasePlayer();
                break;
            }
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void resumePlayer() {
        if (player != null) {
            player.play();
        }
    }

    /**
     * @param soundOn  Value to force a sound state and write in to storage, nullable value continues with the current state
     */
    public void toggleVideoPlaybackSound(@Nullable Boolean soundOn) {
        // A null argument reads the stored flag (default true); a non-null argument is used
        // directly. Only a non-null argument is written back, so the bind path never changes
        // storage.
        boolean soundOn2 = soundOn == null
                ? SettingsStore
                        .getInstance()
                        .getBoolean(TOGGLE_VIDEO_PLAYBACK_SOUND_KEY, true)
                : soundOn;
        if (soundOn != null) {
            SettingsStore
                    .getInstance()
                    .putBoolean(
                            TOGGLE_VIDEO_PLAYBACK_SOUND_KEY
                            , soundOn
                            , 0
                    );
        }

        if (player != null) {
            // A true flag mutes the player and a false flag unmutes it; the icon below follows the
            // same flag.
            if (soundOn2) {
                player.mute();
            } else {
                player.unmute();
            }
        }

        // true selects ic_volume_off and false selects ic_volume_up.
        Drawable drawable = soundOn2
                ? ContextCompat.getDrawable(itemView.getContext(), DrawableResources.ic_volume_off)
                : ContextCompat.getDrawable(itemView.getContext(), DrawableResources.ic_volume_up);

        toggleVideoPlaybackSoundImageButton.setImageDrawable(drawable);
    }

    /**
     * initViews runs the base bindViews, then finds the surface and sound button, and returns this
     * typed builder so build can follow in a chain.
     */
    public static class VideoCardRowBuilder extends BasePulseCardRowHolder.Builder {

        public SurfaceView surfaceView;
        public ImageButton toggleVideoPlaybackSoundImageButton;

        public VideoCardRowBuilder(View itemView) {
            super(itemView);
        }

        public static SurfaceView getSurfaceView(VideoCardRowBuilder videoCardRowBuilder) {
            return videoCardRowBuilder.surfaceView;
        }

        public static ImageButton getToggleVideoPlaybackSoundImageButton(VideoCardRowBuilder videoCardRowBuilder) {
            return videoCardRowBuilder.toggleVideoPlaybackSoundImageButton;
        }

        @Override
        public PulseCardVideoRowHolder build() {
            return new PulseCardVideoRowHolder(this);
        }

        public final void initSurfaceView() {
            surfaceView = view.findViewById(ViewIds2.surfaceView);
        }

        public final void initToggleVideoPlaybackSoundImageButton() {
            toggleVideoPlaybackSoundImageButton = view.findViewById(ViewIds2.toggleVideoPlaybackSoundImageButton);
        }

        public VideoCardRowBuilder initViews() {
            super.bindViews();

            initSurfaceView();
            initToggleVideoPlaybackSoundImageButton();

            return this;
        }

    }

    /**
     * Tracks the tap as a button event for the video card, then flips the stored sound flag.
     */
    public class ToggleSoundClickListener extends ContentClickTracker {
        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", getItemName(view));
            bundle.putString("item_category", "PulseCardVideoRowHolder");
            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_PulseCardVideoRowHolder";
        }

        @Override
        public String getItemName(View view) {
            return "ToggleMediaPlaybackSound";
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // note: fetch the loaded state from the storage
            boolean soundOn = SettingsStore.getInstance().getBoolean(TOGGLE_VIDEO_PLAYBACK_SOUND_KEY, true);
            // Example: with true stored, this calls toggleVideoPlaybackSound(false), which saves
            // false, unmutes the player and shows the ic_volume_up icon.
            toggleVideoPlaybackSound(!soundOn);
        }
    }

}
