// Stand-in for the Obsalio push SDK's error (the SDK's entry classes are not in the tree). With no
// Obsalio server here, none is ever given.
package com.obsalio;

public class ObsalioError {

    private final String message;

    ObsalioError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
