/*
 * Decorates a FontCallback so that a retrieved Typeface is first set on a TextPaint through the
 * FontApplier and only then reported to the wrapped callback, while failures pass straight
 * through.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Wraps another FontCallback, applying the provided Typeface before the other callback is called.
 */
public final class DelegatingFontCallback extends FontCallback {
    @NonNull
    public final FontApplier fontApplier;
    @NonNull
    public final TextPaint paint;
    @NonNull
    public final FontCallback delegate;

    public DelegatingFontCallback(@NonNull FontApplier fontApplier, @NonNull TextPaint paint,
                                  @NonNull FontCallback delegate) {
        this.fontApplier = fontApplier;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrieved(
            @NonNull Typeface typeface,
            boolean fontWasLoadedSynchronously) {
        // Applying first means the delegate already sees the paint using the new typeface when it
        // runs.
        fontApplier.applyTypeface(paint, typeface);
        delegate.onFontRetrieved(typeface, fontWasLoadedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure the paint keeps its current typeface and only the reason code is forwarded.
        delegate.onFontRetrievalFailed(reason);
    }
}
