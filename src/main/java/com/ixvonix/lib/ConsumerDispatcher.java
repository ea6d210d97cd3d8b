/*
 * A single Consumer type that covers twenty separate callbacks of the ad SDK, chosen by the kind
 * passed at construction. Cases 0 to 7 hand the target and the incoming value to static helpers or
 * listeners of banner, lifecycle, visibility and MRAID classes. Cases 8 to 18 pass the value to
 * one setter on a VAST model builder, and any other kind reports it as an error to a
 * VastElementPresenterImpl. Target and kind never change after construction, so an instance
 * performs the same operation on every accept.
 */
package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Picks the branch in accept; only 0 to 18 have their own case, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects; otherwise accept
     * throws ClassCastException.
     */
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object input) {
        // Each branch casts the input to the type it expects, and a mismatch throws
        // ClassCastException instead of being ignored. Example: kind 9 with input "abc" calls
        // setId("abc") on an Advertiser.Builder target.
        switch (this.kind) {
            case 0:
                BannerModuleInterface.a((BannerModuleInterface) this.target, (DiRegistry) input);
                return;
            case 1:
                ((BannerView.EventListener) this.target).onAdImpression((BannerView) input);
                return;
            case 2:
                ActivityLifecycle.e((ActivityLifecycle) this.target, (Lifecycle.Observer) input);
                return;
            case 3:
                LifecycleAdapter.b((LifecycleAdapter) this.target, (Lifecycle.Observer) input);
                return;
            case 4:
                ViewVisibilityObserver.a((ViewVisibilityObserver) this.target, (View) input);
                return;
            case 5:
                MraidJsProperties.c((MraidException) this.target, (ErrorListener) input);
                return;
            case 6:
                MraidInteractor.x((MraidInteractor) this.target, (MraidInteractor.Callback) input);
                return;
            case 7:
                MraidPresenterImpl.m((MraidPresenterImpl) this.target, (Whatever) input);
                return;
            // Builder cases only store the input on the builder and return; a null input passes
            // the cast and reaches the setter unchanged.
            case 8:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) input);
                return;
            case 9:
                ((Advertiser.Builder) this.target).setId((String) input);
                return;
            case 10:
                ((Creative.Builder) this.target).setSequence((Integer) input);
                return;
            case 11:
                ((Extension.Builder) this.target).setType((String) input);
                return;
            case 12:
                ((Icon.Builder) this.target).setYPosition((String) input);
                return;
            case 13:
                ((InLine.Builder) this.target).setDescription((String) input);
                return;
            case 14:
                ((JavaScriptResource.Builder) this.target).setBrowserOptional((String) input);
                return;
            case 15:
                ((Tracking.Builder) this.target).setVastEvent((VastEvent) input);
                return;
            case 16:
                ((UniversalAdId.Builder) this.target).setIdRegistry((String) input);
                return;
            case 17:
                ((Verification.Builder) this.target).setVerificationParameters((String) input);
                return;
            case 18:
                ((Wrapper.Builder) this.target).setAllowMultipleAds((Boolean) input);
                return;
            // Any kind outside 0 to 18 lands here, so such an instance needs a
            // VastElementPresenterImpl target and a VastElementException input.
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) input);
                return;
        }
    }

}
