/*
 * Single Function1 that forwards its argument to one of two static calls, picked by kind fixed at
 * construction. Both target and value are cast to the types that call expects.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.exception.BaseError;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 0 has its own case. Every other value, negative included, takes the renderer
        // branch, so target must then be a MraidAdRenderer and value a Boolean.
        switch (kind) {
            case 0:
                return AdController.b((AdController) this.target, (BaseError) value);
            default:
                return MraidAdRenderer.e((MraidAdRenderer) this.target, (Boolean) value);
        }
    }
}
