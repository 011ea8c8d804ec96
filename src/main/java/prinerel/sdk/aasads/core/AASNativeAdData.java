/*
 * Plain holder for one native ad's public fields; only privacyIconUrl gets a default, so the other
 * string fields start null.
 */
package prinerel.sdk.aasads.core;

public final class AASNativeAdData {
    public Boolean autoPlay;
    public String adType, callToAction, header, detail, imageUrl, iconUrl, videoUrl, clickUrl, privacyIconUrl = "http://resources.prinerel.com/privacy-policy/";
    public int adSize;
    public Boolean sound;
}
