/*
 * Reads the request timeout and retry count from the raw network constants object that init loads,
 * with Volley's DefaultRetryPolicy defaults passed as the fallback values.
 */
package ic;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import unnamed.PrinerelDataUtils;
import unnamed.ResourceManager;

/**
 * The network constants (raw network_constants): the timeout and the retries of the app's
 * requests.
 */
public abstract class NetworkConstants {

    private static Object constants;

    public static void init(Context context, int resId) {
        // The context argument is not used here; each call replaces the object with the one
        // ResourceManager returns for resId.
        constants = ResourceManager.getInstance().getRawResourceObject(resId);
    }

    public static int getTimeoutMs() {
        return PrinerelDataUtils.getIntOr("timeoutMs", constants, DefaultRetryPolicy.DEFAULT_TIMEOUT_MS);
    }

    public static int getMaxRetries() {
        return PrinerelDataUtils.getIntOr("maxRetries", constants, DefaultRetryPolicy.DEFAULT_MAX_RETRIES);
    }
}
