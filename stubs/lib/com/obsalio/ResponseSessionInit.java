// Stand-in for the Obsalio push SDK's answer to a session start (the SDK's core classes are not in
// the tree): the session's id.
package com.obsalio;

import com.google.gson.annotations.SerializedName;

public class ResponseSessionInit extends ResponseBase {

    @SerializedName("sessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
