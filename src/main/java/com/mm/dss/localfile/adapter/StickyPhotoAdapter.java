/*
 * Fills each grid cell with a thumbnail of the local image path at that position, loaded through
 * LocalFileImageLoader, plus a check mark that shows only in edit mode. Views are recycled through
 * a holder that remembers the last path it showed.
 */
package com.mm.dss.localfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.dss.R;
import com.mm.dss.localfile.LocalFileImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class StickyPhotoAdapter extends StickyLocalAdapter{

	private Context mContext;
	private DisplayImageOptions mDefaultOptions;
	private DisplayImageOptions mResetOptions;
	
	public StickyPhotoAdapter(Context context, ArrayList<String> data) {
		super(context, data);
		mContext = context;
		// Memory-cached and decoded as RGB_565, which uses two bytes per pixel.
		mDefaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Uses the same settings but clears the view before loading; this is used when a recycled
		// cell switches to another path, so the old picture does not stay visible.
		mResetOptions = new DisplayImageOptions.Builder().cloneFrom(mDefaultOptions)
				.resetViewBeforeLoading().build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean needReset = false;

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.file_manager_photo_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.photo_image);
			holder.check = (ImageView) convertView.findViewById(R.id.photo_checked);
			holder.content = (RelativeLayout)convertView.findViewById(R.id.content);
			// Height is applied only when a cell is first inflated, so later setItemHeight calls
			// affect only newly created cells.
			if(mItemHeight != 0){
				ViewGroup.LayoutParams params = holder.content.getLayoutParams();
				params.height = mItemHeight;
			}
			convertView.setTag(holder);
		}else{
			holder = (StickyPhotoAdapter.ViewHolder)convertView.getTag();
		}

		if(getEditMode()){
			holder.check.setVisibility(View.VISIBLE);
			holder.check.setSelected(isItemSelected(position));
		}else{
			holder.check.setVisibility(View.GONE);
		}
		
		// A new holder's url is null, so its first bind always resets; rebinding the same path,
		// for example after a selection toggle, keeps the current image.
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
		RelativeLayout content;
		String url;
	}
}
