// Stand-in for the Obsalio push SDK's user to identify (the SDK's entry classes are not in the tree).
package com.obsalio;

public class NMUser {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
