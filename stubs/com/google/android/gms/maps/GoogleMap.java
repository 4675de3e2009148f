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
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMyLocationButtonClickListener myLocationButtonListener;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            };

    GoogleMap() {
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** A tap on the map's view, taken at the camera target (nothing is drawn to aim at). */
    void click(boolean longClick) {
        if (longClick && mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(camera.target);
        } else if (!longClick && mapClickListener != null) {
            mapClickListener.onMapClick(camera.target);
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The layer takes locations from the location source while on. */
    public void setMyLocationEnabled(boolean enabled) {
        // No location-permission check is made here, where the Maps SDK throws SecurityException.
        // Without a location source no fix arrives, while the SDK falls back on its own.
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

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /**
     * Kept but never called here; the Maps SDK calls it when its my-location button is tapped.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    /**
     * The region in view, around the camera target; each zoom level halves it,
     * from the whole world at zoom 0.
     */
    public Projection getProjection() {
        // The spans come from zoom alone, not from the view's size as in the Maps SDK. Zoom 1
        // gives 45 degrees of latitude and 90 of longitude on each side of the target.
        double latSpan = 90 / Math.pow(2, camera.zoom);
        double lngSpan = 2 * latSpan;
        LatLng t = camera.target;
        double west = lngSpan >= 180 ? -180 : t.longitude - lngSpan;
        double east = lngSpan >= 180 ? 180 : t.longitude + lngSpan;
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(Math.max(-90, t.latitude - latSpan), west < -180 ? west + 360 : west),
                new LatLng(Math.min(90, t.latitude + latSpan), east > 180 ? east - 360 : east))));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        // Fixed here; the SDK's maximum varies with the place in view and the map type.
        return 21;
    }

    /** With nothing drawn, the camera is at once where the animation ends. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }
}
