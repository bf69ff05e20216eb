/*
 * Pager adapter that builds one full-size image view per path when the pager asks for it. It loads
 * the picture through LocalFileImageLoader and registers the view with the JazzyViewPager so that
 * pager can find the view by position.
 */
package com.mm.dss.localfile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovo.common.widget.jazzyviewpager.JazzyViewPager;
import com.mm.dss.localfile.LocalFileImageLoader;

import java.util.List;

/**
 * One page per picture file of the list, shown whole in an image view.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {
	private final Context mContext;
	/**
	 * Held by reference, so changes to the caller's list show up once notifyDataSetChanged is
	 * called.
	 */
	private final List<String> mPaths;
	private final JazzyViewPager mPager;

	public PhotoViewPagerAdapter(Context context, List<String> paths, JazzyViewPager pager) {
		mContext = context;
		mPaths = paths;
		mPager = pager;
	}

	@Override
	public int getCount() {
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LocalFileImageLoader.display(image, mPaths.get(position), null);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The JazzyViewPager looks up page views by position, so each new page is registered here
		// as it is created.
		mPager.setObjectForPosition(image, position);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt after a picture is deleted.
		return POSITION_NONE;
	}
}
