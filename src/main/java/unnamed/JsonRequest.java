/*
 * Base for requests whose body is a JSON string sent as UTF-8. A response goes to the listener set
 * at construction unless cancel has cleared it. The lock guards that listener between the
 * cancelling thread and the delivering thread.
 */
package unnamed;

import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest extends Request {
    public static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    public final Object lock;
    public Response.ResponseListener listener;
    public final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.ResponseListener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.lock = new Object();
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The listener is cleared under the lock, so a response delivered after cancel reads null
        // and is dropped.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public void deliverResponse(Object response) {
        Response.ResponseListener responseListener;
        synchronized (this.lock) {
            // The listener is read under the lock but called outside it, so the callback never
            // runs while the lock is held.
            responseListener = this.listener;
        }
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        try {
            String str = this.requestBody;
            // A null body string yields null rather than an empty array.
            if (str == null) {
                return null;
            }
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", this.requestBody, "utf-8");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return JSON_CONTENT_TYPE;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }
}
