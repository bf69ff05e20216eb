/*
 * Collects a person's registration details and a face photo and submits them to a face library
 * through AlarmManager. Each field row opens CustomDialog or FaceInfoItemEditActivity with a
 * "come_from" code, and onActivityResult uses the same code to store the returned value in
 * mPersonRegInfo and on screen. A camera capture is passed to DetectFaceTask, whose bitmap
 * replaces mFaceObject and mBitmapByte. Saving validates the record and calls OperateFaceLib. The
 * outcome arrives in NotifyAlarmSchemeManagerState, which posts handler codes that hide the
 * progress dialog, show a toast and, on success, close the screen.
 */
package com.mm.dss.facedetect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.PersonRegInfo;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.util.ImageUtils;
import com.mm.dss.view.CommonTitle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import roboguice.inject.InjectView;

public class FaceDetectRegisterActivity extends BaseActivity implements
		View.OnClickListener , CommonTitle.OnTitleClickListener, DetectFaceTask.DetectFaceResultListener,
		AlarmManagerObserver{
	private Context mContext;
	@InjectView(R.id.title)
	private CommonTitle mCommonTitle;
	
	@InjectView(R.id.save_id)
	private TextView mSaveText;
	
	@InjectView(R.id.server_layout)
	private RelativeLayout mServerLayout;
	@InjectView(R.id.server_value)
	private TextView mServerText;
	
	@InjectView(R.id.head_layout)
	private RelativeLayout mHeadLayout;
	@InjectView(R.id.head_image)
	private ImageView mHeadImage;
	
	@InjectView(R.id.name_layout)
	private RelativeLayout mNameLayout;
	@InjectView(R.id.name_value)
	private TextView mNameText;
	
	@InjectView(R.id.sex_layout)
	private RelativeLayout mSexLayout;
	@InjectView(R.id.sex_value)
	private TextView mSexText;
	
	@InjectView(R.id.province_layout)
	private RelativeLayout mProvinceLayout;
	@InjectView(R.id.province_value)
	private TextView mProvinceText;
	
	@InjectView(R.id.city_layout)
	private RelativeLayout mCityLayout;
	@InjectView(R.id.city_value)
	private TextView mCityText;
	
	@InjectView(R.id.certificate_type_layout)
	private RelativeLayout mCertificateTypeLayout;
	@InjectView(R.id.certificate_type_value)
	private TextView mCertificateTypeText;
	
	@InjectView(R.id.certificate_id_layout)
	private RelativeLayout mCertificateIdLayout;
	@InjectView(R.id.certificate_id_value)
	private TextView mCertificateIdText;
	
	/**
	 * Server keys from mServerMap in the map's key-set order; positions in this array are the
	 * indexes held by mServerIntValue and mOnlineList.
	 */
	private String []mServerIpArray;
	private String []provinceArray;
	private String []sexArray;
	private String []certificateIdArray;
	private String mEditTextValue;
	
	private int mServerIntValue;
	/**
	 * Province index 0 is treated as no province chosen, which keeps the city row from opening;
	 * city index 0 is the "all" entry put at the head of each city list.
	 */
	private int mProvinceIntValue;
	private int mCityIntValue;
	/**
	 * Index returned by the last picker, read from "return_int_value"; it is 0 when the extra is
	 * absent, as with the text editor.
	 */
	private int mBackIndex;
	
	private Map<String, ArrayList<String>> mServerMap;
	private Map<String, Integer> mServerStateMap;
	private Map<Integer, ArrayList<String>> mCityMap;
	private FaceDetectManager mFaceDetectManager;
	private Bitmap mFaceObject;
	/**
	 * Encoded bytes of the current face bitmap; being static, it belongs to the class rather than
	 * one screen and is replaced by each initData and each face detection.
	 */
	public static byte []mBitmapByte;
	private PersonRegInfo mPersonRegInfo;
	/**
	 * Indexes into mServerIpArray of servers whose state is 1; sent to the server picker and
	 * required to be non-empty by isValid.
	 */
	private ArrayList<Integer> mOnlineList;
	private long mListenerHandle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.face_detect_register_layout);
		initListener();
		initData();
		
	}
	
	/**
	 * Without a bitmap from FaceDetectFragment only mBitmapByte is filled, from the placeholder
	 * drawable, and mFaceObject stays null, so isValid rejects saving until a photo is taken. Sex
	 * starts as 1, shown as male.
	 */
	private void initData() {
		provinceArray = getResources().getStringArray(R.array.province);
		sexArray = getResources().getStringArray(R.array.sex_register_choice);
		certificateIdArray = getResources().getStringArray(R.array.certificate_type_choice);
		mFaceDetectManager = new FaceDetectManager(this);
		mPersonRegInfo = new PersonRegInfo();
		mPersonRegInfo.iSex = 1;
		
		if (FaceDetectFragment.mFaceObject != null) {
			mFaceObject = FaceDetectFragment.mFaceObject;
			mHeadImage.setImageBitmap(mFaceObject);
			mBitmapByte = ImageUtils.bitmapToByte(mFaceObject);
		} else {	
			mBitmapByte = ImageUtils.drawableToByte(getResources().getDrawable(R.drawable.peple));
		}
		
		mSexText.setText(R.string.face_detect_sex_male);
		mCertificateTypeText.setText(R.string.face_detect_certificate_all);
		mProvinceText.setText(R.string.face_detect_certificate_all);
		mCityText.setText(R.string.face_detect_certificate_all);
		mCityMap = mFaceDetectManager.getCityMap();
		
		mServerMap = mFaceDetectManager.getServerIpMap();
		mServerStateMap = mFaceDetectManager.getServerStateMap();
		if (mServerMap != null && !mServerMap.isEmpty()) {
			Set<String> set = mServerMap.keySet();
			mServerIpArray = new String[mServerMap.keySet().size()];
			set.toArray(mServerIpArray);
		}
		
		mOnlineList = new ArrayList<Integer>();
		if (mServerStateMap != null) {
			// Walks positions 0 to the map size minus one and looks up each server key's state;
			// e.g. keys [a, b, c] with states a:0, b:1, c:1 give mOnlineList [1, 2].
			for (int i = 0; i < mServerStateMap.size(); i++) {
				if (mServerStateMap.get(mServerIpArray[i]) == 1) {
					mOnlineList.add(i);
				} 
			}
		}
		
		// Preselects the first online server so a save can go ahead without opening the picker;
		// with none online the server text is left unset and mServerIntValue stays 0.
		if (mOnlineList != null && mOnlineList.size() > 0) {
			mServerIntValue = mOnlineList.get(0);
			mServerText.setText(mServerIpArray[mOnlineList.get(0)]);
		}
	}

	private void initListener() {
		mContext = this;
		mServerLayout.setOnClickListener(this);
		mHeadLayout.setOnClickListener(this);
		mNameLayout.setOnClickListener(this);
		mSexLayout.setOnClickListener(this);
		mProvinceLayout.setOnClickListener(this);
		mCityLayout.setOnClickListener(this);
		mCertificateTypeLayout.setOnClickListener(this);
		mCertificateIdLayout.setOnClickListener(this);
		mCommonTitle.setOnTitleClickListener(this);
		mSaveText.setOnClickListener(this);
		mHeadImage.setOnClickListener(this);
		// The returned handle is what onDestroy passes to DeleteListen; until then face-library
		// results reach NotifyAlarmSchemeManagerState.
		mListenerHandle = AlarmManager.AddListen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AlarmManager.DeleteListen(mListenerHandle);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		case 0:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.server_layout:
			
			if (mServerStateMap.size() > 0) {
				ArrayList<String> serverList = new ArrayList<String>();
				serverList.addAll(Arrays.asList(mServerIpArray));
				
				intent.setClass(mContext, CustomDialog.class);
				intent.putExtra("list_string",serverList);
				intent.putExtra("list_indext", mServerIntValue);
				intent.putExtra("come_from", 1);
				intent.putExtra("device_state", mOnlineList);
				intent.putExtra("title",
						this.getResources().getString(
								R.string.face_detect_server_text));
				startActivityForResult(intent, 1000);
			} else {
				showToast(R.string.face_detect_list_no_server);
			}
			break;
		case R.id.head_layout:
			// The face folder is created first so the camera app can write its output file into
			// it; onActivityResult reads from LocalFileManager.createFacePath() for request 1020.
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(
					LocalFileManager.FACE_PATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(LocalFileManager.createFacePath())));
			startActivityForResult(intent, 1020);
			break;
		case R.id.head_image:
			intent.setClass(this, BigHeadPicture.class);
			startActivity(intent);
			break;
		case R.id.name_layout:
			mPersonRegInfo.sPersonName = mNameText.getText().toString().trim();
			intent.setClass(this, FaceInfoItemEditActivity.class);
			intent.putExtra("come_from", 2);
			intent.putExtra("name_value", mPersonRegInfo.sPersonName);
			intent.putExtra("title",
					this.getResources().getString(
							R.string.face_detect_name_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.sex_layout:
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(Arrays.asList(sexArray));
			
			intent.setClass(mContext, CustomDialog.class);
			intent.putExtra("list_string", list);
			// iSex is one-based while the picker index is zero-based: iSex 2 opens at index 1, and
			// a returned index 1 is stored back as iSex 2; iSex 0 opens at index 0.
			intent.putExtra("list_indext",
					mPersonRegInfo.iSex == 0 ? mPersonRegInfo.iSex : mPersonRegInfo.iSex - 1);
			intent.putExtra("come_from", 3);
			intent.putExtra("title",
					this.getResources().getString(R.string.face_detect_sex_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.province_layout:
			ArrayList<String> provinceList = new ArrayList<String>();
			provinceList.addAll(Arrays.asList(provinceArray));
			
			intent.setClass(mContext, CustomDialog.class);
			intent.putExtra("list_string", provinceList);
			intent.putExtra("list_indext", mProvinceIntValue);
			intent.putExtra("come_from", 4);
			intent.putExtra("title",
					this.getResources().getString(R.string.face_detect_province_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.city_layout:
			if (mProvinceIntValue == 0) {
				showToast(R.string.face_detect_province_suggest);
				break;
			}

			// City lists are keyed by province index minus one; e.g. province index 3 reads key 2.
			ArrayList<String> cityList = mCityMap.get(mProvinceIntValue - 1);
			// Inserts the "all" label once at the head of the list held by mCityMap, so later
			// openings don't add it again and returned city indexes match this prefixed list.
			if (!cityList.get(0).equals(getString(R.string.face_detect_certificate_all))) {
				cityList.add(0, getString(R.string.face_detect_certificate_all));
			}
			
			intent.setClass(mContext, CustomDialog.class);
			intent.putExtra("list_string", cityList);
			intent.putExtra("list_indext", mCityIntValue);
			intent.putExtra("come_from", 5);
			intent.putExtra("title",
					this.getResources().getString(R.string.face_detect_city_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.certificate_type_layout:
			ArrayList<String> certificateTypeList = new ArrayList<String>();
			certificateTypeList.addAll(Arrays.asList(certificateIdArray));
			
			intent.setClass(mContext, CustomDialog.class);
			intent.putExtra("list_string", certificateTypeList);
			// iIDType is used directly as the picker position, so ID type values line up with
			// certificateIdArray.
			intent.putExtra("list_indext", mPersonRegInfo.iIDType);
			intent.putExtra("come_from", 6);
			intent.putExtra("title",
					this.getResources().getString(R.string.face_detect_certificate_type_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.certificate_id_layout:
			mPersonRegInfo.sID = mCertificateIdText.getText().toString().trim();
			intent.setClass(this, FaceInfoItemEditActivity.class);
			intent.putExtra("come_from", 7);
			intent.putExtra("certificate_id_value", mPersonRegInfo.sID);
			intent.putExtra("title",
					this.getResources().getString(
							R.string.face_detect_certificate_id_text));
			startActivityForResult(intent, 1000);
			break;
		case R.id.save_id:
			// isValid may replace the ID type and ID, so they are restored afterwards
			int iIDType2 = mPersonRegInfo.iIDType;
			String sID;
			sID = mPersonRegInfo.sID;
			// On success the handler shows the progress dialog and the add request is sent with
			// request flag 50, which NotifyAlarmSchemeManagerState checks to recognise the reply.
			if (isValid(mPersonRegInfo)) {
				sendMessage(mHandler, 56, 0, 0);
				AlarmManager.OperateFaceLib(50L, 1, mPersonRegInfo);
			}
			
			mPersonRegInfo.iIDType= iIDType2;
			mPersonRegInfo.sID = sID;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			File file = null;
			if (requestCode == 1020) { 
				file = new File(LocalFileManager.createFacePath());

				// read the captured photo
				InputStream fis = null;
				byte[] imageArray = null;
				try {
					fis = new FileInputStream(file);
					// The buffer is sized from available() and filled by one read; if an exception
					// is thrown imageArray can stay null and is still handed to DetectFaceTask.
					imageArray = new byte[fis.available()];
					fis.read(imageArray);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} 
				// This progress dialog stays up until onDetectFaceResult dismisses it on either
				// the failure or the success path.
				showLoadingProgress(R.string.face_detect_dialog);
				new DetectFaceTask(imageArray, this).execute(imageArray);
			} else if (requestCode == 1000) {
				mEditTextValue = data.getStringExtra("return_value");
				mBackIndex = data.getIntExtra("return_int_value", 0);
				switch (data.getIntExtra("come_from", 0)) {
				case 1:
					mServerIntValue = mBackIndex;
					mServerText.setText(mEditTextValue);
					break;
				case 2:
					mPersonRegInfo.sPersonName = mEditTextValue;
					mNameText.setText(mEditTextValue);
					break;
				case 3: 
					mPersonRegInfo.iSex = mBackIndex + 1;
					mSexText.setText(mEditTextValue);
					break;
				case 4:
					// Choosing a different province resets the city to "all", because the old city
					// index points into the previous province's list.
					if (mBackIndex != mProvinceIntValue) {
						mCityIntValue = 0;
						mCityText.setText(R.string.face_detect_certificate_all);
					}

					// The "all" label is stored as an empty province so no value is imposed; the
					// city case below keeps the same rule.
					if (!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))) {
						mPersonRegInfo.sProvince = mEditTextValue;
					} else {
						mPersonRegInfo.sProvince = "";
					}
					mProvinceIntValue = mBackIndex;
					mProvinceText.setText(mEditTextValue);
					break;
				case 5:
					if (!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))) {
						mPersonRegInfo.sCity = mEditTextValue;
					} else {
						mPersonRegInfo.sCity = "";
					}
					mCityIntValue = mBackIndex;
					mCityText.setText(mEditTextValue);
					break;
				case 6:
					mPersonRegInfo.iIDType = mBackIndex;
					mCertificateTypeText.setText(mEditTextValue);
					break;
				case 7:
					mPersonRegInfo.sID = mEditTextValue;
					mCertificateIdText.setText(mEditTextValue);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Checks in order: at least one server and one online server, a face bitmap, a non-empty name,
	 * then the ID; the first failure shows its toast and returns false. ID type 0 is replaced by
	 * type 1 with a generated ID of "UN-" plus the current time in milliseconds, while any other
	 * type needs a non-empty sID. On success the face bytes and bitmap size are copied into the
	 * record.
	 */
	private boolean isValid(PersonRegInfo mPersonRegInfo) {
		boolean isValid = false;
		
		if (mServerIpArray == null || mServerIpArray.length <= 0 || (mOnlineList == null || mOnlineList.size() <=0)) {
			showToast(R.string.face_detect_server_requested);
		} else if (mFaceObject == null) {
			showToast(R.string.face_detect_fail_no_head);
		} else if (TextUtils.isEmpty(mPersonRegInfo.sPersonName)) {
			showToast(R.string.face_detect_fail_no_name);
		} else {
			if (mPersonRegInfo.iIDType == 0 && mPersonRegInfo.iIDType != 1) {
				mPersonRegInfo.iIDType = 1;
				mPersonRegInfo.sID = "UN-" + System.currentTimeMillis();
			} else if (TextUtils.isEmpty(mPersonRegInfo.sID)) {
				showToast(R.string.face_detect_fail_no_id);
				return isValid;
			}
			
			mPersonRegInfo.facePicData = mBitmapByte;
			mPersonRegInfo.iPicHeight = mFaceObject.getHeight();
			mPersonRegInfo.iPicWidth = mFaceObject.getWidth();
			isValid = true;
		} 
			
		return isValid;
	}

	@Override
	public void onDetectFaceResult(Object result) {
		if (result == null) {
			dismissLoadingProgress1();
			
			showToast(R.string.face_detect_fail);
		} else {
			mFaceObject = (Bitmap) result;
			// Caps the longer side at 900 pixels and keeps the aspect ratio: 1800x1200 gives ratio
			// 2 and becomes 900x600; smaller bitmaps are kept unchanged.
			if (mFaceObject.getHeight() > 900 || mFaceObject.getWidth() > 900) {
				float ratio = (float) Math.max(mFaceObject.getWidth(), mFaceObject.getHeight()) / (float) 900;
				int w = (int) (mFaceObject.getWidth() / ratio);
				int h = (int) (mFaceObject.getHeight() / ratio);
				mFaceObject = ImageUtils.scaleImageTo(mFaceObject, w, h);
			}
			
			// Rebuilt from the possibly scaled bitmap so the bytes sent on save match the height
			// and width isValid records.
			mBitmapByte = ImageUtils.bitmapToByte(mFaceObject);
			mHeadImage.setImageBitmap(mFaceObject);
			dismissLoadingProgress1();
		}
	}

	@Override
	public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) {
		switch (struParam.enumState) {
		// Only state 16 is acted on: a non-zero iResult posts failure code 54, while a zero result
		// posts success code 52 only for replies carrying request flag 50, the flag used when
		// saving.
		case 16:
			if (struParam.iResult != 0) {
				sendMessage(mHandler, 54, 0, 0);
			} else {
				if (struParam.lRequestFlag == 50L) { //add
					sendMessage(mHandler, 52, 0, 0);
				} 
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 54:
			dismissLoadingProgress1();
			showToast(R.string.face_detect_add_fail);
			break;
		case 52:
			dismissLoadingProgress1();
			showToast(R.string.face_detect_add_success);
			this.finish();
			break;
		case 56:
			showLoadingProgress(R.string.face_detect_register);
			break;
		default:
			break;
		}
	}
}
