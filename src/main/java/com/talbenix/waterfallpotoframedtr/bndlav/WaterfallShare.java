/*
 * Displays WaterfallEdit.bitmap, which must be set before this screen is created. On Share it
 * writes that bitmap to a cache file and hands the file to a system chooser.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share screen: shows the saved composition, WaterfallEdit.bitmap, and sends it as a JPEG.
 */
public class WaterfallShare extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(WaterfallEdit.bitmap);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same file name is reused, so each share overwrites the previous image.
                File file = new File(getExternalCacheDir(), "share.jpg");
                // JPEG at quality 90 of 100; try-with-resources closes the stream even when
                // writing fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    WaterfallEdit.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(WaterfallShare.this, "Failed!", Toast.LENGTH_SHORT).show();
                    // Returning here keeps a partly written or missing file from being offered to
                    // other apps.
                    return;
                }
                // EXTRA_STREAM carries the file's location for the receiving app to read.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
