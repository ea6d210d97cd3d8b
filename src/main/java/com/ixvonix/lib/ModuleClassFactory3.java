/*
 * Serves as a single Smaato ClassFactory for several modules: the kind given at construction
 * decides which module's factory method builds the requested object from the DiConstructor. Each
 * get call forwards the DiConstructor unchanged and returns whatever that method produces, with no
 * caching here. Codes 0 to 15 each select one method, and any other value, including 16, goes to
 * the default branch.
 */
package com.ixvonix.lib;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory3 implements ClassFactory {
    /**
     * Fixed at construction; picks the module method that get calls.
     */
    public final int kind;

    public ModuleClassFactory3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return BannerModuleInterface.b(diConstructor);
            case 1:
                return DiDataCollectorLayer.i(diConstructor);
            case 2:
                return CoreModuleInterface.H(diConstructor);
            case 3:
                return CoreModuleInterface.F(diConstructor);
            case 4:
                return CoreModuleInterface.z(diConstructor);
            case 5:
                return CoreModuleInterface.k(diConstructor);
            case 6:
                return CoreModuleInterface.r(diConstructor);
            case 7:
                return DiLocationAware.e(diConstructor);
            case 8:
                return MvvmCommonInterface.c(diConstructor);
            case 9:
                return OMViewabilityPlugin.b(diConstructor);
            case 10:
                return UbCommonInterface.b(diConstructor);
            case 11:
                return NativeModuleInterface.b(diConstructor);
            case 12:
                return RichMediaLightModuleInterface.u(diConstructor);
            case 13:
                return RichMediaLightModuleInterface.s(diConstructor);
            case 14:
                return VideoModuleInterface.n(diConstructor);
            case 15:
                return VideoModuleInterface.Q(diConstructor);
            // Any kind outside 0 to 15 is built here.
            default:
                return VideoModuleInterface.g(diConstructor);
        }
    }
}
