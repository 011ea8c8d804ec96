/*
 * Holds a screen-open event: the current and previous page ids and view lists, stored once in the
 * constructor and written by Gson under the same keys the screen-close event uses, with eventCode
 * giving its own fixed code. Null arguments are allowed and, under Gson defaults, omitted.
 */
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class ObsalioEventScreenOpen extends ObsalioEvent {

    private static final String EVENT_CODE = "n:sco";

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

    public ObsalioEventScreenOpen(@Nullable String pageId,
                           @Nullable String prevPageId,
                           @Nullable List<String> viewList,
                           @Nullable List<String> prevViewList) {
        this.pageId = pageId;
        this.prevPageId = prevPageId;
        this.viewList = viewList;
        this.prevViewList = prevViewList;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
