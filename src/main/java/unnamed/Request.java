/*
 * A Volley request whose JSON response is parsed on Volley's worker thread into a plain Object.
 * That object goes to an app Response.Listener together with the request's tag, headers and
 * parameter maps. The listener, headers and parameters are package-visible so RequestManager can
 * fill them after construction. Builder instead creates requests with only a timeout and a
 * listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import net.minidev.json.parser.ParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request of the app's API (Volley does the HTTP). The JSON it answers is read into ItemMap /
 * ItemList and handed to the listener with the request's tag, headers and parameters; POST
 * requests send their parameters as a form.
 */
public class Request extends com.android.volley.Request<Object> {

    Response.Listener listener;
    /**
     * TreeMaps, so headers and parameters stay sorted by key; getHeaders and getParams hand out
     * these same maps.
     */
    final Map<String, String> headers = new TreeMap<>();
    final Map<String, String> parameters = new TreeMap<>();

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /**
     * A request to a URL of one's own: its method, its timeout and the listener of its answer.
     */
    public static class Builder {

        private final Request request;
        private int timeoutMs = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

        public Builder(int method, String url, Response.ErrorListener errorListener) {
            request = new Request(method, url, errorListener);
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setListener(Response.Listener listener) {
            request.listener = listener;
            return this;
        }

        public Request build() {
            // Only the timeout comes from the builder; retries and backoff keep Volley's defaults.
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return request;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return parameters;
    }

    @Override
    protected com.android.volley.Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when none is
            // given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return com.android.volley.Response.success(JsonParser.parse(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | ParseException e) {
            // Unreadable bytes or invalid JSON become a ParseError, which Volley routes to
            // deliverError.
            return com.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(Object response) {
        // A request without a listener drops its successful response.
        if (listener != null) {
            listener.onResponse(response, getTag(), headers, parameters);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // With a listener set, errors go only to it; otherwise the error listener given to the
        // constructor handles them.
        if (listener != null) {
            listener.onErrorResponse(error, getTag(), headers, parameters);
        } else {
            super.deliverError(error);
        }
    }
}
