/*
 * Builds a UI action event as a mutable object: the no-argument constructor leaves every field
 * null, setters fill it, Gson serializes it under short keys, and eventCode gives its fixed code.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

class ObsalioEventUIAction extends ObsalioEvent {

    private static final String EVENT_CODE = "n:ua";

    @SerializedName("eb")
    private String value;

    @SerializedName("ea")
    private String itemId;

    @SerializedName("ee")
    private String page;

    @SerializedName("ed")
    private Integer actionType;

    public ObsalioEventUIAction() {
    }

    /**
     * The int is boxed into the Integer field, so actionType stays null until this setter is
     * called.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }

    public String getItemId() {
        return itemId;
    }

    public String getValue() {
        return value;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
