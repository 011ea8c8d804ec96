/*
 * Pairs an enabled flag with an OMID manager; when enabled, the constructor installs an
 * OmidErrorLogger as the manager's error listener, so enabled requires a non-null manager.
 */
package com.dailymotion.player.android.sdk.omid;

import com.dailymotion.player.android.sdk.ads.omid.OmidManager;

public final class OmidConfig {
    public final boolean enabled;
    public final OmidManager omidManager;

    public OmidConfig(boolean enabled, OmidManager omidManager) {
        this.enabled = enabled;
        this.omidManager = omidManager;
        if (enabled) {
            omidManager.setErrorListener(new OmidErrorLogger());
        }
    }
}
