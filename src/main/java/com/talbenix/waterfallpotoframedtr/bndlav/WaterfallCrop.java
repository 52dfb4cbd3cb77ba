/*
 * Marks a rectangle on the picture held in WaterfallGallery.bitmap and hands the chosen part on.
 * onCreate copies the source into markedBitmap, which the view shows. Each touch maps the finger
 * into bitmap coordinates and rebuilds cropRect from the drag start and the current point. It then
 * clips the rectangle to the picture and repaints the source plus a red outline onto the copy.
 * WaterfallGallery.bitmap must be set before this activity is created, and Done reads cropRect
 * when pressed.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Crop screen: shows WaterfallGallery.bitmap; a drag across it marks the part to keep. Done puts
 * that part, or the whole picture when nothing is marked, in croppedBitmap and opens WaterfallEdit.
 */
public class WaterfallCrop extends Activity {
    /**
     * Read by the next screen; holds either a new bitmap cut from the source or the source object
     * itself.
     */
    public static Bitmap croppedBitmap;
    public ImageView cropImage;
    public Bitmap markedBitmap;
    public Rect cropRect = new Rect();
    /**
     * Drag start in bitmap coordinates, set on ACTION_DOWN and kept for the moves that follow.
     */
    public float[] start;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_crop);
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
        // A mutable copy takes the outline so the source stays unmarked; every redraw paints the
        // source over it first, which wipes the previous outline.
        markedBitmap = WaterfallGallery.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        cropImage = findViewById(R.id.crop_image);
        cropImage.setImageBitmap(markedBitmap);
        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is mapped from the view's coordinates to the bitmap's.
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                // Inverting the image matrix undoes the view's image scaling and offset, so a
                // touch at a view point lands on the matching bitmap pixel.
                cropImage.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    start = point;
                }
                // Min and max order the corners, so dragging up or left gives the same rectangle:
                // start (250,190) and current (50,40) give (50,40)-(250,190).
                cropRect.set((int) Math.min(start[0], point[0]), (int) Math.min(start[1], point[1]),
                        (int) Math.max(start[0], point[0]), (int) Math.max(start[1], point[1]));
                // intersect clips to the picture bounds; a drag wholly outside has no overlap, and
                // the rectangle is emptied so Done keeps the whole picture.
                if (!cropRect.intersect(0, 0, markedBitmap.getWidth(), markedBitmap.getHeight())) {
                    cropRect.setEmpty();
                }
                Canvas canvas = new Canvas(markedBitmap);
                canvas.drawBitmap(WaterfallGallery.bitmap, 0, 0, null);
                canvas.drawRect(cropRect, paint);
                cropImage.invalidate();
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cropRect, as before any touch or after a bare tap, passes the source
                // object itself; otherwise a new bitmap of the clipped area is cut.
                croppedBitmap = cropRect.isEmpty() ? WaterfallGallery.bitmap : Bitmap.createBitmap(
                        WaterfallGallery.bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
                startActivity(new Intent(WaterfallCrop.this, WaterfallEdit.class));
            }
        });
    }
}
