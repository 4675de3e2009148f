/*
 * Stand-in for the Maps SDK's CameraPosition: where the camera looks from.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    /** zoom. */
    public final float a_6;
    /** tilt. */
    public final float b;
    public final float bearing;

    CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.a_6 = zoom;
        this.b = tilt;
        this.bearing = bearing;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** zoom. */
        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** tilt. */
        public Builder b(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /** bearing. */
        public Builder c(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
