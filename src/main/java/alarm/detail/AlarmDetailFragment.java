/*
 * Shows the current alarm from AlarmDataManager: its type name, time and place, a vertical list of
 * linked channels, and a horizontal strip of linked records and pictures. initData sets these up
 * in a fixed order. First the picture URLs are resolved, either by picking HTTP URLs that match
 * the server or by setting up the FTP image loader. Then the adapters are built over the resulting
 * lists, linked channels are filtered, and records are queried asynchronously. FTP pictures
 * download one at a time, each load callback requesting the next. Taps open live preview, record
 * playback or a full-screen photo browser.
 */
package alarm.detail;

import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.adapter.LinkChannelAdapter;
import app.alarm.adapter.LinkRecordAdapter;
import app.alarm.dealwith.AlarmResourceUtils;
import app.alarm.dealwith.AlarmDataManager;
import app.component.proxy.PlayModuleProxy;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.velvara.business.cache.AlarmNameCache;
import com.velvara.logmodule.Logger;
import com.talberel.ftputil.ImageLoader;
import com.talberel.ftputil.LoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.PhotoBrowserDialog;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives FTP loader callbacks as LoadListener and taps from both recyclers as the single item
 * click listener.
 */
public class AlarmDetailFragment extends BaseFragment implements LoadListener, BaseRecyclerAdapter.OnItemClickListener {
    private AlarmMessageInfo alarmInfo;

    private TextView tvAlarmType, tvSnapTime, tvSnapPlace;
    private RecyclerView mediaRecycler, linkVideoRecycler;
    private LinkChannelAdapter linkChannelAdapter;
    private LinkRecordAdapter mediaAdapter;

    /**
     * The same list instance is handed to LinkChannelAdapter, so it is refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
    /**
     * Replaced by the alarm's own list in loadPictureUrls before the adapters are built, so the
     * media adapter receives that list, not this initial empty one.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Shared with the media adapter; cleared and refilled when the record query answers.
     */
    private List<RecordInfo> records = new ArrayList<>();
    /**
     * Stays null unless the alarm's pictures are FTP paths and the server info parses; every FTP
     * load and FTP image tap checks it first.
     */
    private FtpServerInfo ftpServerInfo;
    /**
     * Counts finished picture loads and doubles as the index of the next picture to request.
     */
    private int downloadCount = 0;
    private NestedScrollView nestedScrollView;

