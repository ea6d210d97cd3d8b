package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A saved picture carries the app's name: bottom-right on pictures, bottom-centre on wallpapers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkPainterTest {
    @Test
    public void watermarkLandsInTheCornerOrCentreByTaskType() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = blank();
        WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, app, picture, 0);
        assertTrue(painted(picture, 600, 800, 340, 400));
        assertFalse(painted(picture, 0, 200, 0, 340));

        Bitmap wallpaper = blank();
        WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, app, wallpaper, 1);
        assertTrue(painted(wallpaper, 300, 500, 340, 400));
        assertFalse(painted(wallpaper, 0, 100, 340, 400));
    }

    private static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    private static boolean painted(Bitmap bitmap, int left, int right, int top, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (bitmap.getPixel(x, y) != Color.BLACK) {
                    return true;
                }
            }
        }
        return false;
    }
}
