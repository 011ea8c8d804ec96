/*
 * Describes one ad media item by its type, url and HTML content. It is built from a JSON object or
 * restored from a Parcel, reading the fields in the same order writeToParcel writes them.
 */
package prinerel.sdk.aasads.model;

import prinerel.sdk.aasads.core.AASUtil;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AASMedia implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public AASMedia[] newArray(int size) {
            return new AASMedia[size];
        }

        @Override
        public AASMedia createFromParcel(Parcel source) {
            return new AASMedia(source);
        }
    };
    public String type;
    public String url;
    public String htmlData;

    private AASMedia(Parcel in) {
        type = in.readString();
        url = in.readString();
        htmlData = in.readString();
    }

    /**
     * Missing type or url keys give empty strings, while a null object leaves all three fields
     * null. Non-empty "html" content is passed through AASUtil.base64Decode, and an absent or
     * empty key keeps htmlData as "".
     */
    public AASMedia(JSONObject media) {
        if (media != null) {
            type = media.optString("type");
            url = media.optString("url");
            this.htmlData = media.optString("html", "");
            if (htmlData.length() > 0)
                this.htmlData = AASUtil.base64Decode(htmlData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(url);
        parcel.writeString(htmlData);
    }

    /**
     * Constant strings for the known values of a media type.
     */
    public class MediaType {
        public static final String image = "image";
        public static final String video = "video";
        public static final String html_tag = "html_tag";
        public static final String vast = "vast";
        public static final String html = "html";
        public static final String html_converted = "html_converted";
    }
}
