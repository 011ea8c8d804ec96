/*
 * Request that sets whether email subscription is allowed: Gson sends the allowed flag, path gives
 * the endpoint and getResponseClass names the response type tied to it. The flag can still be
 * changed through setAllowed after construction.
 */
package com.obsalio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequestEmailOptInSet extends RequestBase {

    @SerializedName("allowed")
    @Expose
    private boolean allowed;

    public RequestEmailOptInSet(boolean allowed) {
        super(3);
        this.allowed = allowed;
    }

    public final boolean getAllowed() {
        return allowed;
    }

    @Override
    public String path() {
        return "/user/setEmailSubscribeSdk";
    }

    @Override
    public Class<? extends ResponseBase> getResponseClass() {
        return ResponseCategoryOptInList.class;
    }

    public final void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

}
