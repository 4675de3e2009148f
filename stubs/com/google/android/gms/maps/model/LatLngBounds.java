/*
 * Stand-in for the Maps SDK's LatLngBounds: a box between two corners; it crosses the 180th
 * meridian when its west edge lies east of its east edge.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        double west = southwest.longitude;
        double east = northeast.longitude;
        double lng = point.longitude;
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && (west <= east ? lng >= west && lng <= east : lng >= west || lng <= east);
    }
}
