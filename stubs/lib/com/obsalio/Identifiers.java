// Stand-in for the Obsalio push SDK's request identifiers (the SDK's core classes are not in the
// tree): the session a request belongs to.
package com.obsalio;

import com.google.gson.annotations.SerializedName;

public class Identifiers {

    @SerializedName("sessionId")
    private String sessionId;

    public Identifiers(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
