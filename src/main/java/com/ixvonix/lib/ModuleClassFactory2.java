/*
 * Class factory for the SDK's DiConstructor that, on each get, calls one static provider chosen by
 * the selector fixed at construction and returns what it builds. One class thus covers twenty
 * providers across the core, location, MVVM, UB, violation reporter, rewarded, rich media and
 * video modules.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory2 implements ClassFactory {
    /**
     * Never changes after construction, so a given instance always delegates to the same provider.
     */
    public final int selector;

    public ModuleClassFactory2(int i) {
        this.selector = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.selector) {
            // Selectors 0 to 5 pick CoreModuleInterface providers, 6 to 10 pick single providers
            // from other modules, 11 and 12 pick rich media, and 13 onward pick video.
            case 0:
                return CoreModuleInterface.a(diConstructor);
            case 1:
                return CoreModuleInterface.B(diConstructor);
            case 2:
                return CoreModuleInterface.i(diConstructor);
            case 3:
                return CoreModuleInterface.d(diConstructor);
            case 4:
                return CoreModuleInterface.f(diConstructor);
            case 5:
                return CoreModuleInterface.p(diConstructor);
            case 6:
                return DiLocationAware.c(diConstructor);
            case 7:
                return MvvmCommonInterface.h(diConstructor);
            case 8:
                return UbCommonInterface.f(diConstructor);
            case 9:
                return DiAdQualityViolationReporterLayer.d(diConstructor);
            case 10:
                return RewardedAdsModuleInterface.c(diConstructor);
            case 11:
                return RichMediaLightModuleInterface.f(diConstructor);
            case 12:
                return RichMediaLightModuleInterface.g(diConstructor);
            case 13:
                return VideoModuleInterface.i(diConstructor);
            case 14:
                return VideoModuleInterface.a(diConstructor);
            case 15:
                return VideoModuleInterface.w(diConstructor);
            case 16:
                return VideoModuleInterface.A(diConstructor);
            case 17:
                return VideoModuleInterface.R(diConstructor);
            case 18:
                return VideoModuleInterface.s(diConstructor);
            // Catches 19 and every value outside 0 to 18, negatives included, so selector 40, for
            // example, also returns VideoModuleInterface.K.
            default:
                return VideoModuleInterface.K(diConstructor);
        }
    }
}
