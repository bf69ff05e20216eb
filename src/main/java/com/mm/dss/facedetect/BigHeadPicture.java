/*
 * Shows the image bytes held in FaceDetectRegisterActivity.mBitmapByte at full size. Each tap on
 * the image slides the title bar in or out, and the title's back button closes the screen.
 */
package com.mm.dss.facedetect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.mm.dss.R;
import com.mm.dss.view.CommonTitle;

public class BigHeadPicture extends Activity implements View.OnClickListener, CommonTitle.OnTitleClickListener{

	private Animation mHindAnimation;
	private Animation mShowAnimation;
	private ImageView mBigPicReal;
	private CommonTitle mCommonTitle;
	private boolean mIsShowLogoBack = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_picture);
		mBigPicReal = (ImageView) findViewById(R.id.BigPicReal);
		mCommonTitle = (CommonTitle) findViewById(R.id.title);
		
		mBigPicReal.setOnClickListener(this);
		mCommonTitle.setOnTitleClickListener(this);
		
		// Both animations move the title by this dimension over 300 ms: showing slides it from
		// -height to its place, and hiding slides it back up.
		int heigth = this.getResources().getDimensionPixelOffset(R.dimen.settings_logout_height);
		mShowAnimation = new TranslateAnimation(0, 0, -heigth, 0);
		mShowAnimation.setDuration(300);
		mHindAnimation = new TranslateAnimation(0, 0, 0, -heigth);
		mHindAnimation.setDuration(300);
		
		// Reads the static bytes once at creation, so they must be filled before this activity
		// starts.
		Bitmap bitmap = BitmapFactory.decodeByteArray(FaceDetectRegisterActivity.mBitmapByte, 0, FaceDetectRegisterActivity.mBitmapByte.length);
		mBigPicReal.setImageBitmap(bitmap);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BigPicReal:
			// The flag starts false, so the first tap shows the title and the next tap hides it
			// again.
			if(!mIsShowLogoBack){
				mCommonTitle.startAnimation(mShowAnimation);
				mCommonTitle.setVisibility(View.VISIBLE);
				mCommonTitle.bringToFront();
				mIsShowLogoBack = true;
			}else{
				mCommonTitle.startAnimation(mHindAnimation);
				mCommonTitle.setVisibility(View.INVISIBLE);
				mIsShowLogoBack = false;
			}
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onCommonTitleClick(int id) {
	switch (id) {
		// left (back) title button
		case 0:
			finish();
			break;

		default:
			break;
		}
	}
}
