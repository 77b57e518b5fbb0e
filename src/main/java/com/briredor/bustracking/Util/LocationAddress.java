/*
 * Runs Geocoder lookups off the main thread in both directions: coordinates to an address, and
 * typed text to a place. Each call starts its own thread and asks for at most one result. Both
 * directions share sendResult, so the Handler always receives message what 1 with the same text
 * form, or the same failure text, under the key address.
 */
package com.briredor.bustracking.Util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class LocationAddress {

    private static final String TAG = "LocationAddress";

    // Address of a point, sent to the handler as "<address> ak <lat>\n<lng>"..
    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        // Geocoder blocks on the network, so each call gets its own thread instead of running on
        // the caller's.
        new Thread() {
            @Override
            public void run() {
                List<Address> addressList = null;
                try {
                    addressList = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                } catch (Exception e) {
                    Log.e(TAG, "Unable connect to Geocoder", e);
                }
                sendResult(addressList, handler);
            }
        }.start();
    }

    // Point of a typed address, sent to the handler in the same form..
    public static void getAddressFromLatLongValue(final String locationName,
                                                  final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                List<Address> addressList = null;
                try {
                    addressList = new Geocoder(context, Locale.getDefault()).getFromLocationName(locationName, 1);
                } catch (Exception e) {
                    Log.e(TAG, "Unable connect to Geocoder", e);
                }
                sendResult(addressList, handler);
            }
        }.start();
    }

    private static void sendResult(List<Address> addressList, Handler handler) {
        // Sent as is when the list is null or empty.
        String result = "Unable to get your address .";
        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);
            StringBuilder sb = new StringBuilder();
            // getMaxAddressLineIndex is inclusive, hence the <=. When there are no lines it
            // returns -1, which leaves the address part empty.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
            }
            // For example, one line L at 12.5, 77.25 gives "L ak 12.5" and "77.25" on two lines,
            // separated by the newline.
            result = sb + " ak " + address.getLatitude() + "\n" + address.getLongitude();
        }
        Message message = Message.obtain();
        // sendToTarget queues the message on the handler's looper, so handleMessage runs on that
        // thread and not on this worker.
        message.setTarget(handler);
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("address", result);
        message.setData(bundle);
        message.sendToTarget();
    }
}
