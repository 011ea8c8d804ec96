/*
 * Reports whether the active network is metered, delegating to ConnectivityManager.
 */
package unnamed;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {

    public static boolean isMetered(ConnectivityManager connectivityManager) {
            return connectivityManager.isActiveNetworkMetered();
    }
}
