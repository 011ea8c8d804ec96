// Stand-in for the Open Measurement SDK, in the partner build the ad SDK copy names (partner builds
// are published on no registry here). Nothing is measured: sessions and events only keep their state.
package com.iab.omid.library.kokteyl1.adsession;

import com.iab.omid.library.kokteyl1.adsession.media.VastProperties;

public final class AdEvents {

    private final AdSession session;
    private boolean loaded;
    private boolean impression;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    /**
     * The VAST properties are ignored in this stub.
     */
    public void loaded(VastProperties properties) {
        if (!session.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
        loaded = true;
    }

    public void impressionOccurred() {
        if (!session.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
        impression = true;
    }
}
