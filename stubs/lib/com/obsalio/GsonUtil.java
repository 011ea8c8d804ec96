// Stand-in for the Obsalio push SDK's Gson holder (the SDK's core classes are not in the tree): one
// Gson for requests, pushes, popups and stored objects. A popup is read and written by the copy's
// PopupTypeAdapter; an event is written with its fields and its code.
package com.obsalio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

public final class GsonUtil {

    private static final Gson FIELDS = new Gson();

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Popup.class, new PopupTypeAdapter())
            .registerTypeHierarchyAdapter(ObsalioEvent.class, (JsonSerializer<ObsalioEvent>) (event, type, context) -> {
                JsonObject json = FIELDS.toJsonTree(event).getAsJsonObject();
                json.addProperty("code", event.eventCode());
                return json;
            })
            .create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson e() {
        return gson;
    }

    public static Gson pushGson() {
        return gson;
    }

    public static Gson storageGson() {
        return gson;
    }
}
