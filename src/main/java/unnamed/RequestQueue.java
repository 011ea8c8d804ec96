/*
 * Wraps a single started Volley queue that keeps its disk cache in a "volley" folder of the app's
 * cache directory. getInstance is null until init runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one request queue.
 */
public class RequestQueue {

    private static RequestQueue instance;
    private final com.android.volley.RequestQueue queue;

    private RequestQueue(com.android.volley.RequestQueue queue) {
        this.queue = queue;
    }

    public static void init(Context context) {
        // Later init calls are ignored, so only one queue and one set of dispatcher threads ever
        // exist.
        if (instance == null) {
            File cache = new File(context.getApplicationContext().getCacheDir(), "volley");
            instance = new RequestQueue(new com.android.volley.RequestQueue(new DiskBasedCache(cache), new BasicNetwork(new HurlStack())));
            instance.queue.start();
        }
    }

    public static RequestQueue getInstance() {
        return instance;
    }

    public void add(com.android.volley.Request<?> request) {
        queue.add(request);
    }
}
