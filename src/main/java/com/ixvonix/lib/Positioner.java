/*
 * place calls target.d with faceX and a fixed 0.0F.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public class Positioner {

    public void place(float faceX, float faceY, float faceXSpeed, @NonNull i74 target) {
        target.d(faceX, 0.0F);
    }
}
