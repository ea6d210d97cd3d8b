/*
 * One Consumer class stands in for many single-argument callbacks of the ad SDK. The variant
 * chosen at construction selects which call accept makes, and target is the captured object that
 * call works on. accept casts both target and the argument to the types its branch expects, so a
 * mismatched pair fails with ClassCastException when accept runs. Variants 0 to 6 and 8 to 11 pass
 * both values to static SDK helpers, 7 notifies an EventListener, 12 to 21 call a setter on a VAST
 * model builder, 22 goes to VastEventTrackerCreator, and any other value goes to VastElementView.
 */
package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerDispatcher4 implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 22 each have their own branch; every other value,
     * including negatives, takes the default.
     */
    public final int variant;
    /**
     * Captured object for the chosen branch. Its runtime type must match that branch's cast, for
     * example an ActivityLifecycle for variant 0.
     */
    public final Object target;

    public ConsumerDispatcher4(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Every branch returns right after its call, so each accept performs exactly one action.
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 receive a Lifecycle.Observer and pass it, together with the
                // target lifecycle object, to that class's helper.
                ActivityLifecycle.b((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                AndroidXLifecycle.a((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                LifecycleAdapter.a((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 3:
                // Variant 3 passes a Throwable argument together with a target Consumer.
                SmaatoSdkRepository.p((Consumer) this.target, (Throwable) obj);
                return;
            case 4:
                ViewVisibilityObserver.b((ViewVisibilityObserver) this.target, (View) obj);
                return;
            case 5:
                // In variant 5 the target is an AtomicReference and the argument is a String.
                SmaatoSdkInAppBidding.a((AtomicReference) this.target, (String) obj);
                return;
            // Variant 6 reverses the order: the String argument goes first and the target Map
            // second.
            case 6: {
                Map map = (Map) this.target;
                InterstitialCsmAdLoader.a((String) obj, map);
                return;
            }
            case 7:
                ((EventListener) this.target).onAdOpened((InterstitialAd) obj);
                return;
            case 8:
                NativeAdViewModel.h((NativeAdViewModel) this.target, (AdResponse) obj);
                return;
            case 9:
                // Variants 9 to 11 give the target module interface the DiRegistry that was passed
                // in.
                RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 10:
                RichMediaLightModuleInterface.c((RichMediaLightModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 11:
                VideoModuleInterface.e((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 12:
                ((Ad.Builder) this.target).setAdType((String) obj);
                return;
            case 13:
                ((Advertiser.Builder) this.target).setName((String) obj);
                return;
            case 14:
                ((Category.Builder) this.target).setAuthority((String) obj);
                return;
            case 15:
                ((Companion.Builder) this.target).setTrackingEvents((List) obj);
                return;
            case 16:
                ((Creative.Builder) this.target).setAdId((String) obj);
                return;
            case 17:
                ((IconClicks.Builder) this.target).setIconClickThrough((String) obj);
                return;
            case 18:
                ((JavaScriptResource.Builder) this.target).setUri((String) obj);
                return;
            case 19:
                ((Tracking.Builder) this.target).setOffset((String) obj);
                return;
            case 20:
                ((UniversalAdId.Builder) this.target).setIdValue((String) obj);
                return;
            case 21:
                ((Wrapper.Builder) this.target).setFallbackOnNoAd((Boolean) obj);
                return;
            case 22:
                // In variant 22 the target is a Tracking and the argument is a LinkedList.
                VastEventTrackerCreator.a((Tracking) this.target, (LinkedList) obj);
                return;
            default:
                // Default branch: any variant outside 0 to 22 is treated as a VastElementView
                // target with a VastElementPresenter argument.
                VastElementView.e((VastElementView) this.target, (VastElementPresenter) obj);
                return;
        }
    }
}
