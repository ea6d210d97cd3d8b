// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop, not served): shows the picture,
// turns it, and crops the largest centred part of the turned picture that has the target ratio,
// scaled down to the maximum size, into the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    private Bitmap bitmap;
    private Uri outputUri;
    private float angle;
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private OverlayView overlayView;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    /** Loads the picture to crop (read no larger than twice the maximum result size) and where the result goes. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int limit = Math.max(maxResultImageSizeX, maxResultImageSizeY) * 2;
        options.inSampleSize = 1;
        while (limit > 0 && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageUri);
        }
        setImageBitmap(bitmap);
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** Width / height of the crop; 0 takes the picture's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (overlayView != null) {
            overlayView.setTargetAspectRatio(targetAspectRatio == 0 && bitmap != null
                    ? turnedWidth() / turnedHeight() : targetAspectRatio);
        }
    }

    public float getCurrentAngle() {
        return angle;
    }

    public void postRotate(float deltaAngle) {
        angle = ((angle + deltaAngle) % 360 + 360) % 360;
        setRotation(angle);
        setTargetAspectRatio(targetAspectRatio);
    }

    /** The crop always lies inside the picture here, so this only redraws. */
    public void setImageToWrapCropBounds(boolean animate) {
        invalidate();
    }

    private float turnedWidth() {
        return Math.round(angle / 90) % 2 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    private float turnedHeight() {
        return Math.round(angle / 90) % 2 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        Bitmap source = bitmap;
        float ratio = targetAspectRatio;
        float turn = angle;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (source == null || outputUri == null) {
                    throw new IllegalStateException("No picture to crop");
                }
                Matrix rotation = new Matrix();
                rotation.postRotate(turn);
                Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
                int w = turned.getWidth();
                int h = turned.getHeight();
                float r = ratio > 0 ? ratio : (float) w / h;
                int cropW = (float) w / h > r ? Math.round(h * r) : w;
                int cropH = (float) w / h > r ? h : Math.round(w / r);
                int offsetX = (w - cropW) / 2;
                int offsetY = (h - cropH) / 2;
                float scale = 1f;
                if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                    scale = Math.min(1f, Math.min((float) maxResultImageSizeX / cropW, (float) maxResultImageSizeY / cropH));
                }
                Matrix scaling = new Matrix();
                scaling.setScale(scale, scale);
                Bitmap cropped = Bitmap.createBitmap(turned, offsetX, offsetY, cropW, cropH, scaling, true);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                    if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                        throw new IOException("Cannot write " + outputUri);
                    }
                }
                int width = cropped.getWidth();
                int height = cropped.getHeight();
                main.post(() -> callback.onBitmapCropped(outputUri, offsetX, offsetY, width, height));
            } catch (Exception | OutOfMemoryError e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
