/*
 * Holds the lookup maps, the default font extension and the asset manager used for loading Lottie
 * fonts and images, with assets taken from the view that hosts the drawable.
 */
package com.ixvonix.lib;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;

public final class FontAssets {
    public final MutablePair<String> stringPair = new MutablePair<>();
    public final HashMap fonts = new HashMap<>();
    public final HashMap images = new HashMap<>();
    public String defaultFontExtension = ".ttf";
    public final AssetManager assetManager;

    public FontAssets(Drawable.Callback drawableCallback) {
        // A callback that is not a View gives no Context to read assets from, so assetManager
        // stays null and a warning is logged.
        if (!(drawableCallback instanceof View)) {
            AnimationLog.warn("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }
        assetManager = ((View) drawableCallback).getContext().getAssets();
    }
}
