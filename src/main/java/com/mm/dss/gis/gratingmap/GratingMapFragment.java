/*
 * Shows a floor-plan image in a zoomable view and overlays two kinds of markers: one for each
 * child map (hot spot) and one for each camera channel. From a camera marker the user can open
 * live video or search for recordings. Loading runs as a chain of callbacks. onActivityCreated
 * starts the map-info task, then onReceiveGratingMapInfo picks the map and starts the channel
 * task. onGetGratingChannel then calls loadImage, which uses the bitmap cache or a download, and
 * createTotalViews builds the views. Each marker's position is stored as a fraction of the
 * displayed image, and the matrix-change listener turns those fractions into pixel positions
 * whenever the image is zoomed or panned.
 */
package com.mm.dss.gis.gratingmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.common.widget.photoview.PhotoViewAttacher;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.gis.GisMapHelper;
import com.mm.dss.gis.PlayBackVoHelper;
import com.mm.dss.gis.task.GetGratingChannelTask;
import com.mm.dss.gis.task.GetGratingMapInfoTask;
import com.mm.dss.gis.task.UpdateGratingMapInfoTask;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.live.GisLivePreviewActivity;
import com.mm.dss.playback.GisPlayBackActivity;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.util.ImageUtils;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.utils.UrlManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Nested maps are new instances of this same fragment, added on the back stack by gotoHotViewPage.
 * The fragment implements every callback interface that its async tasks report to.
 */
