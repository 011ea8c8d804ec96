/*
 * Holds one media rendition's attributes and classifies it for playback. isPlayable first rejects
 * executable or non-progressive renditions via isExecutable and isProgressive, then accepts the
 * rendition when its MIME type is in the type allow-list or, when no type is given, when its URL's
 * file extension is in the extension allow-list.
 */
package prinerel.sdk.aasads.vast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** One immutable {@code <MediaFile>} rendition. */
public final class VASTMediaFile {
    /**
     * Entries must be lowercase, since the type is trimmed and lowercased before lookup.
     */
    private static final Set<String> PLAYABLE_TYPES = new HashSet<>(Arrays.asList(
            "video/mp4",
            "video/x-m4v",
            "video/quicktime",
            "video/3gpp"
    ));
    private static final Set<String> PLAYABLE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4",
            "m4v",
            "mov"
    ));

    public final String url;
    public final String type;
    public final String delivery;
    public final int width;
    public final int height;
    public final int bitrate;
    public final String apiFramework;

    public VASTMediaFile(String url, String type, String delivery, int width, int height, int bitrate,
            String apiFramework) {
        this.url = url;
        this.type = type;
        this.delivery = delivery;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.apiFramework = apiFramework;
    }

    private static String pathExtension(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        String withoutQuery = query >= 0 ? url.substring(0, query) : url;
        int slash = withoutQuery.lastIndexOf('/');
        String lastPath = slash >= 0 ? withoutQuery.substring(slash + 1) : withoutQuery;
        int dot = lastPath.lastIndexOf('.');
        return dot >= 0 ? lastPath.substring(dot + 1) : "";
    }

    /** True for VPAID renditions and script/Flash media types. */
    public boolean isExecutable() {
        if (apiFramework != null && apiFramework.trim().equalsIgnoreCase("vpaid")) {
            return true;
        }
        if (type == null) return false;
        String t = type.toLowerCase();
        return t.contains("javascript") || t.contains("flash") || t.contains("shockwave");
    }

    /** Conservative playback allow-list by MIME type, or by file extension when the type is missing. */
    public boolean isPlayable() {
        // These checks come before the type lookup, so a VPAID rendition typed video/mp4 is still
        // rejected.
        if (isExecutable() || !isProgressive()) return false;
        if (type == null || type.trim().isEmpty()) {
            return PLAYABLE_EXTENSIONS.contains(pathExtension(url).toLowerCase());
        }
        return PLAYABLE_TYPES.contains(type.trim().toLowerCase());
    }

    /** A missing delivery attribute counts as progressive. */
    public boolean isProgressive() {
        // Any other value, such as streaming, is not progressive.
        if (delivery == null || delivery.trim().isEmpty()) return true;
        return "progressive".equalsIgnoreCase(delivery.trim());
    }
}
