/*
 * Shows one alarm message: a header with level icon, type name, source name, time, level and
 * handling status, a grid that mixes alarm pictures fetched over FTP with linked recordings, and a
 * list of linked video channels. The message comes either serialized in the intent or by id lookup
 * through MessageModuleProxy, and initData runs only once a message is in hand. Pictures download
 * one at a time: FtpCachePic calls getBitmap to request the picture at index mCount, then
 * notifyAdapter, which refreshes the grid, advances mCount and reconnects for the next picture.
 * The handle button opens AlarmDealActivity for a result, and onActivityResult writes the returned
 * status back into the message and the status text.
 */
package com.mm.dss.alarm.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.record.RecordModuleProxy;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.velvara.business.define.AlarmType;
import com.example.dhcommonlib.log.LogHelper;
import com.example.dhcommonlib.util.TimeDataHelper;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.view.CommonTitle;
import com.mm.android.commonlib.widget.PhotoViewDialog;
import com.mm.dss.R;
import com.mm.dss.alarm.alarmadapter.RelativeChannelAdapter;
import com.mm.dss.alarm.alarmadapter.ResultAlarmListAdapter;
import com.mm.dss.alarm.alarmadapter.ResultListAlarmAdapter;
import com.mm.dss.alarm.ftputils.FtpCachePic;
import com.mm.dss.common.DSSErrorCode;
import com.mm.dss.common.DSSHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报警详情
 *
 */
public class AlarmDetailActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener, FtpCachePic.NotifyAdapter {

    /**
     * The alarm being shown. It stays null until the intent supplies it or the id lookup succeeds,
     * and initData and the later callbacks read it without null checks.
     */
    private AlarmMessageInfo eventMessageDBO;
    private CommonTitle commonTitle;

    private ImageView mLeftImg;
    private TextView mTitle, deviceName, mLevel, mAlarmTime, mIsHandle;

    private GridView picGridVIew;

    private PicAdaper picAdaper;

    private RelativeChannelAdapter channelAdapter;
    private ListView mAssociatList;

    private RelativeLayout mAlarmDetialRlt;

    private List<AlarmSchemeLinkVideo> linkVideos;

    private Button dealBtn;

    /**
     * Host part of the FTP url, derived in initData and passed to every startFtpConnection call.
     */
    private String ip;

    /**
     * FTP server for alarm pictures. Its url plus "alarm/" plus a picture name forms the key under
     * which bitmaps are read from FtpCachePic.mCache.
     */
    private FtpServerInfo mFtpServerInfo;

    /**
     * Recordings linked to the alarm, filled asynchronously and shown in the grid after all
     * pictures.
     */
    private List<RecordInfo> mRecors = new ArrayList<>();

    /**
     * Index of the next picture to download. notifyAdapter increments it and getBitmap reads it;
     * nothing resets it.
     */
    private int mCount = 0;

    private LinearLayout mVideoLinerLayout;

    /**
     * Picture names from the alarm. Their order fixes grid positions 0 to size-1.
     */
    private List<String> mPicList = new ArrayList<>();

    /**
     * Linked videos whose device and channel lookups succeeded. It backs the channel list, so list
     * positions index straight into it.
     */
    private List<AlarmSchemeLinkVideo> mTempVideos = new ArrayList<>();

    private LinearLayout mChaneLinerLayout;

    private LinearLayout mAsociatRlt;

    private TextView mAsociatTxt;

    private LinearLayout mAsociatVedioRlt;

