// Stand-in for the Obsalio push SDK's error (the SDK's entry classes are not in the tree): what went
// wrong with a request to the push server, with the server's error code where it gave one.
package com.obsalio;

public class ObsalioError {

    private final String message;
    private final int errorCode;

    ObsalioError(String message) {
        this(message, 0);
    }

    public ObsalioError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public static ObsalioError generalInstance(Throwable throwable) {
        return new ObsalioError(String.valueOf(throwable.getMessage()));
    }

    public static ObsalioError noApiKeyInstance() {
        return new ObsalioError("No API key");
    }

    public static ObsalioError sdkOnHoldInstance() {
        return new ObsalioError("The SDK is on hold");
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
