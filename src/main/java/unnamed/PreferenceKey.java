/*
 * An enum whose constants serve only as column names, read through getKey.
 */
package unnamed;

import java.util.Locale;

/**
 * Column names of the app session rows (PrineRelSettings), as the ad load log screen reads them:
 * each key is its constant's name in lower case, e.g. "amr_init_result".
 */
public enum PreferenceKey {
    SESSION_ID,
    START_TS,
    DEVICE_MANUFACTURER,
    DEVICE_MODEL,
    OS_VERSION,
    APP_VERSION_NAME,
    APP_VERSION_CODE,
    LAST_SEEN_TS,
    AMR_INIT_START_TS,
    AMR_INIT_COMPLETED_TS,
    AMR_INIT_RESULT,
    AMR_INIT_ERROR_CODE,
    LAUNCH_NUMBER_FOR_VERSION_NAME;

    public String getKey() {
        // Locale.US keeps the lower-casing fixed whatever the device language; under a Turkish
        // locale, "I" would otherwise become a dotless "ı".
        return name().toLowerCase(Locale.US);
    }
}
