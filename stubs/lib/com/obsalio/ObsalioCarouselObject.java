// Stand-in for the Obsalio push SDK's carousel item (the SDK's entry classes are not in the tree): a
// slide of a carousel or slider push, with what opening it does.
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ObsalioCarouselObject {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String imagePath;
    @SerializedName("action")
    private JsonObject action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public JsonObject getAction() {
        return action;
    }
}
