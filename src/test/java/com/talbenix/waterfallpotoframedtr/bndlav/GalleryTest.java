/*
 * Robolectric tests of the picture source screen. With both permissions granted, a gallery pick or
 * a camera picture must be scaled to 512 px wide and open the crop screen. With permissions
 * refused, the screen must ask for them and then offer a dialog leading to the app's system
 * settings. The tap helper builds a fresh screen and presses one button.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The pair the screen is expected to request, in this order.
     */
    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private WaterfallGallery tap(int button) {
        WaterfallGallery gallery = Robolectric.buildActivity(WaterfallGallery.class).setup().get();
        gallery.findViewById(button).performClick();
        return gallery;
    }

    /**
     * Both sources must end the same way: the crop screen started next and the shared picture
     * scaled to 512 px wide.
     */
    private void assertCropOpensWith512pxPicture() {
        assertEquals(WaterfallCrop.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(512, WaterfallGallery.bitmap.getWidth());
    }

    @Test
    public void pickedPictureIsScaledAndCropOpens() {
        shadowOf(app).grantPermissions(permissions);
        WaterfallGallery gallery = tap(R.id.gallery);
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Robolectric's MediaStore decodes any picked picture as 100x100.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // Returns the pick as if the gallery app answered, with the picture's content URI as data;
        // a 100 x 100 picture must come out 512 px wide, so small pictures are scaled up too.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertCropOpensWith512pxPicture();
    }

    @Test
    public void cameraPictureIsScaledAndCropOpens() throws Exception {
        shadowOf(app).grantPermissions(permissions);
        WaterfallGallery gallery = tap(R.id.camera);
        Intent capture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The screen names where the camera should write; the test writes a 1024 x 768 JPEG at
        // that path in the camera's place.
        File output = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data, so the screen must read the file it named.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        assertCropOpensWith512pxPicture();
        // Scaling keeps the aspect ratio: 768 x 512 / 1024 = 384.
        assertEquals(384, WaterfallGallery.bitmap.getHeight());
    }

    @Test
    public void refusedPermissionsLeadToSettings() {
        // Without granted permissions, the tap must request both.
        WaterfallGallery gallery = tap(R.id.gallery);
        assertArrayEquals(permissions, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
        // Consumes any activity started so far, so the check below sees only what the dialog
        // starts.
        shadowOf(gallery).getNextStartedActivity();

        // One refusal among the answers is enough to bring up the dialog.
        gallery.onRequestPermissionsResult(WaterfallGallery.PERMISSION_REQUEST_CODE, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // The dialog appears through the main looper, so pending work is run first.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must target this app's own details page through a package URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Back from this screen must lead to the frame picker.
        gallery.onBackPressed();
        assertEquals(WaterfallFrames.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
