/*
 * Groups the app's request listener types in one holder that cannot be instantiated. Listener is
 * the app's own callback, and the two nested interfaces rename Volley's listener types.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * The listeners of the app's requests.
 */
public final class Response {

    private Response() {
    }

    /**
     * Gets what a request of the app's API answered, or why it failed, with the request's tag (its
     * API name), headers and parameters.
     */
    public interface Listener {
        void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> parameters);

        /**
         * Errors get the same tag and maps as answers, so one listener can tell its requests
         * apart.
         */
        void onErrorResponse(VolleyError error, Object tag, Map<String, String> headers, Map<String, String> parameters);
    }

    public interface ResponseListener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
    }
}
