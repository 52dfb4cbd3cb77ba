package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad: there is no ad network here, so no ad ever loads
 * and isLoaded() is always false.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
