/*
 * Stand-in for the Maps SDK's GoogleMap. The renderer is not rebuilt: it keeps the map's state
 * (type, camera, listeners, location source, my-location layer) and draws nothing.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera = CameraPosition.builder().target(new LatLng(0, 0)).build();
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private a_2 cameraChangeListener;
    private b mapClickListener;
    private c_2 mapLongClickListener;
    private d myLocationButtonListener;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            };

    GoogleMap() {
    }

    /** OnCameraChangeListener. */
    public interface a_2 {
        void onCameraChange(CameraPosition position);
    }

    /** OnMapClickListener. */
    public interface b {
        /** onMapClick. */
        void a(LatLng point);
    }

    /** OnMapLongClickListener. */
    public interface c_2 {
        /** onMapLongClick. */
        void b(LatLng point);
    }

    /** OnMyLocationButtonClickListener. */
    public interface d {
        boolean onMyLocationButtonClick();
    }

    /** A tap on the map's view, taken at the camera target (nothing is drawn to aim at). */
    void click(boolean longClick) {
        if (longClick && mapLongClickListener != null) {
            mapLongClickListener.b(camera.target);
        } else if (!longClick && mapClickListener != null) {
            mapClickListener.a(camera.target);
        }
    }

    /** getMapType. */
    public int a_6() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** setMyLocationEnabled: the layer takes locations from the location source while on. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(myLocationListener);
        }
    }

    /** setOnCameraChangeListener. */
    public void a(a_2 listener) {
        cameraChangeListener = listener;
    }

    /** setOnMapClickListener. */
    public void a(b listener) {
        mapClickListener = listener;
    }

    /** setOnMapLongClickListener. */
    public void a(c_2 listener) {
        mapLongClickListener = listener;
    }

    /** setOnMyLocationButtonClickListener. */
    public void a(d listener) {
        myLocationButtonListener = listener;
    }

    /**
     * getProjection: the region in view, around the camera target; each zoom level halves it,
     * from the whole world at zoom 0.
     */
    public Projection a_7() {
        double latSpan = 90 / Math.pow(2, camera.a_6);
        double lngSpan = 2 * latSpan;
        LatLng t = camera.target;
        double west = lngSpan >= 180 ? -180 : t.longitude - lngSpan;
        double east = lngSpan >= 180 ? 180 : t.longitude + lngSpan;
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(Math.max(-90, t.latitude - latSpan), west < -180 ? west + 360 : west),
                new LatLng(Math.min(90, t.latitude + latSpan), east > 180 ? east - 360 : east))));
    }

    /** getCameraPosition. */
    public CameraPosition a_8() {
        return camera;
    }

    /** getMaxZoomLevel. */
    public float a() {
        return 21;
    }

    /** animateCamera: with nothing drawn, the camera is at once where the animation ends. */
    public void a(CameraUpdate update) {
        b(update);
    }

    /** moveCamera. */
    public void b(CameraUpdate update) {
        camera = update.position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }
}
