/*
 * Runs on LocalWebView's background executor. It reads the HTML asset and the CSS block, inserts
 * the CSS, and posts the result to the view's UI thread via ContentPoster.
 */
package com.talberel.agreement;

class ContentLoader implements Runnable {

    final LocalWebView webView;

    final String url;


    ContentLoader(LocalWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        String htmlContent = webView.readAssetText(url);
        String header = webView.readCssBlock();

        final String result = webView.injectCss(htmlContent, header);
        webView.post(new ContentPoster(this, result));
    }
}
