package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.coloring.book.paint.by.number.sing2.R;

/**
 * Draws the app's name as a watermark into a finished picture before it is saved or shared.
 * Wallpapers (task type 1) carry it centred at the bottom, other pictures in the bottom-right corner.
 */
public final class WatermarkPainter {
    public static final WatermarkPainter INSTANCE = new WatermarkPainter();

    private WatermarkPainter() {
    }

    public static void drawWatermark(WatermarkPainter painter, Context context, Bitmap bitmap, int taskType) {
        String text = context.getString(R.string.app_name);
        int width = bitmap.getWidth();
        float margin = width / 32f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        paint.setTextSize(width / 24f);
        paint.setShadowLayer(2f, 1f, 1f, Color.argb(128, 0, 0, 0));
        float y = bitmap.getHeight() - margin;
        float x;
        if (taskType == 1) {
            paint.setTextAlign(Paint.Align.CENTER);
            x = width / 2f;
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = width - margin;
        }
        new Canvas(bitmap).drawText(text, x, y, paint);
    }
}
