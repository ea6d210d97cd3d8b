package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

/**
 * DI class factory in which kind selects the DiMacros builder that receives the constructor: 0
 * uses d, and any other value uses l.
 */
public final class ClassFactoryImpl implements ClassFactory {
    public final int kind;

    public ClassFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Every kind other than 0, negatives included, takes the default branch.
        return switch (kind) {
            case 0 -> DiMacros.d(diConstructor);
            default -> DiMacros.l(diConstructor);
        };
    }
}
