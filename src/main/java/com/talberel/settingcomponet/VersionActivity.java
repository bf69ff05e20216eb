/*
 * Shows the version history as a bundled HTML page, Chinese or English as LanguageUtils decides,
 * in a WebView created in code. initLayout builds the WebView with the application context and
 * adds it to rootView at full size. initData sets zoom, scaling and text size, then loads the
 * page. onDestroy tears the WebView down through clearWebView before the activity's own cleanup
 * runs.
 */
package com.talberel.settingcomponet;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.dahua.dhcommon.utils.LanguageUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class VersionActivity extends BaseActivity {
    private CommonTitle titleView;
    private LinearLayout rootView;
    private WebView webView;

    private void clearWebView(){
        // Loading a blank page first stops the current page before the view is detached and
        // destroyed.
        webView.loadUrl("about:blank");
        ViewParent viewParent = webView.getParent();
        // The WebView is removed from its parent before destroy, as the WebView API expects.
        if(viewParent != null){
            ((ViewGroup)viewParent).removeView(webView);
        }
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        // Nulling the field keeps the destroyed view from being reused. It also means clearWebView
        // can run only once.
        webView = null;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_version);
    }

    @Override
    protected void onDestroy() {
        clearWebView();
        super.onDestroy();
    }


    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Wide viewport together with overview mode zooms the page out to fit its width on the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setTextZoom takes a percentage, so a scale of 2.0 gives 120 percent.
        webSettings.setTextZoom((int)(feedbackHelper.getScale()*60.0F));
        // Removes these named JavaScript interfaces so that the page, which has JavaScript
        // enabled, cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(LanguageUtils.isChinese() ? "file:///android_asset/version/gDSS/gDSS_Version_zh.html" :
                "file:///android_asset/version/gDSS/gDSS_Version_en.html");
    }

    @Override
    protected void initListeners() {
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                // Only title click index 0 closes the screen.
                if(i == 0){
                finish();
            }
            }
        });
    }

    @Override
    protected void initLayout() {
        rootView = (LinearLayout)findViewById(R.id.layout_version_rootview);
        titleView = findViewById(R.id.title_version);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, so the WebView fills the space left in rootView below
        // the title.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(lp);
        rootView.addView(webView);

        titleView.setTitle(getString(R.string.about_version_history));
    }
}
