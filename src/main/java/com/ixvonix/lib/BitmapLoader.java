/*
 * Contract for turning an ImageRequest into a Bitmap, possibly null.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Loader for Bitmaps
 */
public interface BitmapLoader {
    @Nullable
    Bitmap loadBitmap(ImageRequest request);
}
