/*
 * Gives the DI container a value built by one of DiPlayerLayer's static providers, chosen by type.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class DiPlayerLayerFactory implements ClassFactory {
    // Selects which DiPlayerLayer provider this factory delegates to.
    public final int type;

    public DiPlayerLayerFactory(int type) {
        this.type = type;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // Type 0 uses j and type 1 uses b; every other value, including negatives, falls to c.
        switch (this.type) {
            case 0:
                return DiPlayerLayer.j(diConstructor);
            case 1:
                return DiPlayerLayer.b(diConstructor);
            default:
                return DiPlayerLayer.c(diConstructor);
        }
    }
}
