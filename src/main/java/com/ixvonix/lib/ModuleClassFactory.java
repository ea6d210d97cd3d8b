/*
 * Adapts a set of SDK module factory methods to the ClassFactory interface, so one class can stand
 * in for any of them. The int given to the constructor is fixed for the instance and selects, on
 * each get call, which static method receives the DiConstructor. That method's return value is
 * handed back unchanged.
 */
package com.ixvonix.lib;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory implements ClassFactory {
    /**
     * Selects the branch in get: 0 through 16 each map to their own case, and any other value
     * falls to the default branch.
     */
    public final int type;

    public ModuleClassFactory(int i) {
        this.type = i;
    }

    /**
     * Keeps no state between calls. Whether each call yields a fresh object depends on the
     * selected method.
     */
    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return BannerModuleInterface.d(diConstructor);
            case 1:
                return CoreModuleInterface.w(diConstructor);
            case 2:
                return CoreModuleInterface.b(diConstructor);
            case 3:
                return CoreModuleInterface.n(diConstructor);
            case 4:
                return CoreModuleInterface.u(diConstructor);
            case 5:
                return CoreModuleInterface.K(diConstructor);
            case 6:
                return DiLocationAware.b(diConstructor);
            case 7:
                return MvvmCommonInterface.e(diConstructor);
            case 8:
                return OMViewabilityPlugin.e(diConstructor);
            case 9:
                return DiAdQualityViolationReporterLayer.a(diConstructor);
            case 10:
                return InterstitialModuleInterface.b(diConstructor);
            case 11:
                return RichMediaLightModuleInterface.r(diConstructor);
            case 12:
                return RichMediaLightModuleInterface.v(diConstructor);
            case 13:
                return VideoModuleInterface.G(diConstructor);
            case 14:
                return VideoModuleInterface.k(diConstructor);
            case 15:
                return VideoModuleInterface.f(diConstructor);
            case 16:
                return VideoModuleInterface.B(diConstructor);
            // Reached for 17 and for any value outside 0..16, for example -1 or 99, so all of
            // these resolve through the same method.
            default:
                return VideoModuleInterface.j(diConstructor);
        }
    }
}
