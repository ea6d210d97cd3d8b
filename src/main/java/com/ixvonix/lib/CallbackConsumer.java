/*
 * Binds a string to one of two static calls, chosen by kind, and runs that call with whatever
 * object accept receives as the second argument.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final String value;

    public CallbackConsumer(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseWebViewClient.a(this.value, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            default:
                // Any kind other than 0 lands here, so the accepted object must be a BiConsumer or
                // the cast throws ClassCastException.
                MraidJsMethods.c(this.value, (BiConsumer) obj);
                return;
        }
    }
}
