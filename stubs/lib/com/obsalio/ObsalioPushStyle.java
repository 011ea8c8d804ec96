// Stand-in for the Obsalio push SDK's notification look of a push (the SDK's entry classes are not in
// the tree): its texts and images, its style (0 text, 1 big picture, 2 slider, 3 carousel, 4 product
// discovery, 5 banner), and its channel, sound, vibration, lights, icon and colours.
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObsalioPushStyle {

    @SerializedName("title")
    private String contentTitle;
    @SerializedName("text")
    private String contentText;
    @SerializedName("subText")
    private String subText;
    @SerializedName("bigTitle")
    private String bigContentTitle;
    @SerializedName("bigText")
    private String bigContentText;
    @SerializedName("bigPicture")
    private String bigPicturePath;
    @SerializedName("largeIcon")
    private String largeIconPath;
    @SerializedName("thumbnail")
    private String thumbnailPath;
    @SerializedName("carousel")
    private List<ObsalioCarouselObject> carouselObjects;
    @SerializedName("style")
    private int pushStyle;
    @SerializedName("sound")
    private String sound;
    @SerializedName("vibrate")
    private boolean vibrate;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("highPriority")
    private boolean highPriority;
    @SerializedName("lights")
    private boolean lights;
    @SerializedName("badge")
    private boolean badge;
    @SerializedName("lightColor")
    private String lightColor;
    @SerializedName("smallIcon")
    private String smallIconName;
    @SerializedName("darkSmallIcon")
    private String darkSmallIconName;
    @SerializedName("accentColor")
    private String accentColor;
    @SerializedName("darkAccentColor")
    private String darkAccentColor;

    @Nullable
    public String getContentTitle() {
        return contentTitle;
    }

    @Nullable
    public String getContentText() {
        return contentText;
    }

    @Nullable
    public String getSubText() {
        return subText;
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigContentText() {
        return bigContentText;
    }

    public String getBigPicturePath() {
        return bigPicturePath;
    }

    public String getLargeIconPath() {
        return largeIconPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public List<ObsalioCarouselObject> getCarouselObjects() {
        return carouselObjects;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public String getSound() {
        return sound;
    }

    public boolean shouldVibrate() {
        return vibrate;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    public boolean shouldEnableLights() {
        return lights;
    }

    public boolean shouldShowBadge() {
        return badge;
    }

    public String getLightColor() {
        return lightColor;
    }

    public String getSmallIconName() {
        return smallIconName;
    }

    public String getDarkSmallIconName() {
        return darkSmallIconName;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getDarkAccentColor() {
        return darkAccentColor;
    }
}
