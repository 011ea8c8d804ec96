/*
 * A plain holder pairing an error code, such as those in AASDefinition, with a message.
 */
package prinerel.sdk.aasads.core;

public class AASError {
    public int errorCode;
    public String message;

    public AASError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

}
