/*
 * Lottie keyframe animation for text documents that holds each keyframe's start value for its
 * whole span, ignoring the progress fraction.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public final class DocumentKeyframeAnimation extends KeyframeValueAnimation {
    public DocumentKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getDocumentValue(KeyframeData keyframe, float f) {
        // Returns the start value without blending; the cast throws ClassCastException when that
        // value is not a DocumentData.
        return (DocumentData) keyframe.startValue;
    }
}
