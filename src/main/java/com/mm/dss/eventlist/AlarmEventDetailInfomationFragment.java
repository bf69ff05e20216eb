/*
 * Shows the details of one alarm message that arrives in the fragment arguments. It fills the
 * type, time, handling state, device and channel text from the stored message, then queries the
 * alarm service and keeps the handling label and the database in step with the alarm's state. An
 * alarm-manager listener and a query-session observer both turn the alarm state into handleMsg and
 * post message 3 to a Handler, which updates the label and writes to the database. Order matters:
 * onCreateView builds views and registers both callbacks, onActivityCreated sets up the adapter,
 * channel list and database, and onDestroyView removes both callbacks.
 */
package com.mm.dss.eventlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.AlarmQueryObserver;
import com.jalnovo.dcmbase.alarm.AlarmQuerySession;
import com.jalnovo.dcmbase.alarm.Alarm_Info_t;
import com.jalnovo.dcmbase.alarm.QueryAlarmInfo_t;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.database.DataService;
import com.mm.dss.database.Database;
import com.mm.dss.database.DatabaseException;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.PlayWindow;
import com.mm.dss.player.PlaybackPlayWindow;
import com.mm.dss.player.RealPlayInfo;
import com.mm.dss.player.RealPlayWindow;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.TitlePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 报警类消息事件详情
 */
public class AlarmEventDetailInfomationFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        ImageDownloadTask.onImageDownloadListener {

    /**
     * Static, so it outlives this instance; it is set true only after the title menu deletes the
     * message, and nothing in this class resets it.
     */
    public static boolean isToListFragment = false; // 是否要返回到消息列表页
    /**
     * Set true in onResume when returning from the handling page; this class never sets it back to
     * false.
     */
    public static boolean FROM_DETAIL = false; // 是否从 详情fragment
                                               // 到EventHandleMsgActivity页面,
                                               // 控制返回后 是否刷新消息状态

    private CommonTitle titleView;
    private ListView mRecordList;
    private AlarmDetailRecordListAdapter adapter;
    protected ProgressBar mProgressBar;
    private TextView alarmTypetx;
    private TextView alarmDatetx;
    private TextView alarmLvtx;
    private TextView alarmHandletx;
    private TextView alarmDeviceIp;
    private TextView alarmChannelIp;
    private ImageView alarmHandleImage;
    private QueryRecordTask mQueryRecordTask;
    private LinearLayout linkPlaybackLayout;
    private LinearLayout linkPreplayLayout;
    public Database dataBase;
    private TitlePopupWindow popMenu;
    private LinearLayout shotLayout;
    private TextView pictureName;
    private TextView pictureShotTime;
    private RelativeLayout.LayoutParams imageLayout;
    private ImageView alarmShotImg; // 报警联动抓拍图片
    private TextView alarm_tv_image; 
    /**
     * The caller must attach a Bundle holding a serializable EventMessageDBO under
     * "detailMessage", because initView reads it through getArguments().
     */
    public static AlarmEventDetailInfomationFragment newInstance() {
        return new AlarmEventDetailInfomationFragment();
    }

    /**
     * The message being shown. initView reads it from the arguments, and the alarm callbacks,
     * onResume and the title menu all use it.
     */
    EventMessageDBO message;
    private ImageButton commontitleRightbtn;
    private AlarmQuerySession alarmSession;
    /**
     * Returned by AlarmManager.AddListen and passed back to DeleteListen in onDestroyView.
     */
    private long mAlarmListenerId;
    /**
     * Returned by alarmSession.RegisterObserver and passed back to UnRegisterObserver in
     * onDestroyView.
     */
    private long mQueryObserverId;
    /** 报警查询条件 **/
    private QueryAlarmInfo_t queryAlarmInfo;
    /**
     * The most recent record fetched from alarmSession by the message's alarm ID, overwritten by
     * either callback.
     */
    private Alarm_Info_t alarmInfo;
    private LinearLayout detailLayout;
    private ImageView alarmPreWindow; // 前端局部回放录像图标
    private RealPlayWindow linkPrePlayer; // 前端局部回放子window
    private ImageView linkPreplayBtn; // 前端局部回放上按钮
    /**
     * Copied from enumAlarmLevel each time the query observer receives state 0.
     */
    private int alarmLevel;
    private RelativeLayout shotPictureLayout;
    /**
     * Two raised to the alarm's enumState, so state 0 gives 1 and state 3 gives 8. getHandleType
     * compares it with the EventMessageDBO handle constants.
     */
    private int handleMsg;
    private DssPlayBackVo mPlayBackVo; //当前回放视图实体类
    
