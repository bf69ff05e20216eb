/*
 * Shows the image found at the intent's "url" extra in a full-width ImageView added to the layout,
 * with a spinner shown until the download reports back. The loop adds one view and starts one
 * ImageDownloadTask per image, and count is fixed at 1. The download callback closes the spinner,
 * and the title's left icon finishes the activity unless the tap is a fast double click.
 */
package com.mm.dss.eventlist;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

public class EventImageInfomationActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, ImageDownloadTask.onImageDownloadListener{

	private CommonTitle titleView;
	private LinearLayout event_image_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_image_info_activity);
		event_image_layout = (LinearLayout) findViewById(R.id.event_image_layout);
		titleView = (CommonTitle) findViewById(R.id.title);
		titleView.setOnTitleClickListener(this);
		String mUrl = getIntent().getStringExtra("url");
		int count = 1;
		if (count > 0) {
			this.showLoadingProgress1();
			for (int i = 0; i < count; ++i) {
				// The launcher icon is a placeholder shown until the download task replaces it.
				ImageView imageView = createImageView();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				event_image_layout.addView(imageView, params);
				new ImageDownloadTask(imageView, EventImageInfomationActivity.this).execute(mUrl);
			}
		} else {
			TextView textView = new TextView(this);
			textView.setText(R.string.event_list_has_no_link_picture);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			event_image_layout.addView(textView, params);
		}
	}

	private ImageView createImageView() {
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.ic_launcher);
		return imageView;
	}

	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		case 0: // left title icon
			// Ignores a rapid second tap so a double click does not finish the activity twice.
			if (!Utils.isFastDoubleClick()) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onImageDownload(Uri uri) {
		// Closes the spinner whatever uri comes back.
		this.dismissLoadingProgress1();
	}
}