    @Override
    protected void initData() {
        // Reads the alarm that AlarmDataManager currently holds; the rest of the screen assumes it
        // is non-null.
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        tvAlarmType.setText(AlarmNameCache.getAlarmName(getContext(), alarmInfo.getAlarmType()));
        // The alarm time is multiplied by 1000L so the product is a long: 1,700,000,000 × 1000
        // would overflow an int.
        tvSnapTime.setText(TimeFormatUtil.formatTime(alarmInfo.getTime() * 1000L));
        tvSnapPlace.setText(alarmInfo.getName());
        nestedScrollView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linkVideoRecycler.setLayoutManager(layoutManager);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mediaRecycler.setLayoutManager(horizontalLayoutManager);

        // Must run before initAdapters, because the media adapter is constructed with the
        // ftpServerInfo and picUrls values this step produces.
        loadPictureUrls();
        initAdapters();
        refreshLinkVideos();
        queryAlarmRecords();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_face_alarm_snap, null, false);
        tvAlarmType = (TextView) contentView.findViewById(R.id.tx_alarm_type);
        tvSnapTime = (TextView) contentView.findViewById(R.id.tx_snap_time);
        tvSnapPlace = (TextView) contentView.findViewById(R.id.tx_snap_place);
        mediaRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_alarm_media);
        linkVideoRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_alarm_link_video);
        nestedScrollView = (NestedScrollView) contentView.findViewById(R.id.nested_scroll_view);
        return contentView;
    }

    @Override
    protected void initView() {

    }

    //加载图片地址
    private void loadPictureUrls() {
        picUrls = alarmInfo.getPicurlArray();
        if (picUrls != null && picUrls.size() > 0) {
            // Picks the branch from the first entry alone: the whole list is treated either as
            // HTTP URLs or as FTP paths.
            if (picUrls.get(0).startsWith("http") || picUrls.get(0).startsWith("https")) {
                for (int i = 0; i < picUrls.size(); i++) {
                    // An entry holding several '|'-separated URLs is narrowed to the first one
                    // containing the current server IP; if none match, the combined string stays
                    // as it is.
                    if (picUrls.get(i).contains("|")) {
                        String[] array = picUrls.get(i).split("\\|");
                        try {
                            String serverIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                            for (String item : array) {
                                if (item.contains(serverIp)) {
                                    picUrls.set(i, item);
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
                    FtpServerInfo info = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
                    // Without a configured image FTP server the method returns early, leaving
                    // ftpServerInfo null, so no FTP pictures are ever requested.
                    if (info == null || TextUtils.isEmpty(info.url)) {
                        return;
                    }
                    ftpServerInfo = AlarmResourceUtils.parseFtpServerInfo(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ftpServerInfo != null) {
                    FtpConfig ftpConfig = new FtpConfig.Builder()
                            .setHost(ftpServerInfo.ip)
                            .setPort(ftpServerInfo.port)
                            .setUser(ftpServerInfo.userName)
                            .setPassword(ftpServerInfo.password)
                            .setPassive(ftpServerInfo.isFtps)
                            .build();
                    // Initialising the loader starts the connection; onConnected or
                    // onConnectFailed follows, and onConnected requests the first picture.
                    ImageLoader.getInstance().init(ftpConfig, this);
                }
            }
        }
    }

    //预览关联通道
    private void openLinkedChannel(int position) {
        // The progress dialog is dismissed in the handler on both success and failure, but not if
        // the fragment has already been detached.
        feedbackHelper.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(position).codeChannelId, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                // A what of 1 means the channel lookup succeeded and obj holds the ChannelInfo;
                // otherwise arg1 carries an error code for ErrorCodeParser.
                if (msg.what == 1) {
                    ChannelInfo channelInfo = (ChannelInfo) msg.obj;
                    // Only online channels are passed to live preview; any other state just shows
                    // a toast.
                    if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        List<ChannelInfo> channels = new ArrayList<>();
                        channels.add(channelInfo);
                        try {
                            PlayModuleProxy.startPlayOnlineActivity(getActivity(), channels);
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

    //初始化适配器
    private void initAdapters() {
        linkChannelAdapter = new LinkChannelAdapter(getActivity(), linkVideos);
        // Each recycler gets its own empty layout, which the adapter shows while its list has no
        // items.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkchannel_empty, linkVideoRecycler, false);
        linkChannelAdapter.setEmptyView(emptyView);
        linkVideoRecycler.setAdapter(linkChannelAdapter);
        // Registering with the recycler's view id lets onItemClick tell the two lists apart.
        linkChannelAdapter.setOnItemClickListener(linkVideoRecycler.getId(), this);
        View empty2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkmedia_empty, mediaRecycler, false);
        mediaAdapter = new LinkRecordAdapter(getActivity(), records, ftpServerInfo, picUrls);
        mediaAdapter.setEmptyView(empty2);
        mediaRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(mediaRecycler.getId(), this);
    }

    private void refreshLinkVideos() {
        List<AlarmSchemeLinkVideo> alarmSchemeLinkVideos = alarmInfo.getLinkVideos();
        linkVideos.clear();
        if (alarmSchemeLinkVideos != null)
            linkVideos.addAll(alarmSchemeLinkVideos);
        if (linkVideos.size() > 0) {
            // Walks backwards so that removing index i does not shift the entries still to be
            // visited.
            for (int i = linkVideos.size() - 1; i >= 0; i--) {
                try {
                    // Either lookup throwing BusinessException drops the linked video, so only
                    // channels whose device and channel the channel module can resolve are listed.
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        // The adapter holds linkVideos itself, so only a change notification is needed after the
        // in-place edits.
        linkChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnected() {
        if (!isAdded()) return;
        if (ftpServerInfo != null) {
            // Requests only picture 0 here; onLoaded then chains the rest. The thumbnail is 100 by
            // 75 scaled by screen density, e.g. 200×150 pixels at density 2.0.
            ImageLoader.getInstance().loadAsync(AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url, picUrls.get(0)), true, (int) (feedbackHelper.getDensity() * 100), (int) (feedbackHelper.getDensity() * 75));
        }
    }

    /**
     * Nothing is retried on a failed connection, so no FTP thumbnails are loaded and downloadCount
     * stays 0.
     */
    @Override
    public void onConnectFailed() {

    }

    private void queryAlarmRecords() {
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                // Records are cleared before the result is checked, so a failed query leaves the
                // list empty. In that case the adapter is not sent updateRecords.
                records.clear();
                if (msg.what == 1 && msg.obj != null) {
                    List<RecordInfo> recordList = (List<RecordInfo>) msg.obj;
                    records.addAll(recordList);
                    mediaAdapter.updateRecords(records);
                }
            }
        });
    }

    @Override
    public void onLoaded(final String url, final Object result, boolean state) {
        if (!isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result only logs the failure; the chain still advances so one bad picture
                // does not stop the rest.
                if (result == null) {
                    Logger.error("VideoAlarmDetailFragment---AlarmPhoto", "downloadResult---下载失败---url" + url);
                } else {
                    if (mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                }
                downloadCount++;
                // load the remaining pictures one after another
                if (downloadCount < picUrls.size() && ftpServerInfo != null) {
                    ImageLoader.getInstance().loadAsync(
                            AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url, picUrls.get(downloadCount)),
                            true,
                            (int) (feedbackHelper.getDensity() * 100),
                            (int) (feedbackHelper.getDensity() * 75));
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, int viewId) {
        // Any view id other than the link video recycler's is treated as a tap in the media strip.
        if (viewId == linkVideoRecycler.getId()) {
            openLinkedChannel(position);
        } else {
            LinkRecordAdapter.LinkItem item = mediaAdapter.getItem(position);
            // An item carrying a record opens playback for that single record; otherwise it is a
            // picture item and picturePath is used.
            if(item.record!=null){
                List<RecordInfo> records = new ArrayList<>();
                records.add(item.record);
                try {
                    PlayModuleProxy.startPlayBackActivityByRecord(getActivity(), records);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                List<Bitmap> images = new ArrayList<>();
                String picUrl = item.picturePath;
                // HTTP pictures go to the browser as a URL list for it to load itself, while FTP
                // pictures must first be fetched as a bitmap here.
                if(picUrl.startsWith("http")||picUrl.startsWith("https")){
                    List<String> urls = new ArrayList<>();
                    urls.add(picUrl);
                    PhotoBrowserDialog dialog = new PhotoBrowserDialog(getActivity(), urls, R.style.photo_full_alpha_dialog, 0, true);
                    dialog.show();
                }else {
                    if (ftpServerInfo == null) return;
                    // Fetches the picture scaled to the full screen size rather than thumbnail
                    // size, then shows it as the only image in the browser.
                    Bitmap bm = ImageLoader.getInstance().getScaledBitmap(
                            AlarmResourceUtils.buildAlarmUrl(ftpServerInfo.url, picUrl),
                            false, feedbackHelper.getScreenWidth(),
                            feedbackHelper.getScreenHeight());
                    images.add(bm);
                    PhotoBrowserDialog dialog = new PhotoBrowserDialog(getActivity(), R.style.photo_full_alpha_dialog, images, 0);
                    dialog.show();
                }

            }
        }
    }
}
