/*
 * Shows each local video path as a thumbnail loaded through LocalFileImageLoader, with a fallback
 * drawable when loading fails. Each cell also has a text label made from the path by
 * TimeUtils.getDateFromPath and a check mark in edit mode. The holder remembers the last path so
 * the image is cleared before loading only when the cell now shows a different file.
 */
package com.mm.dss.localfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.localfile.LocalFileImageLoader;
import com.mm.dss.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class StickyVideoAdapter extends StickyLocalAdapter {

	Context mContext;
	DisplayImageOptions mDefaultOptions;
	DisplayImageOptions mResetOptions;


	public StickyVideoAdapter(Context context, ArrayList<String> data) {
		super(context, data);
		mContext = context;
		// showImageOnFail puts a fixed drawable in the cell when a thumbnail cannot be produced.
		mDefaultOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.localfile_body_dav_n).cacheInMemory()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		mResetOptions = new DisplayImageOptions.Builder()
				.cloneFrom(mDefaultOptions).resetViewBeforeLoading().build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		boolean needReset = false;
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false gives the root its layout params from the
			// grid, while the grid still attaches the view itself.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.file_manager_video_item, parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.check = (ImageView) convertView.findViewById(R.id.check);
			holder.text = (TextView)convertView.findViewById(R.id.text);
			holder.content = (RelativeLayout)convertView.findViewById(R.id.content);
			if(mItemHeight != 0){
				ViewGroup.LayoutParams params = holder.content.getLayoutParams();
				params.height = mItemHeight;
			}
			convertView.setTag(holder);
		}else{
			holder = (StickyVideoAdapter.ViewHolder)convertView.getTag();
		}

		if(getEditMode()){
			holder.check.setVisibility(View.VISIBLE);
			holder.check.setSelected(isItemSelected(position));
			// The label's selected state follows the check mark, so both change look together.
			holder.text.setSelected(isItemSelected(position));
		}else{
			holder.check.setVisibility(View.GONE);
			// Cleared explicitly because a recycled cell may still carry the selected state it had
			// in edit mode.
			holder.text.setSelected(false);
		}

		String path = getItem(position);
		path = TimeUtils.getDateFromPath(path);
		holder.text.setText(path);
		
		// A reset happens only when the path differs from the one last shown, so rebinding the
		// same video keeps its thumbnail in place while it reloads.
		if (!getItem(position).equals(holder.url)) {
			needReset = true;
		}
		holder.url = getItem(position);
		LocalFileImageLoader.display(holder.image, getItem(position),
				needReset ? mResetOptions : mDefaultOptions);

		return convertView;
	}

	class ViewHolder {
		ImageView image;
		ImageView check;
		TextView text;
		RelativeLayout content;
		
		String url;
	}

}
