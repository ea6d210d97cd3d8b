/*
 * Base drawable holding one Paint set to anti-aliased fill for subclasses to draw with. The color,
 * alpha and color filter setters all change that same paint.
 */
package com.ixvonix.lib;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable {

    public Paint paint;

    public ColoredDrawable() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Default color until setColor is called.
        this.paint.setColor(-5592406);
    }

    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter filter) {
        this.paint.setColorFilter(filter);
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, telling callers the drawable may have transparent pixels.
        return -3;
    }
}
