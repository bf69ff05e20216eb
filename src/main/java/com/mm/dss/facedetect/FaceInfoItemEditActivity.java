/*
 * Edits one text value for a calling screen and returns it. initData reads the "come_from" code,
 * the title and the value extra matching that code, then pre-fills the field; onNewIntent repeats
 * this for a reused instance. The title's confirm button returns "come_from" and the trimmed
 * "return_value" with RESULT_OK, after checking the input when the code is 7. A clear icon shows
 * only while the field has focus and text.
 */
package com.mm.dss.facedetect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.view.CommonTitleTwo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import roboguice.inject.InjectView;

public class FaceInfoItemEditActivity extends BaseActivity implements CommonTitleTwo.OnTitleClickListener {
    @InjectView(R.id.face_info_item_edit)
	private EditText mEditText;
    @InjectView(R.id.user_clear_img)
	private ImageView mClearEditTxt;
    @InjectView(R.id.title)
	private CommonTitleTwo mCommonTitleTwo;
	private String mEditValue;
	/**
	 * Caller's "come_from" code: it picks which extra is read, turns on the ID length limit and
	 * check for 7, and is echoed back in the result.
	 */
	private int mOrigin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_detect_info_item_edit_layout);
		initListener();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		initData();
	}

	private void initData() {
		mOrigin = getIntent().getIntExtra("come_from", 0);
		mCommonTitleTwo.setTitle(getIntent().getStringExtra("title"));
		mCommonTitleTwo.setTitleVisibility(View.VISIBLE);
		
		// mEditValue must be non-null when it is placed in the field, so each caller sends the
		// value extra named for its code; codes without a case keep the previous mEditValue.
		switch (mOrigin) {
		case 1:
			mEditValue = getIntent().getStringExtra("server_value");
			break;
		case 2:
			mEditValue = getIntent().getStringExtra("name_value");
			break;
		case 4: 
			mEditValue = getIntent().getStringExtra("province_value");
			break;
		case 5:
			mEditValue = getIntent().getStringExtra("city_value");
			break;
		case 7: 
			mEditValue = getIntent().getStringExtra("certificate_id_value");
			break;
		default:
			break;
		}
		
		if (mOrigin == 7) {
			// ID input is limited to 30 characters.
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30)});
		}
		
		mEditText.setText(mEditValue);
		mEditText.setSelection(mEditValue.length());
	}

	private void initListener() {
		mCommonTitleTwo.setOnTitleClickListener(this);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean needHideSoftkeyboard = false;
				// Action id 6 is the IME "done" action; it hides the keyboard and consumes the
				// event, while other actions return false and get default handling.
				if (actionId == 6) {            
		            InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		            if (imm.isActive()){
		                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);               
		            }
		            needHideSoftkeyboard = true;
		          }
				return needHideSoftkeyboard;
			}
		});
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editTxt = (EditText) v;
				// The clear icon follows both focus and content, so it hides when the field loses
				// focus or is empty.
				if (hasFocus && !editTxt.getText().toString().equals("")) {
					mClearEditTxt.setVisibility(View.VISIBLE);
				} else {
					mClearEditTxt.setVisibility(View.GONE);
				}
			}
		});
		mClearEditTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditText.setText("");
				v.setVisibility(View.GONE);
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() > 0 && mEditText.hasFocus()) {
					mClearEditTxt.setVisibility(View.VISIBLE);
				} else {
					mClearEditTxt.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onCommonTitleTwoClick(int id) {
		switch (id) {
		case 0:
			this.finish();
			break;
		case 1:
			mEditValue = mEditText.getText().toString().trim();
			// An invalid ID leaves the screen open so the user can correct it; nothing is
			// returned.
			if (mOrigin == 7) {
				if (!isIdValide(mEditValue)) {
					showToast(R.string.face_detect_id_illeagle);
					break;
				}
			}
			
			Intent intent = new Intent();
			intent.putExtra("come_from", mOrigin);
			intent.putExtra("return_value", mEditValue);
			this.setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	private boolean isIdValide(String validationString) {
		boolean flag = true;
		// Accepts a letter, digit or underscore followed by any of those, dots or dollar signs:
		// "AB_12.3" passes while ".AB" and "A-B" fail. An empty value passes because of the
		// isEmpty check.
		Pattern pattern = Pattern.compile("[0-9a-zA-Z_][0-9a-zA-Z_.$]*");
		Matcher matcher = pattern.matcher(mEditValue);
		if (!matcher.matches() && !TextUtils.isEmpty(validationString)) {
			showToast(R.string.face_detect_id_illeagle);
			flag = false;
		}
		return flag;
	}
}
