/*
 * On the UI thread, loads the prepared HTML with the asset path as base URL and the view's charset
 * as encoding.
 */
package com.talberel.agreement;

class ContentPoster implements Runnable {
    final ContentLoader loader;

    final String html;


    ContentPoster(ContentLoader loader, String html) {
        this.loader = loader;
        this.html = html;
    }

    @Override
    public void run() {
        loader.webView.loadDataWithBaseURL(loader.url, html, null, loader.webView.charsetName, null);
    }
}
