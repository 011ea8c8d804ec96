package prinerel.sdk.aasads.vast;

/**
 * VAST specification error codes, each with its numeric code and a
 * human-readable message.
 */
public enum VASTErrorCode {
    /** The XML returned by the ad server could not be parsed. */
    XML_PARSE(100, "VAST document could not be parsed."),
    /** VAST version the player does not support. */
    VERSION_UNSUPPORTED(102, "VAST version is not supported."),

    /** Creative cannot be served in this ad slot. */
    TRAFFICKING(200, "VAST creative cannot be served in this ad slot."),
    /** Creative is NonLinear, which this player does not support. */
    NON_LINEAR(201, "VAST creative is NonLinear; this player only supports Linear ads."),

    /** General wrapper error. */
    WRAPPER_GENERAL(300, "VAST wrapper could not be resolved."),
    /** A wrapper redirect timed out. */
    WRAPPER_TIMEOUT(301, "VAST wrapper timed out."),
    /** The wrapper redirect limit was reached. */
    WRAPPER_LIMIT(302, "VAST wrapper redirect limit reached."),
    /** VAST response contained no ad. */
    WRAPPER_NO_ADS(303, "VAST response contains no ad."),

    /** General linear error. */
    LINEAR_GENERAL(400, "VAST linear creative could not be played."),
    /** The creative has no media file. */
    MEDIA_FILE_NOT_FOUND(401, "VAST creative has no media file."),
    /** Media file was not downloaded in time. */
    MEDIA_FILE_TIMEOUT(402, "VAST media file download timed out."),
    /** No media file of a supported type. */
    MEDIA_FILE_NOT_SUPPORTED(403, "VAST creative has no supported media file."),
    /** Media display error. */
    MEDIA_FILE_DISPLAY(405, "VAST media file could not be played."),

    /** Unknown error. */
    UNDEFINED(900, "VAST error.");

    /**
     * The number substituted for the [ERRORCODE] macro.
     */
    public final int code;
    /**
     * Human-readable text only; the number is what gets reported in error URIs.
     */
    public final String message;

    /**
     * Codes are not contiguous, so an ordinal cannot stand in for a code.
     */
    VASTErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
