// Stand-in for the Google Maps SDK (a map renderer and online service that cannot be had here):
// the callback that receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
