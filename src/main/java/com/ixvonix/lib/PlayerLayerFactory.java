/*
 * Dependency-injection factory that picks one of two DiPlayerLayer creation methods based on a
 * type code fixed at construction.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class PlayerLayerFactory implements ClassFactory {
    public final int type;

    public PlayerLayerFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Type 0 selects DiPlayerLayer.t; every other value, negatives included, falls through to
        // DiPlayerLayer.a.
        switch (this.type) {
            case 0:
                return DiPlayerLayer.t(diConstructor);
            default:
                return DiPlayerLayer.a(diConstructor);
        }
    }
}
