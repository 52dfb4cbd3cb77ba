/*
 * Turns typed text into a tightly sized white bitmap with a black shadow, published through the
 * static textBitmap. The screen then closes with a result code for the caller to act on.
 */
package com.talbenix.waterfallpotoframedtr.bndlav;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Text screen: Done draws the typed text into textBitmap and finishes with result code 5, on which
 * WaterfallEdit shows it.
 */
public class WaterfallText extends Activity {
    /**
     * Replaced on each accepted Done; left unchanged when input is refused.
     */
    public static Bitmap textBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall_text);
        final EditText editText = findViewById(R.id.edit_text);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Text made only of spaces counts as empty and keeps the screen open.
                if (text.trim().isEmpty()) {
                    Toast.makeText(WaterfallText.this, "Type a text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(64);
                paint.setColor(Color.WHITE);
                paint.setShadowLayer(4, 2, 2, Color.BLACK);
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // Width is the measured text plus 4 px padding per side. Height spans the font's
                // top-to-bottom extent plus the same padding, which leaves room for the 2 px
                // shadow offset.
                textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 8,
                        metrics.bottom - metrics.top + 8, Bitmap.Config.ARGB_8888);
                // The baseline sits at 4 - top, and top is negative, so the tallest glyph starts
                // at y = 4: a top of -60 puts the baseline at 64.
                new Canvas(textBitmap).drawText(text, 4, 4 - metrics.top, paint);
                // Code 5 is what the caller checks; no data intent is attached.
                setResult(5);
                finish();
            }
        });
    }
}
