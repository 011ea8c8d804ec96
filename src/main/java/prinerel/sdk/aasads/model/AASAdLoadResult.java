/*
 * Holds one ad from the server response and prepares it for display. The JSON constructor copies
 * the fields, and for data that is not already HTML, a third-party tag, VAST or native, it picks a
 * local HTML template from the ad type, media type and size and fills its placeholders into
 * media.htmlData. applyResolvedVast later overwrites the media URL, click, privacy, skip time and
 * end card from a resolved VAST ad. getAdFormat, showInWebView and isAdAvailable read this state
 * to choose WebView or native rendering. The object moves between components as a Parcelable whose
 * read order must mirror writeToParcel.
 */
package prinerel.sdk.aasads.model;

import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.external.AASViewabilityVendor;
import prinerel.sdk.aasads.vast.VASTAd;
import prinerel.sdk.aasads.vast.VASTCompanion;
import prinerel.sdk.aasads.vast.VASTOffset;
import prinerel.sdk.aasads.vast.VASTResolver;
import prinerel.sdk.aasads.vast.VASTSource;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

import org.json.JSONObject;

public class AASAdLoadResult implements Parcelable {

    /**
     * Required by Parcelable, so the framework can rebuild instances from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AASAdLoadResult createFromParcel(Parcel in) {
            return new AASAdLoadResult(in);
        }

        @Override
        public AASAdLoadResult[] newArray(int size) {
            return new AASAdLoadResult[size];
        }
    };
    private String ctaURL;
    private String adID;
    private String ctaText;
    private String desc;
    private String impTrackingId;
    private String thirdPartyImpURL;
    private String iconURL;
    private String privacyURL;
    private String rvEndCardImageURL;
    private String title;
    private AASMedia media;
    private String type;
    private int skippableAt;
    private long callBackIdentifier = 0;
    private boolean autoPlay;
    private boolean muted;
    private boolean mediaButtonEnabled;
    private String mAdSize;
    private AASAdStyle style;
    private boolean mIsVideoAd;
    private boolean isPopUp;
    private boolean showCloseButton;
    private double ratio;
    private String template;
    private String mTemplateName;
    private int stickyRate;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any change must be made in
     * both. adID and stickyRate are not in the parcel, so a rebuilt copy has null and 0 for them.
     */
    private AASAdLoadResult(Parcel in) {
        callBackIdentifier = in.readLong();
        type = in.readString();
        privacyURL = in.readString();
        ctaURL = in.readString();
        ctaText = in.readString();
        impTrackingId = in.readString();
        thirdPartyImpURL = in.readString();
        muted = in.readInt() == 1;
        autoPlay = in.readInt() == 1;
        title = in.readString();
        desc = in.readString();
        iconURL = in.readString();
        skippableAt = in.readInt();
        rvEndCardImageURL = in.readString();
        mediaButtonEnabled = in.readInt() == 1;
        media = in.readParcelable(AASMedia.class.getClassLoader());
        style = in.readParcelable(AASAdStyle.class.getClassLoader());
        mAdSize = in.readString();
        mIsVideoAd = in.readInt() == 1;
        template = in.readString();
        mTemplateName = in.readString();
        isPopUp = in.readInt() == 1;
        showCloseButton = in.readInt() == 1;
        ratio = in.readDouble();
    }

    /**
     * A null JSON leaves every field at its default except the ad size, and adSize must be
     * non-null because decideTemplateName calls length() on it.
     */
    public AASAdLoadResult(JSONObject jsonObject, Context context, String adSize) {
        mAdSize = adSize;

        if (jsonObject != null) {
            type = jsonObject.optString("type");
            adID = jsonObject.optString("adID");
            // Defaults to null instead of an empty string so getPrivacyURL can substitute its
            // fallback.
            privacyURL = jsonObject.optString("privacyURL", null);
            ctaURL = jsonObject.optString("ctaURL");
            ctaText = jsonObject.optString("ctaText");
            impTrackingId = jsonObject.optString("impTrackingId");
            thirdPartyImpURL = jsonObject.optString("thirdPartyImpURL");
            muted = jsonObject.optBoolean("muted");
            autoPlay = jsonObject.optBoolean("autoPlay");
            title = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            iconURL = jsonObject.optString("iconURL");
            skippableAt = jsonObject.optInt("skippableAt");
            rvEndCardImageURL = jsonObject.optString("rvEndCardImageURL");
            mediaButtonEnabled = jsonObject.optBoolean("mediaButtonEnabled");
            media = new AASMedia(jsonObject.optJSONObject("media"));
            style = new AASAdStyle(jsonObject.optJSONObject("style"));
            template = jsonObject.optString("template");
            stickyRate = jsonObject.optInt("stickyRate");
            isPopUp = jsonObject.optBoolean("isPopUp");
            // The close button is shown unless the response explicitly disables it.
            showCloseButton = jsonObject.optBoolean("showCloseButton", true);
            ratio = jsonObject.optDouble("ratio", 0.0);
            // Computed before convertToHTML, because conversion rewrites a video media type to
            // "html_converted".
            mIsVideoAd = media != null && "video".equals(media.type);
            convertToHTML(context);
        }
    }

