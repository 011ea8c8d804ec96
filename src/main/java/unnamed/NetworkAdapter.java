/*
 * Passes the HTTP stack straight to Volley's BasicNetwork, which sends each request through it.
 */
package unnamed;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * Volley's network, doing the requests through an HTTP stack.
 */
public class NetworkAdapter extends BasicNetwork {

    public NetworkAdapter(BaseHttpStack httpStack) {
        super(httpStack);
    }
}
