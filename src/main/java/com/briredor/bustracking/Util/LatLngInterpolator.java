/*
 * Defines how to find the point a fraction of the way between two coordinates; MarkerAnimation
 * calls it for each frame. Spherical moves along the great circle: it measures the angle between
 * the points, weights both as unit vectors and converts the sum back to degrees.
 */
package com.briredor.bustracking.Util;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    // Moves along the great circle between the two points..
    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = toRadians(from.latitude), fromLng = toRadians(from.longitude);
            double toLat = toRadians(to.latitude), toLng = toRadians(to.longitude);
            double cosFromLat = cos(fromLat), cosToLat = cos(toLat);

            // Angle between the two points, by the haversine formula.
            double angle = 2 * asin(sqrt(pow2(sin((fromLat - toLat) / 2))
                    + cosFromLat * cosToLat * pow2(sin((fromLng - toLng) / 2))));
            // Below 1e-9 radians the points coincide in effect, and sinAngle would be near zero as
            // a divisor, so from is returned for any fraction.
            if (angle < 1E-9) {
                return from;
            }
            double sinAngle = sin(angle);
            // Spherical linear interpolation weights. For example, fraction 0.5 over a 60° angle
            // gives a = b = sin 30° / sin 60° ≈ 0.577.
            double a = sin((1 - fraction) * angle) / sinAngle;
            double b = sin(fraction * angle) / sinAngle;

            // Weighted sum of the two points as 3-D unit vectors. Converting back with atan2 makes
            // the vector's length irrelevant.
            double x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng);
            double y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng);
            double z = a * sin(fromLat) + b * sin(toLat);
            // Longitude comes from atan2, so it lands between -180 and 180 degrees.
            return new LatLng(toDegrees(atan2(z, sqrt(x * x + y * y))), toDegrees(atan2(y, x)));
        }

        private double pow2(double value) {
            return value * value;
        }
    }
}
