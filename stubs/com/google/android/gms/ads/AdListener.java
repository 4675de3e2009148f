/*
 * Stand-in for the ads SDK's AdListener. Ads are a service that is not rebuilt here: no ad is
 * ever served, so the stand-in never calls these.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
