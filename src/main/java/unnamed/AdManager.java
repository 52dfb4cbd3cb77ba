package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Keeps the app's flags in the "weipref" preferences, and the loaded native ad view.
 */
public class AdManager {
    /**
     * A loaded native ad; the ad stand-in loads none, so it stays null.
     */
    public static View nativeAdView;

    public void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("weipref", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
