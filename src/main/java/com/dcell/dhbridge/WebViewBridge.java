/*
 * Exposes this object to the page's JavaScript as window.dhbridge. The page's close call stops
 * loading and finishes the hosting activity. release withdraws the binding.
 */
package com.dcell.dhbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Binds a page shown in a WebView to the screen that hosts it: the page may call
 * window.dhbridge.close() to leave the screen.
 */
public class WebViewBridge {
    private final WebView webView;
    private final Activity activity;

    public WebViewBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        // Only methods marked @JavascriptInterface become callable from the page under this name.
        webView.addJavascriptInterface(this, "dhbridge");
    }

    @JavascriptInterface
    public void close() {
        // JavaScript interface calls arrive on a WebView background thread, so the WebView and the
        // activity are touched only on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
                activity.finish();
            }
        });
    }

    /** Unbinds the page from the screen (the agreement page calls it when it closes). */
    public void release() {
        webView.removeJavascriptInterface("dhbridge");
    }
}
