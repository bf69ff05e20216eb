/*
 * A WebView that can render local asset pages with an injected stylesheet. loadUrl passes straight
 * to WebView when no CSS asset path is set. Otherwise it strips the asset URL prefix and queues a
 * ContentLoader on a shared single-thread executor. The loader reads both assets, merges them with
 * injectCss, and hands the result back to the UI thread through ContentPoster. Both readers decode
 * with charsetName.
 */
package com.talberel.agreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("ViewConstructor")
public class LocalWebView extends WebView {
    private String cssAssetPath;
    /**
     * Package-visible so ContentPoster can pass it as the load encoding; it must match the
     * encoding of the assets.
     */
    String charsetName = "GBK";
    /**
     * Static and single-threaded, so every instance shares one worker and loads run one at a time
     * in submission order.
     */
    private static ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

    public LocalWebView(Context context) {
        super(context);
    }

    public LocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCss(Context context) {

    }

    /**
     * Lines are concatenated without separators, since readLine drops terminators. On a read
     * failure whatever was read is kept, and if opening fails the result is an empty style
     * element.
     */
    final String readCssBlock() {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(getContext().getAssets().open(cssAssetPath), charsetName);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String css = sb.toString().trim().replace("\n", "");

        return "<style>" + css + "</style>";
    }

    public static LocalWebView create(Context context) {
        LocalWebView webView = new LocalWebView(context);
        webView.setCss(context);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.C0));
        return webView;
    }

    /**
     * Example: for "<html><head></head>..." the index is 12 and the CSS goes right before
     * "</head>". The test is > 0, so a page lacking "</head>", or starting with it, gets a new
     * head prepended.
     */
    final String injectCss(String html, String css) {
        int headClosingIndex = html.indexOf("</head>");
        if (headClosingIndex > 0) {
            // insert css into the head
            return html.substring(0, headClosingIndex)
                    + css
                    + html.substring(headClosingIndex);
        } else {
            return "<head>" + css + "</head>" + html;
        }
    }

    /**
     * Returns an empty string if the asset cannot be opened; lines are joined with no newline.
     */
    final String readAssetText(String assetPath) {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open(assetPath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            String line;
            while ((line = bufferedReader.readLine()) != null) {

                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(cssAssetPath)) {
            super.loadUrl(url);
            return;
        }

        // asset pages are read directly, so strip the asset url prefix
        if (url.contains("file:///android_asset/"))
            url = url.replaceAll("file:///android_asset/", "");

        // The url is now an asset path, used both to open the file and as the base URL of the
        // loaded page.
        loadExecutor.execute(new ContentLoader(this, url));
    }

}
