package com.ixvonix.lib;

import android.os.Handler;
import android.view.View;

import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.Map;

/**
 * Packs many one-argument callbacks into one Consumer type. A kind code, fixed at construction,
 * picks the action, and a captured target object is combined with the accepted value. Each case
 * casts both objects to the types its call expects, so a wrong pairing of kind and target throws
 * ClassCastException when accept runs. The cases cover banner loading, lifecycle observers, ad
 * repository and view model steps, interstitial and rewarded listener notifications, MRAID state,
 * and VAST model building.
 */
public final class SwitchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The accepted string and the captured map are passed together to the banner
                // loader.
                BannerCsmAdLoader.a((String) obj, (Map) this.target);
                return;
            case 1:
                // Cases 1 and 2 hand the accepted observer, together with the captured lifecycle
                // object, to static helpers.
                AndroidXLifecycle.b((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                LifecycleAdapter.c((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 3:
                // The accepted Handler is passed along with the captured process lifecycle owner.
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) this.target, (Handler) obj);
                return;
            case 4:
                OMTrackingRemoteSource.a((View) this.target, (ViewabilityTracker) obj);
                return;
            case 5:
                // The captured consumer and the accepted ad response go to the repository helper.
                SmaatoSdkRepository.k((Consumer) this.target, (AdResponse) obj);
                return;
            case 6:
                // Here the captured value is a Boolean, and the accepted value is the consumer.
                SmaatoSdkViewModel.e((Boolean) this.target, (Consumer) obj);
                return;
            case 7:
                // Registers into the accepted DI registry through the captured module.
                InterstitialModuleInterface.a((InterstitialModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 8:
                EventListenerNotifications.f((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 9:
                ((EventListener) this.target).onAdLoaded((InterstitialAd) obj);
                return;
            case 10:
                RewardedAdEventListenerNotifications.c((RewardedAdEventListenerNotifications) this.target, (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 11:
                ((com.smaato.sdk.rewarded.EventListener) this.target).onAdReward((RewardedInterstitialAd) obj);
                return;
            case 12:
                // Cases 12 and 13 give the accepted MRAID callback either a captured state or
                // captured exposure properties.
                MraidInteractor.z((MraidStateMachineFactory.State) this.target, (MraidInteractor.Callback) obj);
                return;
            case 13:
                MraidInteractor.w((MraidExposureProperties) this.target, (MraidInteractor.Callback) obj);
                return;
            case 14:
                MraidPresenterImpl.c((MraidPresenterImpl) this.target, (RichMediaAdContentView) obj);
                return;
            case 15:
                ((AdParameters.Builder) this.target).setParameters((String) obj);
                return;
            case 16:
                ((InLine.Builder) this.target).setAdServingId((String) obj);
                return;
            case 17:
                ((VastBeacon.Builder) this.target).setUri((String) obj);
                return;
            case 18:
                ((Wrapper.Builder) this.target).setBlockedAdCategories((String) obj);
                return;
            case 19:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                return;
            default:
                // Every kind outside 0 to 19 lands here, and this case expects the target to be a
                // String.
                VastElementView.d((String) this.target, (VastElementPresenter) obj);
                return;
        }
    }
}
