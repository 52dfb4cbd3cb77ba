/*
 * Closing screen. On the first visit it also opens WaterfallAbout and stores start as false. When
 * online it attaches the shared native ad, and it switches between an online panel ll1 and an
 * offline panel ll2. Both panels offer a home button, which returns to WaterfallHome, and an exit
 * button, which finishes this screen. The back key does nothing here.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AdManager;
import unnamed.NetworkState;

public class WaterfallExit extends Activity {

      public LinearLayout recyclerLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_exit);
        // Read from the weipref file. The default of true makes a missing key count as a first
        // visit.
        Boolean firstTime = getSharedPreferences("weipref", Context.MODE_PRIVATE).getBoolean("start", true);
        if(firstTime) {


            startActivity(new Intent(getApplicationContext(), WaterfallAbout.class));
            AdManager adManager = new AdManager();
            // Hands the false value for start to AdManager to store.
            adManager.putBoolean(WaterfallExit.this, "start", false);

        }
        recyclerLayout = findViewById(R.id.recyclerView_layout);
        if (NetworkState.getInstance(this).isOnline()) {
                try {
                // The native ad view is a single static instance shared across screens. addView
                // throws if the view still has a parent, and the catch absorbs that.
                if (AdManager.nativeAdView!= null ) {

                    recyclerLayout.addView(AdManager.nativeAdView);
                }
            }catch (Exception e){
            }
        }

        NetworkState.context = getApplicationContext();
        NetworkState networkState = NetworkState.instance;
        if (networkState.isOnline()){
            findViewById(R.id.ll1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll2).setVisibility(View.INVISIBLE);
        }else{
            recyclerLayout.setVisibility(View.GONE);
            findViewById(R.id.ll1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll2).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WaterfallHome.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WaterfallHome.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
@Override
public void onDestroy() {
    super.onDestroy();
    try {
        if (AdManager.nativeAdView!= null) {
            // Detaches the shared ad view so that another screen can add it again.
            recyclerLayout.removeAllViews();


        }
    }catch (Exception e){
    }
}
    @Override
    public void onBackPressed() {

    }
}
