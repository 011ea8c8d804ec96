/*
 * Maps URLs to content descriptions taken from rows loaded once from a raw resource. initialize
 * builds the shared instance and loads the rows, and getInstance hands it out only once rows
 * exist. findContentDetail first prepares a fallback row chosen by an open_type query parameter.
 * It then tries each row's prefix and suffix as a regular expression around a run of word
 * characters, and returns the first match or else the fallback. ContentDetail carries the result
 * and can travel in a Parcel.
 */
package net.caldalor.mframework.helper.content;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ItemList;
import unnamed.PrinerelDataUtils;
import unnamed.ResourceManager;

public class ContentHelper {

    public ItemList items;

    public static ContentHelper instance = null;

    /**
     * Returns null both before initialize and when loading left items null, so callers must check
     * the result before use.
     */
    public static ContentHelper getInstance() {
        if (instance == null || instance.items == null) {
            return null;
        }
        return instance;
    }

    public static void initialize(Context context, int stringResourceId) {
        // Only the first call creates the instance; later calls, even with another resource id,
        // keep the rows loaded first.
        if (instance == null) {
            instance = new ContentHelper();
            instance.loadItems(context, stringResourceId);
        }
    }

    public ContentDetail findContentDetail(String url) {
        // The fallback is looked up before the null check, so a null URL still gets the external
        // fallback row, with sourceUrl null.
        ContentDetail contentDetail = findFallbackDetail(url);
        if (url != null) {
            ContentDetail matchedDetail = find(url);
            if (matchedDetail != null) {
                return matchedDetail;
            }
        }
        return contentDetail;
    }

    public final ContentDetail findFallbackDetail(String url) {
        ContentDetail contentDetail = null;
        // Example: for a URL whose query holds OPEN_TYPE=Internal, both name and value match
        // ignoring case, so the name becomes Unknown_Internal; any other or missing open_type
        // keeps Unknown_External.
        String fallbackName = "Unknown_External";
        Set<String> queryParamaterNames = null;
        try {
            Uri uri = Uri.parse(url);
            queryParamaterNames = uri.getQueryParameterNames();

            if (queryParamaterNames != null && !queryParamaterNames.isEmpty()) {
                for (String queryParameterName : queryParamaterNames) {
                    String queryParameterValue = uri.getQueryParameter(queryParameterName);
                    if (queryParameterName.equalsIgnoreCase("open_type") && queryParameterValue != null && queryParameterValue.equalsIgnoreCase("internal")) {
                        fallbackName = "Unknown_Internal";
                    }
                }
            }
        } catch (NullPointerException | UnsupportedOperationException e) {
            // Missing or opaque URLs keep the external fallback
        } finally {
            // Runs in finally, so the row lookup happens even when parsing failed. The loop does
            // not stop at a match, so the last row with the fallback name wins; with none, null is
            // returned.
            for (Object row : items) {
                String fieldValue = PrinerelDataUtils.getString("HumanReadableValue", row);
                if (fieldValue.equalsIgnoreCase(fallbackName)) {
                    contentDetail = new ContentDetail();
                    contentDetail.humanReadableValue = PrinerelDataUtils.getString("HumanReadableValue", row);
                    contentDetail.contentType = PrinerelDataUtils.getInt("ContentType", row);
                    contentDetail.className = PrinerelDataUtils.getString("ClassName", row);
                    contentDetail.sourceUrl = url;
                }
            }
        }
        return contentDetail;
    }

    private ContentDetail find(String url) {
        // Rows are tried in list order, and the first whose pattern matches anywhere in the URL
        // wins; rows lacking a prefix or a suffix are skipped.
        for (Object row : items) {
            String prefix = PrinerelDataUtils.getString("Prefix", row);
            String suffix = PrinerelDataUtils.getString("Suffix", row);
            if (!prefix.isEmpty() && !suffix.isEmpty()) {
                // Prefix and suffix are inserted as regex text, and between them one or more
                // letters, digits or underscores must appear.
                String pattern = "(" + prefix + ")(\\w+)(" + suffix + ")";
                Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher matcher = p.matcher(url);
                if (matcher.find()) {
                    ContentDetail contentDetail = new ContentDetail();
                    contentDetail.humanReadableValue = PrinerelDataUtils.getString("HumanReadableValue", row);
                    contentDetail.contentType = PrinerelDataUtils.getInt("ContentType", row);
                    // Example: with prefix '/item/' and suffix '/view', a URL containing
                    // '/item/42/view' matches that text, and removing both literal strings leaves
                    // value '42'.
                    contentDetail.value = matcher.group().replace(prefix, "").replace(suffix, "");
                    contentDetail.extraValue = null;
                    contentDetail.className = PrinerelDataUtils.getString("ClassName", row);
                    contentDetail.sourceUrl = url;
                    return contentDetail;
                }
            }
        }
        return null;
    }

    public final void loadItems(Context context, int stringResourceId) {
        Object content = ResourceManager.getInstance().getRawResourceObject(stringResourceId);
        items = PrinerelDataUtils.getList(null, content);
    }

    /**
     * Result of a lookup; value is set only by a pattern match, and extraValue is null in every
     * result built here.
     */
    public static class ContentDetail implements Parcelable {
        public String humanReadableValue;
        public int contentType;
        public String value;
        public String extraValue;
        public String className;
        public String sourceUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        public ContentDetail() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other mixes up the fields.
         */
        public ContentDetail(Parcel in) {
            humanReadableValue = in.readString();
            contentType = in.readInt();
            value = in.readString();
            extraValue = in.readString();
            className = in.readString();
            sourceUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(humanReadableValue);
            parcel.writeInt(contentType);
            parcel.writeString(value);
            parcel.writeString(extraValue);
            parcel.writeString(className);
            parcel.writeString(sourceUrl);
        }

        public static final Creator<ContentDetail> CREATOR
                = new Creator<ContentDetail>() {
            @Override
            public ContentDetail createFromParcel(Parcel in) {
                return new ContentDetail(in);
            }

            @Override
            public ContentDetail[] newArray(int size) {
                return new ContentDetail[size];
            }
        };
    }
}
