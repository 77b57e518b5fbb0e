// Stand-in for the Google Maps SDK (a map renderer and online service that cannot be had here):
// a marker on the map, which the app may move.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    public final String title;
    public final BitmapDescriptor icon;
    public final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
