/*
 * Carries out IMA mute and unmute requests on the player view held weakly by the shared
 * controller, setting volume to 0.0 or 1.0; a request arriving after the view is collected is
 * dropped.
 */
package com.dailymotion.player.android.sdk.ima;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaManager;

public final class ImaPlayerActions implements ImaManager.PlayerActionCallback {
    public final ImaAdController controller;

    public ImaPlayerActions(ImaAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void mute() {
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        playerView.setVolume(0.0d);
    }

    @Override
    public final void unMute() {
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        // Unmuting sets full volume, not the level in use before the mute.
        playerView.setVolume(1.0d);
    }
}
