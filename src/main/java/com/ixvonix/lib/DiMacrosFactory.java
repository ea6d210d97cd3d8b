/*
 * Dependency-injection factory whose selector picks the DiMacros builder: 0 calls DiMacros.f, and
 * any other value calls DiMacros.b, each given the DiConstructor.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class DiMacrosFactory implements ClassFactory {
    public final int selector;

    public DiMacrosFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.selector) {
            case 0:
                return DiMacros.f(diConstructor);
            default:
                return DiMacros.b(diConstructor);
        }
    }
}
