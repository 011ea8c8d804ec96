/*
 * Extends Volley's ImageRequest with a finished flag that is set just before the response or the
 * error is delivered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

/**
 * Volley's image request that also tells whether it has finished: answered, failed or cancelled.
 */
public class BitmapRequest extends ImageRequest {

    /**
     * Volatile because delivery and isFinished may run on different threads.
     */
    private volatile boolean finished;

    public BitmapRequest(String url, Response.ResponseListener<Bitmap> listener, int maxWidth, int maxHeight,
                         ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
    }

    /**
     * A cancelled request counts as finished even if nothing was delivered.
     */
    public boolean isFinished() {
        return finished || isCanceled();
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        // Set before delivery, so the listener already sees isFinished as true.
        finished = true;
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        finished = true;
        super.deliverError(error);
    }
}
