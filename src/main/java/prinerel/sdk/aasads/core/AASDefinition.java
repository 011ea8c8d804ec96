/*
 * Shared constants for the SDK: error codes, ad format, size, type and orientation strings,
 * broadcast action names, intent extra keys and the log tag.
 */
package prinerel.sdk.aasads.core;

public class AASDefinition {
    /**
     * Load error codes for HTML creatives (101) and MRAID creatives (100).
     */
    public static final int HTML_LOAD_ERROR = 101;
    public static final int MRAID_LOAD_ERROR = 100;
    public static final String AD_FORMAT_NATIVE_ANDROID = "native_android";
    public static final int ERR_NO_FILL = 1;
    public static final int ERR_NO_AVAILABLE_PLAN = 998;
    public static final int ERR_INTERNAL = 999;
    public static final int ERR_ALREADY_DESTROYED = 996;
    public static final int ERR_NO_ERR_DETAIL = 997;
    /**
     * 400 and 404 match the HTTP status codes their names describe.
     */
    public static final int ERROR_BAD_REQUEST = 400;
    public static final int ERROR_USER_NOT_FOUND = 404;
    public static final String FILE_ORIENTATION_LANDSCAPE = "landscape";
    public static final String FILE_ORIENTATION_PORTRAIT = "portrait";
    public static final String FILE_ORIENTATION_SQUARE = "square";
    public static final String AD_SIZE_BANNER = "banner";
    public static final String AD_SIZE_MPU = "mpu";
    public static final String AD_SIZE_LEADERBOARD = "leaderboard";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_REWARDED = "rewarded";
    public static final String AD_TYPE_NATIVE = "native";
    public static final String TEMPLATE_TYPE_MEDIA = "media";
    public static final String TEMPLATE_TYPE_MPU = "mpu";
    /**
     * Action names sent as the second element of AASFullScreenAdObservable notifications. For
     * example, ACTION_AD_FAIL_TO_SHOW is sent when the fullscreen activity cannot build its
     * controller.
     */
    public static final String ACTION_AD_SHOW = "ACTION_AD_SHOW";
    public static final String ACTION_AD_CLICK = "ACTION_AD_CLICK";
    public static final String ACTION_AD_DISMISS = "ACTION_AD_DISMISS";
    public static final String ACTION_AD_READY = "ACTION_AD_READY";
    public static final String ACTION_AD_COMPLETE = "ACTION_AD_COMPLETE";
    public static final String ACTION_AD_FAIL_TO_SHOW = "ACTION_AD_FAIL_TO_SHOW";
    public static final String ACTION_AD_FAIL_TO_LOAD = "ACTION_AD_FAIL_TO_LOAD";
    /**
     * The qualifiers AASFullscreenActivity passes to AASUtil.lockOrientation.
     */
    public static final String ORIENTATION_PORTRAIT = "portrait";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public static final String AD_FORMAT_VAST = "vast";
    public static final String AD_FORMAT_HTML = "html";
    public static final String AD_FORMAT_MRAID = "mraid";
    /**
     * Tag used by the SDK's Log calls.
     */
    public static final String LOG_TAG = "AASLOG";
    public static final String CREATIVE_ORIENTATION_KEY = "afa_orientation";
    public static final String ORIENTATION_DEVICE = "device";
    /**
     * Intent extra carrying the callback identifier, which AASFullscreenActivity.createIntent
     * stores next to the ad data.
     */
    public static final String BROADCAST_IDENTIFIER_KEY = "broadcastIdentifier";
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_CLASS_EXTRAS_KEY = "video_view_class_name";
    public static final String NATIVE_VIDEO_ID = "native_video_id";
    /**
     * Intent extra under which the parcelable ad data reaches AASFullscreenActivity.
     */
    public static final String AD_DATA_KEY = "AD_DATA_KEY";
    public static int RENDER_PROCESS_GONE_UNSPECIFIED = 2;
    public static int RENDER_PROCESS_GONE_WITH_CRASH = 1;
}
