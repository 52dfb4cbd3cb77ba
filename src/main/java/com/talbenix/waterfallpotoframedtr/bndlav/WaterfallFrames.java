/*
 * Shows the ten frame drawables in a swipeable ViewPager with a circle indicator, and records the
 * selected page in the static currentPage. frameResIds is the shared frame table: populateList
 * wraps each entry in a FrameModel for the pager adapter. WaterfallEdit indexes the same array
 * with the saved frame position, so the array's order fixes which index means which frame.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.FrameModel;
import unnamed.NativeAdLoader;
import com.google.android.gms.ads.MobileAds;
import unnamed.FramePagerAdapter;

public class WaterfallFrames extends Activity {
    public ArrayList<FrameModel> imageModelArrayList;

    /**
     * The pager state is kept in public static fields so other classes can read it. NUM_PAGES is
     * set in init to the list size, which is 10.
     */
    public static ViewPager mPager;
    public static int currentPage = 0;
    public static int NUM_PAGES = 0;

    public static int[] frameResIds = {
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_frames);

        MobileAds.initialize(WaterfallFrames.this, getResources().getString(R.string.appId));
        NativeAdLoader adLoader=new NativeAdLoader();
        adLoader.loadNativeAd(WaterfallFrames.this,"YOUR_FRAMES_NATIVE_AD_UNIT_ID",R.id.adView,R.layout.native_big_banner,true);

        // The list must exist before init, which hands it to the adapter and counts the pages from
        // it.
        imageModelArrayList = populateList();
        init();

    }

    private void init() {
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new FramePagerAdapter(WaterfallFrames.this,imageModelArrayList));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is in pixels: 5 dp times the screen density, for example 10 px at density
        // 2.0.
        indicator.setRadius(5 * density);
        NUM_PAGES = imageModelArrayList.size();
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // currentPage is static, so it keeps the last selected page across instances of
                // this screen.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }

    private ArrayList<FrameModel> populateList() {

        ArrayList<FrameModel> list = new ArrayList<FrameModel>();

        for (int i = 0; i < frameResIds.length; i++) {

            FrameModel imageModel = new FrameModel();


            imageModel.setImageResource( frameResIds[i]);

            list.add(imageModel);
        }

        return list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen and brings WaterfallHome forward, reusing it if it is already
        // in the task.
        startActivity(new Intent(getApplicationContext(), WaterfallHome.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }
}
