/*
 * Carries a screen-close event as final fields set once in the constructor, with eventCode
 * returning its fixed code for the ObsalioEvent base. Gson writes each field under its short
 * serialized key, and by default leaves null fields out, so any argument may be null. The keys ee
 * to eh match those of the screen-open event, so both events describe pages and views the same
 * way.
 */
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class ObsalioEventScreenClose extends ObsalioEvent {

    private static final String EVENT_CODE = "n:scc";

    @SerializedName("ee")
    @Expose
    private final String pageId;

    @SerializedName("ef")
    @Expose
    private final String prevPageId;

    @SerializedName("eg")
    @Expose
    private final List<String> viewList;

    @SerializedName("eh")
    @Expose
    private final List<String> prevViewList;

    @SerializedName("el")
    @Expose
    private final Double timeInPage;

    @SerializedName("ea")
    @Expose
    private final String inputs;

    @SerializedName("fg")
    @Expose
    private final Boolean exitFlag;

    public ObsalioEventScreenClose(@Nullable String pageId,
                            @Nullable String prevPageId,
                            @Nullable List<String> viewList,
                            @Nullable List<String> prevViewList,
                            @Nullable Double timeInPage,
                            @Nullable String inputs,
                            @Nullable Boolean exitFlag) {
        this.pageId = pageId;
        this.prevPageId = prevPageId;
        // Both lists are stored as passed, not copied, so later changes by the caller show up in
        // the event.
        this.viewList = viewList;
        this.prevViewList = prevViewList;
        this.timeInPage = timeInPage;
        this.inputs = inputs;
        this.exitFlag = exitFlag;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
