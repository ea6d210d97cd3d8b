/*
 * Consumer whose value picks one action to apply to the accepted object, which is cast to the type
 * that action needs, so an object of the wrong type throws ClassCastException. Value 0 resets and
 * destroys a WebView through WebViewHelperUtil, 2 runs a Runnable, and 4 stops a visibility
 * observer. Values 7 and 8 report load completion and hiding to an MRAID callback, and 9 reports
 * an error to a rich media web view callback.
 */
package com.ixvonix.lib;

import android.webkit.WebView;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class SmaatoCleanupConsumer implements Consumer {
    public final int value;

    public SmaatoCleanupConsumer(int value) {
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        switch (this.value) {
            case 0:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) object);
                return;
            case 1:
                // Values 1, 3, 5 and 6 pass the object to static helpers of the named classes.
                DiDns.a((DiRegistry) object);
                return;
            case 2:
                ((Runnable) object).run();
                return;
            case 3:
                DiLocationAware.d((DiRegistry) object);
                return;
            case 4:
                ((ViewVisibilityObserver) object).finishObserving();
                return;
            case 5:
                InterstitialAdBaseDelegate.i((Consumer) object);
                return;
            case 6:
                InterstitialAdBaseDelegate.e((Consumer) object);
                return;
            case 7:
                MraidInteractor.Callback callback = (MraidInteractor.Callback) object;
                callback.processLoadCompleted();
                return;
            case 8:
                MraidInteractor.Callback hideCallback = (MraidInteractor.Callback) object;
                hideCallback.processHide();
                return;
            case 9:
                RichMediaWebView.Callback webViewCallback = (RichMediaWebView.Callback) object;
                webViewCallback.onError();
                return;
            // Any value not listed, including negatives and values of 10 or more, tells a VAST
            // element presenter that the configuration changed.
            default:
                ((VastElementPresenter) object).onConfigurationChanged();
        }
    }
}
