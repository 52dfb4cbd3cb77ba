/*
 * Gets a source photo from either the camera or the gallery picker. It scales the photo to 512
 * pixels wide, keeping its aspect ratio, stores it in the static bitmap and opens WaterfallCrop.
 * Both buttons first require camera and external storage write permissions; without them, they
 * request both. A denial on API 23 or later brings up a dialog that can open this app's settings
 * page. The camera writes to a fixed file in the public Pictures folder whose path is kept in
 * theimgpath, and onActivityResult reads the photo back from there.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import unnamed.NativeAdLoader;
import com.google.android.gms.ads.MobileAds;

public class WaterfallGallery extends Activity {
    /**
     * Request code for the gallery picker. The camera uses 1 and the settings page uses 101.
     */
    public int GALLERY = 0;
    public static final int PERMISSION_REQUEST_CODE = 200;

    public File pictureDir,imageFile;
    public String imageName;


    /**
     * Set when the camera is launched and read again in onActivityResult; it stays empty until
     * then.
     */
    public String theimgpath = "";
    /**
     * The scaled photo is handed to the crop screen through this static field.
     */
    public static Bitmap bitmap;
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_gallery);

        MobileAds.initialize(WaterfallGallery.this, getResources().getString(R.string.appId));
        NativeAdLoader adLoader=new NativeAdLoader();
        adLoader.loadNativeAd(WaterfallGallery.this,"YOUR_GALLERY_NATIVE_AD_UNIT_ID",R.id.adView,R.layout.native_big_banner,true);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(WaterfallGallery.this)) {
                    // The name is fixed, so each capture replaces the previous Image.jpg in
                    // Pictures.
                    imageName = "Image" + ".jpg";
                    pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    theimgpath = pictureDir.getAbsolutePath() + "/" + imageName;
                    imageFile = new File(theimgpath);
                    imageUri = Uri.fromFile(imageFile);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                    // returning a thumbnail. That is why the result handler reads the file rather
                    // than the returned intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent,1);
                } else {
                    requestPermission();
                }
            }
        });

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(WaterfallGallery.this)) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, GALLERY);
                } else {
                    requestPermission();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (requestCode == GALLERY) {
                if (data != null) {
                    Uri contentURI = data.getData();
                    try {
                        // getBitmap decodes the picked image at full size before it is scaled down
                        // below.
                        bitmap = MediaStore.Images.Media
                                .getBitmap(getContentResolver(), contentURI);
                        // The width is fixed at 512 and the height is divided by the same factor.
                        // For example, 2048 by 1536 gives a divider of 4.0 and a 512 by 384
                        // result. Doubles keep the ratio exact until the final cast truncates it.
                        int imgWidth = 512;
                        double height = bitmap.getHeight();
                        double width = bitmap.getWidth();
                        double scaleDivider = width / imgWidth;
                        int imgHeight = (int) (height / scaleDivider);
                        bitmap = Bitmap.createScaledBitmap(bitmap, imgWidth, imgHeight, true);
                        Intent crop = new Intent(getApplicationContext(), WaterfallCrop.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(crop);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(WaterfallGallery.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
            // Camera result: the picture is read from the file named at launch. Nothing happens if
            // that file was not written.
            if (requestCode == 1) {
                File imgFile = new  File(theimgpath);

                if(imgFile.exists()){

                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    // Same 512-wide scaling as in the gallery branch, so both sources reach the
                    // crop screen at the same width.
                    int imgWidth = 512;
                    double height = bitmap.getHeight();
                    double width = bitmap.getWidth();
                    double scaleDivider = width / imgWidth;
                    int imgHeight = (int) (height / scaleDivider);
                    bitmap = Bitmap.createScaledBitmap(bitmap, imgWidth, imgHeight, true);
                    Intent crop = new Intent(getApplicationContext(), WaterfallCrop.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(crop);
                }
            }
        }
    }

    /**
     * These static wrappers pass through to the private instance methods; the click handlers and
     * the settings dialog call them.
     */
    public static boolean hasPermission(WaterfallGallery activity) {
        return activity.checkPermission();
    }
    public static void launchPermissionRequest(WaterfallGallery activity) {
        activity.requestPermission();
    }
    public static void openAppSettings(WaterfallGallery activity) {
        activity.openSettings();
    }
    // check app has permission
    private boolean checkPermission() {
        // Both permissions must be granted. If either is missing, the buttons request permissions
        // again instead of launching.
        int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraPermission == PackageManager.PERMISSION_GRANTED
                && storagePermission == PackageManager.PERMISSION_GRANTED;
    }
    // redirect to app settings
    private void openSettings() {
        // Opens this app's details page in system settings. Request code 101 matches neither
        // branch in onActivityResult, so returning from settings triggers nothing there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    // ask to app for permissions
    private void requestPermission() {
        // The order matters: onRequestPermissionsResult reads the camera result at index 0 and the
        // storage result at index 1.
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty results array, as when the request is interrupted, is ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (!cameraAccepted || !storageAccepted) {
                // Runtime permissions exist from API 23 onward, so the settings dialog is offered
                // only there.
                if (Build.VERSION.SDK_INT >= 23) {
                    showSettingsDialog();
                }
            }
        }
    }
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WaterfallGallery.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("You need to allow the permissions.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                WaterfallGallery.openAppSettings(WaterfallGallery.this);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen and brings WaterfallFrames forward, reusing it if it is
        // already in the task.
        startActivity(new Intent(getApplicationContext(), WaterfallFrames.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

}
