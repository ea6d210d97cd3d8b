// Stand-in for SafeDK's CreativeInfoManager (SDK not served): notes WebView events and hands back the WebView's own response.
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class CreativeInfoManager {
    public static void onResourceLoaded(String sdkPackage, WebView webView, String url) {
        Log.v("SafeDK", "onResourceLoaded " + sdkPackage + " " + url);
    }

    public static void onWebViewPageFinished(String sdkPackage, WebView webView, String url) {
        Log.v("SafeDK", "onWebViewPageFinished " + sdkPackage + " " + url);
    }

    public static WebResourceResponse onWebViewResponse(String sdkPackage, WebView webView, String url, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdkPackage, WebView webView, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }
}
