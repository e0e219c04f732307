/*
 * Turns a network's capabilities into a list of transport names. The manager is only kept as a
 * field, and the static method does all of the mapping.
 */
package network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.ArrayList;
import java.util.List;

/** Names the transports of the active network. */
public final class ConnectivityHelper {
    public final ConnectivityManager manager;

    public ConnectivityHelper(ConnectivityManager manager) {
        this.manager = manager;
    }

    public static List<String> capabilitiesToList(NetworkCapabilities capabilities) {
        List<String> types = new ArrayList<>();
        // A null network, or one without internet capability, yields just "none", even if it has a
        // transport.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        // The checks are not exclusive and run in a fixed order, so a VPN over Wi-Fi gives [wifi,
        // vpn].
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            types.add("wifi");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        // An internet network whose transports are none of those checked above becomes "other", so
        // the list is never empty.
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }
}
