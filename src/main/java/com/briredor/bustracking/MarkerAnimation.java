/*
 * Slides a map marker to a new position over 1000 ms on the main looper. Each frame takes an eased
 * fraction of the elapsed time and asks the given LatLngInterpolator for the point that far along.
 */
package com.briredor.bustracking;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.briredor.bustracking.Util.LatLngInterpolator;

public class MarkerAnimation {

    // Length of the slide in ms..
    static final long DURATION = 1000;

    // Slides the marker from where it is to finalPosition, ending exactly on it..
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition,
                                         final LatLngInterpolator latLngInterpolator) {
        // Captured once, so every frame starts from the same point even though the marker keeps
        // moving.
        final LatLng startPosition = marker.getPosition();
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // t is the elapsed time over 1000 ms. For example, 250 ms gives t 0.25, which the
                // accelerate-decelerate curve (cos((t+1)π)/2 + 0.5) turns into about 0.146.
                float t = (SystemClock.uptimeMillis() - start) / (float) DURATION;
                if (t < 1) {
                    marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t),
                            startPosition, finalPosition));
                    // Reschedules itself about every 16 ms. Because t comes from uptimeMillis,
                    // late frames don't stretch the total duration.
                    handler.postDelayed(this, 16);
                } else {
                    // Once t reaches 1 the marker is put exactly on the target, since the last
                    // frame's t was below 1.
                    marker.setPosition(finalPosition);
                }
            }
        });
    }
}
