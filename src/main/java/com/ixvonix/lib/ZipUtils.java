package com.ixvonix.lib;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/** Saves pictures to the device's gallery. */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** Adds the bitmap to the gallery; gives its content URL, or null when it could not be stored. */
    public static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }

    public static String saveImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return insertImage(resolver, bitmap, title, description);
    }

    public static String saveBitmapToGallery(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return insertImage(resolver, bitmap, title, description);
    }
}
