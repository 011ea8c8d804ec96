// Stand-in for the Obsalio push SDK's notification texts of a push (the SDK's entry classes are not
// in the tree).
package com.obsalio;

import androidx.annotation.Nullable;

public class ObsalioPushStyle {

    @Nullable
    private final String contentTitle;
    @Nullable
    private final String contentText;
    @Nullable
    private final String subText;

    public ObsalioPushStyle(@Nullable String contentTitle, @Nullable String contentText, @Nullable String subText) {
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.subText = subText;
    }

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
}
