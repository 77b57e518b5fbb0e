/*
 * Reports connectivity as one of two fixed strings, which callers such as DriverDashboard compare
 * by equality.
 */
package com.briredor.bustracking.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    // "Internet" when the device has a connected network, else "No Internet"..
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Requires a network that is connected and not still connecting; whether the internet can
        // be reached is not tested.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return "Internet";
        }
        return "No Internet";
    }
}
