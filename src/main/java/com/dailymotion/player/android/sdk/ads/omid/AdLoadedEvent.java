package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Load an ad
 * @param position Ad position
 * @param skipOffset Ad duration before becoming skippable
 * @param autoPlay Autoplay the ad
 */
public final class AdLoadedEvent extends OmidEvent {
    /**
     * Kept as given; the parser reads it with getString.
     */
    public final String position;
    /**
     * Seconds before skip; 0 when the incoming text does not parse as a float.
     */
    public final float skipOffset;
    public final boolean autoPlay;

    public AdLoadedEvent(String sessionId, String position, float skipOffset, boolean autoPlay) {
        super();
        this.position = position;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
    }
}