public class GratingMapFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        GetGratingMapInfoTask.IReceiveGratingMapInfo, UpdateGratingMapInfoTask.IUpdateGratingMapInfo,
        QueryRecordTask.QueryRecordListener, GetGratingChannelTask.IGetGratingChannel {

    private View mRootView;
    private CommonTitle mTitle;
    /**
     * Activity captured in onActivityCreated; used to create tasks and to unregister the receiver
     * in onDestroy.
     */
    private Activity mContext;
    private PhotoViewAttacher mAttacher;
    private ImageView mImageView;
    private ProgressBar mWatingBar;
    /**
     * Map entries returned by GratingMapManager. Entry 0 supplies the default image path and map
     * id.
     */
    private List<GratingMapInfo> mGratingMapInfoList;
    Context context;
    /**
     * Container that holds the map image and every marker view. Markers are positioned absolutely
     * inside it.
     */
    private AbsoluteLayout mMapView;
    /**
     * Width-to-height ratio of the loaded image drawable.
     */
    private float imgScale;
    /**
     * Width-to-height ratio of the map container, compared with imgScale to see which side the
     * fitted image fills.
     */
    private float mapScale;
    /**
     * Factor that fits the image inside the container (the smaller of the two axis ratios). It
     * converts image pixels to displayed pixels at zoom 1.
     */
    private float img2MapScale;
    /**
     * Number of extra show requests made while the progress dialog was already up; see
     * showLoadingProgress1.
     */
    private int mLoadingCount = 0;

    /**
     * Id of the map on screen. It is the first entry's id for the root map, or mHotIndex for a
     * nested one.
     */
    private String mapid;
    /**
     * Hot-spot markers, kept index-aligned with mPointScale.
     */
    private List<ImageView> mHotViewList = null;
    /**
     * Camera markers, kept index-aligned with mChannelPointScale and with the manager's channel
     * list at build time.
     */
    private List<ImageView> mChannelList = null;
    private List<Point> mPointScale;
    private List<Point> mChannelPointScale;
    /**
     * Map id passed in the HOT_INDEX argument. It is null only for the root map fragment, and that
     * null decides the title-button and reget behaviour.
     */
    private String mHotIndex = null;
    private int index = -1;
    /**
     * Down-sampling factor of the decoded bitmap. Stored map coordinates are divided by it so they
     * match the decoded pixels.
     */
    private int mInSampleSize = 1;
    protected CustomProgress mProgressDialog;
    private DssPlayBackVo mPlayBackVo;
    private GisMapHelper mGisMapHelper = null;
    /**
     * Created in onActivityCreated and handed to GisMapHelper; handleMessage dispatches to
     * playback or channel removal.
     */
    private Handler mHandler = null;
    /**
     * Channel whose dialog was opened last. handleClickPlayback reads it instead of the message to
     * know which camera to query.
     */
    private ChannelEntity mCurrentChannel = null;
    private ShowMapOperationDialog mShowMapDialog;
    /**
     * Non-null while a record query is in flight, which blocks a second query until onQueryRecord
     * clears it.
     */
    private QueryRecordTask mQueryRecordTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.grating_map_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields across activity re-creation instead of rebuilding
        // the fragment.
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mMapView = (AbsoluteLayout) mRootView.findViewById(R.id.rlt_grating_map);
        mTitle = (CommonTitle) mRootView.findViewById(R.id.ct_title);
        mTitle.setOnTitleClickListener(this);
        mWatingBar = (ProgressBar) mRootView.findViewById(R.id.waitting_pb);
        if (getArguments() != null) {
            mHotIndex = getArguments().getString("HOT_INDEX");
        }
        // First step of the load chain. Only the root fragment (no HOT_INDEX) sets the reget flag.
        GetGratingMapInfoTask task = new GetGratingMapInfoTask(mContext);
        task.setReGet(mHotIndex == null);
        task.setReceiveInfoListener(this);
        task.execute();
        mHandler = createHandler();
        // The helper gets the handler so that its messages reach createHandler's dispatcher.
        mGisMapHelper = new GisMapHelper(getActivity(), mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if the helper created one; the attacher's cleanup
        // releases its hold on the image view.
        if (mGisMapHelper != null && mGisMapHelper.mGratingMapReceiver != null)
            mContext.unregisterReceiver(mGisMapHelper.mGratingMapReceiver);
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
    }

    /**
     * Marker position as a fraction of the displayed image rectangle (0 to 1 on each axis), not in
     * pixels. This lets it follow zoom and pan.
     */
    class Point {
        float x;
        float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Called by the attacher with the image's current on-screen rectangle. Both marker sets are
     * repositioned from it.
     */
    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
            Log.e("rectf", "rect=" + rect.toString());
            onHotViewChange(rect);
            onChannelChange(rect);
        }
    }

    /**
     * Maps each stored fraction onto the rectangle. With left 250, right 750 and fraction 0.7, x =
     * 0.7*500 + 250 = 600. Results are clamped to the rectangle so markers never leave the image.
     * The icon offset was already built into the fraction at creation.
     */
    private void onHotViewChange(RectF rect) {
        for (int i = 0; i < mHotViewList.size(); i++) {
            float width = mPointScale.get(i).x * (rect.right - rect.left) + rect.left;
            if (width < rect.left) width = rect.left;
            if (width > rect.right) width = rect.right;
            float height = mPointScale.get(i).y * (rect.bottom - rect.top) + rect.top;
            if (height < rect.top) height = rect.top;
            if (height > rect.bottom) height = rect.bottom;

            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) width, (int) height);
            mHotViewList.get(i).setLayoutParams(params);

        }
    }

    /**
     * Same mapping as onHotViewChange, but the icon offset is applied here in live pixels.
     */
    private void onChannelChange(RectF rect) {
        for (int i = 0; i < mChannelList.size(); i++) {
            float width = mChannelPointScale.get(i).x * (rect.right - rect.left) + rect.left;
            if (width < rect.left) width = rect.left;
            if (width > rect.right) width = rect.right;
            float height = mChannelPointScale.get(i).y * (rect.bottom - rect.top) + rect.top;
            if (height < rect.top) height = rect.top;
            if (height > rect.bottom) height = rect.bottom;

            // The marker is shifted left by half the icon width and up by the full icon height, so
            // the icon's bottom centre sits on the point. A 40x60 icon at (600, 200) is placed at
            // (580, 140). It is then clamped again so it cannot move past the left or top edge.
            int deltawidth = mChannelList.get(i).getDrawable().getIntrinsicWidth() / 2;
            int deltaheight = mChannelList.get(i).getDrawable().getIntrinsicHeight();
            width = width - deltawidth;
            height = height - deltaheight;
            if (width < rect.left) width = rect.left;
            if (height < rect.top) height = rect.top;
            Log.e("rectf", "Channel position=width=" + width + ",height=" + height);
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) width, (int) height);
            mChannelList.get(i).setLayoutParams(params);

        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            float xPercentage = x * 100F;
            float yPercentage = y * 100F;
        }

    }

    /**
     * Id 0 is the title's left button. The root map passes control to the activity, and a nested
     * map pops itself to return to its parent map.
     */
    @Override
    public void onCommonTitleClick(int id) {
        if (!Utils.isFastDoubleClick()) {
            switch (id) {
                case 0:
                    if (mHotIndex == null) {
                        sendToActivity(7, null);
                    } else {
                        getFragmentManager().popBackStack();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Each nested map adds one back-stack entry, so Back first walks up through parent maps before
     * falling through to the base handling.
     */
    @Override
    public boolean onBackPressed() {
        boolean isBackPressed = false;
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            isBackPressed = true;
        } else {
            isBackPressed = super.onBackPressed();
        }
        return isBackPressed;
    }

    @Override
    public void onReceiveGratingMapInfo(boolean ret) {
        if (!ret) {
            showToast(R.string.emap_get_grating_info_error);
            mWatingBar.setVisibility(View.GONE);
            return;
        }
        mGratingMapInfoList = GratingMapManager.getInstance().getGratingMapInfoListByMapId(mHotIndex);
        if (mGratingMapInfoList == null || mGratingMapInfoList.size() <= 0) {
            showToast(R.string.emap_get_grating_info_none);
            mWatingBar.setVisibility(View.GONE);
            return;
        }

        // The first entry's path is the default image. A nested map replaces it with the path of
        // the entry whose id equals mHotIndex.
        mainUrl = mGratingMapInfoList.get(0).getPath();
        if (mHotIndex != null) {
            for (int i = 0; i < mGratingMapInfoList.size(); i++) {
                if (mGratingMapInfoList.get(i).getId().equals(mHotIndex)) {
                    index = i;
                    mainUrl = mGratingMapInfoList.get(i).getPath();
                    break;
                }
            }
            // Only nested maps show their own name and a back icon in the title; the root keeps
            // the title's defaults.
            mTitle.setTextValue(mGratingMapInfoList.get(index).getName());
            mTitle.setLeftIcon(R.drawable.backbtn_selector);
        }
        // A missing image path ends the chain here, before any channel request.
        if (mainUrl == null || mainUrl.equals("")) {
            showToast(R.string.emap_get_grating_info_error);
            mWatingBar.setVisibility(View.GONE);
            return;
        }
        mapid = (mHotIndex == null ? mGratingMapInfoList.get(0).getId()
                : mHotIndex);
        // The image is loaded only after the channels arrive (onGetGratingChannel), so
        // creatChannelsView can read them from the manager.
        startGetChannelsTask();
    }

    private void startGetChannelsTask() {
        GetGratingChannelTask channelTask = new GetGratingChannelTask(getActivity(), mapid);
        channelTask.setReceiveInfoListener(this);
        channelTask.execute();
    }

    @Override
    public void onGetGratingChannel() {
        loadImage(mainUrl, mapid);
    }

    /**
     * Path chosen in onReceiveGratingMapInfo and read later by onGetGratingChannel. It is relative
     * until loadImage prefixes the server.
     */
    private String mainUrl = null;

    /**
     * The full URL is the cache key for both the bitmap and its sample size. A hit builds the
     * views at once; a miss downloads at the container's size and returns through
     * onUpdateGratingMapInfo.
     */
    private void loadImage(String mainUrl, String mapid) {
        StringBuilder sb = new StringBuilder();
        sb.append(UrlManager.SERVER).append("/").append(mainUrl);
        Bitmap bitmap = GratingMapManager.getInstance().getBitmapFromMemoryCache(
                sb.toString());
        if (bitmap == null) {
            UpdateGratingMapInfoTask task = new UpdateGratingMapInfoTask(getActivity(), sb.toString());
            task.setMapSize(mMapView.getWidth(), mMapView.getHeight());
            task.setReceiveInfoListener(this);
            task.execute();
        } else {
            Drawable drawable = ImageUtils.bitmapToDrawable(getActivity(), bitmap);
            int inSampleSize = GratingMapManager.getInstance().getInSampleSizeMap(sb.toString());
            createTotalViews(drawable, inSampleSize);
        }
    }

    @Override
    public void onUpdateGratingMapInfo(Drawable drawable, int inSampleSize) {
        createTotalViews(drawable, inSampleSize);
    }

    /**
     * Both image routes end here, and this is where the spinner is hidden on success. The fit
     * factor is the smaller axis ratio: a 1000x500 container with a 2000x2000 image gives min(0.5,
     * 0.25) = 0.25.
     */
    private void createTotalViews(Drawable drawable, int inSampleSize) {
        if (drawable == null) {
            showToast(R.string.emap_get_grating_info_error);
            mWatingBar.setVisibility(View.GONE);
            return;
        }
        mInSampleSize = inSampleSize;
        imgScale = (float) drawable.getIntrinsicWidth()
                / (float) drawable.getIntrinsicHeight();
        mapScale = (float) mMapView.getWidth() / (float) mMapView.getHeight();

        float scaleWidth = (float) mMapView.getWidth()
                / (float) drawable.getIntrinsicWidth();
        float scaleHeight = (float) mMapView.getHeight()
                / (float) drawable.getIntrinsicHeight();
        img2MapScale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
        // The image view is added before the markers, so markers added later draw on top of it.
        createImageView(drawable);

        creatHotView();

        creatChannelsView();

        // The attacher is bound after the markers exist, because its matrix callback walks both
        // marker lists.
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());

        mWatingBar.setVisibility(View.GONE);

    }

    /**
     * Builds one camera marker per channel stored for mapid. The icon reflects the channel state:
     * state 1 uses one drawable, any other value uses the second. Clicking highlights the marker
     * and opens the operation dialog.
     */
    private void creatChannelsView() {
        mChannelList = new ArrayList<ImageView>();
        mChannelPointScale = new ArrayList<Point>();
        List<ChannelEntity> channelList = GratingMapManager.getInstance().getChannelEntityMap(mapid);
        if (channelList != null) {
            for (int i = 0; i < channelList.size(); i++) {
                ChannelEntity channel = channelList.get(i);
                ImageView imageView = new ImageView(getActivity());
                imageView.setPadding(1, 1, 1, 1);
                if (channel.getState() == 1) {
                    imageView.setImageResource(R.drawable.map_body_camera_n);
                } else {
                    imageView.setImageResource(R.drawable.map_body_camera_d);
                }
                // This index ties the click and status callbacks to this marker's slot in
                // mChannelList.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageView) v).setImageResource(R.drawable.map_body_camera_h);
                        openMapOperationDialog(channel, position);
                    }
                });

                int deltaWidth = imageView.getDrawable()
                        .getIntrinsicWidth() / 2;
                int detlaHeight = imageView.getDrawable()
                        .getIntrinsicHeight() / 2;

                // Coordinates are offsets from the image centre, with y pointing up, at fitted
                // scale. Using the 1000x500 container, a square image and a fit factor of 0.25,
                // mapX 400 and mapY 200 become x = 100 and y = 50. The else branch then gives
                // xScale = 0.5 + 100/500 = 0.7 and yScale = 0.5 - 50/500 = 0.4.
                float x = (float) (channel.getMapX() / mInSampleSize)
                        * img2MapScale;
                float y = (float) (channel.getMapY() / mInSampleSize)
                        * img2MapScale;
                float xScale = 0;
                float yScale = 0;
                // An image relatively wider than the container fills its width, with displayed
                // height = width/imgScale. Otherwise it fills the height, with displayed width =
                // height*imgScale.
                if (imgScale >= mapScale) {
                    xScale = 0.5F + x / mMapView.getWidth();
                    yScale = 0.5F - y / (mMapView.getWidth() / imgScale);
                    mChannelPointScale.add(new Point(xScale, yScale));
                } else {
                    yScale = 0.5F - y / mMapView.getHeight();
                    xScale = 0.5F + x / (mMapView.getHeight() * imgScale);
                    mChannelPointScale.add(new Point(xScale, yScale));
                }
                int index = mMapView.getChildCount();
                mMapView.addView(imageView, index);
                mChannelList.add(imageView);
            }
        }
    }

    /**
     * Hot spots are entries whose trimmed pid equals mapid, meaning children of the map shown. The
     * loop starts at 1, so entry 0 is skipped; for the root map that entry is the map being shown.
     */
    private void creatHotView() {
        mHotViewList = new ArrayList<ImageView>();
        mPointScale = new ArrayList<Point>();
        for (int i = 1; i < mGratingMapInfoList.size(); i++) {
            if (mGratingMapInfoList.get(i).getPid().trim()
                    .equals(mapid)) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setPadding(1, 1, 1, 1);
                imageView.setImageResource(R.drawable.map_body_hotspot_n);
                final String hotIndex = mGratingMapInfoList.get(i)
                        .getId();
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the child map. The zoom resets so the parent is at fit scale when
                        // the user comes back.
                        gotoHotViewPage(hotIndex);
                        if (mAttacher != null) {
                            mAttacher.resetMatrix();
                        }
                    }
                });
                int deltaWidth = imageView.getDrawable()
                        .getIntrinsicWidth() / 2;
                int detlaHeight = imageView.getDrawable()
                        .getIntrinsicHeight() / 2;
                // The half-width is subtracted and the half-height added here in fitted pixels, so
                // the hot-spot icon is centred on its point. onHotViewChange adds no further
                // offset.
                float x = (Utils.stringToInt(mGratingMapInfoList
                        .get(i).getMapX()) / mInSampleSize)
                        * img2MapScale - deltaWidth;
                float y = (Utils.stringToInt(mGratingMapInfoList
                        .get(i).getMapY()) / mInSampleSize)
                        * img2MapScale + detlaHeight;
                float xScale = 0;
                float yScale = 0;
                if (imgScale >= mapScale) {
                    xScale = x / mMapView.getWidth() + 0.5F;
                    yScale = 0.5F - y / (mMapView.getWidth() / imgScale);
                    mPointScale.add(new Point(xScale, yScale));
                } else {
                    xScale = x / (mMapView.getHeight() * imgScale) + 0.5F;
                    yScale = 0.5F - y / mMapView.getHeight();
                    mPointScale.add(new Point(xScale, yScale));
                }
                int index = mMapView.getChildCount();
                mMapView.addView(imageView, index);
                mHotViewList.add(imageView);
            }
        }
    }

    /**
     * Remembers the channel for handler-driven playback. It also gives the dialog callbacks for
     * playback, live view and state changes on this channel.
     */
    private void openMapOperationDialog(ChannelEntity channel, int position) {
        mCurrentChannel = channel;
        mShowMapDialog = new ShowMapOperationDialog(channel.getState()){
            @Override
            public void onPlayBackClick(View view) {
                if (mGisMapHelper != null) {
                    // Opens the time picker; the playback request comes back later through
                    // mHandler and handleClickPlayback.
                    mGisMapHelper.openSetTimePopupWindow(mRootView);
                }
            }

            @Override
            public void onLiveClick() {
                goToChannelLive(channel);
            }

            @Override
            public void onStatusChanged() {
                // Sets this marker's icon back to match the channel's current state.
                if (mChannelList.size() == 0 || mChannelList.get(position) == null) {
                    return;
                }
                if (channel.getState() == 1) {
                    mChannelList.get(position).setImageResource(R.drawable.map_body_camera_n);
                } else {
                    mChannelList.get(position).setImageResource(R.drawable.map_body_camera_d);
                }
            }

        };
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);

        mShowMapDialog.setArguments(bundle);
        mShowMapDialog.show(getFragmentManager(),
                GratingMapFragment.class.getName());
    }

    /**
     * Finds the device's channel whose codeChannel equals this channel id. It checks the live
     * right on that channel, then starts the live activity with a one-element list under
     * "ChannelInfo". A null device list returns silently, while an empty list or no match shows a
     * toast.
     */
    private void goToChannelLive(ChannelEntity channelEntity) {
        String channelId = channelEntity.getChannelId();
        Bundle data = new Bundle();
        if (channelId == null || channelId.equals("")) {
            com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_channel_info_error));
            return;

        } else {
            ArrayList<ChannelInfo_t> channelInfoExts = new ArrayList<ChannelInfo_t>();
            ArrayList<ChannelInfo_t> tempInfoExts = (ArrayList<ChannelInfo_t>)GroupTreeManager.getInstance().getChannelsByDeviceId(channelEntity.getDeviceCode());
            if (tempInfoExts == null) {
                return;
            }
            if (tempInfoExts.size() == 0) {
                com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                return;
            }
            for (ChannelInfo_t channelInfoExt : tempInfoExts) {
                if (channelInfoExt.codeChannel.equals(channelId)) {
                    channelInfoExts.add(channelInfoExt);
                    break;
                }
            }
            if (channelInfoExts.size() == 0) {
                com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                return;
            }

            if (!checkLiveRight(channelInfoExts)) {
                showToast(R.string.search_channel_no_preview_right);
                return;
            }

            data.putSerializable("ChannelInfo",
                    channelInfoExts);
            Intent intent = new Intent(getActivity(),
                    GisLivePreviewActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * 功能：验证通道实况权限
     */
    private boolean checkLiveRight(ArrayList<ChannelInfo_t> channels) {
        // Only the first channel is checked; an empty or null list counts as no right.
        if (channels == null || channels.size() == 0)
            return false;
        return Utils.getChannelRight(channels.get(0).uRight, 1L);
    }

    /**
     * Message 1005 carries a calendar in obj and two ints in arg1 and arg2 for playback. Message
     * 1008 carries a channel id string to remove. Any other code is ignored.
     */
    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1005:
                        handleClickPlayback(msg.obj, msg.arg1, msg.arg2);
                        break;
                    case 1008:
                        handleCloseChannel(msg.obj);
                        break;
                }
            }
        };
        return handler;
    }

    /**
     * Drops the channel from the manager's cache, closes the dialog, clears every view and marker
     * list, and reruns the whole load chain from the map-info task so the map is rebuilt.
     */
    private void handleCloseChannel(Object obj) {
        String channelId = (String) obj;
        GratingMapManager.getInstance().deleteChannelEntity(mapid, channelId);
        if (mShowMapDialog != null) {
            mShowMapDialog.dismiss();
        }
        mMapView.removeAllViews();
        mChannelList.clear();
        mHotViewList.clear();
        mGratingMapInfoList.clear();
        GetGratingMapInfoTask task = new GetGratingMapInfoTask(mContext);
        task.setReGet(mHotIndex == null);
        task.setReceiveInfoListener(this);
        task.execute();
    }

    /**
     * The object must be a GregorianCalendar. The channel is looked up and checked for the
     * playback right in the same way as in goToChannelLive.
     */
    private void handleClickPlayback(Object object, int source, int channelNo) {

        ChannelEntity channelEntity = mCurrentChannel;
        if (channelEntity != null) {
            String channelId = channelEntity.getChannelId();
            if (channelId == null || channelId.equals("")) {
                com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_channel_info_error));
                return;
            } else {

                ChannelInfo_t cInfoExt = null;
                ArrayList<ChannelInfo_t> tempInfoExts = (ArrayList<ChannelInfo_t>) GroupTreeManager.getInstance().getChannelsByDeviceId(channelEntity.getDeviceCode());
                if (tempInfoExts == null) {
                    return;
                }
                if (tempInfoExts.size() == 0) {
                    com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                    return;
                }

                for (ChannelInfo_t channelInfoExt : tempInfoExts) {
                    if (channelInfoExt.codeChannel.equals(channelId)) {
                        cInfoExt = channelInfoExt;
                        break;
                    }
                }

                if (cInfoExt == null) {
                    com.jalnovo.common.utils.ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                    return;
                }

                if (!checkPlayBackRight(cInfoExt)) {
                    showToast(R.string.search_channel_no_playback_right);
                    return;
                }

                DssPlayBackVo playBackVo = PlayBackVoHelper.getPlayBackVo((GregorianCalendar) object, source, channelEntity);
                // While a query is running, further playback requests are dropped rather than
                // queued.
                if (mQueryRecordTask == null) {
                    mPlayBackVo = playBackVo;
                    mQueryRecordTask = new QueryRecordTask(mPlayBackVo, this);
                    mQueryRecordTask.execute(new String[0]);
                    showLoadingProgress1();
                }
            }

        }
    }

    /**
     * Nested calls only count up while the dialog shows. Two shows followed by two dismisses close
     * it on the second dismiss.
     */
    protected void showLoadingProgress1() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mLoadingCount++;
        } else {
            mProgressDialog = new CustomProgress(getActivity(),
                    getString(R.string.common_connect));
            mProgressDialog.setCancelable(false);
            mLoadingCount = 0;
            mProgressDialog.show();
        }
    }

    /**
     * The dialog closes only when the counter is already zero; otherwise the counter is lowered by
     * one.
     */
    protected void dismissLoadingProgress1() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (mLoadingCount == 0) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } else {
                mLoadingCount--;
            }
        }
    }

    @Override
    public void onQueryRecord(int nRet, int recordCount) {
        dismissLoadingProgress1();
        mQueryRecordTask = null;
        if (isResumed()) {
            if (nRet != 0) {
                showToast(R.string.playback_query_failed);
            } else if (recordCount == 0) {
                showToast(R.string.playback_query_success_no_record);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("vo", mPlayBackVo);
                Intent intent = new Intent(getActivity(),
                        GisPlayBackActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    private boolean checkPlayBackRight(ChannelInfo_t channel) {
        return Utils.getChannelRight(channel.uRight, 2L);
    }

    /**
     * The child fragment is added on top rather than replacing this one, and is put on the back
     * stack so Back or the title button pops it.
     */
    private void gotoHotViewPage(String hotIndex) {
        GratingMapFragment mGratingMapFragment = new GratingMapFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("HOT_INDEX", hotIndex);
        mGratingMapFragment.setArguments(mBundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.main_content_fragment, mGratingMapFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The image fills the container from its origin, and this is the view the attacher zooms.
     */
    private void createImageView(Drawable drawable) {
        mImageView = new ImageView(getActivity());
        mImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        mImageView.setImageDrawable(drawable);
        mMapView.addView(mImageView);
        mMapView.invalidate();

    }
}