    private TextView mAsociatVedioTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        initView();
        // The serialized message takes precedence over the id extra.
        if (getIntent().getSerializableExtra("detailMessage") != null) {
            eventMessageDBO = (AlarmMessageInfo) getIntent().getSerializableExtra("detailMessage");
            initData();
        } else if (getIntent().getStringExtra("detailMessageid") != null) {

            String alarmMsgId = getIntent().getStringExtra("detailMessageid");
            // A result with what == 1 is success. Any other value carries an error code in arg1,
            // shown as a toast. A successful but null result leaves the screen unfilled.
            MessageModuleProxy.instance().getAlarmMessageByUuID(alarmMsgId, new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        eventMessageDBO = (AlarmMessageInfo) msg.obj;
                        if (eventMessageDBO != null) {
                            initData();
                        }

                    } else {
                        String errorTip = DSSErrorCode.getErrorDesc(msg.arg1);
                        toast(errorTip);
                    }
                }
            });
        }
    }

    /**
     * Header fields are looked up inside the alarmdetial_item container. The two section labels
     * share the iteminfo id in different containers, so each lookup is scoped to its own
     * container.
     */
    private void initView() {
        mVideoLinerLayout = (LinearLayout) findViewById(R.id.asociatvedio_llt);
        mChaneLinerLayout = (LinearLayout) findViewById(R.id.asociatchannel_llt);
        picGridVIew = (GridView) findViewById(R.id.alarm_detail_linkrecord_grid);
        mAlarmDetialRlt = (RelativeLayout) findViewById(R.id.alarmdetial_item);
        mLeftImg = (ImageView) mAlarmDetialRlt.findViewById(R.id.left_image);
        mTitle = (TextView) mAlarmDetialRlt.findViewById(R.id.alarm_commontitle);
        deviceName = (TextView) mAlarmDetialRlt.findViewById(R.id.ip_address);
        mLevel = (TextView) mAlarmDetialRlt.findViewById(R.id.alarmlevel_time);
        mAlarmTime = (TextView) mAlarmDetialRlt.findViewById(R.id.alarm_time);
        mIsHandle = (TextView) mAlarmDetialRlt.findViewById(R.id.ishandle);
        mAssociatList = (ListView) findViewById(R.id.associatchanel);
        mAssociatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mTempVideos, the filtered list the adapter shows. The
                // channel is fetched by id. Only an online channel opens PlayOnlineActivity with a
                // one-element list; an offline one shows a toast, and a null result does nothing.
                ChannelModuleProxy.getInstance().asynLoadChannelBySn(mTempVideos.get(position).codeChannelId, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // The progress dialog is dismissed whatever the outcome.
                        dissmissProgressDialog();
                        if (msg.what == 1) {
                            if (msg.obj != null) {
                                ChannelInfo channelInfo = (ChannelInfo) msg.obj;
                                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                                    List<ChannelInfo> channelInfos = new ArrayList<>();
                                    channelInfos.add(channelInfo);
                                    Intent intent = new Intent(AlarmDetailActivity.this, PlayOnlineActivity.class);
                                    intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
                                    startActivity(intent);

                                } else {
                                    toast(R.string.common_channel_not_online);
                                }

                            }


                        } else {
                            String errorTip = DSSErrorCode.getErrorDesc(msg.arg1);
                            toast(errorTip);
                        }
                    }
                });
            }
        });

        dealBtn = (Button) findViewById(R.id.handler);
        dealBtn.setOnClickListener(this);


        mAsociatRlt = (LinearLayout) findViewById(R.id.mAsociatRlt);

        mAsociatTxt = (TextView) mAsociatRlt.findViewById(R.id.iteminfo);
        mAsociatTxt.setText(R.string.asociat_channle);

        mAsociatVedioRlt = (LinearLayout) findViewById(R.id.mAsociatVedioRlt);

        mAsociatVedioTxt = (TextView) mAsociatVedioRlt.findViewById(R.id.iteminfo);
        mAsociatVedioTxt.setText(R.string.asociat_vedio);


        commonTitle = (CommonTitle) findViewById(R.id.alarm_detail_title);
        commonTitle.setOnTitleClickListener(this);
    }

    /**
     * The picture adapter is created first, so the record callback and the FTP callbacks always
     * have an adapter to refresh.
     */
    private void initData() {
        picAdaper = new PicAdaper();
        picGridVIew.setAdapter(picAdaper);
        picGridVIew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the picture count are pictures; the rest are records offset by
                // that count. With 2 pictures and 3 records, position 3 maps to mRecors.get(1).
                if (position <= mPicList.size() - 1) {
                    List<Bitmap> list = new ArrayList<>();
                    // Uses the same cache key as getView and getBitmap. If the download has not
                    // finished yet, the list handed to the dialog holds null.
                    list.add(FtpCachePic.getInstance().mCache.get(mFtpServerInfo.url + "alarm/" + mPicList.get(position)));
                    PhotoViewDialog dialog = new PhotoViewDialog(mContext, R.style.photo_full_alpha_dialog, list, 0, true);
                    dialog.show();
                    dialog.setPointVisible(View.GONE);
                } else {
                    List<RecordInfo> carryList = new ArrayList<>();
                    carryList.add(mRecors.get(position - mPicList.size()));
                    Intent intent = new Intent(AlarmDetailActivity.this, PlayBackActivity.class);
                    intent.putExtra("Key_device_record_list", (Serializable) carryList);
                    startActivity(intent);
                }
            }
        });

        try {
            Log.i("nn", "zhangsanSb");
            // If this lookup throws, mPicList keeps its initial empty list, so the grid shows
            // records only.
            mFtpServerInfo = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
            if (mFtpServerInfo != null) {
                // strip the "ftp://" or "ftps://" prefix and the trailing character to get the host
                if (TextUtils.equals((mFtpServerInfo.url.substring(0, 4)), "ftps")) {
                    ip = (mFtpServerInfo.url.substring(7, mFtpServerInfo.url.length() - 1));
                } else {
                    ip = (mFtpServerInfo.url.substring(6, mFtpServerInfo.url.length() - 1));
                }
                mPicList = eventMessageDBO.getPicurlArray();
                // A null array becomes an empty list so that getCount and the click position test
                // can use size().
                if (mPicList == null) {
                    mPicList = new ArrayList<>();
                }
                if (mPicList != null && mPicList.size() > 0) {
                    // This activity is registered as the callback target before connecting, so
                    // getBitmap and notifyAdapter reach it. Only the first connection starts here;
                    // later ones are chained from notifyAdapter.
                    FtpCachePic.getInstance().setNotify(this);
                    FtpCachePic.getInstance().startFtpConnection(ip, mFtpServerInfo.userName, mFtpServerInfo.password);
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // Linked videos either arrive with the message or are queried asynchronously in the else
        // branch.
        linkVideos = eventMessageDBO.getLinkVideos();
        if (linkVideos != null) {
            // All videos are copied, then those whose device or channel lookup throws are removed.
            // The loop walks linkVideos, not mTempVideos, so removing items does not disturb the
            // iteration.
            mTempVideos.addAll(linkVideos);
            for (AlarmSchemeLinkVideo alarmSchemeLinkVideo : linkVideos) {
                try {

                    ChannelModuleProxy.getInstance().getDevicByChnlID(alarmSchemeLinkVideo.codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(alarmSchemeLinkVideo.codeChannelId);
                } catch (BusinessException e) {
                    mTempVideos.remove(alarmSchemeLinkVideo);
                    e.printStackTrace();
                }

            }

            // The channel section is hidden when no linked video survives the filter.
            if (mTempVideos.size() == 0) {

                mChaneLinerLayout.setVisibility(View.GONE);
            }

            channelAdapter = new RelativeChannelAdapter(this, mTempVideos);
            mAssociatList.setAdapter(channelAdapter);
        } else {

            // The query uses the alarm source id, type and time, and msg.what is not checked. A
            // null result hides the section. Here the emptiness check runs before filtering, so
            // the section is hidden only when the returned list itself is empty.
            SchemeModuleProxy.getInstance().asynGetAlarmLinkVideo(eventMessageDBO.getAlarmSourceId(), eventMessageDBO.getAlarmType(), eventMessageDBO.getTime(), new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    linkVideos = (List<AlarmSchemeLinkVideo>) msg.obj;
                    if (linkVideos != null) {
                        mTempVideos.addAll(linkVideos);
                        if (mTempVideos.size() == 0) {

                            mChaneLinerLayout.setVisibility(View.GONE);
                        }
                        for (AlarmSchemeLinkVideo alarmSchemeLinkVideo : linkVideos) {
                            try {
                                ChannelModuleProxy.getInstance().getDevicByChnlID(alarmSchemeLinkVideo.codeChannelId);
                                ChannelModuleProxy.getInstance().getChannel(alarmSchemeLinkVideo.codeChannelId);
                            } catch (BusinessException e) {
                                mTempVideos.remove(alarmSchemeLinkVideo);
                                e.printStackTrace();
                            }

                        }

                        channelAdapter = new RelativeChannelAdapter(AlarmDetailActivity.this, mTempVideos);
                        mAssociatList.setAdapter(channelAdapter);
                    } else {
                        mChaneLinerLayout.setVisibility(View.GONE);
                    }

                }
            });


        }

        // Records are queried by alarm id. A successful non-empty result is appended and the grid
        // refreshed; otherwise the grid keeps only pictures.
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(eventMessageDBO.getAlarmId(), new DSSHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<RecordInfo> list = (List<RecordInfo>) msg.obj;
                    if (list != null && list.size() > 0) {
                        mRecors.addAll(list);
                        picAdaper.notifyDataSetChanged();
                    }
                }
            }
        });

        // The level icon and the level text both come from the adapter classes' static mappings,
        // so list and detail screens look the same.
        mLeftImg.setImageResource(ResultAlarmListAdapter.alarmBackLeftImg(eventMessageDBO.getLevel()));

        mTitle.setText(AlarmType.getAlarmName(this, eventMessageDBO.getAlarmType()));
        deviceName.setText(eventMessageDBO.getName());

        // The stored time is in seconds, and multiplying by 1000L converts it to milliseconds in
        // long arithmetic.
        mAlarmTime.setText(TimeDataHelper.getDateEN(eventMessageDBO.getTime() * 1000L));
        // A level that maps to the "unknown" string hides the level view instead of showing that
        // text.
        if (ResultListAlarmAdapter.alarmLevelStr(eventMessageDBO.getLevel()).equals(getString(R.string.alarm_list_lv_unknown))) {
            mLevel.setVisibility(View.GONE);
        } else {
            mLevel.setText(ResultListAlarmAdapter.alarmLevelStr(eventMessageDBO.getLevel()));

        }
        mIsHandle.setText(isHnadle(eventMessageDBO.getDealWith()));
    }

    /**
     * Compares the integer code of the given type with five known types in order: resolved,
     * unprocessed, pending, suggested and ignored. Each maps to its own string, and any other code
     * falls back to the not-handled text.
     */
    private String isHnadle(AlarmDealwithType handleType) {
        return AlarmDealwithType.parseToInt(handleType) == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) ? getString(R.string.event_list_has_handled_t) :
                (AlarmDealwithType.parseToInt(handleType) == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) ?
                        getString(R.string.event_list_has_not_handled_t) : (AlarmDealwithType.parseToInt(handleType) == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING)) ?
                        getString(R.string.event_list_is_handling) : (AlarmDealwithType.parseToInt(handleType) == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)) ?
                        getString(R.string.event_list_error_msg) : (AlarmDealwithType.parseToInt(handleType) == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)) ?
                        getString(R.string.event_list_ignore_handle) :
                        getString(R.string.event_list_has_not_handled_t);
    }


    /***
     * 更新处理状态文字
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code from HistoryQueryActivity is acted on, and data is read without a
        // null check. A missing extra yields 16, which AlarmDealwithType.getValue converts back to
        // a type.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HistoryQueryActivity.DEALRESULTINT) {
            if (eventMessageDBO != null) {
                int delType = data.getIntExtra(HistoryQueryActivity.DEALRESULTSTR, 16);
                eventMessageDBO.setDealWith(AlarmDealwithType.getValue(delType));
                mIsHandle.setText(isHnadle(eventMessageDBO.getDealWith()));
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Title id 0 closes the screen; all other ids are ignored.
        switch (id) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handler:
                // The current message is passed along, and the new status returns through
                // onActivityResult.
                Intent intent = new Intent(this, AlarmDealActivity.class);
                intent.putExtra("detailMessage", eventMessageDBO);
                startActivityForResult(intent, HistoryQueryActivity.REQUESTCODE);
                break;
            default:
                break;
        }
    }

    /**
     * Grid adapter with pictures first, then records. getItem returns null, so the click handler
     * indexes mPicList and mRecors directly.
     */
    class PicAdaper extends BaseAdapter {

        @Override
        public int getCount() {

            // getCount also toggles the whole section's visibility, so every refresh hides it when
            // both lists are empty and shows it otherwise.
            if ((mRecors.size() + mPicList.size()) == 0) {
                mVideoLinerLayout.setVisibility(View.GONE);
            } else {
                mVideoLinerLayout.setVisibility(View.VISIBLE);
            }
            return mRecors.size() + mPicList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if ((mRecors.size() + mPicList.size()) == 0) {
                mVideoLinerLayout.setVisibility(View.GONE);
            } else {
                mVideoLinerLayout.setVisibility(View.VISIBLE);
            }

            ViewHoder viewHoder;
            // Views are inflated only when no recycled view is given; recycled ones reuse the
            // holder stored in the tag.
            if (convertView == null) {
                viewHoder = new ViewHoder();
                convertView = LayoutInflater.from(AlarmDetailActivity.this).inflate(R.layout.alarm_item_pic, null);
                viewHoder.imageView = (ImageView) convertView.findViewById(R.id.alarm_grid_pic);
                viewHoder.cameraImg = (ImageView) convertView.findViewById(R.id.camera_pic);
                viewHoder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
                viewHoder.cameraTxt = (TextView) convertView.findViewById(R.id.alarm_camera_id);
                convertView.setTag(viewHoder);
            } else {
                viewHoder = (ViewHoder) convertView.getTag();
            }

            // alarm pictures come first, followed by the linked records
            if (position <= mPicList.size() - 1) {
                // Picture cells hide the camera icon, duration and camera name, and show a
                // placeholder until the bitmap lands in the cache. The refresh in notifyAdapter
                // then swaps in the real image.
                viewHoder.cameraImg.setVisibility(View.GONE);
                viewHoder.timeTxt.setVisibility(View.GONE);
                viewHoder.cameraTxt.setVisibility(View.GONE);
                LruCache<String, Bitmap> mCache = FtpCachePic.getInstance().mCache;
                if (FtpCachePic.getInstance().mCache.get(mFtpServerInfo.url + "alarm/" + mPicList.get(position)) == null){
                    viewHoder.imageView.setImageResource(R.mipmap.alarm_relative_pic);
                }else{
                    Log.i("mm", "mjyid    " + viewHoder.imageView.getId() + "    " + mPicList.size());
                    viewHoder.imageView.setImageBitmap(FtpCachePic.getInstance().mCache.get(mFtpServerInfo.url + "alarm/" + mPicList.get(position)));
                }
            } else {
                viewHoder.cameraImg.setVisibility(View.VISIBLE);
                viewHoder.timeTxt.setVisibility(View.VISIBLE);
                viewHoder.cameraTxt.setVisibility(View.VISIBLE);
                // Record cells show the duration (end minus start) formatted as hours, minutes and
                // seconds. The camera name comes from a synchronous channel lookup, and a failed
                // lookup is only logged.
                RecordInfo recordInfo = mRecors.get(position - mPicList.size());
                viewHoder.imageView.setImageResource(R.mipmap.alarm_relative_pic);
                viewHoder.timeTxt.setText(TimeDataHelper.getTimeHMS(recordInfo.getEndTime() - recordInfo.getStartTime()));

                try {
                    ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(recordInfo.getCameraId());
                    if (channelInfo != null)
                        viewHoder.cameraTxt.setText(channelInfo.getName());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        class ViewHoder {
            ImageView imageView;
            ImageView cameraImg;
            TextView timeTxt;
            TextView cameraTxt;
        }

    }


    @Override
    public void notifyAdapter(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (picAdaper != null) {
                    picAdaper.notifyDataSetChanged();
                }
                mCount++;

                // download the next picture until all are fetched
                if (mCount < mPicList.size()) {
                    FtpCachePic.getInstance().startFtpConnection(ip, mFtpServerInfo.userName, mFtpServerInfo.password);
                }
            }
        });
    }

    @Override
    public void getBitmap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    FtpCachePic.getInstance().getBitmapByUrl(mFtpServerInfo.url + "alarm/" + mPicList.get(mCount));
                } catch (Exception e) {
                    LogHelper.saveLogToFile("IndexOutOfBoundsException");
                }
            }
        });
    }

}
