/*
 * Single shared instance that answers connectivity queries through the system ConnectivityManager.
 * Each getInstance call replaces the static context that isOnline uses, so a context must be
 * passed in before isOnline runs.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkState {
    public static Context context;
    public static NetworkState instance;

    public static NetworkState getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new NetworkState();
        }
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null info, which counts as offline.
        return info != null && info.isConnected();
    }
}
