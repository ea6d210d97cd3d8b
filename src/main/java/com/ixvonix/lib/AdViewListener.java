/*
 * Callbacks an ad view host implements: it hears about leaving the app, load errors, crashes with
 * a message and finished page loads, and it supplies a Context.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.webkit.WebView;

public interface AdViewListener {
    void onAdLeftApplication();

    Context getAdViewContext();

    boolean isTwoPartExpand();

    void onLoadError();

    void onCrash(WebView webView, StringBuilder message, String details);

    void onPageFinished(String url, WebView webView);
}
