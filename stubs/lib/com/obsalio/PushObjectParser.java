// Stand-in for the Obsalio push SDK's push parser (the SDK's core classes are not in the tree): the
// push object of a push message's "_nm" JSON, or null.
package com.obsalio;

import android.os.Bundle;

import com.google.gson.JsonParseException;

public final class PushObjectParser {

    private PushObjectParser() {
    }

    public static ObsalioPushObject parse(Bundle bundle) {
        String json = bundle != null ? bundle.getString(PushManager.KEY_PUSH_DATA) : null;
        if (json == null) {
            return null;
        }
        try {
            return GsonUtil.pushGson().fromJson(json, ObsalioPushObject.class);
        } catch (JsonParseException e) {
            NMSDKModule.getLogger().e(e, "Push payload could not be read.");
            return null;
        }
    }
}
