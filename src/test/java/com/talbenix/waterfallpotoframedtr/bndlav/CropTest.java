/*
 * Robolectric tests of the crop screen: a drag must yield a cut of the dragged size and open the
 * edit screen. Done with no drag must pass the source bitmap through unchanged.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    private static WaterfallCrop crop() {
        // Set before the activity is built, since its onCreate copies this picture.
        WaterfallGallery.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(WaterfallCrop.class).setup().get();
    }

    @Test
    public void dragMarksThePartToKeep() {
        WaterfallCrop crop = crop();
        // From (50, 40) to (250, 190) of the picture, in the view's coordinates.
        float[] points = {50, 40, 250, 190};
        // Maps picture points forward through the image matrix into view coordinates, the reverse
        // of the activity's touch handler, so the drag lands on the intended pixels.
        crop.cropImage.getImageMatrix().mapPoints(points);
        crop.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        crop.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        crop.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, points[2], points[3], 0));
        crop.findViewById(R.id.done).performClick();

        // A delta of 2 allows for float mapping and int truncation around the expected 250 - 50 =
        // 200 and 190 - 40 = 150.
        assertEquals(200, WaterfallCrop.croppedBitmap.getWidth(), 2);
        assertEquals(150, WaterfallCrop.croppedBitmap.getHeight(), 2);
        assertEquals(WaterfallEdit.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingMarkedKeepsTheWholePicture() {
        WaterfallCrop crop = crop();
        crop.findViewById(R.id.done).performClick();
        assertSame(WaterfallGallery.bitmap, WaterfallCrop.croppedBitmap);
    }
}
