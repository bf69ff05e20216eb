/*
 * Android fragment that collects face-search criteria and submits them. The criteria are a camera
 * photo, name, sex, certificate type and ID, province, city, similarity and server.
 * onActivityCreated wires listeners, then initData builds a fresh StartFindFaceReq with "all"
 * defaults and loads the server list. Each row click opens CustomDialog or
 * FaceInfoItemEditActivity under request code 1000 with a "come_from" tag, and onActivityResult
 * writes the returned choice into the shared request. A photo goes camera → file → DetectFaceTask
 * → onDetectFaceResult, which shrinks it and stores it in picture slot 0. The detect button hands
 * the request to FaceDetectManager, whose faceListRefreshNotify either opens the result list or
 * posts a handler message.
 */
package com.mm.dss.facedetect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.jalnovo.dcmbase.alarm.StartFindFaceReq;
import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.util.ImageUtils;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitleTwo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import roboguice.inject.InjectView;

/**
 * Image recog menu
 */
public class FaceDetectFragment extends BaseFragment implements View.OnClickListener,
        DetectFaceTask.DetectFaceResultListener, SeekBar.OnSeekBarChangeListener,
        CommonTitleTwo.OnTitleClickListener, FaceDetectManager.IFaceDetectRecordListNotify {

    /**
     * Host activity captured in onCreate; used as the Context for the manager and for the child
     * activities' intents.
     */
    private Activity mContext;
    private View mRootView = null;

    @InjectView(R.id.face_name_layout)
    private RelativeLayout mFaceNameLayout;
    @InjectView(R.id.name_value)
    private TextView mNameText;
    @InjectView(R.id.face_sex_layout)
    private RelativeLayout mFaceSexLayout;
    @InjectView(R.id.sex_value)
    private TextView mSexText;
    @InjectView(R.id.face_certificate_type_layout)
    private RelativeLayout mFaceCertificateTypeLayout;
    @InjectView(R.id.certificate_type_value)
    private TextView mCertificateTypeText;
    @InjectView(R.id.face_certificate_id_layout)
    private RelativeLayout mFaceCertificateIdLayout;
    @InjectView(R.id.certificate_id_value)
    private TextView mCertificateIdText;
    @InjectView(R.id.face_province_layout)
    private RelativeLayout mFaceProvinceLayout;
    @InjectView(R.id.province_value)
    private TextView mProvinceText;
    @InjectView(R.id.face_city_layout)
    private RelativeLayout mFaceCityLayout;
    @InjectView(R.id.city_value)
    private TextView mCityText;
    @InjectView(R.id.similar_seekbar)
    private SeekBar mSeekBar;
    @InjectView(R.id.similar_value)
    private TextView mSimilarText;
    @InjectView(R.id.server_layout)
    private RelativeLayout mServerLayout;
    @InjectView(R.id.server_value)
    private TextView mServerText;
    @InjectView(R.id.detect_button)
    private TextView mDetectButton;
    @InjectView(R.id.photo_image)
    private ImageView mQueryImage;
    @InjectView(R.id.photo_image_delete)
    private ImageView mQueryImageDelete;
    @InjectView(R.id.title)
    private CommonTitleTwo mCommonTitleTwo;

    /**
     * Filled from string-array resources in initData; position 0 of each list is treated as the
     * "all" choice where the code checks for it.
     */
    private String[] provinceArray;
    private String[] sexArray;
    private String[] certificateIdArray;
    /**
     * mServerMap maps a server key to a list whose first entry becomes the query server; mCityMap
     * is keyed by province index minus one.
     */
    private Map<String, ArrayList<String>> mServerMap;
    private Map<Integer, ArrayList<String>> mCityMap;

    /**
     * Display text and index returned by the last child activity under request code 1000.
     */
    private String mEditTextValue;
    private int mBackIndex;

    /**
     * Static, so it is shared by every instance; initData and the delete button reset it to null
     * so an earlier photo does not carry over.
     */
    public static Bitmap mFaceObject;
    /**
     * Compressed bytes of mFaceObject, also stored as picData in the request's first FacePic.
     */
    private byte[] mFaceObjectByte;
    /**
     * Request edited in place by every selection and handed to FaceDetectManager when the detect
     * button is pressed.
     */
    private StartFindFaceReq mStartFindFaceReq;
    private FaceDetectManager mFaceDetectManager;
    /**
     * Selected positions in the province and city dialog lists; 0 means "all", and the city
     * position resets to 0 whenever the province position changes.
     */
    private int mProvinceIntValue;
    private int mCityIntValue;
    /**
     * Server keys in the map's key-set order; mServerIntValue and the entries of mOnlineList are
     * indices into this array.
     */
    private String[] mServerIpArray;
    private int mServerIntValue;
    /**
     * Indices into mServerIpArray whose value in mServerStateMap equals 1; rebuilt by every
     * loadIvsfServer call.
     */
    private ArrayList<Integer> mOnlineList;
    private Map<String, Integer> mServerStateMap;
    /**
     * Set by isQueryObjectValide to the first entry of the chosen server's list, then passed to
     * the manager.
     */
    private String mServerValue;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here rather than in onAttach; the handlers that use it run after
        // onActivityCreated.
        mContext = getActivity();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData creates mStartFindFaceReq and mFaceDetectManager, which the click, seekbar and
        // result handlers all use; reSizeQueryImage then sizes the photo view.
        initListener();
        initData();
        reSizeQueryImage();
    }

    /**
     * Stretches the photo view to the screen width and keeps the default drawable's aspect ratio.
     * For example, a 1080-pixel-wide screen and a 360×480 drawable give a scale of 3 and a view of
     * 1080×1440.
     */
    private void reSizeQueryImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.peple_default);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mQueryImage.getLayoutParams();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float scale = (float) width / (float) (bitmap.getWidth());
        params.height = (int) (scale * bitmap.getHeight());
        params.width = width;
        mQueryImage.setLayoutParams(params);
    }

    private void initData() {
        provinceArray = getResources().getStringArray(R.array.province);
        sexArray = getResources().getStringArray(R.array.sex_choice);
        certificateIdArray = getResources().getStringArray(R.array.certificate_type_choice);

        // data
        mFaceDetectManager = FaceDetectManager.getInstance(mContext);
        // Registers this fragment so that the manager's faceListRefreshNotify calls reach it.
        mFaceDetectManager.setFaceDetectRecordList(this);
        mStartFindFaceReq = new StartFindFaceReq();
        mFaceObject = null;
        // Empty province and city mean no filter; onActivityResult maps the "all" text back to ""
        // in the same way.
        mStartFindFaceReq.sProvince = "";
        mStartFindFaceReq.sCity = "";
        mProvinceText.setText(R.string.face_detect_certificate_all);
        mCityText.setText(R.string.face_detect_certificate_all);
        mCityMap = mFaceDetectManager.getCityMap();
        // Similarity starts from the seekbar's layout progress and is kept in step by
        // onProgressChanged.
        mStartFindFaceReq.iSimilarity = mSeekBar.getProgress();
        mSimilarText.setText("" + mStartFindFaceReq.iSimilarity);
        mSexText.setText(R.string.face_detect_certificate_all);
        mCertificateTypeText.setText(R.string.face_detect_certificate_all);

        // server
        loadIvsfServer();

        // Defaults to the first online server. If none is online, mServerIntValue keeps its
        // initial 0 and the server text is left unchanged.
        if(mOnlineList!=null&&mOnlineList.size()>0){
            mServerIntValue=mOnlineList.get(0);
            mServerText.setText(mServerIpArray[mOnlineList.get(0)]);
        }
    }

    private void initListener() {
        mQueryImage.setOnClickListener(this);
        mQueryImageDelete.setOnClickListener(this);
        mServerLayout.setOnClickListener(this);
        mFaceNameLayout.setOnClickListener(this);
        mFaceSexLayout.setOnClickListener(this);
        mDetectButton.setOnClickListener(this);
        mFaceProvinceLayout.setOnClickListener(this);
        mFaceCityLayout.setOnClickListener(this);
        mFaceCertificateTypeLayout.setOnClickListener(this);
        mFaceCertificateIdLayout.setOnClickListener(this);

        mCommonTitleTwo.setOnTitleClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.face_detect_fragment, null);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFaceDetectManager.dismissLoadingProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCommonTitleTwoClick(int id) {
        // Title button 0 sends message 7 to the activity, ignoring rapid repeat taps; button 1
        // opens the registration screen.
        switch (id) {
        case 0:
            if(!Utils.isFastDoubleClick()){
                sendToActivity(7, null);  
            }
            break;
        case 1:
            Intent intent = new Intent();
            intent.setClass(mContext, FaceDetectRegisterActivity.class);
            startActivity(intent);
            break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {

        // One intent is reused across the cases, and each branch sets its target. For code 1000
        // the "come_from" value (1 server, 2 name, 3 sex, 4 province, 5 city, 6 certificate type,
        // 7 certificate ID) picks the branch in onActivityResult.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.photo_image:
            // The camera writes to createFacePath(), and the 1020 branch of onActivityResult reads
            // createFacePath() again, so both calls must resolve to the same file.
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 由于通过传递Intent.EXTRA_OUTPUT参数，使得返回data为空，所以我们事先指定拍照后保存路径，然后从中取出文件转成bitmap
            File file = new File(LocalFileManager.FACE_PATH);
            // The face directory must exist before the camera app can write the output file into
            // it.
            if (file.exists() == false) {
                file.mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(LocalFileManager.createFacePath())));
            startActivityForResult(intent, 1020);
            break;
        case R.id.photo_image_delete:
            mQueryImageDelete.setVisibility(View.GONE);
            mQueryImage.setImageBitmap(null);
            mQueryImage.setBackgroundResource(R.drawable.peple_default);
            mFaceObject = null;
            mFaceObjectByte = null;
            // Swaps slot 0 for an empty FacePic so the next query carries no picture data.
            mStartFindFaceReq.lstFacePic[0] = new DoFindFaceRep.FacePic();
            break;
        case R.id.server_layout:
            // Reloads the servers so the online state is current. The chosen index is kept only if
            // it is still online; otherwise the first online server is chosen, or index 0 with
            // blank text when none is online.
            loadIvsfServer();
            if(mOnlineList!=null&&mOnlineList.size()>0){
                if(mOnlineList.contains(mServerIntValue)){
                }else{
                    mServerIntValue=mOnlineList.get(0);
                    mServerText.setText(mServerIpArray[mOnlineList.get(0)]);
                }
            }else{
                mServerIntValue=0;
                mServerText.setText("");
            }
            // The dialog needs server states. It gets every server key plus the online indices
            // under "device_state" so it can tell online entries apart.
            if (mServerStateMap.size() > 0) {
                ArrayList<String> serverList = new ArrayList<String>();
                serverList.addAll(Arrays.asList(mServerIpArray));
                intent.setClass(mContext, CustomDialog.class);
                intent.putExtra("list_string", serverList);
                intent.putExtra("list_indext", mServerIntValue);
                intent.putExtra("come_from", 1);
                intent.putExtra("device_state", mOnlineList);
                intent.putExtra("title", getResources().getString(R.string.face_detect_server_text));
                startActivityForResult(intent, 1000);
            } else {
                mServerText.setText("");
                showToast(R.string.face_detect_list_no_server);
            }
            break;
        case R.id.face_name_layout:
            // The current label text is captured into the request before the editor opens, so the
            // editor starts from it.
            mStartFindFaceReq.sPersonName = mNameText.getText().toString().trim();
            intent.setClass(mContext, FaceInfoItemEditActivity.class);
            intent.putExtra("come_from", 2);
            intent.putExtra("name_value", mStartFindFaceReq.sPersonName);
            intent.putExtra("title", getResources().getString(R.string.face_detect_name_text));
            startActivityForResult(intent, 1000);
            break;
        case R.id.face_sex_layout:
            ArrayList<String> list = new ArrayList<String>();
            list.addAll(Arrays.asList(sexArray));
            intent.setClass(mContext, CustomDialog.class);
            intent.putExtra("list_string", list);
            intent.putExtra("list_indext", mStartFindFaceReq.iSex);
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
            // City choice needs a province, because index 0 is "all". mCityMap is keyed from 0 for
            // the first real province, so province index 3 reads key 2.
            if (mProvinceIntValue == 0) {
                showToast(R.string.face_detect_province_suggest);
            } else {
                ArrayList<String> cityList = mCityMap.get(mProvinceIntValue - 1);
                // The list taken from mCityMap is changed in place, so this check stops a second
                // opening from adding another "all" entry. It also makes city index 0 mean "all",
                // matching the case 5 handling.
                if (cityList.get(0).equals(getString(R.string.face_detect_certificate_all))) {

                } else {
                    cityList.add(0, getString(R.string.face_detect_certificate_all));
                }
                intent.setClass(mContext, CustomDialog.class);
                intent.putExtra("list_string", cityList);
                intent.putExtra("list_indext", mCityIntValue);
                intent.putExtra("come_from", 5);
                intent.putExtra("title", getResources().getString(R.string.face_detect_city_text));
                startActivityForResult(intent, 1000);
            }
            break;
        case R.id.face_certificate_type_layout:
            ArrayList<String> certificateTypeList = new ArrayList<String>();
            certificateTypeList.addAll(Arrays.asList(certificateIdArray));
            intent.setClass(mContext, CustomDialog.class);
            intent.putExtra("list_string", certificateTypeList);
            intent.putExtra("list_indext", mStartFindFaceReq.iIDType);
            intent.putExtra("come_from", 6);
            intent.putExtra("title", getResources().getString(R.string.face_detect_certificate_type_text));
            startActivityForResult(intent, 1000);
            break;
        case R.id.face_certificate_id_layout:
            mStartFindFaceReq.sID = mCertificateIdText.getText().toString().trim();
            intent.setClass(mContext, FaceInfoItemEditActivity.class);
            intent.putExtra("come_from", 7);
            intent.putExtra("certificate_id_value", mStartFindFaceReq.sID);
            intent.putExtra("title", getResources().getString(R.string.face_detect_certificate_id_text));
            startActivityForResult(intent, 1000);
            break;
        case R.id.detect_button:
            // Validity here depends only on server availability; a query can be sent without a
            // photo.
            if (isQueryObjectValide(mStartFindFaceReq)) {
                // Earlier results are cleared first, then context, listener, request, server and
                // page 1 are set, all before the query task starts.
                mFaceDetectManager.clearData();
                mFaceDetectManager.setContext(mContext);
                mFaceDetectManager.setFaceDetectRecordList(this);
                mFaceDetectManager.setStartFindFaceReq(mStartFindFaceReq);
                mFaceDetectManager.setServer(mServerValue);
                mFaceDetectManager.setCurrentPage(1); // 查询第一页
                mFaceDetectManager.startFaceDetectQueryTask();
                // The loading dialog is shown only while this fragment is attached and
                // HomeActivity is the task's top activity.
                if(!isDetached()&&Utils.getTaskTopActivity(getActivity())!=null&&Utils.getTaskTopActivity(getActivity()).equals("com.mm.dss.home.HomeActivity")) {
                    mFaceDetectManager.showLoadingProgress(R.string.face_detect_query_dialog);
                } 
            } else {
                showToast(R.string.face_detect_connect_server_fail);
            }
            break;
        }
    }

    public boolean isQueryObjectValide(StartFindFaceReq sffr) {
        boolean bResult = true;
        // 需有服务器且有在线服务器
        if (!mServerMap.isEmpty() && mServerIpArray != null && mServerIpArray.length > 0 && mOnlineList!=null&&mOnlineList.size() > 0) {
            // 以所选服务器为查询服务器
            mServerValue = mServerMap.get(mServerIpArray[mServerIntValue]).get(0);
            bResult = true;
        } else {
            bResult = false;
        }

        return bResult;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled dialog or camera leaves all criteria
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                mEditTextValue = data.getStringExtra("return_value");
                // Index of the chosen entry, defaulting to 0 ("all" in the list dialogs) when the
                // child activity sends none.
                mBackIndex = data.getIntExtra("return_int_value", 0);
                int comeFrom = data.getIntExtra("come_from", 0);
                switch (comeFrom) {
                case 1:
                    mServerIntValue=mBackIndex;
                    mServerText.setText(mEditTextValue);
                    break;
                case 2:
                    mStartFindFaceReq.sPersonName = mEditTextValue;
                    mNameText.setText(mEditTextValue);
                    break;
                case 3:
                    mStartFindFaceReq.iSex = mBackIndex;
                    mSexText.setText(mEditTextValue);
                    break;
                case 4:
                    // Moving to another province resets the city position and label to "all",
                    // because the old city index belongs to a different list.
                    if (mBackIndex != mProvinceIntValue) {
                        mCityIntValue = 0;
                        mCityText.setText(R.string.face_detect_certificate_all);
                    }

                    // The "all" label becomes an empty province so the request carries no province
                    // filter.
                    if (!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))) {
                        mStartFindFaceReq.sProvince = mEditTextValue;
                    } else {
                        mStartFindFaceReq.sProvince = "";
                    }

                    mProvinceIntValue = mBackIndex;
                    mProvinceText.setText(mEditTextValue);
                    break;
                case 5:
                    if (!mEditTextValue.equals(getResources().getString(R.string.face_detect_certificate_all))) {
                        mStartFindFaceReq.sCity = mEditTextValue;
                    } else {
                        mStartFindFaceReq.sCity = "";
                    }

                    mCityIntValue = mBackIndex;
                    mCityText.setText(mEditTextValue);
                    break;
                case 6:
                    mStartFindFaceReq.iIDType = mBackIndex;
                    mCertificateTypeText.setText(mEditTextValue);
                    break;
                case 7:
                    mStartFindFaceReq.sID = mEditTextValue;
                    mCertificateIdText.setText(mEditTextValue);
                    break;
                default:
                    break;
                }
            } else if (requestCode == 1020) {// 当选择拍照时调用
                // 读取指定目录下的图片文件
                File file = new File(LocalFileManager.createFacePath());
                byte[] buffer = null; // byte流，用于保存读取的图片字节
                InputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // The buffer is sized from available() and filled by a single read call.
                    buffer = new byte[fis.available()];
                    fis.read(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if(!isDetached()&&Utils.getTaskTopActivity(getActivity())!=null&&Utils.getTaskTopActivity(getActivity()).equals("com.mm.dss.home.HomeActivity")) {
                    mFaceDetectManager.showLoadingProgress(R.string.face_detect_dialog);
                }
                // DetectFaceTask gets the raw bytes and reports back through onDetectFaceResult
                // with a Bitmap, or null on failure.
                new DetectFaceTask(buffer, this).execute(new byte[][] {});
            }

        }

    }

    @Override
    public void onDetectFaceResult(Object result) {
        // A null result means no usable face image, so the loading dialog closes and an error
        // toast is shown.
        if (result == null) {
            mFaceDetectManager.dismissLoadingProgress();
            showToast(R.string.face_detect_fail);
        } else {
            float scale = 1.0f;
            mFaceObject = (Bitmap) result;
            // 限制图片最大边长为900
            int maxBmpSize = 900;
            // Scales so that the longer side becomes 900. For example, 1800×1200 gives realSize
            // 1800 and scale 2, which yields 900×600; images of 900 or less on both sides are kept
            // as they are.
            if (mFaceObject.getHeight() > maxBmpSize || mFaceObject.getWidth() > maxBmpSize) {
                float realSize = Math.max(mFaceObject.getWidth(), mFaceObject.getHeight());
                scale = realSize / maxBmpSize;
                int width = (int) (mFaceObject.getWidth() / scale);
                int height = (int) (mFaceObject.getHeight() / scale);
                mFaceObject = ImageUtils.scaleImageTo(mFaceObject, width, height);
            }
            mFaceObjectByte = ImageUtils.bitmapToByte(mFaceObject);
            // Only slot 0 of lstFacePic is filled. Its size and length fields describe the scaled
            // image and the compressed bytes, not the original camera file.
            DoFindFaceRep.FacePic fp = new DoFindFaceRep.FacePic();
            fp.iHeight = mFaceObject.getHeight();
            fp.iWidth = mFaceObject.getWidth();
            fp.lFileLenth = mFaceObjectByte.length;
            fp.picData = mFaceObjectByte;
            mStartFindFaceReq.lstFacePic[0] = fp;
            mQueryImage.setImageBitmap(mFaceObject);
            mQueryImageDelete.setVisibility(View.VISIBLE);
            mQueryImage.setBackgroundResource(R.drawable.face_bg);
            mFaceDetectManager.dismissLoadingProgress();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user and programmatic changes alike, so the label and the request's similarity
        // always match the bar.
        mSimilarText.setText("" + progress);
        mStartFindFaceReq.iSimilarity = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void faceListNotify(int errCode) {

    }

    @Override
    public void faceListRefreshNotify(int errCode) {
        // Called after a query finishes. With errCode 0 and at least one hit the result list
        // opens; with errCode 0 and no hits the manager's handler gets 1021; any other errCode
        // gets 1022.
        mFaceDetectManager.dismissLoadingProgress();
        if (mFaceDetectManager.getQueryCount() > 0 && errCode == 0  ) {
            Intent intent = new Intent();
            // The intent targets the application context, while the fragment starts the activity,
            // passing the manager's result list as an extra.
            intent.setClass(DssApplication.get(), FaceDetectRecordListActivity.class);
            ArrayList<DoFindFaceRep> dffrList = new ArrayList<DoFindFaceRep>();
            dffrList = FaceDetectManager.getInstance(mContext).getDoFindFaceRepList();
            intent.putExtra("face_detect_data", dffrList);
            startActivity(intent);
        } else if (mFaceDetectManager.getQueryCount() == 0 && errCode == 0 ) {
            Message msg = new Message();
            msg.what = 1021;
            mFaceDetectManager.mHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1022;
            mFaceDetectManager.mHandler.sendMessage(msg);
        }
    }

    /**
     * Pops this fragment's own back stack first, and defers to BaseFragment only when it is empty.
     */
    public boolean onBackPressed() {
        FragmentManager fm = this.getFragmentManager();

        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Rebuilds mServerIpArray from the server map's keys and mOnlineList from the state map. When
     * the server map is null or empty, the previous array is kept.
     */
    public void loadIvsfServer() {
        mServerMap = mFaceDetectManager.getServerIpMap();
        mServerStateMap=mFaceDetectManager.getServerStateMap();
        if (mServerMap != null && !mServerMap.isEmpty()) {
            Set<String> set = mServerMap.keySet();
            mServerIpArray = new String[mServerMap.keySet().size()];
            set.toArray(mServerIpArray);
        }
        mOnlineList=new ArrayList<Integer>();
        if(mServerStateMap!=null){
            // Indexes mServerIpArray by position for as many entries as the state map holds, so
            // both maps must hold the same keys. For example, keys [A,B,C] with states A=1, B=0,
            // C=1 give an online list of [0,2].
            for(int i=0;i<mServerStateMap.size();i++){
                if(mServerStateMap.get(mServerIpArray[i])==1){
                    mOnlineList.add(i);
                }
            }
        }
    }
}
