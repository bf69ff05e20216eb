/*
 * Shows the details of one camera channel picked on the map and lets the user open live preview or
 * recorded playback for it. The channel comes in through newInstance and is saved and restored
 * across recreation. initView fills the labels and enables the live button only for online
 * channels. A live tap is checked against the device's channel list in GroupTreeManager before
 * GisLivePreviewActivity starts. A playback tap opens a time popup through GisMapHelper; its
 * message runs handleClickPlayback, which starts a QueryRecordTask, and onQueryRecord opens
 * GisPlayBackActivity only when records were found.
 */
package com.mm.dss.gis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.DeviceNode;
import com.mm.dss.live.GisLivePreviewActivity;
import com.mm.dss.playback.GisPlayBackActivity;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class EmapCameraInfoFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        View.OnClickListener, QueryRecordTask.QueryRecordListener {

    /**
     * Source of every label and action; stays null if the fragment was neither given an entity nor
     * restored one, and each action then returns early.
     */
    private ChannelEntity channelEntity = null;
    private TextView mChannelNameTxt = null;
    private TextView mDeviceCodeTxt = null;
    private TextView mManufactureTxt = null;
    private TextView mDeviceTypeTxt = null;
    private TextView mDeviceStyleTxt = null;
    private TextView mOrgTxt = null;
    private TextView mControlTypeTxt = null;
    private CommonTitle mTitle = null;
    private Button mLiveBtn = null;
    private Button mPlaybackBtn = null;
    private GisMapHelper mGisMapHelper = null;
    /**
     * Non-null only while a record query is running; it is cleared in onQueryRecord, which lets at
     * most one query run at a time.
     */
    private QueryRecordTask mQueryRecordTask;
    /**
     * Playback parameters of the latest query, read again in onQueryRecord to build the playback
     * Intent.
     */
    private DssPlayBackVo mPlayBackVo;

    /**
     * Values of channelEntity.getState(); only ON_LINE enables the live button.
     */
    private static final int OFF_LINE = 0;
    private static final int ON_LINE = 1;

    /**
     * The entity is set on a field, not in the fragment arguments, so it is lost when the system
     * recreates the fragment; onSaveInstanceState and onViewCreated cover that case.
     */
    public static EmapCameraInfoFragment newInstance(ChannelEntity channelEntity) {
        EmapCameraInfoFragment fragment = new EmapCameraInfoFragment();
        fragment.channelEntity = channelEntity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.emap_camera_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity被回收后，从保存的状态中恢复通道信息
        if (channelEntity == null && savedInstanceState != null) {
            // Restores the entity only when none was injected, so a fresh instance from
            // newInstance keeps its own channel.
            channelEntity = (ChannelEntity) savedInstanceState.getSerializable("ChannelEntity");
        }

        mChannelNameTxt = (TextView) view.findViewById(R.id.channelName);
        mDeviceCodeTxt = (TextView) view.findViewById(R.id.deviceCode);
        mManufactureTxt = (TextView) view.findViewById(R.id.manufacture);
        mDeviceTypeTxt = (TextView) view.findViewById(R.id.deviceType);
        mDeviceStyleTxt = (TextView) view.findViewById(R.id.deviceStyle);
        mOrgTxt = (TextView) view.findViewById(R.id.org);
        mControlTypeTxt = (TextView) view.findViewById(R.id.controlType);
        mTitle = (CommonTitle) view.findViewById(R.id.title);
        mLiveBtn = (Button) view.findViewById(R.id.liveBtn);
        mPlaybackBtn = (Button) view.findViewById(R.id.playbackBtn);
        initView();
        initGisMapHelper();
    }

    /**
     * Needs the views found in onViewCreated. Missing text fields show as empty strings, and a
     * device type of -1 counts as unset.
     */
    private void initView() {
        if (channelEntity != null) {
            if (channelEntity.getName() == null) {
                mChannelNameTxt.setText("");
            } else {
                mChannelNameTxt.setText(getValue(channelEntity.getName()));
            }
            if (channelEntity.getDeviceCode() == null) {
                mDeviceCodeTxt.setText("");
            } else {
                mDeviceCodeTxt.setText(getValue(channelEntity.getDeviceCode()));
            }
            if (channelEntity.getManufacture() == null) {
                mManufactureTxt.setText("");
            } else {
                mManufactureTxt.setText(getValue(channelEntity.getManufacture()));
            }
            if (-1 == channelEntity.getDeviceType()) {
                mDeviceTypeTxt.setText("");
            } else {
                mDeviceTypeTxt.setText(getDeviceTypeString(channelEntity.getDeviceType()));
            }
            if (channelEntity.getOrgName() == null) {
                mOrgTxt.setText(getValue(""));
            } else {
                mOrgTxt.setText(getValue(channelEntity.getOrgName()));
            }
            mDeviceStyleTxt.setText("");
            mControlTypeTxt.setText("");
            // 通过设备编号得到设备信息,用于设定制造商
            DeviceNode devnode =
                GroupTreeManager.getInstance().getDeviceById(channelEntity.getDeviceCode());
            if (devnode != null) {
                Device_Info_t devInfo = devnode.getDeviceInfo();
                mManufactureTxt.setText(getDeviceFacString(devInfo.iManfac));
            }
        }
        mTitle.setOnTitleClickListener(this);
        mLiveBtn.setOnClickListener(this);
        mPlaybackBtn.setOnClickListener(this);

        // 根据在线状态设置直播按钮
        if (channelEntity != null) {
            // Any state other than ON_LINE, including unknown values such as 2, disables live;
            // with a null entity the button keeps its layout state.
            if (ON_LINE == channelEntity.getState()) {
                mLiveBtn.setEnabled(true);
            } else if (channelEntity.getState() == OFF_LINE) {
                mLiveBtn.setEnabled(false);
            } else {
                mLiveBtn.setEnabled(false);
            }
        }
    }

    /**
     * Maps a device vendor code to a display string: codes 1, 2 and 16 to 20 each have their own
     * resource, and any other code, for example 5, gives the unknown-vendor text.
     */
    private String getDeviceFacString(int deviceFac) {
        String deviceFacString;
        switch (deviceFac) {
        case 1:
            deviceFacString = getString(R.string.emap_devicefac_dahua);
            break;
        case 2:
            deviceFacString = getString(R.string.emap_devicefac_hik);
            break;
        case 16:
            deviceFacString = getString(R.string.emap_devicefac_h264);
            break;
        case 17:
            deviceFacString = getString(R.string.emap_devicefac_h3c);
            break;
        case 18:
            deviceFacString = getString(R.string.emap_devicefac_xc);
            break;
        case 19:
            deviceFacString = getString(R.string.emap_devicefac_liyuan);
            break;
        case 20:
            deviceFacString = getString(R.string.emap_devicefac_bit);
            break;
        default:
            deviceFacString = getString(R.string.emap_devicefac_unknown);
            break;
        }
        return deviceFacString;
    }

    /**
     * Maps a device type to a display string: 2 and 3 have their own text, while 1 and any other
     * value, for example 7, give the normal-device text.
     */
    private String getDeviceTypeString(int deviceType) {
        String deviceTypeString;
        switch (deviceType) {
        case 1:
            deviceTypeString = getString(R.string.emap_device_normal);
            break;
        case 2:
            deviceTypeString = getString(R.string.emap_device_sd);
            break;
        case 3:
            deviceTypeString = getString(R.string.emap_device_HALFSD);
            break;
        default:
            deviceTypeString = getString(R.string.emap_device_normal);
            break;
        }
        return deviceTypeString;
    }

    /**
     * The helper gets the handler from createHandler, so playback selections made in its popup
     * come back to this fragment.
     */
    private void initGisMapHelper() {
        mGisMapHelper = new GisMapHelper(getActivity(), createHandler());
    }

    /**
     * The handler acts only on message 1005: obj must be a GregorianCalendar and arg1 is passed on
     * as the playback source; any other message is ignored.
     */
    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1005:
                    handleClickPlayback(msg.obj, msg.arg1);
                    break;

                default:
                    break;
                }
            }
        };
        return handler;
    }

    /**
     * 回放
     */
    private void handleClickPlayback(Object object, int source) {
        // Checks the channel and its playback right before starting a record query. Missing data
        // returns early, in some cases with a toast.
        if (channelEntity == null) {// 做验证
            return;
        }

        String channelId = channelEntity.getChannelId();
        if (channelId == null || channelId.equals("")) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_get_channel_info_error));
            return;
        }

        // 结构体赋值
        ChannelInfo_t cInfoExt = new ChannelInfo_t();
        // A null list returns without feedback, while an empty list tells the user that the
        // device's channels are unavailable.
        ArrayList<ChannelInfo_t> tempInfoExts = (ArrayList<ChannelInfo_t>) GroupTreeManager
            .getInstance().getChannelsByDeviceId(channelEntity.getDeviceCode());
        if (tempInfoExts == null) {
            return;
        }
        if (tempInfoExts.size() == 0) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_device_channel_disable));
            return;
        }
        // Takes the first channel whose code equals the entity's channel id; if none matches,
        // cInfoExt stays the blank instance created above.
        for (ChannelInfo_t channelInfoExt : tempInfoExts) {
            if (channelInfoExt.codeChannel.equals(channelId)) {
                cInfoExt = channelInfoExt;
                break;
            }
        }
        // 验证回放权限
        if (!checkPlayBackRight(cInfoExt)) {
            showToast(R.string.search_channel_no_playback_right);
            return;
        }
        // The query parameters come from the chosen time, the source value and the map entity.
        DssPlayBackVo vo = PlayBackVoHelper.getPlayBackVo((GregorianCalendar) object, source,
            channelEntity);
        // A tap while a query is still running is ignored, and the new vo is discarded.
        if (mQueryRecordTask == null) {
            mPlayBackVo = vo;
            mQueryRecordTask = new QueryRecordTask(mPlayBackVo, EmapCameraInfoFragment.this);
            mQueryRecordTask.execute();
        }
    }

    @Override
    public void onQueryRecord(int nRet, int count) {
        // Cleared first so that another query can start even if the result below is dropped.
        mQueryRecordTask = null;

        // Results that arrive after the fragment has left the resumed state are dropped, so no
        // toast or activity starts in the background.
        if (isResumed()) {
            if (nRet != 0) {
                showToast(R.string.playback_query_failed);
            } else if (count == 0) {
                showToast(R.string.playback_query_success_no_record);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("vo", mPlayBackVo);
                Intent intent = new Intent(getActivity(), GisPlayBackActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Title id 0 closes the hosting activity; other ids are ignored.
        switch (id) {
        case 0:
            getActivity().finish();
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.liveBtn:// 直播
            goToLive();
            break;
        // Only opens the time popup; the query starts later, when the handler receives message
        // 1005.
        case R.id.playbackBtn:
            // 录像回放
            mGisMapHelper.openSetTimePopupWindow(getView());
            break;
        default:
            break;
        }

    }

    // 检查是否有回放权限
    private boolean checkPlayBackRight(ChannelInfo_t channel) {
        // Playback is allowed when Utils.getChannelRight accepts right value 2 for the channel's
        // uRight.
        return Utils.getChannelRight(channel.uRight, 2L);
    }

    // 检查是否有预览权限

    private boolean checkLiveRight(ArrayList<ChannelInfo_t> channels) {
        // An empty or null list means no right; otherwise only the first channel's uRight is
        // checked, with right value 1.
        if (channels == null || channels.size() == 0) {
            return false;
        }
        return Utils.getChannelRight(channels.get(0).uRight, 1L);
    }

    private void goToLive() {
        if (channelEntity == null) {// 做验证
            return;
        }


        // Same validation as playback, but this path needs a matching channel and toasts when the
        // id is not among the device's channels.
        String channelId = channelEntity.getChannelId();
        if (channelId == null || channelId.equals("")) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_get_channel_info_error));
            return;
        }

        //结构体赋值
        ArrayList<ChannelInfo_t> channelInfoExts = new ArrayList<ChannelInfo_t>();
        ArrayList<ChannelInfo_t> tempInfoExts = (ArrayList<ChannelInfo_t>) GroupTreeManager
            .getInstance().getChannelsByDeviceId(channelEntity.getDeviceCode());
        if (tempInfoExts == null) {
            return;
        }
        if (tempInfoExts.size() == 0) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_device_channel_disable));
            return;
        }
        // At most one channel is collected, so the preview list holds exactly the matched channel.
        for (ChannelInfo_t channelInfoExt : tempInfoExts) {
            if (channelInfoExt.codeChannel.equals(channelId)) {
                channelInfoExts.add(channelInfoExt);
                break;
            }
        }
        if (channelInfoExts.size() == 0) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_device_channel_disable));
            return;
        }

        // 验证视频预览权限
        if (!checkLiveRight(channelInfoExts)) {
            showToast(R.string.search_channel_no_preview_right);
            return;
        }

        Bundle data = new Bundle();
        // GisLivePreviewActivity receives a one-element list under the key "ChannelInfo".
        data.putSerializable("ChannelInfo", channelInfoExts);
        Intent intent = new Intent(getActivity(), GisLivePreviewActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }


    /**
     * 转换字符串，去除两端空格
     */
    private String getValue(String value) {
        // Null becomes the empty string; other values are trimmed, so "  Cam 1 " shows as "Cam 1".
        return value == null ? "" : value.trim();
    }

    private String getValue(int value) {
        return -1 == value ? "" : value + "";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the entity under the same key onViewCreated reads, so the channel survives
        // process death and recreation.
        outState.putSerializable("ChannelEntity", channelEntity);
    }

}
