/*
 * Works out which part of a scaled PDF page overlaps a view of width by height once the page is
 * shifted by the two offsets. Only that part is rendered into a new ARGB_8888 bitmap, which is
 * emitted unless the emitter was disposed in the meantime. The page and the contour bitmap that
 * sets the scaled size are both read from the renderer at call time; with no page, accept emits
 * nothing.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renders the visible part of the PDF contour page into a bitmap and emits it.
 */
public final class PdfContourTask implements ThrowingConsumer {

    public final PaintingRenderer renderer;
    public final float scale;
    /**
     * Left edge of the scaled page relative to the view; a negative value means that much of the
     * page is hidden to the left.
     */
    public final float offsetX;
    public final int width;
    public final float offsetY;
    public final int height;

    public PdfContourTask(PaintingRenderer renderer, float scale, float offsetX, int width, float offsetY, int height) {
        this.renderer = renderer;
        this.scale = scale;
        this.offsetX = offsetX;
        this.width = width;
        this.offsetY = offsetY;
        this.height = height;
    }

    @Override
    public final void accept(ResultTask.Emitter emitter) {
        PaintingRenderer renderer = this.renderer;
        float scale = this.scale;
        float offsetX = this.offsetX;
        int width = this.width;
        float offsetY = this.offsetY;
        int height = this.height;
        Intrinsics.checkNotNullParameter(renderer, "this$0");
        PdfRenderer.Page pdfPage = renderer.pdfPage;
        if (pdfPage != null) {
            long currentTimeMillis = System.currentTimeMillis();
            Bitmap bitmap = renderer.contourBitmap;
            // With no contour bitmap, a 2048-pixel side is used; for example, a width of 1000 at
            // scale 1.5 gives scaledWidth 1500.
            float scaledWidth = (bitmap != null ? bitmap.getWidth() : 2048) * scale;
            Bitmap bitmap2 = renderer.contourBitmap;
            float scaledHeight = (bitmap2 != null ? bitmap2.getHeight() : 2048) * scale;
            float renderWidth;
            // With a non-negative offset the visible width runs from the offset to the view edge,
            // capped by the page; with a negative offset it is the page minus its hidden part,
            // capped by the view. Example with view width 1080 and scaledWidth 1500: offsetX 200
            // gives 880, and offsetX -300 gives 1200, capped to 1080.
            if (offsetX >= 0.0f) {
                renderWidth = width - offsetX;
                if (renderWidth > scaledWidth) {
                    renderWidth = scaledWidth;
                }
            } else {
                renderWidth = scaledWidth + offsetX;
                float viewWidth = width;
                if (!(renderWidth < viewWidth)) {
                    renderWidth = viewWidth;
                }
            }
            float renderHeight;
            // The same rule applied on the vertical axis.
            if (offsetY >= 0.0f) {
                renderHeight = height - offsetY;
                if (renderHeight > scaledHeight) {
                    renderHeight = scaledHeight;
                }
            } else {
                renderHeight = scaledHeight + offsetY;
                float viewHeight = height;
                if (!(renderHeight < viewHeight)) {
                    renderHeight = viewHeight;
                }
            }
            AppLog.debug("em4",
                    StringBuilderFactory.of("renderPdfContour, size: (", width, ", ", height, "), offset: (").append(offsetX)
                    .append(", ").append(offsetY).append("), scale: ").append(scale).append(", pdfSize: (")
                    .append(pdfPage.getWidth()).append(", ").append(pdfPage.getHeight()).append("), renderSize: (")
                    .append(renderWidth).append(", ").append(renderHeight).append(')').toString());
            // Truncated to whole pixels; createBitmap needs both sizes to be positive, so the page
            // must overlap the view on each axis.
            int bitmapWidth = (int) renderWidth;
            int bitmapHeight = (int) renderHeight;
            Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Taking the smaller axis ratio keeps the page's aspect ratio; for example, a 600x800
            // page in a 1500x1500 area gives min(2.5, 1.875) = 1.875.
            float min = Math.min(scaledWidth / pdfPage.getWidth(), scaledHeight / pdfPage.getHeight());
            // Pixels hidden past the left edge, or 0 for a non-negative offset; for example,
            // offsetX -300.7 gives 300.
            int i = -Math.min(0, (int) offsetX);
            int i2 = -Math.min(0, (int) offsetY);
            Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
            AppLog.debug("em4", "realScale: " + min + ", destClip: [" + rect.left + ", " + rect.top + ", " + rect.right + ", " + rect.bottom + ']');
            Matrix matrix = new Matrix();
            // Scaling first and then shifting puts the visible part at the bitmap origin; the
            // shift is measured in already scaled pixels.
            matrix.postScale(min, min);
            matrix.postTranslate(-(float) i, -(float) i2);
            pdfPage.render(createBitmap, rect, matrix, 1);
            AppLog.debug("em4", "renderPdfContour takes " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
            // Checked after the costly render, so a consumer that has gone away never receives the
            // bitmap.
            if (emitter.isDisposed()) {
                return;
            }
            emitter.emit(createBitmap);
        }
    }
}
