// Stand-in for uCrop's OverlayView (com.yalantis.ucrop, not served): dims the picture outside the
// centred crop frame of the target ratio.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cropRect = new RectF();
    private final Path outside = new Path();
    private float targetAspectRatio;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float r = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        float cropW = w / h > r ? h * r : w;
        float cropH = w / h > r ? h : w / r;
        cropRect.set((w - cropW) / 2, (h - cropH) / 2, (w + cropW) / 2, (h + cropH) / 2);
        outside.reset();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, w, h, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawColor(Color.TRANSPARENT);
        Paint dim = new Paint();
        dim.setColor(0x8C000000);
        canvas.drawPath(outside, dim);
        canvas.drawRect(cropRect, framePaint);
    }
}
