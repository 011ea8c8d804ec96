/*
 * Only passes its cache and network to Volley's RequestQueue; queued requests are not dispatched
 * before start().
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * A Volley request queue of its own, on a cache and a network; start() starts its threads.
 */
public class VolleyRequestQueue extends com.android.volley.RequestQueue {

    public VolleyRequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
