/*
 * Lets the user compose the final picture. The cropped photo from WaterfallCrop sits under a frame
 * picked by index from WaterfallFrames.frameResIds, and text rendered by WaterfallText can be laid
 * on top. Saving draws the whole saveLayout into a bitmap, writes it as a JPEG and registers it
 * with MediaStore. The app then moves to WaterfallShare, either from the interstitial's close
 * listener or directly. The static bitmap keeps the last saved composition, and savedFile tells
 * the save button whether the write succeeded.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import unnamed.MultiTouchListener;

public class WaterfallEdit extends Activity {
    /**
     * Holds the last captured composition. It is public and static, so it outlives this activity
     * and any other class can read it after the share screen opens.
     */
    public  static Bitmap bitmap;
    public RelativeLayout saveLayout;

    public ImageView textImage;
    public AdManager adManager = new AdManager();
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    /**
     * Index into WaterfallFrames.frameResIds, read from preferences in onCreate. Valid values are
     * 0 to 9, one for each of the ten entries there.
     */
    public int framePosition;
    public HorizontalScrollView framesScroll;
    public ImageView frameImage, galleryImage;
    public int position = 0;
    /**
     * Path of the most recent JPEG, or null after a failed write. The save button checks it before
     * moving on.
     */
    public File savedFile;

    /**
     * Writes the bitmap as a JPEG at quality 90 into a WaterfallPhotoEditor folder at the external
     * storage root, then registers the file with MediaStore so gallery apps list it. If the file
     * can't be written, savedFile is null.
     */
    private void saveImage(Bitmap image) {
        String sdcardPath = Environment.getExternalStorageDirectory().toString();

        String folderName = "WaterfallPhotoEditor";

        File dirf = new File(sdcardPath + "/" + folderName);

        if (!dirf.exists()) {

            dirf.mkdir();
        }

        // Create a name for the saved image
        String fileName = "Image" +System.currentTimeMillis()+ ".jpg";

        // The millisecond timestamp in the name gives each save its own file, so earlier saves are
        // kept unless two saves land in the same millisecond.
        savedFile = new File (dirf, fileName);

        OutputStream fOut = null;

        try {
            fOut = new FileOutputStream(savedFile);

            // compress returns false instead of throwing when it cannot encode. Turning that into
            // an IOException sends it down the same failure path as a write error.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) {
                throw new IOException("JPEG not written");
            }

            fOut.flush();
            fOut.close();
            // Registration runs only after the stream is flushed and closed, so lastModified and
            // the indexed file describe the finished JPEG.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            // DATE_TAKEN is in milliseconds, the same unit that lastModified returns.
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().
                    notifyChange(Uri.parse("file://"+savedFile.getPath()), null);

        } catch (IOException e) {
            savedFile = null;
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        } finally {
            // This also closes the stream when compress or the write throws before the close
            // above. Closing an already closed FileOutputStream has no effect.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * Creates the interstitial and starts loading it when the screen opens, so it can be ready by
     * the time the user taps save. The close listener queues the next ad and opens WaterfallShare;
     * this is how the save flow continues after an ad is shown.
     */
    public void setupInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adMobInterstitial2));
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
        }

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once, so a new load is started after it
                // closes.
                if (!interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder()

                            .build();
                    interstitialAd.loadAd(adRequest);

                }
                // SINGLE_TOP with CLEAR_TOP reuses an existing WaterfallShare in the task and
                // drops the activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(), WaterfallShare.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        });
    }

    /**
     * Renders saveLayout, with its photo, frame and text children, into a bitmap through the view
     * drawing cache, then saves it. createBitmap copies the cache, so the result stays valid after
     * caching is turned off and the cache is released.
     */
    public void captureLayout() {
        saveLayout.setDrawingCacheEnabled(true);
        saveLayout.buildDrawingCache(true);
        bitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.setDrawingCacheEnabled(false);
        saveImage(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_edit);

        // Ads are initialized before setupInterstitialAd creates and loads the interstitial.
        MobileAds.initialize(WaterfallEdit.this, getResources().getString(R.string.appId));

        setupInterstitialAd();
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Gives 0, the first frame, when nothing has been stored under framepos.
        framePosition = prefs.getInt("framepos", 0);
       textImage= findViewById(R.id.textadd);
        saveLayout = findViewById(R.id.layout_save);
        galleryImage = findViewById(R.id.gallery_image);
        frameImage = findViewById(R.id.frame_image);
        framesScroll = findViewById(R.id.hv_frames);


        // The chosen frame becomes the background of frameImage. The photo goes into galleryImage,
        // which gets its own touch listener.
        frameImage.setBackgroundResource(WaterfallFrames.frameResIds[framePosition]);

        // Reads the static croppedBitmap from WaterfallCrop. If it is null, the image view shows
        // nothing.
        galleryImage.setImageBitmap(WaterfallCrop.croppedBitmap);
        galleryImage.setOnTouchListener(new MultiTouchListener());
        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown also requires every ancestor to be visible. INVISIBLE keeps the strip's
                // space in the layout, so the rest of the screen does not shift when it is
                // toggled.
                if (framesScroll.isShown()) {
                    framesScroll.setVisibility(View.INVISIBLE);
                } else {
                    framesScroll.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text screen is started for a result. onActivityResult acts on the result
                // code it returns, not on this request code.
                startActivityForResult(new Intent(getApplicationContext(), WaterfallText.class),5);
            }
        });
        findViewById(R.id.textremove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bitmap hides the text layer; its touch listener stays attached.
                textImage.setImageBitmap(null);

            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                captureLayout();
                // The image is saved first; if that fails, the share screen does not open. Else it
                // opens from the ad's close listener when an ad is ready, or directly otherwise.
                if (savedFile == null) {
                    return;
                }
                if (interstitialAd.isLoaded()) {
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                } else {

                    startActivity(new Intent(getApplicationContext(), WaterfallShare.class)
                           .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                           .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                }
            }
        });


    }

    /**
     * Frame buttons bg1 to bg10 map one to one to frame_1 to frame_10, the same drawables as in
     * frameResIds. The choice changes only this view and is not written back to framepos, so
     * reopening the screen restores the stored frame.
     */
    public void clikme(View view) {
        switch (view.getId()) {
            case R.id.bg1:
                frameImage.setBackgroundResource(R.drawable.frame_1);
                break;
            case R.id.bg2:
                frameImage.setBackgroundResource(R.drawable.frame_2);
                break;
            case R.id.bg3:
                frameImage.setBackgroundResource(R.drawable.frame_3);
                break;
            case R.id.bg4:
                frameImage.setBackgroundResource(R.drawable.frame_4);
                break;
            case R.id.bg5:
                frameImage.setBackgroundResource(R.drawable.frame_5);
                break;
            case R.id.bg6:
                frameImage.setBackgroundResource(R.drawable.frame_6);
                break;
            case R.id.bg7:
                frameImage.setBackgroundResource(R.drawable.frame_7);
                break;
            case R.id.bg8:
                frameImage.setBackgroundResource(R.drawable.frame_8);
                break;
            case R.id.bg9:
                frameImage.setBackgroundResource(R.drawable.frame_9);
                break;
            case R.id.bg10:
                frameImage.setBackgroundResource(R.drawable.frame_10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // A result code of 5 applies the bitmap that WaterfallText left in its static textBitmap
       // and attaches a touch listener to the text view. Any other result leaves the current text
       // as it is.
       if(resultCode == 5) {
           textImage.setImageBitmap(WaterfallText.textBitmap);
           textImage.setOnTouchListener(new MultiTouchListener());
       }

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. The frames screen is then brought forward with the
        // same reuse-and-clear flags used elsewhere.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), WaterfallFrames.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
