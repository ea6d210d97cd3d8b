/*
 * Wraps the crop view it is given in a callback object.
 */
package com.ixvonix.lib;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewHolder implements CropViewCallback {
    public final UCropView cropView;

    public CropViewHolder(UCropView uCropView) {
        this.cropView = uCropView;
    }
}
