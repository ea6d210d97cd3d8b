/*
 * Consumer whose value picks one action for the accepted object, casting it to the type that
 * action needs, so an object of the wrong type throws ClassCastException. Value 0 runs a Runnable,
 * 2 reports a gone render process to a web view client callback, and 4 reports a close click to an
 * interstitial delegate. Values 1, 3 and 5 to 10 pass the object to static helpers of the named
 * classes.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class SmaatoConsumerDispatcher implements Consumer {
    public final int value;

    public SmaatoConsumerDispatcher(int value) {
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        switch (this.value) {
            case 0:
                ((Runnable) object).run();
                return;
            case 1:
                SmaatoSdkRepository.c((Consumer) object);
                return;
            case 2:
                ((BaseWebViewClient.WebViewClientCallback) object).onRenderProcessGone();
                return;
            case 3:
                IahbModuleInterface.b((DiRegistry) object);
                return;
            case 4:
                ((InterstitialAdBaseDelegate) object).onCloseClicked();
                return;
            case 5:
                InterstitialAdBaseDelegate.h((Consumer) object);
                return;
            case 6:
                RichMediaLightModuleInterface.l((DiRegistry) object);
                return;
            case 7:
                RichMediaLightModuleInterface.b((DiRegistry) object);
                return;
            case 8:
                MraidJsMethods.h((BiConsumer) object);
                return;
            case 9:
                MraidInteractor.o((MraidInteractor.Callback) object);
                return;
            case 10:
                VastVideoAdPlayerView.a((VideoPlayerView) object);
                return;
            // Values above 10 or below 0 tell a VAST element presenter that content started to
            // load.
            default:
                ((VastElementPresenter) object).onContentStartedToLoad();
        }
    }
}