    private void convertToHTML(Context context) {
        // Conversion is skipped when the media is already html, html_tag or vast, or when the ad
        // is native.
        if ((media == null || !("html".equals(media.type) || "html_tag".equals(media.type) || "vast".equals(media.type))) &&
                !"native".equals(type)) {
            String htmlTemplate = null;
            mTemplateName = decideTemplateName();
            // An empty template name means no rule matched, so no file is looked up and the
            // warning below is logged.
            if (mTemplateName.length() > 0)
                htmlTemplate = AASUtil.getLocalHtmlFile(mTemplateName);

            if (htmlTemplate != null && htmlTemplate.length() > 0) {
                if (media == null)
                    media = new AASMedia(null);

                // Image, video or missing media types become "html_converted" so getAdFormat
                // reports "html"; other types are kept.
                media.type = media.type == null || media.type.equals("image") || media.type.equals("video") ?
                        "html_converted" :
                        media.type;

                // Each placeholder gets an HTML-escaped value so ad text cannot break the template
                // markup; for example a title "A & B" is inserted as "A &amp; B".
                htmlTemplate = htmlTemplate
                        .replace("[@MAIN_ASSET]", media.url == null ? "" : htmlEncode(media.url))
                        .replace("[@END_CARD_IMAGE]", htmlEncode(rvEndCardImageURL))
                        .replace("[@ICON_IMAGE]", htmlEncode(iconURL))
                        .replace("[@CLICK_URL]", htmlEncode(ctaURL))
                        .replace("[@TITLE_TEXT]", htmlEncode(title))
                        .replace("[@DESCRIPTION_TEXT]", htmlEncode(desc))
                        .replace("[@CTA_TEXT]", htmlEncode(ctaText))
                        .replace("[@AD_BUTTON_COLOR]", htmlEncode(style.adButtonBackColor))
                        .replace("[@AD_BUTTON_TEXT_COLOR]", htmlEncode(style.adButtonTextColor))
                        .replace("[@ECARD_BUTTON_COLOR]", htmlEncode(style.endCardButtonBackColor))
                        .replace("[@ECARD_BUTTON_TEXT_COLOR]", htmlEncode(style.endCardButtonTextColor))
                        .replace("[@ECARD_BACK_COLOR]", htmlEncode(style.endCardBackColor))
                        .replace("[@AD_BACK_COLOR]", htmlEncode(style.adBackColor))
                        .replace("[@AD_TITLE_COLOR]", htmlEncode(style.adTitleColor))
                        .replace("[@AD_DESC_COLOR]", htmlEncode(style.adDescColor))
                        .replace("[@SHOW_END_CARD]", showEndCard() ? "1" : "0")
                        .replace("[@SHOW_END_CARD_DETAILS]", showEndCardDetails() ? "1" : "0");

                // Screen size in pixels is converted to dp before it is written into the template.
                Point cont = AASUtil.getScreenDims(context);
                htmlTemplate = htmlTemplate
                        .replace("[@SCREEN_WIDTH]", "" + AASUtil.convertPxToDp(context, cont.x))
                        .replace("[@SCREEN_HEIGHT]", "" + AASUtil.convertPxToDp(context, cont.y));

                media.htmlData = htmlTemplate;
            } else {
                Log.w("AASLOG", "Couldn't convert to the HTML. (Potential reason) Ad data is not suitable for any template ..! (" + mTemplateName + ")");
            }
        }
    }

    /**
     * Null passes through unchanged instead of being escaped.
     */
    private static String htmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Needs an icon URL longer than 3 characters and a title longer than 1, so empty strings from
     * optString fail.
     */
    private boolean showEndCardDetails() {
        return (iconURL != null && iconURL.length() > 3 && title != null && title.length() > 1);
    }

