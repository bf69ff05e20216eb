/*
 * Shows a web page whose address and title arrive as Intent extras under the URL and TITLE keys. A
 * missing or empty extra leaves the layout's default title or an unloaded WebView. The title's
 * button 0 finishes the activity.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mm.dss.R;
import com.mm.dss.view.CommonTitle;

public class WebViewActivity extends Activity implements CommonTitle.OnTitleClickListener {

	/**
	 * Extra keys that callers put on the launching Intent.
	 */
	public final static String TITLE = "TITLE";

	public final static String URL = "URL";

	CommonTitle mTitle;
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_webview_activity);

		mTitle = (CommonTitle) findViewById(R.id.title);
		String title = getIntent().getStringExtra(TITLE);
		if (!TextUtils.isEmpty(title)) {
			mTitle.setTitle(title);
		}
		mTitle.setOnTitleClickListener(this);

		mWebView = (WebView) findViewById(R.id.webview);
		String url = getIntent().getStringExtra(URL);
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}

	}

	@Override
	public void onCommonTitleClick(int id) {
		if (id == 0) {
			finish();
		}

	}
}
