/*
 * Passes every argument unchanged to Volley's StringRequest and adds no behaviour of its own.
 */
package unnamed;

/**
 * Volley's request of a text answer.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(int method, String url, Response.ResponseListener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