    /**
     * Filled by initData with four entries in a fixed order. The preplay click handler uses its
     * position argument as the index into this list.
     */
    ArrayList<ChannelInfo_t> channelList;
    BasePlayInfo playInfo = new BasePlayInfo(); 
    
    ChannelInfo_t channel ;
    ChannelInfo_t channel_2 ;
    ChannelInfo_t channel_3 ;
    ChannelInfo_t channel_4 ;
    int j;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.event_list_alarm_detail_info_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    Handler handler = null;

    /**
     * initView
     * 
     * @param rootView
     */
    private void initView(View rootView) {
        // Read on every view creation, so a recreated view shows the same message again.
        message = (EventMessageDBO) getArguments().getSerializable("detailMessage");

        titleView = (CommonTitle) rootView.findViewById(R.id.event_detail_title);
        titleView.setOnTitleClickListener(this);

        mRecordList = (ListView) rootView.findViewById(R.id.event_detail_record_listview);
        alarmTypetx = (TextView) rootView.findViewById(R.id.detail_alarm_type);
        alarmDatetx = (TextView) rootView.findViewById(R.id.detail_alarm_date);
        alarmLvtx = (TextView) rootView.findViewById(R.id.detail_alarm_lv_tx);
        alarmHandletx = (TextView) rootView.findViewById(R.id.detail_alarm_handle);
        alarmDeviceIp = (TextView) rootView.findViewById(R.id.detail_alarm_device_ip);
        alarmChannelIp = (TextView) rootView.findViewById(R.id.detail_alarm_channel_ip);
        alarmHandleImage = (ImageView) rootView.findViewById(R.id.detail_alarm_img);
        linkPlaybackLayout = (LinearLayout) rootView.findViewById(R.id.event_detail_playback_linearlayout); // 局部回放录像布局
        linkPreplayLayout = (LinearLayout) rootView.findViewById(R.id.event_detail_preplay_linearlayout); // 前端局部回放布局
        shotLayout = (LinearLayout) rootView.findViewById(R.id.detail_shot_layout); // 抓拍图片布局
        pictureName = (TextView) rootView.findViewById(R.id.detail_alarm_picture_name); // 抓拍图片名
        pictureShotTime = (TextView) rootView.findViewById(R.id.detail_alarm_picture_date); // 抓拍图片时间

        shotPictureLayout = (RelativeLayout) rootView.findViewById(R.id.event_detail_shot_picture_layout);// 抓拍图片
        alarmShotImg = (ImageView)             rootView.findViewById(R.id.event_detail_shot_picture);
        commontitleRightbtn = (ImageButton) rootView.findViewById(R.id.event_detail_right_btn);
        if (null != message) {
            if (null != message.getAlarmType()) {
               
                AlarmTypeContent typeContent = new AlarmTypeContent();
                // Looks up the display text for the stored type code in AlarmTypeContent's map,
                // then appends the "beyond" suffix string.
                String alarmType = typeContent.map.get(message.getAlarmType());
                alarmTypetx.setText(alarmType + getActivity().getString(R.string.event_list_alarm_beyond));
            } else {
                alarmTypetx.setText(R.string.event_list_has_no_alarm_type);
            }

            // The length check only rejects strings of 9 characters or fewer. getMsgReceiveTime
            // also returns null for anything other than exactly 10 characters, so an 11-character
            // time falls through to the date-error text as well.
            if (null != message.getTime() && message.getTime().length() > 9) {
                if (null != getMsgReceiveTime(message.getTime())) {
                    alarmDatetx.setText(getMsgReceiveTime(message.getTime()));

                } else {
                    alarmDatetx.setText(R.string.event_list_date_error);
                }

            } else {
                alarmDatetx.setText(R.string.event_list_date_error);
            }
            alarmHandletx.setText(getHandleType(message.getHandleType()));

            alarmDeviceIp.setText(message.getDeviceName());
            alarmChannelIp.setText(message.getChannelName());

            // Only the handled state changes the icon; every other state keeps the image set in
            // the layout.
            if (message.getHandleType() == EventMessageDBO.HAS_HANDLED) {
                alarmHandleImage.setImageResource(R.drawable.alarm_close);
            }
        }

        // initView runs inside onCreateView, so this Handler is bound to the thread that builds
        // the views. The alarm callbacks route their label updates through it instead of touching
        // views directly.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Code 3 is the only one handled, and both alarm callbacks send it.
                if (msg.what == 3) {
                    alarmHandletx.setText(getHandleType(handleMsg));

                    // An unread message is marked read and given its new handle state in a single
                    // update. A message already read only has its handle state changed by ID.
                    if (null != message && !message.getRead()) {
                        try {
                            dataBase.updateEventMessageIsReadFromHandle(message, true, handleMsg);
                        } catch (DatabaseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            dataBase.updateMessageHandle(message.getId(), handleMsg);
                        } catch (DatabaseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        };

        /** 将报警处理后，和报警推送过来的状态存入数据库 **/
        // This observer and the query observer below are removed in onDestroyView.
        mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver() {
            @Override
            public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) {

                // Only state 14 is acted on. The alarm is fetched again by the message's alarm ID
                // so the handling label reflects the service's current state.
                switch (struParam.enumState) {
                    case 14: {
                      
                        alarmInfo = alarmSession.GetAlarmInfoByAlarmID(message.getAlarmId());
                         // For example, enumState 2 gives Math.pow(2, 2) = 4.0, which casts to 4.
                         // Small exponents cast to int exactly.
                         handleMsg = (int) Math.pow(2, alarmInfo.enumState);
                         // obtainMessage reuses a pooled Message already targeted at handler, so
                         // sendToTarget delivers it to handleMessage.
                         Message msg = handler.obtainMessage();
                         msg.what = 3;
                         msg.sendToTarget();
                    }
                        break;
                    default:
                        break;
                }

            }
        });

        // The session is created after the listener is registered; the listener's state-14 branch
        // reads alarmSession when it runs.
        alarmSession = AlarmManager.CreateAlarmQuerySession();
        queryAlarmInfo = new QueryAlarmInfo_t();
        // The channel code joins the device ID and channel ID around "$1$0$". For device "1000002"
        // and channel "0" this gives "1000002$1$0$0", the same shape as the codes in initData.
        queryAlarmInfo.codeChannelId = message.getDeviceId() + "$1$0$" + message.getChannelId();
        // The alarm type must be a numeric string here; otherwise Integer.valueOf throws
        // NumberFormatException.
        queryAlarmInfo.iAlarmType = Integer.valueOf(message.getAlarmType());
        queryAlarmInfo.uiDealWith = -1;
        // Start and end are the same value, so the query covers only the message's own time. The
        // time string is parsed as a long here, while getMsgReceiveTime parses the same string as
        // seconds.
        queryAlarmInfo.iStartTime = Long.valueOf(message.getTime());
        queryAlarmInfo.iEndTime = Long.valueOf(message.getTime());
        alarmSession.SetQueryParam(queryAlarmInfo);
        alarmSession.Query(0, 1);

        mQueryObserverId = alarmSession.RegisterObserver(new AlarmQueryObserver() {

            @Override
            public void NotifyAlarmQueryState(AlarmQueryObserver.Param struParam) {

                switch (struParam.enumState) {
                    // State 0 is the only state handled. Besides the handle state it also records
                    // the alarm level, then posts the same code 3 as the alarm listener.
                    case 0: {

                        alarmInfo = alarmSession.GetAlarmInfoByAlarmID(message.getAlarmId());
                        handleMsg = (int) Math.pow(2, alarmInfo.enumState);
                        alarmLevel = alarmInfo.enumAlarmLevel;
                        
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.sendToTarget();

                       
                    }
                        break;

                    default:
                        break;

                }
            }
        });

    }

