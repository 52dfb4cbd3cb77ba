/*
 * Robolectric tests of the edit screen and the screens it leads to: frame choice and photo
 * placement, saving to a JPEG and sharing it, a failed save, and adding and removing text. Each
 * test starts from a fresh edit activity. It is built after the stored frame index and the cropped
 * picture are in place, since the activity reads both on creation.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    private WaterfallEdit edit;

    @Before
    public void startEdit() {
        // commit writes synchronously, so index 3 is stored before onCreate reads it; the first
        // test expects frame_4 for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("framepos", 3).commit();
        // The edit screen takes its photo from this static, so it must be set before building.
        WaterfallCrop.croppedBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        edit = Robolectric.buildActivity(WaterfallEdit.class).setup().get();
    }

    private static Bitmap shown(View view) {
        // Returns the bitmap an ImageView shows; the view's drawable must be a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    @Test
    public void photoUnderChosenFrameMovesAndFrameChanges() {
        // Checks the frame drawn as the frame view's background, and that the photo view shows the
        // very cropped bitmap object.
        assertEquals(R.drawable.frame_4, shadowOf(edit.frameImage.getBackground()).getCreatedFromResId());
        assertSame(WaterfallCrop.croppedBitmap, shown(edit.galleryImage));

        // The frames button toggles the frame strip: the first click hides it, the second shows it
        // again.
        edit.findViewById(R.id.frames).performClick();
        assertEquals(View.INVISIBLE, edit.framesScroll.getVisibility());
        edit.findViewById(R.id.frames).performClick();
        assertEquals(View.VISIBLE, edit.framesScroll.getVisibility());

        edit.findViewById(R.id.bg7).performClick();
        assertEquals(R.drawable.frame_7, shadowOf(edit.frameImage.getBackground()).getCreatedFromResId());

        // A one-finger drag from (10,10) to (40,60) must move the photo by the finger's change in
        // position, (30,50).
        edit.galleryImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        edit.galleryImage.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 40, 60, 0));
        assertEquals(30, edit.galleryImage.getTranslationX(), 0.01);
        assertEquals(50, edit.galleryImage.getTranslationY(), 0.01);
    }

    @Test
    public void saveWritesJpegAndShareSendsIt() {
        // Save must write exactly one file into the named folder, sized like saveLayout, and then
        // start the share screen.
        edit.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WaterfallPhotoEditor").listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(edit.saveLayout.getWidth(), jpeg.getWidth());
        assertEquals(edit.saveLayout.getHeight(), jpeg.getHeight());
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(WaterfallShare.class.getName(), next.getComponent().getClassName());

        // The share screen is built with the very intent the edit screen started, and must show
        // the same bitmap object the edit screen saved.
        WaterfallShare share = Robolectric.buildActivity(WaterfallShare.class, next).setup().get();
        assertSame(WaterfallEdit.bitmap, shown(share.findViewById(R.id.share_image)));
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its stream must point to a readable
        // JPEG of the saved width.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(jpeg.getWidth(), BitmapFactory.decodeFile(stream.getPath()).getWidth());
    }

    @Test
    public void failedSaveIsShownAndShareStaysClosed() throws Exception {
        // A plain file put where the folder should be keeps save from writing there, forcing the
        // failure path.
        new File(Environment.getExternalStorageDirectory(), "WaterfallPhotoEditor").createNewFile();
        edit.findViewById(R.id.save).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // A failed save must show a toast and start no share screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void typedTextIsShownAndRemoved() {
        edit.findViewById(R.id.text).performClick();
        Intent request = shadowOf(edit).getNextStartedActivity();
        // Builds the text screen from the intent the edit screen started, so that its result can
        // be routed back through that intent below.
        WaterfallText text = Robolectric.buildActivity(WaterfallText.class, request).setup().get();
        ((EditText) text.findViewById(R.id.edit_text)).setText("Waterfall");
        text.findViewById(R.id.done).performClick();
        assertEquals(5, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        // An all-transparent bitmap of the same size serves as blank; drawn text must differ from
        // it.
        Bitmap blank = Bitmap.createBitmap(WaterfallText.textBitmap.getWidth(),
                WaterfallText.textBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        assertFalse(WaterfallText.textBitmap.sameAs(blank));

        // Delivers result code 5 to the edit screen as if the text screen had returned; the edit
        // screen must then show textBitmap itself.
        shadowOf(edit).receiveResult(request, 5, null);
        assertSame(WaterfallText.textBitmap, shown(edit.textImage));
        edit.findViewById(R.id.textremove).performClick();
        // After removal the text view must show no bitmap.
        assertNull(shown(edit.textImage));
    }

    @Test
    public void emptyTextIsRefused() {
        // Built on its own with empty input: Done must refuse, show a toast and leave the screen
        // open.
        WaterfallText text = Robolectric.buildActivity(WaterfallText.class).setup().get();
        text.findViewById(R.id.done).performClick();
        assertFalse(text.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
