/*
 * An activity that shows a list of strings from the intent as a single-choice list and returns the
 * chosen entry. It reads these extras: "list_string" for the rows, "list_indext" for the
 * preselected row, "title", "come_from", and "device_state" for the indexes of online rows. When
 * come_from is 1, only rows listed in device_state can be chosen, and the other rows show a toast.
 * A valid choice sets RESULT_OK with "come_from" echoed back, "return_value" and
 * "return_int_value", and then finishes.
 */
package com.mm.dss.facedetect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.view.CommonTitleTwo;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class CustomDialog extends BaseActivity implements AdapterView.OnItemClickListener,
															CommonTitleTwo.OnTitleClickListener
{

	@InjectView(R.id.title)
	private CommonTitleTwo mCommonTitleTwo;
	private ListView mListView;
	private FaceDetectDialogAdapter faceDetectDialogAdapter;
	private ArrayList<String> dataList;
	private int mPreIndex;
	private int mOrigin;
	private ArrayList<Integer> deviceOnlineList;
	
    public static CustomDialog newInstance(FaceDetectDialogAdapter faceDetectDialogAdapter){
        CustomDialog dialog = new CustomDialog();
        dialog.setAdapter(faceDetectDialogAdapter);
        return dialog;
    }
	private void setAdapter(FaceDetectDialogAdapter faceDetectDialogAdapter){
		this.faceDetectDialogAdapter = faceDetectDialogAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_detect_dialog_layout);
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setOnItemClickListener(this);
		// Defaults to row 0 when the caller sends no index.
		mPreIndex = getIntent().getIntExtra("list_indext", 0);
		dataList = getIntent().getStringArrayListExtra("list_string");
		deviceOnlineList = getIntent().getIntegerArrayListExtra("device_state");
		mOrigin = getIntent().getIntExtra("come_from", 0);
		mCommonTitleTwo.setTitle(getIntent().getStringExtra("title"));
		mCommonTitleTwo.setTitleVisibility(View.VISIBLE);
		mCommonTitleTwo.setOnTitleClickListener(this);
		faceDetectDialogAdapter = new FaceDetectDialogAdapter(CustomDialog.this, dataList);
		faceDetectDialogAdapter.setSelectIndex(mPreIndex);
		// origin 1: the list shows devices, which may be offline
		if(mOrigin == 1){
			if(deviceOnlineList != null && deviceOnlineList.size() > 0){
				faceDetectDialogAdapter.setOnLineList(deviceOnlineList);
			}else{
				// When the list is a device list but no online indexes were sent, the selection is
				// cleared to -1. The adapter then greys every row, and onItemClick rejects every
				// tap.
				faceDetectDialogAdapter.setSelectIndex(-1);
			}
		}
		mListView.setAdapter(faceDetectDialogAdapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	}

	@Override
	protected void onStop() {
	    super.onStop();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stays true for any origin other than 1, but the check below also requires origin 1, so
		// any row is accepted for other origins.
		boolean isDeviceOffline = true;
		if(mOrigin == 1){
			if(deviceOnlineList != null && deviceOnlineList.size() > 0){
				isDeviceOffline = true;
				// A row counts as online when its position appears in the list: with [0,2], rows 0
				// and 2 can be chosen and row 1 shows the toast.
				for(Integer it : deviceOnlineList){
					if(it ==  position){
						isDeviceOffline = false;
					}
				}
			}else{
				isDeviceOffline = true;
			}
		}
		if(isDeviceOffline && mOrigin == 1){
			showToast(R.string.face_detect_list_server_offline);
		}else{
			faceDetectDialogAdapter.setSelectIndex(position);
			faceDetectDialogAdapter.notifyDataSetChanged();
			Intent intent = new Intent();
			// The origin is echoed back so that a caller using this screen for several lists can
			// tell which one answered.
			intent.putExtra("come_from", mOrigin);
			intent.putExtra("return_value", dataList.get(position));
			intent.putExtra("return_int_value", position);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}
	@Override
	public void onCommonTitleTwoClick(int id) {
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
