/*
 * Consumes the single result of rendering one painting section. On success it draws the section
 * onto the renderer's contour canvas and reports it; on error it reports failure. In both cases it
 * recycles the temporary bitmap held in the shared ValueHolder.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import io.reactivex.SingleObserver;

import kotlin.jvm.internal.Intrinsics;


public final class PackRenderObserver implements SingleObserver {
    public final PaintingRenderer painting;
    public final ValueHolder<Bitmap> bitmapHolder;
    public final PaintingRenderer.SectionResultCallback callback;

    public PackRenderObserver(PaintingRenderer paintingRenderer, ValueHolder valueHolder, PaintingRenderer.SectionResultCallback sectionResultListener) {
        this.painting = paintingRenderer;
        this.bitmapHolder = valueHolder;
        this.callback = sectionResultListener;
    }

    @Override
    public final void onError(Throwable th) {
        // The holder is not cleared here, so it still references the recycled bitmap after an
        // error.
        Bitmap bitmap = this.bitmapHolder.value;
        if (bitmap != null) {
            bitmap.recycle();
        }
        PaintingRenderer.SectionResultCallback sectionResultCallback = this.callback;
        if (sectionResultCallback != null) {
            sectionResultCallback.onSectionResult(false, null);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onSuccess(Object obj) {
        PaintingRenderer.SectionDrawInfo sectionDrawInfo = (PaintingRenderer.SectionDrawInfo) obj;
        Intrinsics.checkNotNullParameter(sectionDrawInfo, "pack");
        PaintingRenderer paintingRenderer = this.painting;
        // When the renderer has no contour bitmap, nothing is drawn and the callback is not called
        // on success; only the temporary bitmap is recycled below.
        if (paintingRenderer.contourBitmap != null) {
            ValueHolder<Bitmap> valueHolder = this.bitmapHolder;
            PaintingRenderer.SectionResultCallback sectionResultCallback = this.callback;
            Canvas canvas = paintingRenderer.contourCanvas;
            if (canvas != null) {
                sectionDrawInfo.drawSection(canvas);
            }
            Paint paint = sectionDrawInfo.paint;
            if (paint != null) {
                // Removing the shader after drawing leaves the paint holding no shader from this
                // section.
                paint.setShader(null);
            }
            Bitmap bitmap = valueHolder.value;
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Nulling the holder makes the recycle check after this block do nothing, so the
            // bitmap is recycled only once.
            valueHolder.value = null;
            if (sectionResultCallback != null) {
                sectionResultCallback.onSectionResult(true, sectionDrawInfo.section);
            }
        }
        Bitmap bitmap2 = this.bitmapHolder.value;
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
    }
}
