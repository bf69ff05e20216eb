/*
 * Shows one face-detection record passed in the intent extra "face_detect_info" and lets the user
 * edit and save it again. initData copies the record into per-field strings and index values,
 * fills the views, and starts a download of the stored face picture so that image bytes exist for
 * a save. In edit mode, tapping a row opens FaceInfoItemEditActivity or CustomDialog, and tapping
 * the photo opens the camera; onActivityResult writes each choice back into the same fields.
 * Leaving edit mode validates the fields and starts two chained AlarmManager.OperateFaceLib calls,
 * the second sent from NotifyAlarmSchemeManagerState after the first succeeds. Progress and
 * outcome are shown through handler messages 59, 60 and 61.
 */
package com.mm.dss.facedetect;

import android.app.Activity;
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
import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.jalnovo.dcmbase.alarm.PersonRegInfo;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.localfile.LocalFileImageLoader;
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

import roboguice.inject.InjectView;

public class FaceDetectRecordInfoActivity extends BaseActivity implements
		View.OnClickListener ,CommonTitle.OnTitleClickListener ,BitmapDownloadTask.BitmapDownloadResultListener,DetectFaceTask.DetectFaceResultListener ,AlarmManagerObserver{
	
	/**
	 * Request code for the camera capture, kept apart from 1000, which every field editor uses.
	 */
	private static final int MODIFY_FACE_IMAGE = 1020;
	@InjectView(R.id.title)
	private CommonTitle mCommonTitle;

    @InjectView(R.id.image_layout)
    private RelativeLayout mQueryImageLayout;

	@InjectView(R.id.photo_image)
	private ImageView mQueryImage;

	@InjectView(R.id.face_info_layout)
	private RelativeLayout mFaceInfoLayout;
	
	@InjectView(R.id.name_value)
	private TextView mNameText;

	@InjectView(R.id.face_name_layout)
	private RelativeLayout mFaceNameLayout;
	
	@InjectView(R.id.name_arrow)
	private ImageView mNameArrow;
	
	@InjectView(R.id.sex_arrow)
	private ImageView mSexArrow;
	
	@InjectView(R.id.province_arrow)
	private ImageView mProvinceArrow;
	
	@InjectView(R.id.city_arrow)
	private ImageView mCityArrow;
	
	@InjectView(R.id.certificate_type_arrow)
	private ImageView mCertificateTypeArrow;
	
	@InjectView(R.id.certificate_id_arrow)
	private ImageView mCertificateIdArrow;

	@InjectView(R.id.sex_value)
	private TextView mSexText;

	@InjectView(R.id.face_sex_layout)
	private RelativeLayout mFaceSexLayout;

	@InjectView(R.id.province_value)
	private TextView mProvinceText;

	@InjectView(R.id.face_province_layout)
	private RelativeLayout mFaceProvinceLayout;

	@InjectView(R.id.city_value)
	private TextView mCityText;

	@InjectView(R.id.face_city_layout)
	private RelativeLayout mFaceCityLayout;

	@InjectView(R.id.certificate_type_value)
	private TextView mCertificateTypeText;

	@InjectView(R.id.face_certificate_type_layout)
	private RelativeLayout mFaceCertificateTypeLayout;

	@InjectView(R.id.certificate_id_value)
	private TextView mCertificateIdText;

	@InjectView(R.id.face_certificate_id_layout)
	private RelativeLayout mFaceCertificateIdLayout;

	/**
	 * Text value and list index from the last editor result, read only in onActivityResult.
	 */
	private String mEditTextValue;
	private Context mContext;
	private int mBackIndex;
	
	private boolean isEditMode = false;

	private String[] provinceArray;

	private String[] sexArray;

	/**
	 * 0 for no certificate, 1 for identity, 2 for passport, as set in initData and sent by
	 * isValid.
	 */
	private int mCertificateTypeIntValue;

	private String mNameValue;

	private String mProvinceValue;

	private String mCityValue;

	private String mCertificateTypeValue;

	private String mCertificateIdValue;

	private String mSexValue;

	private DoFindFaceRep mPersonInfo;
	
	/**
	 * City lists keyed by province index minus one, because province index 0 stands for no
	 * province chosen.
	 */
	private Map<Integer, ArrayList<String>> mCityMap;

	private FaceDetectManager mFaceDetectManager;
	
	/**
	 * 1 is male and 2 is female, as read in initData; other codes leave the sex text empty.
	 */
	private int mSexIntValue;
	
	private int mProvinceIntValue;
	
	/**
	 * Position in the city dialog list, where 0 is the "all" entry that the list holds first.
	 */
	private int mCityIntValue;
	/**
	 * Encoded bytes and bitmap of the face picture, from the download or the camera; isValid needs
	 * both.
	 */
	private byte[] mBitmapByte;
	private Bitmap mFaceObject;
	private long mListenerHandle;
	/**
	 * Filled by isValid and sent in the second face-library call, after the first one succeeds.
	 */
	private PersonRegInfo mPersonRegInfo;
	
	/**
	 * Set only when the second call succeeds; the back button then refreshes the query list.
	 */
	private boolean isEditSuccess = false;
   
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.face_detect_record_item_info);
		// initListener must run first because it sets mContext, which initData passes to
		// FaceDetectManager.getInstance.
		initListener();
		initData();
	}

	private void initData() {
		provinceArray = getResources().getStringArray(R.array.province);
		sexArray = getResources().getStringArray(
				R.array.sex_register_choice);
		mPersonRegInfo = new PersonRegInfo();
		mFaceDetectManager = FaceDetectManager.getInstance(mContext);
		mPersonInfo = (DoFindFaceRep) getIntent().getSerializableExtra("face_detect_info");
		mNameValue = mPersonInfo.sPersonName;
		// For any iSex other than 1 or 2, mSexValue stays null.
		if(mPersonInfo.iSex == 2){
			mSexValue = getResources().getString(R.string.face_detect_sex_female);
		}else if(mPersonInfo.iSex == 1){
			mSexValue = getResources().getString(R.string.face_detect_sex_male);
		}
		mSexIntValue = mPersonInfo.iSex;
		mProvinceValue = mPersonInfo.sProvince ;
		mCityValue = mPersonInfo.sCity;
		mCertificateTypeValue = mPersonInfo.iIDType + "";
		mCertificateIdValue = mPersonInfo.sID;
		mProvinceText.setText(TextUtils.isEmpty(mProvinceValue)?getResources().getString(R.string.face_detect_certificate_all):mProvinceValue);
		mCityText.setText(TextUtils.isEmpty(mCityValue)?getResources().getString(R.string.face_detect_certificate_all):mCityValue);
		mCityMap = mFaceDetectManager.getCityMap();
		if (mCityMap != null && mCityMap.size() > 0) {
		}
		// If the saved province is not in the array, mProvinceIntValue stays 0, the same as no
		// province.
		if(!TextUtils.isEmpty(mProvinceValue)){
			String[] provinceArray = getResources().getStringArray(R.array.province);
			for(int i = 0;i < provinceArray.length;i++){
				if(provinceArray[i] != null && provinceArray[i].length() > 0 && provinceArray[i].equals(mProvinceValue)){
					mProvinceIntValue = i;
					break;
				}
			}
		}else{
			mProvinceIntValue = 0;
		}
		if(!TextUtils.isEmpty(mCityValue)){
			if(mProvinceIntValue != 0){
				// Example: a province at array index 3 reads map key 2, and a city found at list
				// position 4 gives index 5, because the dialog list starts with "all".
				ArrayList<String> cityList = mCityMap.get(mProvinceIntValue - 1);
				if(cityList != null && cityList.size() > 0){
					for(int i = 0;i < cityList.size();i++){
						if(cityList.get(i) != null && cityList.get(i).length() > 0 && cityList.get(i).equals(mCityValue)){
							mCityIntValue = i + 1;
							break;
						}
					}
				}
			}
		}else{
			mCityIntValue = 0;
		}
		// Expects lstFacePic to hold at least one entry.
		LocalFileImageLoader.displayUrlImage(mQueryImage, mPersonInfo.lstFacePic[0].sPicFilePath, null);
		mNameText.setText(mNameValue);
		mSexText.setText(mSexValue);
		// Type "0" and an ID starting with "UN-" both count as no certificate, and the ID text is
		// then left unset.
		if(mCertificateTypeValue.equals("0") || (mCertificateIdValue != null && mCertificateIdValue.startsWith("UN-"))){
			mCertificateTypeIntValue = 0;
			mCertificateTypeText.setText(R.string.face_detect_certificate_all);
		}else if(mCertificateTypeValue.equals("1")){
			mCertificateTypeIntValue = 1;
			mCertificateTypeText.setText(R.string.face_detect_certificate_identity);
			mCertificateIdText.setText(mCertificateIdValue);
		}else{
			mCertificateTypeIntValue = 2;
			mCertificateTypeText.setText(R.string.face_detect_certificate_passport);
			mCertificateIdText.setText(mCertificateIdValue);
		}
		
		// The result arrives in onBitmapDownloadResult, which fills mFaceObject and mBitmapByte so
		// that a save works without a new photo.
		new BitmapDownloadTask(mPersonInfo.lstFacePic[0].sPicFilePath, this).execute();
	}

	private void initListener() {
		mContext = this;
		mCommonTitle.setOnTitleClickListener(this);
		mFaceNameLayout.setOnClickListener(this);
		mFaceSexLayout.setOnClickListener(this);
		mFaceProvinceLayout.setOnClickListener(this);
		mFaceCityLayout.setOnClickListener(this);
		mQueryImage.setOnClickListener(this);
		// The handle is kept so that onDestroy can pass it to DeleteListen.
		mListenerHandle = AlarmManager.AddListen(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		case 0: // left title button
			// Resets paging to page 1 and reruns the query so the list reflects the saved change.
			if(isEditSuccess){
				FaceDetectManager.getInstance(this).clearData();
				FaceDetectManager.getInstance(this).setCurrentPage(1);
				FaceDetectManager.getInstance(this).startFaceDetectQueryTask();
			}
			finish();
			break;

		case 1: // right title button: toggles edit mode, saves on leaving it
            isEditMode = !isEditMode;
			if (isEditMode) {
				mCommonTitle.setRightIcon(R.drawable.common_title_save);
				mNameArrow.setVisibility(View.VISIBLE);
				mSexArrow.setVisibility(View.VISIBLE);
				mProvinceArrow.setVisibility(View.VISIBLE);
				mCityArrow.setVisibility(View.VISIBLE);
				mCertificateTypeArrow.setVisibility(View.VISIBLE);
				mCertificateIdArrow.setVisibility(View.VISIBLE);
            } else {
				mCommonTitle.setRightIcon(R.drawable.common_title_edit_selector);
				mNameArrow.setVisibility(View.INVISIBLE);
				mSexArrow.setVisibility(View.INVISIBLE);
				mProvinceArrow.setVisibility(View.INVISIBLE);
				mCityArrow.setVisibility(View.INVISIBLE);
				mCertificateTypeArrow.setVisibility(View.INVISIBLE);
				mCertificateIdArrow.setVisibility(View.INVISIBLE);
				// pri carries the record as it was loaded, not the edited fields; the edited
				// values go to mPersonRegInfo for the second call.
				PersonRegInfo pri = new PersonRegInfo();
				pri.sUID = mPersonInfo.sUID;
				pri.sPersonName = mPersonInfo.sPersonName;
				pri.sID = mPersonInfo.sID;
				pri.iIDType = mPersonInfo.iIDType;
				isEditSuccess = false;
				// When validation fails, no request and no message are sent, and edit mode simply
				// closes.
				if(isValid(mPersonRegInfo)){
					AlarmManager.OperateFaceLib(51L, 4, pri);
					// Message 61 shows the progress dialog, which message 59 or 60 later
					// dismisses.
					sendMessage(mHandler, 61, 0, 0);
				}
				
			}

			break;


		}
	}

	/**
	 * Returns true only when the certificate ID and the name are non-empty and image bytes exist.
	 * On true, it copies the edited values and the size of mFaceObject into the mPersonRegInfo
	 * field, turning an empty province or city into "".
	 */
	private boolean isValid(PersonRegInfo mPersonRegInfo2) {
		boolean isValid = false;
		if(!TextUtils.isEmpty(mCertificateIdValue) && !TextUtils.isEmpty(mNameValue) && mBitmapByte != null && mBitmapByte.length > 0){
			isValid = true;
		}
		
		if(isValid){
			mPersonRegInfo.facePicData = mBitmapByte;
			mPersonRegInfo.iPicHeight = mFaceObject.getHeight();
			mPersonRegInfo.iPicWidth = mFaceObject.getWidth();
			mPersonRegInfo.sPersonName = mNameValue;
			mPersonRegInfo.iIDType = mCertificateTypeIntValue;
			mPersonRegInfo.sID = mCertificateIdValue;
			mPersonRegInfo.iSex = mSexIntValue;
			mPersonRegInfo.sProvince = TextUtils.isEmpty(mProvinceValue) ? "" : mProvinceValue;
			mPersonRegInfo.sCity = TextUtils.isEmpty(mCityValue) ? "" : mCityValue;
			mPersonRegInfo.sUID = mPersonInfo.sUID;
			
		}
		
		
		return isValid;
	}

	@Override
	public void onClick(View v) {
		
		// Taps are ignored outside edit mode. Each editor tags its intent with come_from, and
		// onActivityResult uses that tag to tell the editors apart.
		if(isEditMode){
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.face_name_layout:
				mNameValue = mNameText.getText().toString().trim();
				intent.setClass(mContext, FaceInfoItemEditActivity.class);
				intent.putExtra("come_from", 2);
				intent.putExtra("name_value", mNameValue);
				intent.putExtra("title", getResources().getString(R.string.face_detect_name_text));
				startActivityForResult(intent, 1000);
				break;
			case R.id.face_sex_layout:
				ArrayList<String> list = new ArrayList<String>();
				list.addAll(Arrays.asList(sexArray));
				intent.setClass(mContext, CustomDialog.class);
				intent.putExtra("list_string", list);
				// The dialog index is the 1-based sex code minus one, while 0 stays 0.
				intent.putExtra("list_indext", mSexIntValue == 0?mSexIntValue:mSexIntValue -1);
				intent.putExtra("come_from", 3);
				intent.putExtra("title", getResources().getString(R.string.face_detect_sex_text));
				startActivityForResult(intent, 1000);

				break;
			case R.id.face_province_layout:
				ArrayList<String> provinceList = new ArrayList<String>();
				provinceList.addAll(Arrays.asList(provinceArray));
				intent.setClass(mContext, CustomDialog.class);
				intent.putExtra("list_string", provinceList);
				intent.putExtra("list_indext", mProvinceIntValue);
				intent.putExtra("come_from", 4);
				intent.putExtra("title", getResources().getString(R.string.face_detect_province_text));
				startActivityForResult(intent, 1000);

				break;
			case R.id.face_city_layout:
				if (mProvinceIntValue == 0) {
					showToast(R.string.face_detect_province_suggest);
					return;
				}

				ArrayList<String> cityList = mCityMap.get(mProvinceIntValue - 1);
				// Inserts "all" at the head of the map's own list, so the entry stays in mCityMap;
				// the check stops it being added twice on later taps.
				if(!cityList.get(0).equals(getString(R.string.face_detect_certificate_all))){
					cityList.add(0, getString(R.string.face_detect_certificate_all));
				}
				intent.setClass(mContext, CustomDialog.class);
				intent.putExtra("list_string", cityList);
				intent.putExtra("list_indext", mCityIntValue);
				intent.putExtra("come_from", 5);
				intent.putExtra("title", getResources().getString(R.string.face_detect_city_text));
				startActivityForResult(intent, 1000);

				break;
			case R.id.photo_image:
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File file = new File(LocalFileManager.FACE_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The camera writes its full image to the path from createFacePath, after the
				// folder has been created.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(LocalFileManager.createFacePath())));
				startActivityForResult(intent, MODIFY_FACE_IMAGE);
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled result leaves every field unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				mEditTextValue = data.getStringExtra("return_value");
                mBackIndex = data.getIntExtra("return_int_value", 0);
				switch (data.getIntExtra("come_from", 0)) {
				case 2:
					mNameValue = mEditTextValue;
					mNameText.setText(mEditTextValue);
					break;
				case 3:
					// Example: choosing index 1 stores code 2, which initData shows as female.
					mSexIntValue = (mBackIndex + 1);
					mSexValue = mEditTextValue;
					mSexText.setText(mEditTextValue);
					break;
				case 4:
					// A new province clears the city, because the city index points into the
					// previous province's list.
					if(mBackIndex != mProvinceIntValue){
						mCityIntValue = 0;
						mCityValue = "";
						mCityText.setText(R.string.face_detect_certificate_all);
					}
					// The "all" label maps to an empty value, which isValid sends as "".
					if(!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))){
						mProvinceValue = mEditTextValue;
					}else{
						mProvinceValue = "";
					}
					mProvinceIntValue = mBackIndex;
					mProvinceText.setText(mEditTextValue);

					break;

				case 5:
					if(!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))){
						mCityValue = mEditTextValue;
					}else{
						mCityValue="";
					}
					mCityIntValue = mBackIndex;
					mCityText.setText(mEditTextValue);

					break;

				}
			}else if(requestCode == MODIFY_FACE_IMAGE){
				// Reads the file back from createFacePath, which must give the same path the
				// camera wrote to. If opening the file fails, bytes stays null and is passed on as
				// it is.
				File file = new File(LocalFileManager.createFacePath());
				InputStream inputStream = null;
				byte[] bytes = null;
				try {
					inputStream = new FileInputStream(file);
					bytes = new byte[inputStream.available()];
					inputStream.read(bytes);
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				showLoadingProgress(R.string.face_detect_dialog);
				new DetectFaceTask(bytes, this).execute();
			}
		}
	}

	@Override
	public void onDetectFaceResult(Object result) {
		// A null result keeps the previous picture and bytes.
		if(result == null){
			dismissLoadingProgress1();
			showToast(R.string.face_detect_fail);
		}else{
			mFaceObject = (Bitmap) result;
			// Caps the longer side at 900 and keeps the aspect ratio; for example, 1800x1200 gives
			// a ratio of 2.0 and a size of 900x600.
			if (mFaceObject.getHeight() > 900 || mFaceObject.getWidth() > 900) {
				float outRatio = Math.max(mFaceObject.getWidth(), mFaceObject.getHeight()) / 900.0f;
				int newWidth = (int) (mFaceObject.getWidth() / outRatio);
				int newHight = (int) (mFaceObject.getHeight() / outRatio);
				mFaceObject = ImageUtils.scaleImageTo(mFaceObject, newWidth, newHight);
			}
			mBitmapByte = ImageUtils.bitmapToByte(mFaceObject);
			mQueryImage.setImageBitmap(mFaceObject);
			dismissLoadingProgress1();
		}
	}
	
	@Override
	public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) {
		// Only state 16 is handled. A success for flag 51 sends the second call with flag 58 and
		// mPersonRegInfo, a success for flag 58 posts 59, and any nonzero result posts 60.
		switch (struParam.enumState) {
		case 16: // face library operation result
			if (struParam.iResult == 0) {
				if (struParam.lRequestFlag == 51L) {
					AlarmManager.OperateFaceLib(58L, 1, mPersonRegInfo);
				}else if(struParam.lRequestFlag == 58L){
					sendMessage(mHandler, 59, 0, 0);
				}
			} else {
				sendMessage(mHandler, 60, 0, 0);
			}

			break;

		default:
			break;
		}
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// UI changes from the alarm callbacks are made here, through mHandler messages; only 59
		// sets isEditSuccess.
		switch (msg.what) {
		case 59:
			isEditSuccess = true;
			dismissLoadingProgress1();
			showToast(R.string.face_detect_update_success);
			break;
		case 60:
			dismissLoadingProgress1();
			showToast(R.string.face_detect_update_fail);
			break;
		case 61:
			showLoadingProgress(R.string.face_detect_update_dialog);
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isEditSuccess = false;
		// Removes the listener added in initListener so that no callbacks arrive after destroy.
		AlarmManager.DeleteListen(mListenerHandle);
	}
	
	@Override
	public void onBitmapDownloadResult(Object result) {
		// On a null result mBitmapByte can stay null, so isValid returns false until a photo is
		// taken.
		if (result != null) {
			mFaceObject = (Bitmap) result;
			mBitmapByte = ImageUtils.bitmapToByte(mFaceObject);
		}
	}

}
