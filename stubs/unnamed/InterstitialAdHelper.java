package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad: there is no ad network here, so no ad ever loads
 * and isLoaded() is always false.
 */
public class InterstitialAdHelper {
    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
    }

    public void loadAd(AdRequestData request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
