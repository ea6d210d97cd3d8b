/*
 * Base WebViewClient that reports each resource load, page finish and request interception to the
 * SafeDK CreativeInfoManager under the "bolts" tag. Each override calls the WebViewClient super
 * method first. Both interception overloads return whatever CreativeInfoManager gives back for the
 * super response: one passes the full request with headers, the other only the URL.
 */
package com.ixvonix.lib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

public abstract class CreativeWebViewClient extends WebViewClient {
    public boolean mLoaded;

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("bolts", webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        CreativeInfoManager.onWebViewPageFinished("bolts", webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return CreativeInfoManager.onWebViewResponseWithHeaders("bolts", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return CreativeInfoManager.onWebViewResponse("bolts", webView, url, super.shouldInterceptRequest(webView, url));
    }
}
