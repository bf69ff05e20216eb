/*
 * Shows a vehicle point from the map (organisation name and map coordinates) and offers live
 * preview and playback for the vehicle's channels. The caller supplies both the ChannelEntity and
 * the ready-made list of ChannelInfo_t records, so no group-tree lookup is made here. A live tap
 * sends the whole list to GisLivePreviewActivity after a rights check on its first entry. A
 * playback tap opens a GisMapHelper popup over that list; message 1005 brings back the time,
 * source and chosen channel index. handleClickPlayback then starts a QueryRecordTask, and
 * onQueryRecord starts GisPlayBackActivity.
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
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.live.GisLivePreviewActivity;
import com.mm.dss.playback.GisPlayBackActivity;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * 地图上车辆点的详细信息
 * Fragment
 * 
 */

public class EmapCarInfoFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        View.OnClickListener, QueryRecordTask.QueryRecordListener {

    private ChannelEntity channelEntity = null;
    private TextView mOrgNameTxt = null;
    private TextView mReceiveTimeTxt = null;
    private TextView mAlarmTypeTxt = null;
    private TextView mPositionInfoTxt = null;
    private CommonTitle mTitle = null;
    private Button mLiveBtn = null;
    private Button mPlaybackBtn = null;
    private GisMapHelper mGisMapHelper = null;
    /**
     * Channels of the vehicle, in the order the caller gave them; playback selects from them by
     * index, and live preview sends all of them.
     */
    private ArrayList<ChannelInfo_t> channelInfoExts = null;
    /**
     * Non-null only while a query runs, which limits the fragment to one query at a time.
     */
    private QueryRecordTask mQueryRecordTask;
    private DssPlayBackVo mPlayBackVo;
    
    private static final int OFF_LINE = 0;
    private static final int ON_LINE = 1;

