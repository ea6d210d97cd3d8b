/*
 * Measures text width with a cached result and keeps a TextPaint in step with the current font.
 * applyFont pushes the font into the paint, copies the listener's drawable state in between, and
 * marks the width stale. The inner callback marks it stale again when a font arrives later or
 * fails to load. The listener is held weakly and told of each change so its owner can redraw.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TextMeasurer {
    @Nullable
    public FontApplier font;
    public float width;
    public boolean dirty = true;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    @Nullable
    public WeakReference<StateListener> listenerRef = new WeakReference<>(null);
    public final FontCallback callback = new TextFontCallback();

    public interface StateListener {
        @NonNull
        int[] getState();

        void onFontChanged();

        boolean onStateChange(int[] state);
    }

    public TextMeasurer(@Nullable StateListener stateListener) {
        this.listenerRef = new WeakReference<>(stateListener);
    }

    // Returns the cached width unless the text paint changed since the last measurement.
    public final float measureText(String str) {
        // The cache is not keyed by the string: after measuring "ab", a call with "abcdef" returns
        // the same width until the paint is marked dirty. A null string measures as 0.
        if (!this.dirty) {
            return this.width;
        }
        float f = 0.0f;
        if (str != null) {
            TextPaint textPaint = this.paint;
            f = textPaint.measureText((CharSequence) str, 0, str.length());
        }
        this.width = f;
        this.dirty = false;
        return f;
    }

    public final void applyFont(@Nullable FontApplier fontApplier, Context context) {
        // Reapplying the same instance does nothing; passing null clears the font without marking
        // the width stale but still notifies the listener.
        if (this.font != fontApplier) {
            this.font = fontApplier;
            if (fontApplier != null) {
                fontApplier.applyMeasureState(context, this.paint, this.callback);
                StateListener stateListener = this.listenerRef.get();
                if (stateListener != null) {
                    this.paint.drawableState = stateListener.getState();
                }
                fontApplier.applyDrawState(context, this.paint, this.callback);
                this.dirty = true;
            }
            StateListener stateListener2 = this.listenerRef.get();
            if (stateListener2 != null) {
                stateListener2.onFontChanged();
                stateListener2.onStateChange(stateListener2.getState());
            }
        }
    }

    public class TextFontCallback extends FontCallback {
        public TextFontCallback() {
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextMeasurer.this.dirty = true;
            StateListener stateListener = TextMeasurer.this.listenerRef.get();
            if (stateListener != null) {
                stateListener.onFontChanged();
            }
        }

        @Override
        public final void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
            // Fonts resolved synchronously are skipped; only later arrivals mark the width stale
            // and notify the listener.
            if (fontResolvedSynchronously) {
                return;
            }
            TextMeasurer.this.dirty = true;
            StateListener stateListener = TextMeasurer.this.listenerRef.get();
            if (stateListener != null) {
                stateListener.onFontChanged();
            }
        }
    }
}
