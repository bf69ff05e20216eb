/*
 * Shows a web page full-screen under a title bar. start() packs a URL and a title into the intent.
 * initLayout builds a LocalWebView into the container and attaches a WebViewBridge to it, and
 * initData loads the URL and sets the title. onDestroy tears the view and the bridge down. The
 * view, bridge and title bar are fields shared by these hooks, so initData and initListeners need
 * initLayout to have run first.
 */
package com.talberel.agreement;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.dcell.dhbridge.WebViewBridge;

public class AgreementActivity extends BaseActivity{

    private WebView webView;
    private WebViewBridge bridge;
    private LinearLayout contentContainer;
    private CommonTitle titleBar;

    /**
     * Blanks the page, detaches the view from its container and empties it, then releases the
     * bridge; it expects initLayout to have created both.
     */
    private void clearWebView() {
        webView.loadUrl("about:blank");
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        bridge.release();
    }

    /**
     * The extra keys "url" and "title" must match the keys initData reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent it = new Intent(context,AgreementActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_dhagreement);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebView();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        titleBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // Only id 0 closes the screen; any other id is ignored.
                if (id == 0) finish();
            }
        });
    }
    @Override
    protected void initLayout() {
        contentContainer = (LinearLayout) findViewById(R.id.container_agreement);
        titleBar  = (CommonTitle) findViewById(R.id.agreement_commonTitle);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = LocalWebView.create(this);
        webView.setLayoutParams(lp);
        contentContainer.addView(webView);

        bridge = new WebViewBridge(webView, this);
    }
}
