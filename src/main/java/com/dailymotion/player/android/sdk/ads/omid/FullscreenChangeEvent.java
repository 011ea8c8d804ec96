package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Switch between fullscreen and normal
 * @param fullscreen Fullscreen state
 */
public final class FullscreenChangeEvent extends OmidEvent {
    /**
     * True when entering fullscreen, false when leaving it.
     */
    public final boolean fullscreen;

    public FullscreenChangeEvent(String sessionId, boolean fullscreen) {
        super();
        this.fullscreen = fullscreen;
    }
}
