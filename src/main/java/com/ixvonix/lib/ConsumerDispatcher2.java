/*
 * One Consumer class covers many Smaato SDK callbacks: the kind fixed at construction picks which
 * call accept makes, and the argument is cast to the type that branch expects. Kinds 0 to 11 each
 * call one SDK instance method or static helper, and any other kind runs the argument as a
 * Runnable.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ConsumerDispatcher2 implements Consumer {
    /**
     * Selects the branch in accept and never changes after construction.
     */
    public final int kind;

    public ConsumerDispatcher2(int i) {
        this.kind = i;
    }

    /**
     * Each branch casts obj without checking it, so a kind paired with the wrong argument type
     * throws ClassCastException; callers must match kind and argument.
     */
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((ViewabilityTracker) obj).trackLoaded();
                return;
            case 1:
                SmaatoSdkRepository.o((Consumer) obj);
                return;
            case 2:
                DiAdQualityViolationReporterLayer.b((DiRegistry) obj);
                return;
            case 3:
                ((InterstitialAdBaseDelegate) obj).onActivityFinishing();
                return;
            case 4:
                InterstitialAdBaseDelegate.f((Consumer) obj);
                return;
            case 5:
                InterstitialAdBaseDelegate.k((Consumer) obj);
                return;
            case 6:
                RewardedAdDelegate.o((Consumer) obj);
                return;
            case 7:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 8:
                MraidInteractor.r((MraidInteractor.Callback) obj);
                return;
            case 9:
                VideoModuleInterface.H((DiRegistry) obj);
                return;
            case 10:
                MediaFileParser.b((ParseError) obj);
                return;
            case 11:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
            // Every kind outside 0 to 11, negatives included, lands here; for example kind 12
            // given a Runnable simply runs it.
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
