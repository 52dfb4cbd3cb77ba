package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad service's native ad loader: there is no ad network here, so no ad is ever
 * filled and the container stays as it is.
 */
public class NativeAdLoader {
    public void loadNativeAd(Activity activity, String adUnitId, int containerId, int layoutId, boolean big) {
    }
}
