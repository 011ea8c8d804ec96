/*
 * Holds the ten color strings that style an ad and its end card, and each one starts from a hex
 * default. It is filled either from a JSON style object or from a Parcel. writeToParcel writes the
 * fields in the exact order the Parcel constructor reads them back, so the two must change
 * together.
 */
package prinerel.sdk.aasads.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AASAdStyle implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public AASAdStyle[] newArray(int size) {
            return new AASAdStyle[size];
        }

        @Override
        public AASAdStyle createFromParcel(Parcel source) {
            return new AASAdStyle(source);
        }
    };

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Adding or reordering a
     * field in only one of the two places shifts every later value.
     */
    private AASAdStyle(Parcel in) {
        adBackColor = in.readString();
        adTitleColor = in.readString();
        adDescColor = in.readString();
        adButtonBackColor = in.readString();
        adButtonTextColor = in.readString();
        endCardBackColor = in.readString();
        endCardButtonBackColor = in.readString();
        endCardButtonTextColor = in.readString();
        endCardTitleColor = in.readString();
        endCardDescColor = in.readString();
    }

    /**
     * Field initializers run before this body, so each optString fallback is that field's own
     * default; a missing endCardButtonBackColor, for example, leaves "#0012FF". A null object
     * keeps every default. The JSON keys for the title and description colors are "titleColor" and
     * "descColor", which differ from the field names.
     */
    public AASAdStyle(JSONObject adStyle) {
        if (adStyle != null) {
            adBackColor = adStyle.optString("adBackColor", "#FFFFFF");
            adTitleColor = adStyle.optString("titleColor", adTitleColor);
            adDescColor = adStyle.optString("descColor", adDescColor);
            adButtonBackColor = adStyle.optString("adButtonBackColor", adButtonBackColor);
            adButtonTextColor = adStyle.optString("adButtonTextColor", adButtonTextColor);
            endCardBackColor = adStyle.optString("endCardBackColor", endCardBackColor);
            endCardButtonBackColor = adStyle.optString("endCardButtonBackColor", endCardButtonBackColor);
            endCardButtonTextColor = adStyle.optString("endCardButtonTextColor", endCardButtonTextColor);
            endCardTitleColor = adStyle.optString("endCardTitleColor", endCardTitleColor);
            endCardDescColor = adStyle.optString("endCardDescColor", endCardDescColor);
        }
    }

    /**
     * These are the defaults kept whenever the JSON lacks a key or is null.
     */
    public String adBackColor = "#FFFFFF";
    public String adTitleColor = "#000000";
    public String adDescColor = "#000000";
    public String adButtonBackColor = "#000000";
    public String adButtonTextColor = "#FFFFFF";
    public String endCardBackColor = "#FFFFFF";
    public String endCardButtonBackColor = "#0012FF";
    public String endCardButtonTextColor = "#FFFFFF";
    public String endCardTitleColor = "#000000";
    public String endCardDescColor = "#000000";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(adBackColor);
        parcel.writeString(adTitleColor);
        parcel.writeString(adDescColor);
        parcel.writeString(adButtonBackColor);
        parcel.writeString(adButtonTextColor);
        parcel.writeString(endCardBackColor);
        parcel.writeString(endCardButtonBackColor);
        parcel.writeString(endCardButtonTextColor);
        parcel.writeString(endCardTitleColor);
        parcel.writeString(endCardDescColor);
    }
}
