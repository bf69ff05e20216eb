/*
 * Shows the details of one video alarm: header texts, linked channels for live preview, linked
 * recordings and pictures, and buttons to claim or deal with the alarm. initData reads the current
 * alarm from AlarmDataManager, fills the header, then prepares pictures, adapters, linked channels
 * and an asynchronous record query; bindAlarmInfo reruns it for another alarm. Pictures given as
 * FTP paths are loaded one at a time: initialising ImageLoader leads to onConnected, which loads
 * the first, and each onLoaded loads the next, with picIndex as the shared cursor. Claiming or
 * dealing sets the claimed flag and refreshes the buttons; a successful claim finishes the
 * activity with a result.
 */
package alarm.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alarm.adapter.LinkChannelAdapter;
import app.alarm.adapter.LinkRecordAdapter;
import app.alarm.callback.AlarmMessageCallback;
import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmDealWithDialog;
import app.alarm.dealwith.AlarmResourceUtils;
import app.component.proxy.PlayModuleProxy;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.velvara.business.AlarmHelper;
import com.velvara.business.cache.AlarmNameCache;
import com.talberel.ftputil.ImageLoader;
import com.talberel.ftputil.LoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHandleInfoActivity;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.PhotoBrowserDialog;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click listener for both link lists and its buttons, as ImageLoader listener for FTP
 * pictures, and as callback target of the deal-with dialog.
 */
public class VideoAlarmDetailFragment extends AlarmDetailBaseFragment implements BaseRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, LoadListener, AlarmDealWithDialog.DealWithCallback {

    private ImageView alarmIcon;
    private TextView channelNameText;
    private TextView alarmTypeText;
    private TextView alarmLevelText;
    private TextView alarmDateText;
    private TextView stayNumberText;
    private TextView linkChannelText;

    private LinearLayout bottomLayout;

    private Button handleButton;
    private Button claimButton;

    private RecyclerView linkVideoList;
    private RecyclerView linkMediaList;

    private LinkChannelAdapter linkChannelAdapter;

    /**
     * refreshLinkVideos clears and refills this list in place rather than replacing it, then
     * notifies linkChannelAdapter, which was constructed with it.
     */
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();

    /**
     * loadPicUrls replaces this reference with the alarm's own list before setupAdapters hands it
     * to LinkRecordAdapter.
     */
    private List<String> picUrls = new ArrayList<>();

    /**
     * Set by loadPicUrls only when the picture paths are not web addresses; while null, relative
     * picture paths can't be opened or loaded.
     */
    private FtpServerInfo ftpServerInfo;
    private LinkRecordAdapter linkMediaAdapter;

    /**
     * Filled by queryAlarmRecords; cleared when a new alarm is bound and again on each query
     * reply.
     */
    private List<RecordInfo> alarmRecords = new ArrayList<>();

    /**
     * Position in picUrls of the picture being loaded; onConnected loads index 0 and each onLoaded
     * moves on by one, so with three paths the loads go 0, 1, 2 and the fourth onLoaded stops.
     * bindAlarmInfo resets it to 0.
     */
    private int picIndex = 0;

    /**
     * Holds the alarm name that AlarmHelper gives for the alarm type; it is the type argument to
     * dealMsg and the value of getAlarmTypeName.
     */
    private String alarmTypeCode;

    /**
     * Set only when the host activity implements AlarmMessageCallback; it is told about the alarm
     * after a successful deal.
     */
    private AlarmMessageCallback detailCallback;

    private CollapsingToolbarLayout collapsingToolbar;

    private ViewStub padBottomStub;

    private View rootView;

