/*
 * Value object for a fetched configuration: the player id, which is null when the request had
 * none, and an optional ads-controls flag. Equality, hashing and text form all cover both fields.
 */
package com.dailymotion.player.android.sdk.utils;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerConfiguration {

    public final String playerId;

    public final Boolean enableAdsControls;

    public PlayerConfiguration(String playerId, Boolean enableAdsControls) {
        this.playerId = playerId;
        this.enableAdsControls = enableAdsControls;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerConfiguration)) {
            return false;
        }
        PlayerConfiguration playerConfiguration = (PlayerConfiguration) other;
        return Intrinsics.areEqual(this.playerId, playerConfiguration.playerId) && Intrinsics.areEqual(this.enableAdsControls, playerConfiguration.enableAdsControls);
    }

    @Override
    public final int hashCode() {
        String id = this.playerId;
        // A null field hashes as 0, so an object with both fields null hashes to 0. Otherwise the
        // id hash is multiplied by 31 and the flag hash is added.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        Boolean enableAds = this.enableAdsControls;
        return result + (enableAds != null ? enableAds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlayerConfiguration(playerId=" + this.playerId + ", enableAdsControls=" + this.enableAdsControls + ')';
    }
}