    /**
     * 从消息处理页返回时，刷新消息处理状态
     */
    @Override
    public void onResume() {
        // EventHandleMessageActivity sets this static flag when it returns to this page. It is
        // cleared here so the handle text is refreshed only once per return. FROM_DETAIL stays set
        // so the list page knows to refresh the message state. The handling page stores the new
        // state in the database, so it is read back from there into this page's message.
        if (EventHandleMessageActivity.isFromDetailFragment) {
            // Scans every stored message and copies the handle type of the one whose ID matches.
            // If several IDs match, the last one wins.
            for (EventMessageDBO stored : dataBase.getEventMessages()) {
                if (stored.getId() == message.getId()) {
                    message.setHandle(stored.getHandleType());
                }
            }
            alarmHandletx.setText(getHandleType(message.getHandleType()));
            FROM_DETAIL = true;
            // Cleared so that later resumes not caused by the handling page skip the database
            // scan.
            EventHandleMessageActivity.isFromDetailFragment = false;
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both callbacks post to handler and read message. Removing them here keeps them from
        // updating a destroyed view.
        AlarmManager.DeleteListen(mAlarmListenerId);
        alarmSession.UnRegisterObserver(mQueryObserverId);
    }

    /**
     * 
     * 动态添加布局—前端局部回放
     * 
     * @param position
     *            动态布局唯一标签
     */
    public void addLinearLayoutPreWindow(final int position) {
        // Builds one card: a vertical container with a name row (label plus "通道号" and the
        // position), then a RelativeLayout that stacks a 230dp play window under a cover image.
        // The cover image's click toggles live play.
        LinearLayout.LayoutParams linkPreplayLayoutparam = null;
        linkPreplayLayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linkPreplayLayoutparam.leftMargin = dipTopx(2);
        linkPreplayLayoutparam.rightMargin = dipTopx(2);
        linkPreplayLayoutparam.topMargin = dipTopx(5);
        LinearLayout prePlayLayout = new LinearLayout(getActivity());
        prePlayLayout.setOrientation(LinearLayout.VERTICAL);

        /** 添加 前端局部回放 标签 **/

        LinearLayout.LayoutParams linkPrePlayNameLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(20));
        linkPrePlayNameLayout.leftMargin = dipTopx(10);
        linkPrePlayNameLayout.topMargin = dipTopx(5);
        LinearLayout prePlayNameLayout = new LinearLayout(getActivity());
        prePlayNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView linkPreplayName = new TextView(getActivity());
        linkPreplayName.setText(R.string.event_list_detail_link_preplay);
        linkPreplayName.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkVideoNameParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        prePlayNameLayout.addView(linkPreplayName, linkVideoNameParam);
        TextView linkPreplayNameTx = new TextView(getActivity());
        // Shows the raw position, so the card built for index 0 reads 通道号0.
        linkPreplayNameTx.setText("通道号" + position);
        linkPreplayNameTx.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkPreplayNameTxParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkPreplayNameTxParam.leftMargin = dipTopx(5);
        prePlayNameLayout.addView(linkPreplayNameTx, linkPreplayNameTxParam);
        prePlayLayout.addView(prePlayNameLayout, linkPrePlayNameLayout);

        /** 添加 前端局部回放布局 Layout **/
        RelativeLayout.LayoutParams linkPreplayWindowLayoutParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final RelativeLayout linkPreplayWindowLayout = new RelativeLayout(getActivity());

        /** 添加 前端局部回放 Window **/
        final RealPlayWindow linkPreplayWindow = new RealPlayWindow(getActivity());
        // A single-cell layout with cell 0 selected, matching iWndIndex 0 set in addChannel and
        // the isPlaying(0) check below.
        linkPreplayWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
        linkPreplayWindow.setCellSelected(0);

        RelativeLayout.LayoutParams linkPreplayWindowParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(230));
        linkPreplayWindowParam.leftMargin = dipTopx(2);
        linkPreplayWindowParam.rightMargin = dipTopx(2);

