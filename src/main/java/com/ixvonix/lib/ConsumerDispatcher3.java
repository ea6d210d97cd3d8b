/*
 * Adapts a Smaato Consumer to one of two static callbacks picked by which, passing the stored
 * first and second objects along with the accepted value.
 */
package com.ixvonix.lib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;

public final class ConsumerDispatcher3 implements Consumer {
    public final int which;
    public final Object first;
    public final Object second;

    public ConsumerDispatcher3(int which, Object first, Object second) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Case 0 treats the value as a Boolean; any other which treats it as a
        // WebViewClientCallback, with first and second as the request and the response.
        switch (this.which) {
            case 0:
                SmaatoSdkViewModel.c((SmaatoSdkViewModel) this.first, (Consumer) this.second, (Boolean) obj);
                return;
            default:
                BaseWebViewClient.c((WebResourceRequest) this.first, (WebResourceResponse) this.second, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
        }
    }
}
