// Stand-in for the Open Measurement SDK, in the partner build the ad SDK copy names (partner builds
// are published on no registry here). Nothing is measured: sessions and events only keep their state.
package com.iab.omid.library.kokteyl1.adsession.media;

import com.iab.omid.library.kokteyl1.adsession.AdSession;

public final class MediaEvents {

    private final AdSession session;
    private String lastEvent;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents(session);
    }

    private void record(String event) {
        if (!session.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
        lastEvent = event;
    }

    /**
     * This stub ignores duration and volume, unlike OMID, which throws IllegalArgumentException
     * for a duration not above zero or a volume outside 0 to 1.
     */
    public void start(float duration, float mediaPlayerVolume) {
        record("start");
    }

    public void firstQuartile() {
        record("firstQuartile");
    }

    public void midpoint() {
        record("midpoint");
    }

    public void thirdQuartile() {
        record("thirdQuartile");
    }

    public void complete() {
        record("complete");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void skipped() {
        record("skipped");
    }

    public void volumeChange(float mediaPlayerVolume) {
        record("volumeChange");
    }

    public void playerStateChange(PlayerState playerState) {
        record("playerStateChange");
    }

    public void adUserInteraction(InteractionType interactionType) {
        record("adUserInteraction");
    }
}
