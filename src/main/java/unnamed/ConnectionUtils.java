/*
 * Reports the type of the active connection, so a caller can tell mobile data from other
 * connections by comparing with EXPENSIVE_CONNECTION_TYPE.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The type of the device's active connection, as ConnectivityManager names it; a mobile data
 * connection is the expensive one.
 */
public final class ConnectionUtils {

    public static final int EXPENSIVE_CONNECTION_TYPE = ConnectivityManager.TYPE_MOBILE;

    private ConnectionUtils() {
    }

    /**
     * The ConnectivityManager type of the active network, or -1 when there is none.
     */
    public static int getConnectionType(Context context) {
        // -1 covers three cases alike: no connectivity service, no active network, or a network
        // that is not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        // A connected Wi-Fi network gives ConnectivityManager.TYPE_WIFI, which differs from
        // EXPENSIVE_CONNECTION_TYPE.
        return networkInfo.getType();
    }
}