        // The window starts hidden, and the cover image added after it sits on top in the
        // RelativeLayout until it is clicked.
        linkPreplayWindow.setVisibility(View.INVISIBLE);
        linkPreplayWindowLayout.addView(linkPreplayWindow, linkPreplayWindowParam);

        /** 添加 前端局部回放ImageView**/
        final ImageView linkPreplayImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams linkPreplayImageParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(230));
        linkPreplayImageParam.leftMargin = dipTopx(2);
        linkPreplayImageParam.rightMargin = dipTopx(2);
        linkPreplayImage.setScaleType(ImageView.ScaleType.FIT_XY);
        linkPreplayImage.setImageResource(R.drawable.alarm_detail_playback_first_version);

        linkPreplayImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The cover is hidden and the window shown before the play check, so both branches
                // start from that state and then set their own final visibility.
                linkPreplayImage.setVisibility(View.INVISIBLE);
                linkPreplayWindow.setVisibility(View.VISIBLE);
                if (!linkPreplayWindow.isPlaying(0)) {

                    // Starts live play of the channel at this card's index. A position of 4 or
                    // more is outside the four-entry list and makes get throw
                    // IndexOutOfBoundsException.
                    addChannel(linkPreplayWindow, channelList.get(position));
                    linkPreplayImage.setVisibility(View.INVISIBLE);
                    linkPreplayWindow.setVisibility(View.VISIBLE);
                } else {

                    // When cell 0 is already playing, a click calls stopAudio on it and puts the
                    // cover image back over the window.
                    linkPreplayWindow.stopAudio(0);
                    linkPreplayImage.setVisibility(View.VISIBLE);
                    linkPreplayWindow.setVisibility(View.INVISIBLE);

                }
            }
        });
        linkPreplayWindowLayout.addView(linkPreplayImage, linkPreplayImageParam);

        prePlayLayout.addView(linkPreplayWindowLayout, linkPreplayWindowLayoutParam);

        linkPreplayLayout.addView(prePlayLayout, linkPreplayLayoutparam);

    }

    /**
     * 
     * 动态添加布局—局部回放录像
     * 
     * @param position
     *            动态布局唯一标签
     */
    private void addLinearLayoutPlaybackWindow(int position) {
        // Builds a playback card with a name row, a time row, and a 230dp PlaybackPlayWindow under
        // a cover image, then adds it to linkPlaybackLayout. Unlike the preplay card, the click
        // only swaps the cover for the window and starts nothing.
        LinearLayout.LayoutParams linkPlaybackLayoutparam = null;
        linkPlaybackLayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linkPlaybackLayoutparam.leftMargin = dipTopx(2);
        linkPlaybackLayoutparam.rightMargin = dipTopx(2);
        linkPlaybackLayoutparam.topMargin = dipTopx(5);
        LinearLayout playbackLayout = new LinearLayout(getActivity());
        playbackLayout.setOrientation(LinearLayout.VERTICAL);

        /** 添加 局部回放录像 名字 **/

        LinearLayout.LayoutParams linkVideoNameLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(20));
        linkVideoNameLayout.leftMargin = dipTopx(10);
        linkVideoNameLayout.topMargin = dipTopx(5);
        LinearLayout playbackNameLayout = new LinearLayout(getActivity());
        playbackNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView linkVideoName = new TextView(getActivity());
        linkVideoName.setText(R.string.event_list_detail_link_playback);
        linkVideoName.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkVideoNameParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        playbackNameLayout.addView(linkVideoName, linkVideoNameParam);
        TextView linkVideoNameTx = new TextView(getActivity());
        linkVideoNameTx.setText("20160114.mvr");// 假数据，视频名
        linkVideoNameTx.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkVideoNameTxParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkVideoNameTxParam.leftMargin = dipTopx(5);
        playbackNameLayout.addView(linkVideoNameTx, linkVideoNameTxParam);

        playbackLayout.addView(playbackNameLayout, linkVideoNameLayout);

        /** 添加 局部回放录像 时间TextView **/

        LinearLayout.LayoutParams linkVideoTimeLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(20));
        linkVideoTimeLayout.leftMargin = dipTopx(10);
        LinearLayout playbackTimeLayout = new LinearLayout(getActivity());
        playbackTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView linkVideoTime = new TextView(getActivity());
        linkVideoTime.setText(R.string.event_list_detail_link_playback_time);
        linkVideoTime.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkVideoTimeParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        playbackTimeLayout.addView(linkVideoTime, linkVideoTimeParam);
        TextView linkVideoTimeTx = new TextView(getActivity());
        linkVideoTimeTx.setText("2016-01-14 20:00:00");// 假数据
        linkVideoTimeTx.setTextColor(getResources().getColor(R.color.black_gray));

        LinearLayout.LayoutParams linkVideoTimeTxParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkVideoTimeTxParam.leftMargin = dipTopx(5);
        playbackTimeLayout.addView(linkVideoTimeTx, linkVideoTimeTxParam);

        playbackLayout.addView(playbackTimeLayout, linkVideoTimeLayout);

        /** 添加 局部回放录像 布局 Layout **/
        RelativeLayout.LayoutParams linkPlakbackWindowLayoutParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final RelativeLayout linkPlakbackWindowLayout = new RelativeLayout(getActivity());

        /** 添加 局部回放 PlaybackPlayWindow **/
        final PlaybackPlayWindow linkPlaybackWindow = new PlaybackPlayWindow(getActivity());
        linkPlaybackWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
        linkPlaybackWindow.setCellSelected(0);

        RelativeLayout.LayoutParams linkPlaybackWindowParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(230));
        linkPlaybackWindowParam.leftMargin = dipTopx(2);
        linkPlaybackWindowParam.rightMargin = dipTopx(2);

        // The window starts hidden. The image added after it covers it in the RelativeLayout until
        // the click handler swaps their visibility.
        linkPlaybackWindow.setVisibility(View.INVISIBLE);
        linkPlakbackWindowLayout.addView(linkPlaybackWindow, linkPlaybackWindowParam);

        /** 添加 局部回放 ImageView **/
        final ImageView linkPlaybackImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams linkPlaybackImageParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dipTopx(230));
        linkPlaybackImageParam.leftMargin = dipTopx(2);
        linkPlaybackImageParam.rightMargin = dipTopx(2);
        linkPlaybackImage.setScaleType(ImageView.ScaleType.FIT_XY);
        linkPlaybackImage.setImageResource(R.drawable.alarm_detail_playback_first_version);

        linkPlaybackImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                linkPlaybackImage.setVisibility(View.INVISIBLE);
                linkPlaybackWindow.setVisibility(View.VISIBLE);

            }
        });
        linkPlakbackWindowLayout.addView(linkPlaybackImage, linkPlaybackImageParam);

        playbackLayout.addView(linkPlakbackWindowLayout, linkPlakbackWindowLayoutParam);

        linkPlaybackLayout.addView(playbackLayout, linkPlaybackLayoutparam);
    }

    /**
     * dp转化为px单位
     * 
     * @param dpValue
     * @return
     */
    public int dipTopx(float dpValue) {
        // The display density is the pixels-per-dp factor, and adding 0.5 before truncating rounds
        // to the nearest pixel. For example, 2dp at density 1.75 gives 3.5 + 0.5 = 4, and 230dp at
        // 1.5 gives 345.5, which truncates to 345.
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 添加通道
     */
    public void addChannel(RealPlayWindow morePlayWindows, ChannelInfo_t mChannelInfo) {

        // This local playInfo hides the field of the same name. Each call builds a fresh
        // RealPlayInfo for cell 0 only.
        RealPlayInfo playInfo = new RealPlayInfo();
        playInfo.strCameraId = mChannelInfo.codeChannel;
        playInfo.iWndIndex = 0;
        int streamType = 2;
        GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
        playInfo.iStreamType = streamType;
        /** 播放预览 **/
        morePlayWindows.play(playInfo);
        // Runs after play: it hides cell 0's open button and puts the channel's name on its
        // toolbar.
        morePlayWindows.getWindow(0).hideOpenBtn();
        morePlayWindows.setToolbarText(0, mChannelInfo.strChnlName);

    }

    /**
     * 获取消息处理类型
     * 
     * @param handType
     *            处理类型
     * @return String
     */
    private String getHandleType(int handType) {

        // handleMessage may run after the fragment has been detached. Returning an empty string
        // then avoids calling getString on a null activity.
        if (null == getActivity()) {
            return "";
        }
        if (handType == EventMessageDBO.HAS_HANDLED) {
            return getActivity().getString(R.string.event_list_has_handled_t);
        } else if (handType == EventMessageDBO.HAS_NOT_HANDLED) {
            return getActivity().getString(R.string.event_list_has_not_handled_t);
        } else if (handType == EventMessageDBO.IGNORE_MSG) {
            return getActivity().getString(R.string.event_list_ignore_handle);
        } else if (handType == EventMessageDBO.IS_ERROR_ALARM) {
            return getActivity().getString(R.string.event_list_error_msg);
        } else if (handType == EventMessageDBO.IS_HANDLING) {
            return getActivity().getString(R.string.event_list_is_handling);
        }
        // Any code that matches no constant shows the not-handled text. For example, a handleMsg
        // from an enumState whose power of two matches none of the constants lands here.
        return getActivity().getString(R.string.event_list_has_not_handled_t);
    }

    public String getMsgReceiveTime(String time) {

        // Accepts only exactly 10 characters, treated as seconds. Integer.parseInt throws
        // NumberFormatException for values above 2147483647. Casting to long before multiplying by
        // 1000 keeps the result from overflowing int, because 2000000000 * 1000 would not fit in
        // an int.
        if (time.length() != 10) {
            return null;
        } else {
            long newTime = (long) Integer.parseInt(time) * 1000;
            Calendar caledar = Calendar.getInstance();
            caledar.setTimeInMillis(newTime);

            // These Date getters use the default time zone, the same one Calendar.getInstance
            // uses. Each part is zero-padded to two digits.
            String day = String.valueOf(caledar.getTime().getDate());
            if (caledar.getTime().getDate() < 10) {
                day = "0" + day;
            }
            String month = String.valueOf(caledar.getTime().getMonth() + 1);
            // getMonth is zero-based, so the test is below 9. A value of 8 becomes "09", while 9
            // becomes "10" with no padding.
            if (caledar.getTime().getMonth() < 9) {
                month = "0" + month;
            }
            // Date.getYear counts from 1900, so the offset gives the full four-digit year.
            String year = String.valueOf(caledar.getTime().getYear() + 1900);
            String hours = String.valueOf(caledar.getTime().getHours());
            if (caledar.getTime().getHours() < 10) {
                hours = "0" + hours;
            }
            String minute = String.valueOf(caledar.getTime().getMinutes());
            if (caledar.getTime().getMinutes() < 10) {
                minute = "0" + minute;
            }
            String second = String.valueOf(caledar.getTime().getSeconds());
            if (caledar.getTime().getSeconds() < 10) {
                second = "0" + second;
            }
            // The result has the form yyyy-MM-dd HH:mm:ss with 24-hour hours.
            return year + "-" + month + "-" + day + " " + hours + ":" + minute + ":" + second;

        }

    }

    /**
     * Sets a ListView's height to fit all of its rows. This lets it sit inside a scrolling parent
     * without scrolling itself. It does nothing when the view or its adapter is null.
     */
    public void setListViewHeight(ListView listview) {
        if (listview == null)
            return;
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listview);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
            // size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2 * 2 = 304. With no rows the loop adds nothing and the divider term
        // is multiplied by -1.
        params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
        listview.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mRecordList already exists when initData gives it an
        // adapter.
        initData();
    }

    /**
     * 控件加载数据
     */
    private void initData() {

        // The order of the add calls below fixes each channel's index in channelList, which the
        // preplay click uses as its position.
        channelList = new ArrayList<ChannelInfo_t>();
        dataClient = DataService.getInstance().createDataClient();

         adapter = new AlarmDetailRecordListAdapter(getActivity());
         mRecordList.setAdapter(adapter);
         // The height is measured once, right after the adapter is set. Later changes to the
         // adapter's data do not resize the list unless this is called again.
         setListViewHeight(mRecordList);

         channel = new ChannelInfo_t();
         channel_2 = new ChannelInfo_t();
         channel_3 = new ChannelInfo_t();
         channel_4 = new ChannelInfo_t();
         // 模拟的前端局部回放通道
         channel.codeChannel = "1000002$1$0$0";
         channel.strChnlName = "报警通道一";
         channel_2.codeChannel = "1000002$1$0$0";
         channel_2.strChnlName = "报警通道二";
         channel_3.codeChannel = "1000002$1$0$0";
         channel_3.strChnlName = "报警通道三";
         channel_4.codeChannel = "1000002$1$0$0";
         channel_4.strChnlName = "报警通道四";

         channelList.add(channel);
         channelList.add(channel_2);
         channelList.add(channel_3);
         channelList.add(channel_4);

        // The handler, onResume and the delete menu item all read dataBase, so it must be set
        // before any of them runs.
        dataBase = Database.getInstance();

    }

    @Override
    public void onCommonTitleClick(int id) {

        // ID 0 closes the activity and ID 1 opens the action menu. Both are guarded by
        // Utils.isFastDoubleClick so that a rapid second tap is ignored.
        switch (id) {

            case 0: {

                if (!Utils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
                break;

            case 1: {

                if (!Utils.isFastDoubleClick()) {
                    popMenu = new TitlePopupWindow(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 给PopupWindow添加action菜单
                    popMenu.addAction(popMenu.new ActionItem(getText(R.string.event_list_handle)));
                    // The order of addAction sets the positions that onItemClick switches on: 0 is
                    // handle and 1 is delete.
                    popMenu.addAction(popMenu.new ActionItem(getText(R.string.event_list_menu_delete)));

                    popMenu.setItemOnClickListener(new TitlePopupWindow.OnItemOnClickListener() {

                        @Override
                        public void onItemClick(TitlePopupWindow.ActionItem item, int position) {

                            switch (position) {

                                case 0: { // 处理消息
                                Intent intent = new Intent(getActivity(), EventHandleMessageActivity.class);
                                // Passes the message ID as "messageId". When that activity
                                // returns, onResume re-reads the handle state from the database.
                                long msgId = message.getId();
                                Bundle bundle = new Bundle();
                                bundle.putLong("messageId", msgId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                                break;

                                case 1: { // 删除消息
                                try {
                                    // If the delete throws, the exception is only printed; the
                                    // flag is still set, the toast shown and the activity
                                    // finished.
                                    dataBase.deleteEventMessage(message);
                                } catch (DatabaseException e) {
                                    e.printStackTrace();
                                }
                                isToListFragment = true;
                                showToast(R.string.event_list_menu_has_deleted);
                                getActivity().finish();
                            }
                                break;

                                default:

                                    break;
                            }
                        }
                    });
                    // The menu is anchored to the title's right-hand button.
                    popMenu.show(commontitleRightbtn);
                }
            }
                break;

            default:
                break;
        }

    }

    private void deleteAlarmMsg() {
    }

    @Override
    public void onImageDownload(Uri result) {
        // Any finished download hides the progress bar; the returned Uri is not used here.
        dismissProgressBar();

    }
    /**
     * Created in initData from DataService.
     */
    private DataService.DataClient dataClient;
    /**
     * 隐藏加载进度条
     */
    protected void dismissProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示 加载进度条
     */
    protected void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

}
