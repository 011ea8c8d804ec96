/*
 * Holds the script URL, vendor and parameters for one verification.
 */
package prinerel.sdk.aasads.vast;

public final class VASTVerification {
    public String javaScriptResourceURL;
    public String vendor;
    public String parameters;
}