    @Override
    public void onItemClick(int position, int id) {
        if (id == linkVideoList.getId()) {
            openChannelPreview(position);
        } else {
            LinkRecordAdapter.LinkItem linkItem = linkMediaAdapter.getItem(position);
            // A media item holds either a recording, played back as a one-item list, or a picture
            // path.
            if (linkItem.record != null) {
                List<RecordInfo> records = new ArrayList<>();
                records.add(linkItem.record);
                try {
                    PlayModuleProxy.startPlayback(getActivity(), records);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<Bitmap> bitmaps = new ArrayList<>();
                String mediaUrl = linkItem.picturePath;
                // Paths not starting with "http" are relative to the FTP server: they are fetched
                // through ImageLoader, scaled to the screen size and shown as a bitmap; without a
                // known server nothing opens.
                if(!mediaUrl.startsWith("http") && !mediaUrl.startsWith("https")) {
                    if (ftpServerInfo == null){
                        return;
                    }
                    bitmaps.add(ImageLoader.getInstance().getScaledBitmap(AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url, mediaUrl),false, feedbackHelper.getScreenWidth(), feedbackHelper.getScreenHeight()));
                    PhotoBrowserDialog dialog = new PhotoBrowserDialog(getActivity(), R.style.photo_full_alpha_dialog, bitmaps, 0);
                    dialog.show();
                } else{
                    // Web addresses go straight to the photo browser, which opens at index 0.
                    List<String> picUrls = new ArrayList<>();
                    picUrls.add(mediaUrl);
                    PhotoBrowserDialog dialog = new PhotoBrowserDialog(getActivity(), picUrls, R.style.photo_full_alpha_dialog, 0);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onDealWithDone(boolean success) {
        if (success) {
            claimed = true;
            refreshDealButtons();
            if (detailCallback != null) {
                detailCallback.onMessage(alarmInfo);
            }
        }

    }

    @Override
    public void refreshDealButtons() {
        // 处警按钮
        claimButton.setVisibility(View.GONE);
        // The claim button and the more-info icon are hidden for every deal state;
        // refreshMessageViews, called last, then hides the bottom bar if the handle button is gone
        // too.
        moreHandleIcon.setVisibility(View.GONE);
        if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {

        } else if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {

        } else if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED) {

        } else if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            if (TextUtils.equals(alarmInfo.getHandleUser(),handleUserName)) {
            }
        }
        refreshMessageViews();
    }

    @Override
    public String getAlarmTypeName() {
        return alarmTypeCode;
    }

    @Override
    public boolean isHandleEnabled() {
        return claimed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one onClick uses for VideoAlarmDealActivity; results of other
        // requests are ignored.
        if (requestCode != 2) {
            return;
        }
        if (data != null) {
            // The deal activity reports a change under the same key this fragment uses for its own
            // result; a missing extra counts as no change.
            boolean handleChanged = data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            if (handleChanged) {
                claimed = true;
                refreshDealButtons();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_handle) {
            Intent intent = new Intent(getActivity(), VideoAlarmDealActivity.class);
            // Request code 2 matches the check in onActivityResult.
            startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.img_more_handle_info) {
            Intent intent = new Intent(getActivity(), VideoAlarmHandleInfoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_alarm_detail_claim) {
            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                claimAlarm();
            } else {
                feedbackHelper.showToast(R.string.alarm_cannot_claim);
            }
        } else if (v.getId() == R.id.tx_claim) {
            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                claimAlarm();
            } else {
                feedbackHelper.showToast(R.string.alarm_cannot_claim);
            }
        } else if (v.getId() == R.id.tx_solved) {
            // 处理已解决
            showDealDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
        } else if (v.getId() == R.id.tx_dispatch) {
            // 处理已派警
            showDealDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
        } else if (v.getId() == R.id.tx_ignore) {
            // 忽略报警
            showDealDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED));
        }
    }

