/*
 * Stand-in for the crash-reporting kit's core (a service that can't be had here); GpsApp only
 * builds it.
 */
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {
        /** Whether the kit stays off. */
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
