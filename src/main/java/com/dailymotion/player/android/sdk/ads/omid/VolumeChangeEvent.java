package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Volume state changed
 * @param muted True if the volume is muted
 */
public final class VolumeChangeEvent extends OmidEvent {
    /**
     * True when the player reports the volume as muted.
     */
    public final boolean muted;

    public VolumeChangeEvent(String sessionId, boolean muted) {
        super();
        this.muted = muted;
    }
}
