/*
 * Adapts one setter of a VAST Icon.Builder into a Consumer, chosen by type: 0 sets the program, 1
 * sets the pixel ratio, and any other value sets the x position. The accepted value is cast, so
 * the wrong type throws ClassCastException.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;

public final class IconBuilderConsumer implements Consumer {
    public final int type;
    public final Icon.Builder builder;

    public IconBuilderConsumer(Icon.Builder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.builder.setProgram((String) obj);
                return;
            case 1:
                this.builder.setPxRatio((Float) obj);
                return;
            default:
                this.builder.setXPosition((String) obj);
                return;
        }
    }
}