    /**
     * Both values are kept only in fields, not in the arguments or saved state, so a recreated
     * instance starts with them null.
     */
    public static EmapCarInfoFragment newInstance(ChannelEntity channelEntity,
                                                  ArrayList<ChannelInfo_t> channelInfoExts) {
        EmapCarInfoFragment fragment = new EmapCarInfoFragment();
        fragment.channelEntity = channelEntity;
        fragment.channelInfoExts = channelInfoExts;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.emap_car_info_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initGisMapHelper();
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        mTitle = (CommonTitle) view.findViewById(R.id.title);
        mOrgNameTxt = (TextView) view.findViewById(R.id.orgName);
        mReceiveTimeTxt = (TextView) view.findViewById(R.id.receiveTime);
        mAlarmTypeTxt = (TextView) view.findViewById(R.id.alarmType);
        mPositionInfoTxt = (TextView) view.findViewById(R.id.positionInfo);
        mLiveBtn = (Button) view.findViewById(R.id.liveBtn);
        mPlaybackBtn = (Button) view.findViewById(R.id.playbackBtn);

        // Must run after the views above are found, because it writes to them.
        setViewValue();

        mTitle.setOnTitleClickListener(this);
        mLiveBtn.setOnClickListener(this);
        mPlaybackBtn.setOnClickListener(this);
        // Live is enabled only for state ON_LINE; a null entity leaves the layout's default.
        if (channelEntity != null) {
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
     * 设置界面的数据
     */

    private void setViewValue() {
        if (channelEntity == null) {
            mOrgNameTxt.setText("");
            mReceiveTimeTxt.setText("");
            mAlarmTypeTxt.setText("");
            mPositionInfoTxt.setText("");
        } else {
            if (channelEntity.getOrgName() == null) {
                mOrgNameTxt.setText(getValue(""));
            } else {
                mOrgNameTxt.setText(getValue(channelEntity.getOrgName()));
            }
            // Position text joins the two coordinates, for example mapX 120.5 and mapY 30.25 give
            // "120.5 , 30.25".
            double positionX = channelEntity.getMapX();
            double positionY = channelEntity.getMapY();
            String positionText = String.valueOf(positionX) + " , " + String.valueOf(positionY);
            // Receive time and alarm type are always left blank here.
            mReceiveTimeTxt.setText("");
            mAlarmTypeTxt.setText("");
            mPositionInfoTxt.setText(positionText);
        }
    }

    /**
     * 转换字符串，处理null情况
     */
    private String getValue(Object object) {
        // Null gives an empty string; any other object gives its toString() text.
        return null == object ? "" : "" + object.toString();
    }

    /**
     * 初始化操作类
     */
    private void initGisMapHelper() {
        // The popup in the helper reports the user's choice through this handler.
        mGisMapHelper = new GisMapHelper(getActivity(), createHandler());
    }

    /**
     * 处理返回数据
     */
    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1005:
                    // Besides the time in obj and source in arg1, arg2 carries the index of the
                    // chosen channel in channelInfoExts.
                    handleClickPlayback(msg.obj, msg.arg1, msg.arg2);
                    break;

                default:
                    break;
                }
            }
        };
        return handler;
    }

    /**
     * 活动回放
     */
    private void handleClickPlayback(Object object, int source, int channelNo) {
        // Returns without a message when the data is missing or the index is out of range, for
        // example index 4 with a list of 4 channels.
        if (channelEntity == null || channelInfoExts == null
            || channelNo >= channelInfoExts.size()) {
            return;
        }

        // With 4 channels and index 2, the third channel is used, both for the rights check and
        // for the query parameters.
        ChannelInfo_t cInfoExt = channelInfoExts.get(channelNo);
        if (cInfoExt == null)
            return;
        // 验证回放权限
        if (!checkPlayBackRight(cInfoExt)) {
            showToast(R.string.search_channel_no_playback_right);
        } else {
            DssPlayBackVo vo =
                PlayBackVoHelper.getPlayBackVo((GregorianCalendar) object, source, channelNo,
                    cInfoExt);
            // A second selection during a running query is ignored.
            if (mQueryRecordTask == null) {
                mPlayBackVo = vo;
                mQueryRecordTask = new QueryRecordTask(mPlayBackVo, EmapCarInfoFragment.this);
                mQueryRecordTask.execute();
            }
        }
    }

    @Override
    public void onQueryRecord(int nRet, int count) {
        // Cleared before the resume check so that a dropped result does not block later queries.
        mQueryRecordTask = null;

        // Toasts and navigation happen only while the fragment is resumed.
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

    /**
     * 实现点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.liveBtn:// 直播
            goToLive();
            break;
        // The popup gets the same channel list, so the index it sends back matches positions in
        // channelInfoExts.
        case R.id.playbackBtn:
            // 录像回放
            mGisMapHelper.openSetTimePopupWindow(getView(), channelInfoExts);
            break;

        default:
            break;
        }

    }

    /**
     * 检查是否有回放权限
     */
    private boolean checkPlayBackRight(ChannelInfo_t channel) {
        // Passes right value 2 to Utils.getChannelRight, as the camera fragment does.
        return Utils.getChannelRight(channel.uRight, 2L);
    }

    /**
     * 回退
     */
    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
        // Id 0 finishes the hosting activity.
        case 0:
            getActivity().finish();
            break;

        default:
            break;
        }
    }

    /**
     * 检查是否有预览权限
     */
    private boolean checkLiveRight(ArrayList<ChannelInfo_t> channels) {
        // Only the first channel's uRight is checked, with right value 1, even though the whole
        // list is sent to preview.
        if (channels == null || channels.size() == 0) {
            return false;
        }
        return Utils.getChannelRight(channels.get(0).uRight, 1L);
    }

    /**
     * 直播
     */
    private void goToLive() {
        // This path needs only the channel list; an empty or null list shows the car-info error.
        if (channelInfoExts == null || channelInfoExts.size() == 0) {
            ToastUtils.show(getActivity(),
                getResources().getString(R.string.emap_get_car_info_error));
            return;
        }

        // 验证视频预览权限
        if (!checkLiveRight(channelInfoExts)) {
            showToast(R.string.search_channel_no_preview_right);
        } else {
            Bundle data = new Bundle();
            // The preview activity receives every channel of the vehicle under the key
            // "ChannelInfo".
            data.putSerializable("ChannelInfo", channelInfoExts);
            Intent intent = new Intent(getActivity(), GisLivePreviewActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    }
}
