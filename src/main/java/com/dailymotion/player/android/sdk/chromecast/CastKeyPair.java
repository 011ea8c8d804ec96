/*
 * Holds an immutable key/value string pair; construction throws NullPointerException when type,
 * key or value is null.
 */
package com.dailymotion.player.android.sdk.chromecast;

public final class CastKeyPair {
    public final String key;
    public final String value;

    public CastKeyPair(String type, String key, String value) {
        type.getClass();
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
