/*
 * Robolectric tests of the exit screen: which button row it shows online and offline, where each
 * button leads, and that its first showing also opens the about screen, only once.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WaterfallExit exit() {
        return Robolectric.buildActivity(WaterfallExit.class).setup().get();
    }

    /**
     * Takes the oldest activity started anywhere in the app that has not yet been checked.
     */
    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlineAndOfflineButtons() {
        // Marking "start" false in "weipref" keeps the about screen from being queued, so
        // nextStarted below sees the home screen.
        app.getSharedPreferences("weipref", Context.MODE_PRIVATE).edit().putBoolean("start", false).commit();
        WaterfallExit online = exit();
        assertEquals(View.VISIBLE, online.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.INVISIBLE, online.findViewById(R.id.ll2).getVisibility());
        online.findViewById(R.id.home).performClick();
        assertEquals(WaterfallHome.class.getName(), nextStarted());
        // Back must be ignored here; only the exit button finishes the screen.
        online.onBackPressed();
        assertFalse(online.isFinishing());
        online.findViewById(R.id.exit).performClick();
        assertTrue(online.isFinishing());

        // With no active network the screen must show the offline row and hide the list area
        // entirely.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WaterfallExit offline = exit();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll2).getVisibility());
        assertEquals(View.GONE, offline.recyclerLayout.getVisibility());
        offline.findViewById(R.id.home1).performClick();
        assertEquals(WaterfallHome.class.getName(), nextStarted());
    }

    @Test
    public void firstVisitOpensAboutOnce() {
        // With fresh preferences, the first exit screen opens About; the second one, reading the
        // stored state, opens nothing.
        exit();
        assertEquals(WaterfallAbout.class.getName(), nextStarted());
        exit();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