    /**
     * Maps ad type, size, media type and template to a file name. For example an interstitial with
     * video gives "rewarded", an "mpu" banner with no media type gives "banner_mpu_no_image", and
     * an "mpu" video banner whose template is neither "mpu" nor "media" gives "", which skips
     * conversion.
     */
    private String decideTemplateName() {
        String result = "";
        // A media type of one character or less counts as no media.
        if (media == null || media.type == null || media.type.length() <= 1) {
            result = type + (mAdSize.length() > 0 ? "_" + mAdSize : "") + "_no_image";
        } else if (media.type.equals("image") || media.type.equals("video")) {
            if (mAdSize.length() > 0 && mAdSize.equals("mpu") && media.type.equals("image") && "media".equals(template)) {
                result = "banner_mpu_no_text";
            } else if (media.type.equals("video") && type.equals("interstitial")) {
                result = "rewarded";
            } else if (media.type.equals("image") && type.equals("rewarded")) {
                result = "rewarded_image";
            } else if (type.equals("banner") && mAdSize.length() > 0 && mAdSize.equals("mpu") && media.type.equals("video")) {
                if ("mpu".equals(template)) {
                    result = "banner_mpu_video";
                } else if ("media".equals(template)) {
                    result = "banner_mpu_video_no_text";
                }
            } else {
                result = type + (mAdSize.length() > 0 ? "_" + mAdSize : "");
            }
        }

        return result;
    }

