/*
 * Entry screen that routes forward to the frame picker and, on Back, to the exit screen; it keeps
 * no state of its own.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: Start opens the frame picker; Back opens the exit screen.
 */
public class WaterfallHome extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_home);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterfallHome.this, WaterfallFrames.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(WaterfallHome.this, WaterfallExit.class));
        // finish takes this screen off the back stack, so it is not left beneath the exit screen.
        finish();
    }
}
