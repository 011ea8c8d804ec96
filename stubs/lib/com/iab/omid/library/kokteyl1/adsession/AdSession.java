// Stand-in for the Open Measurement SDK, in the partner build the ad SDK copy names (partner builds
// are published on no registry here). Nothing is measured: sessions and events only keep their state.
package com.iab.omid.library.kokteyl1.adsession;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {

    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final List<WeakReference<View>> friendlyObstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * This stub makes a session at any time, unlike OMID, which throws IllegalStateException when
     * the SDK has not been activated first.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        friendlyObstructions.add(new WeakReference<>(view));
    }

    public void start() {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isStarted() {
        return started && !finished;
    }
}