    /**
     * Applies a resolved VAST ad; if there was no media, a "vast" media entry is created first.
     */
    public void applyResolvedVast(VASTResolver.ResolvedAd resolved) {
        VASTAd ad = resolved.ad;
        if (media == null) {
            media = new AASMedia(null);
            media.type = "vast";
        }
        media.url = resolved.mediaFile.url;

        // The click-through URL replaces the CTA URL only when it is non-blank after trimming.
        if (ad.linear.clickThrough != null && ad.linear.clickThrough.trim().length() > 0)
            this.ctaURL = ad.linear.clickThrough.trim();

        // adChoices click-through becomes the privacy URL
        String adChoices = ad.getAdChoicesClickThrough();
        if (adChoices != null && adChoices.trim().length() > 0)
            this.privacyURL = adChoices.trim();

        // A skip offset resolved to 5.4 seconds gives 5, and negatives clamp to 0. With no offset,
        // skipping waits for the whole duration, so 30.6 gives 31, and a non-positive duration
        // gives 0.
        VASTOffset skipOffset = ad.linear.skipOffset;
        double duration = resolved.duration;
        if (skipOffset != null) {
            double seconds = skipOffset.resolved(duration);
            this.skippableAt = Math.max(0, (int) Math.round(seconds));
        } else {
            this.skippableAt = (duration > 0) ? (int) Math.round(duration) : 0;
        }

        VASTCompanion endCard = ad.getEndCardCompanion();
        if (endCard != null && endCard.staticResourceURL != null)
            this.rvEndCardImageURL = endCard.staticResourceURL.trim();

        // Without CTA text there is nothing to label the media button, so it is turned off.
        if (this.ctaText == null || this.ctaText.length() == 0)
            this.mediaButtonEnabled = false;

        this.mIsVideoAd = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * VAST is checked first. The HTML types also need htmlData longer than 3 characters, and
     * anything else falls back to native rendering.
     */
    public String getAdFormat() {
        if (media != null && "vast".equals(media.type)) {
            return "vast";
        } else if ((media != null &&
                ("html".equals(media.type) || "html_converted".equals(media.type) || "html_tag".equals(media.type))
                && media.htmlData != null && media.htmlData.length() > 3)) {
            return "html";
        } else {
            return "native_android";
        }
    }

    public String getAdFormatForLog() {
        return type + " - " + ((media != null) ? media.type : "no media");
    }

    public String getAdID() {
        return adID;
    }

    public String getAdSize() {
        return mAdSize;
    }

    public AASAdStyle getAdStyle() {
        return style;
    }

    public String getAdType() {
        return type;
    }

    public Long getCallBackIdentifier() {
        return callBackIdentifier;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaURL() {
        return ctaURL;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Requires media to be set.
     */
    public String getHTMLData() {
        return media.htmlData;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getImageURL() {
        return (media != null && "image".equals(media.type)) ?
                media.url :
                null;
    }

    public String getImpTrackingId() {

        return impTrackingId;
    }

    public String getMediaType() {

        return media != null ?
                media.type :
                null;
    }

    public String getPrivacyURL() {
        // Fallback used when the response omitted the privacy URL or the parcel carried null.
        return privacyURL == null ? "https://resources.vendor.example/privacy-policy/" : privacyURL;
    }

    public double getRatio() {

        return ratio;
    }

    public String getRvEndCardImageURL() {
        return rvEndCardImageURL;
    }

    public int getSkippableAt() {
        return skippableAt;
    }

    public int getStickyRate() {
        return stickyRate;
    }

    public String getTemplateName() {
        return mTemplateName;
    }

    public String getThirdPartyImpURL() {
        return thirdPartyImpURL;
    }

    public String getTitle() {

        return title;
    }

    public String getVastMediaURL() {
        return (media != null) ? media.url : null;
    }

    /**
     * A media URL is preferred, and otherwise htmlData is treated as inline VAST XML; it returns
     * null when both are empty.
     */
    public VASTSource getVastSource() {
        if (media == null) return null;
        if (media.url != null && media.url.length() > 0)
            return VASTSource.url(media.url);
        if (media.htmlData != null && media.htmlData.length() > 0)
            return VASTSource.xml(media.htmlData);
        return null;
    }

    public String getVideoURL() {

        return (media != null && "video".equals(media.type)) ?
                media.url :
                null;
    }

    public Set<AASViewabilityVendor> getViewabilityVendors() {
        // Viewability vendors aren't read from the ad response.
        return null;
    }

    /**
     * Only the four known ad types are accepted. Native ads need no media, VAST needs a URL or
     * inline data, and every other type needs non-empty HTML.
     */
    public boolean isAdAvailable() {
        if (type != null && (type.equals("interstitial") || type.equals("rewarded") || type.equals("banner") || type.equals("native"))) {
            // is ad valid for showing ?
            if ("native".equals(type))
                return true;
            if (media != null && "vast".equals(media.type)) {
                return (media.url != null && media.url.length() > 0) || (media.htmlData != null && media.htmlData.length() > 0);
            }
            return (media != null && media.htmlData != null && media.htmlData.length() > 0);
        }

        return false;
    }

    public boolean isAutoPlay() {

        return autoPlay;
    }

    public boolean isCloseButtonEnabled() {
        return showCloseButton;
    }

    public boolean isMediaButtonEnabled() {

        return mediaButtonEnabled;
    }

    public boolean isMuted() {

        return muted;
    }

    public boolean isPopUp() {
        return isPopUp;
    }

    public boolean isThirdPartyTag() {
        return media != null && "html_tag".equals(media.type);
    }

    public boolean isVideoAd() {
        return mIsVideoAd;
    }

    public void setCallBackIdentifier(long callBackIdentifier) {

        this.callBackIdentifier = callBackIdentifier;
    }

    /**
     * Needs an end card URL longer than 3 characters, plus either VAST media or one of the two
     * rewarded templates.
     */
    public boolean showEndCard() {
        return (rvEndCardImageURL != null &&
                rvEndCardImageURL.length() > 3 &&
                (((media != null && "vast".equals(media.type)) ||
                        (getTemplateName() != null && (getTemplateName().equals("rewarded") || getTemplateName().equals("rewarded_image"))))));
    }

    public boolean showInWebView() {
        String format = getAdFormat();
        return "html".equals(format)
                || "mraid".equals(format)
                || "vast".equals(format);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field.
        dest.writeLong(callBackIdentifier);
        dest.writeString(type);
        dest.writeString(privacyURL);
        dest.writeString(ctaURL);
        dest.writeString(ctaText);
        dest.writeString(impTrackingId);
        dest.writeString(thirdPartyImpURL);
        dest.writeInt(muted ? 1 : 0);
        dest.writeInt(autoPlay ? 1 : 0);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(iconURL);
        dest.writeInt(skippableAt);
        dest.writeString(rvEndCardImageURL);
        dest.writeInt(mediaButtonEnabled ? 1 : 0);
        dest.writeParcelable(media, flags);
        dest.writeParcelable(style, flags);
        dest.writeString(mAdSize);
        dest.writeInt(mIsVideoAd ? 1 : 0);
        dest.writeString(template);
        dest.writeString(mTemplateName);
        dest.writeInt(isPopUp ? 1 : 0);
        dest.writeInt(showCloseButton ? 1 : 0);
        dest.writeDouble(ratio);
    }
}