    /**
     * Sends a confirm built from alarmInfo through dealMsg behind a progress dialog; the reply
     * arrives on a BaseHandler.
     */
    private void claimAlarm() {
        feedbackHelper.showProgressDialog();
        MessageModuleProxy.instance().dealMsg(alarmTypeCode, alarmInfo, AlarmResourceUtils.buildConfirmInfo(alarmInfo), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the fragment is detached; returning skips all UI
                // work, including dismissing the progress dialog.
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                // what == 1 is success: claimed is set, the activity gets RESULT_OK with the
                // status-changed extra, here true, and finishes.
                if (msg.what == 1) {
                    claimed = true;
                    feedbackHelper.showToast(R.string.alarm_claim_success);
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed",isHandleEnabled()));
                    getActivity().finish();
                } else {
                    feedbackHelper.showToast(R.string.alarm_claim_failed);
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_video_alarm_detail, null, false);
        alarmIcon = (ImageView) contentView.findViewById(R.id.img_alarm_icon);
        channelNameText = (TextView) contentView.findViewById(R.id.tx_channel_name);
        alarmTypeText = (TextView) contentView.findViewById(R.id.tx_alarm_type);
        alarmLevelText = (TextView) contentView.findViewById(R.id.tx_alarm_level);
        alarmDateText = (TextView) contentView.findViewById(R.id.tx_alarm_date);
        stayNumberText = (TextView) contentView.findViewById(R.id.tx_stay_number_info);

        handleStatusText = (TextView) contentView.findViewById(R.id.tx_handle_status);
        linkChannelText = (TextView) contentView.findViewById(R.id.tx_link_channel);

        messageTitle = (TextView) contentView.findViewById(R.id.tx_deal_title);
        messageLayout = (RelativeLayout) contentView.findViewById(R.id.layout_handle_info);
        handleUserText = (TextView) contentView.findViewById(R.id.tx_deal_username);
        messageText = (TextView) contentView.findViewById(R.id.tx_deal_content);
        moreHandleIcon = (ImageView) contentView.findViewById(R.id.img_more_handle_info);

        linkVideoList = (RecyclerView) contentView.findViewById(R.id.recycler_alarm_link_video);
        linkMediaList = (RecyclerView) contentView.findViewById(R.id.recycler_alarm_media);

        bottomLayout = (LinearLayout) contentView.findViewById(R.id.layout_bottom);
        handleButton = (Button) contentView.findViewById(R.id.btn_alarm_handle);
        claimButton = (Button) contentView.findViewById(R.id.btn_alarm_detail_claim);

        collapsingToolbar = (CollapsingToolbarLayout) contentView.findViewById(R.id.layout_header_toolbar);
        padBottomStub = (ViewStub) contentView.findViewById(R.id.view_stub_pad_bottom_control);

        // Linked channels are listed vertically, while media sits in a horizontal strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linkVideoList.setLayoutManager(layoutManager);

        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linkMediaList.setLayoutManager(mediaLayoutManager);
        rootView = contentView;
        return contentView;
    }

    private void setupHeader() {
    }

    private void setupFooter() {

    }

    /**
     * Builds new adapters on each call, so rebinding through initData replaces them; each gets an
     * empty view and registers this fragment under its RecyclerView id, which onItemClick
     * compares.
     */
    private void setupAdapters() {
        linkChannelAdapter = new LinkChannelAdapter(getActivity(), linkVideos);
        View linkChannelEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkchannel_empty, linkVideoList, false);
        linkChannelAdapter.setEmptyView(linkChannelEmptyView);
        linkVideoList.setAdapter(linkChannelAdapter);
        linkChannelAdapter.setOnItemClickListener(linkVideoList.getId(),this);

        // 关联录像
        View linkMediaEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkmedia_empty, linkMediaList, false);
        // Receives ftpServerInfo and picUrls as loadPicUrls left them, which is why initData calls
        // loadPicUrls first.
        linkMediaAdapter = new LinkRecordAdapter(getActivity(), alarmRecords, ftpServerInfo,picUrls);
        linkMediaAdapter.setEmptyView(linkMediaEmptyView);
        linkMediaList.setAdapter(linkMediaAdapter);
        linkMediaAdapter.setOnItemClickListener(linkMediaList.getId(),this);
    }

    /**
     * Copies the alarm's linked videos into linkVideos; a null list from the alarm means no
     * entries.
     */
    private void refreshLinkVideos() {
        List<AlarmSchemeLinkVideo> videos = alarmInfo.getLinkVideos();
        linkVideos.clear();
        if(videos!=null){
            linkVideos.addAll(videos);
        }
        if(linkVideos.size()>0){
            // drop linked channels whose device or channel can no longer be found
            for (int i=linkVideos.size()-1;i>=0;i--){
                try {
                    // The loop runs backwards so removing index i doesn't shift entries not yet
                    // checked: with three entries where entry 1 fails, remove(1) leaves index 0
                    // unaffected for the next step. Both lookups must succeed; a BusinessException
                    // from either drops the entry.
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        // Notified after filtering, so only channels that still resolve are shown.
        linkChannelAdapter.notifyDataSetChanged();
    }

    private void queryAlarmRecords() {
        // Asks for recordings of this alarm id asynchronously; the reply is handled on a
        // BaseHandler.
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                // The list is cleared on every reply, even a failed one; the adapter receives
                // records only for what == 1 with a non-null result.
                alarmRecords.clear();
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        alarmRecords.addAll((List<RecordInfo>)msg.obj);
                        linkMediaAdapter.updateRecords(alarmRecords);
                    }
                }

            }
        });
    }

    private void loadPicUrls() {
        // The kind of every entry is decided by the first one: web addresses are used as they are,
        // anything else is treated as an FTP path.
        picUrls = alarmInfo.getPicurlArray();
        if(picUrls !=null && picUrls.size()>0){
            if(picUrls.get(0).startsWith("http") || picUrls.get(0).startsWith("https")){
                // an entry may hold several addresses separated by '|'; keep the one on the current server
                for (int i=0;i<picUrls.size();i++){
                    if(picUrls.get(i).contains("|")){
                        String[] urlArr = picUrls.get(i).split("\\|");
                        try {
                            // The current server IP picks among the '|'-separated parts, so an
                            // entry "a|b" whose part b contains the IP becomes "b"; an entry with
                            // no matching part stays unchanged, and a failed IP lookup leaves that
                            // entry as it was.
                            String ip = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                            for (String url : urlArr){
                                if(url.contains(ip)){
                                    picUrls.set(i,url);
                                    break;
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                try {
                    FtpServerInfo serverInfo = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
                    // Missing server info or an empty url returns without configuring the loader,
                    // so no picture is loaded.
                    if (serverInfo == null || TextUtils.isEmpty(serverInfo.url)) {
                        return;
                    }
                    ftpServerInfo = AlarmResourceUtils.parseFtpServerInfo(serverInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ftpServerInfo == null) {
                    return;
                }
                // ImageLoader is initialised with this fragment as listener; a connection then
                // leads to onConnected, which starts the first load.
                FtpConfig.Builder configBuilder = new FtpConfig.Builder();
                FtpConfig config = configBuilder.setHost(ftpServerInfo.ip)
                        .setPort(ftpServerInfo.port)
                        .setUser(ftpServerInfo.userName)
                        .setPassword(ftpServerInfo.password)
                        .setPassive(ftpServerInfo.isFtps)
                        .build();
                ImageLoader.getInstance().init(config,this);
            }
        }
    }

    @Override
    public void onLoaded(String url, Object result, boolean success) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(linkMediaAdapter !=null){
                    linkMediaAdapter.notifyDataSetChanged();
                }
                // load the pictures one after another
                picIndex++;
                if (picIndex >= picUrls.size() || ftpServerInfo == null) {
                    return;
                }
                // Thumbnails are requested at 100 by 75 density-independent pixels; at density 2.0
                // that is 200 by 150 pixels.
                ImageLoader.getInstance().loadAsync(AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url,picUrls.get(picIndex)),true,(int)(feedbackHelper.getDensity()*100), (int)(feedbackHelper.getDensity()*75));
            }
        });
    }

    /**
     * Passes the preset deal type to the dialog under "Key_Select_Deal_With" and registers this
     * fragment, so onDealWithDone gets the outcome.
     */
    private void showDealDialog(int dealWithType) {
        AlarmDealWithDialog dealWithDialog = new AlarmDealWithDialog();
        Bundle args = new Bundle();
        args.putInt("Key_Select_Deal_With", dealWithType);
        dealWithDialog.setArguments(args);
        dealWithDialog.setDealWithCallback(this);
        dealWithDialog.show(getFragmentManager(), "PadDealWithDialog");
    }

    private void setupListeners() {

    }

    private void openChannelPreview(int position) {
        feedbackHelper.showProgressDialog();
        // Loads the channel of the tapped linked entry by its codeChannelId behind a progress
        // dialog.
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(position).codeChannelId, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                if (msg.what == 1) {
                    ChannelInfo channelInfo = (ChannelInfo) msg.obj;
                    // Only an online channel opens live preview; an offline one gives a toast, and
                    // a failed load shows the error text for msg.arg1.
                    if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        List<ChannelInfo> channels = new ArrayList<>();
                        channels.add(channelInfo);

                        try {
                            PlayModuleProxy.startLivePreview(getActivity(), channels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        feedbackHelper.showToast(R.string.common_channel_not_online);
                    }
                } else {
                    feedbackHelper.showToastMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    @Override
    public void bindAlarmInfo(AlarmMessageInfo alarmInfo) {
        // Binding the same instance again does nothing. Otherwise the alarm is stored as current,
        // because initData reads it from there; records and picIndex are reset before the full
        // rebuild.
        if(alarmInfo==this.alarmInfo){
            return;
        }
        AlarmDataManager.getInstance().setCurrentAlarm(alarmInfo);
        alarmRecords.clear();
        picIndex = 0;
        initData();
    }

    @Override
    protected void initData() {
        // Order matters: alarmInfo is read before anything uses it, loadPicUrls runs before
        // setupAdapters so the media adapter gets the final picUrls and ftpServerInfo, and
        // setupAdapters runs before refreshLinkVideos and queryAlarmRecords, which use the
        // adapters.
        super.initData();

        if (getActivity() instanceof AlarmMessageCallback) {
            detailCallback = (AlarmMessageCallback) getActivity();
        }

        // Needs fragment arguments. For an alarm from history the linked channel list and its
        // title are hidden and the header toolbar exits until collapsed.
        boolean fromHistoryAlarm = getArguments().getBoolean("Key_Detail_From_History", false);
        linkVideoList.setVisibility(fromHistoryAlarm ? View.GONE : View.VISIBLE);

        if (fromHistoryAlarm) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

            linkChannelText.setVisibility(View.GONE);
        }

        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();

        alarmTypeCode = AlarmHelper.getInstance().getAlarmName(alarmInfo.getAlarmType());

        alarmIcon.setImageResource(AlarmResourceUtils.getAlarmLevelIconResId(alarmInfo.getLevel()));
        channelNameText.setText(alarmInfo.getName());
        // Shows the type name followed by the event state in brackets.
        alarmTypeText.setText(String.format("%s[%s]", AlarmNameCache.getTypeName(getActivity(), alarmInfo.getAlarmType()), getString(AlarmResourceUtils.getAlarmStateResId(AlarmEventType.parseToInt(alarmInfo.getEventType())))));
        String alarmLevel = String.format(getString(R.string.alarm_detail_level), getString(AlarmResourceUtils.getAlarmLevelTextResId(alarmInfo.getLevel())));
        alarmLevelText.setText(alarmLevel);
        // The alarm time is multiplied by 1000 into a long, so 1500000000 becomes 1500000000000
        // before formatting.
        alarmDateText.setText(TimeFormatUtil.formatTime(alarmInfo.getTime() * 1000L));

        setupHeader();

        refreshDealButtons();
        loadPicUrls();
        setupAdapters();
        setupFooter();

        refreshLinkVideos();
        queryAlarmRecords();

        setupListeners();
    }

    @Override
    public void onConnected() {
        if(!isAdded()){
            return;
        }

        if(ftpServerInfo == null){
            return;
        }
        ImageLoader.getInstance().loadAsync(AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url,picUrls.get(0)),true,(int)(feedbackHelper.getDensity()*100), (int)(feedbackHelper.getDensity()*75));
    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    protected void initView() {
        handleButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        moreHandleIcon.setOnClickListener(this);
    }


    @Override
    public void refreshMessageViews(){
        handleStatusText.setText(AlarmResourceUtils.getDealWithStatusTextResId(alarmInfo.getDealWith()));
        super.refreshMessageViews();
        if(claimButton.getVisibility() == View.GONE && handleButton.getVisibility() == View.GONE){
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
