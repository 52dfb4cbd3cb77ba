/*
 * Robolectric test of the frame picker: it must hold ten frames and track the page after a jump. A
 * tap on the visible page must store its index and open the gallery, and Back must lead home.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void swipeSetsPageAndTapStoresFrameAndOpensGallery() {
        Application app = RuntimeEnvironment.getApplication();
        WaterfallFrames frames = Robolectric.buildActivity(WaterfallFrames.class).setup().get();
        assertEquals(10, WaterfallFrames.mPager.getAdapter().getCount());

        WaterfallFrames.mPager.setCurrentItem(2, false);
        // Runs pending main-thread work so that the page change reaches currentPage.
        ShadowLooper.idleMainLooper();
        assertEquals(2, WaterfallFrames.currentPage);

        ViewGroup pager = WaterfallFrames.mPager;
        // Several pages may be attached; the one whose left edge equals the pager's scroll offset
        // is the page on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Index 2 must be stored under "framepos" in "MyPref", as the adapter's tap handler writes
        // it.
        assertEquals(2, app.getSharedPreferences("MyPref", 0).getInt("framepos", -1));
        assertEquals(WaterfallGallery.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        frames.onBackPressed();
        assertEquals(WaterfallHome.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
