/*
 * Shows a fixed about screen: creation only inflates its layout, with no input handling or state
 * of its own.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.os.Bundle;

/**
 * A short text about the app.
 */
public class WaterfallAbout extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_about);
    }
}
