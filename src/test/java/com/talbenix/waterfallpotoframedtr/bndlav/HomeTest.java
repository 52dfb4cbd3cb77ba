/*
 * Robolectric test that the launcher opens the home screen, whose Start leads to the frame picker.
 * Back on that screen must open the exit screen and finish home.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherStartsFramesAndBackOpensExit() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest's launcher entry resolves to the home screen.
        assertEquals(WaterfallHome.class.getName(), launch.getComponent().getClassName());

        WaterfallHome home = Robolectric.buildActivity(WaterfallHome.class, launch).setup().get();
        home.findViewById(R.id.start).performClick();
        assertEquals(WaterfallFrames.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        assertEquals(WaterfallExit.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back must both start the exit screen and close home.
        assertTrue(home.isFinishing());
    }
}
