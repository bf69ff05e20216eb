/*
 * Runs the live video preview screen: a multi-cell PlayWindow whose cells play camera channels,
 * with portrait and landscape toolbars for snapshot, recording, sound, two-way talk, stream
 * switching, favorites, sharing and PTZ control. Channels come from one of two places. One is the
 * serializable "ChannelInfo" argument list (the GIS path, which hides the close and open buttons).
 * The other is the shared GroupListManager channel list. Either way they are handed to
 * LivePreviewManager, which drives playback. Player callbacks, broadcasts and confirmation dialogs
 * mostly post numeric codes to the Handler built in initDate, so UI changes happen in its
 * handleMessage switch. The fields mCurrentWinId, mCurrentWindowMode and mOrientation tie both
 * toolbars to the selected cell and the current layout.
 */
package com.mm.dss.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.preview.PictureSize;
import com.jalnovo.dcmbase.ptz.PtzManager;
import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.common.baseclass.BaseLiveListener;
import com.mm.dss.exception.IDpsdkCoreException;
import com.mm.dss.exception.PlayerComponentException;
import com.mm.dss.groupTree.GroupListBaseActivity;
import com.mm.dss.groupTree.GroupListManager;
import com.mm.dss.groupTree.LivePreviewGroupListActivity;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.playback.task.RecordTask;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.CellWindow;
import com.mm.dss.player.IWindowListener;
import com.mm.dss.player.PlayWindow;
import com.mm.dss.util.MusicTool;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;
import com.mm.dss.view.HorStreamPanelLay;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Registered as the PlayWindow's window listener in initPlayerComponent, so the overridden on...
 * callbacks below receive cell selection, page, gesture, drag and player results. It also receives
 * RecordTask results through onRecordResult.
 */
public class LivePreviewFragment extends BaseLiveListener implements CommonTitle.OnTitleClickListener, View.OnClickListener, RecordTask.ReocrdResultListener {
    private final static String TAG = "LivePreivewFragment";
    private static final int TOAST_TYPE_LIVEPLAY = 1;
    private Activity mActivity = null;
    private IntentFilter mIntentFilter = null;
    private BroadcastReceiver mBroadcastReceiver = null;
    private Handler mHandler = null;
    private Animation mAnimation = null;
    private Animation mLeftAnimation = null;
    private Animation mRightAnimation = null;
    private Animation mHideHorMenuAnimation = null;
    /**
     * Bit mask tested against a channel's uUnitCapability in showHorView and onStreamClick. A
     * nonzero AND sets isTransbility, which is passed to the stream panel.
     */
    private static final long U_DEV_CAPABILITY_TRAN_CODE = 0x00000100L;
    private int mSurfaceRootWidth = 0;
    private int mSurfaceRootHeight = 0;
    /**
     * Starts as portrait and is updated in onActivityCreated and onConfigurationChanged. Almost
     * every UI method reads it to choose between the portrait widgets and their landscape copies,
     * so it must be set before those methods run.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    @InjectView(R.id.play_pw)
    private PlayWindow mPlayWindow = null;
    private View mRootView = null;
    @InjectView(R.id.title)
    private CommonTitle mTitle = null;
    @InjectView(R.id.gisTitle)
    private CommonTitle mGisTitle = null;
    @InjectView(R.id.play_content_rlt)
    private RelativeLayout mPlayWindowParentRlt = null;
    @InjectView(R.id.menu_layout)
    private RelativeLayout mHeightScreenMenu = null;
    /**
     * Step value passed to every PTZ call (slip, zoom, plus and minus buttons). Defaults to 5 and
     * is replaced in initDate by the stored "KEY_PTZ" setting.
     */
    private int mPTZStep = 5;
    /**
     * Values for the iUsedVcs argument of handleSetStream. With notUsedforVCS the stream type is
     * checked with changeStream and the label comes from the type. With usedforVCS the check is
     * skipped and the given resolution string becomes the button text.
     */
    private static final int notUsedforVCS = 0;
    private static final int usedforVCS = 1;
    /**
     * CLOUDMODE while the PTZ panel is open. ONE while a cell is maximized or the page has one
     * cell. Four for the multi-cell grid. Many handlers leave CLOUDMODE first and then restore
     * Four or ONE from getPageCellNumber.
     */
    private enum WindowMode {CLOUDMODE,ONE,Four}
    @InjectView(R.id.menu_capture_iv)
    private ImageView mCaptureIv = null;
    @InjectView(R.id.menu_record_iv)
    private ImageView mRecordIv = null;
    @InjectView(R.id.menu_cloud_iv)
    private ImageView mCloudIv = null;
    @InjectView(R.id.menu_sound_iv)
    private ImageView mSoundIv = null;
    @InjectView(R.id.menu_talk_iv)
    private ImageView mTalkIv = null;
    @InjectView(R.id.menu_close_iv)
    private ImageView mCloseIv = null;
    @InjectView(R.id.menu_share_iv)
    private ImageView mShareIv = null;
    @InjectView(R.id.menu_stream_iv)
    private TextView mStreamIv = null;
    @InjectView(R.id.menu_favorite_iv)
    private ImageView mFavoriteIv = null;
    @InjectView(R.id.point_indector_layout)
    private LinearLayout mIndectorLyt = null;
    private Button btnZoom = null;
    private Button btnFocus = null;
    private Button btnAperture = null;
    private LivePreviewManager mLivePreviewManager = null;
    private List<ChannelInfo_t> mChannelList = null;
    private MusicTool mMusicCapture = null;
    private IWXAPI api;
    /**
     * Index of the selected cell. Most click handlers refresh it from getSelectedWindowIndex
     * before acting, and onWindowSelected stores the new index after updating the menus.
     */
    private int mCurrentWinId = 0;
    private WindowMode mCurrentWindowMode = WindowMode.Four;
    /**
     * Cached page index and cells per page. They are refreshed in onResume, onStopCurrPage,
     * onCloseAllClick, initWindowComponent and on double click. handleClose multiplies the cached
     * cell count by the live page count to find how many cells to scan.
     */
    private int mCurrentPage = 0;
    private int mPageCellnum = 0;
    private CustomProgress mProgressDialog = null;
    /**
     * Both fields are injected from the same view id, so they refer to one PTZ panel: one is typed
     * for layout use, the other as a plain View.
     */
    @InjectView(R.id.menu_cloud_panel)
    private LinearLayout mMenuCloudPanelLayout;
    @InjectView(R.id.menu_cloud_panel)
    private View mMenuSecondCloud;
    @InjectView(R.id.menu_hor_capture_iv)
    private ImageView mHorCaptureIv = null;
    @InjectView(R.id.menu_hor_cloud_iv)
    private ImageView mHorCloudIv = null;
    @InjectView(R.id.menu_hor_ptz_zoom)
    private Button mHorPTZZoom = null;
    @InjectView(R.id.menu_hor_ptz_focus)
    private Button mHorPTZFocus = null;
    @InjectView(R.id.menu_hor_ptz_aperture)
    private Button mHorPTZAperture = null;
    @InjectView(R.id.menu_hor_sound_iv)
    private ImageView mHorSoundIv = null;
    @InjectView(R.id.menu_hor_talk_iv)
    private ImageView mHorTalkIv = null;
    @InjectView(R.id.menu_hor_close_iv)
    private ImageView mHorCloseIv = null;
    @InjectView(R.id.menu_hor_share_iv)
    private ImageView mHorShareIv = null;
    /**
     * Set in initIsFromGis: false when the fragment was opened with a GIS channel list.
     * checkOpenBtn then hides the open button in every cell so no other channel can be added.
     */
    boolean needOpenBtn=true;
    @InjectView(R.id.menu_hor_stream_iv)
    private TextView mHorStreamIv = null;
    @InjectView(R.id.menu_hor_record_iv)
    private ImageView mHorRecordIv = null;
    @InjectView(R.id.menu_hor_favorite_iv)
    private ImageView mHorFavoriteIv = null;
    @InjectView(R.id.menu_hor_cloud_function)
    private LinearLayout mHorCloudllt = null;
    @InjectView(R.id.live_preview_menu_rlt)
    private RelativeLayout mHorScreenMenu = null;
    @InjectView(R.id.live_preview_hor_rlt)
    private RelativeLayout mLivePreviewHorRlt = null;
    @InjectView(R.id.parent_fuction_layout)
    private RelativeLayout mParentFunctionLayout = null;
    /**
     * Seconds counted by HideHorMenuThread since the landscape menu was last shown.
     * startHideHorMenu resets it to 0 to restart the five-second countdown.
     */
    private int mShowSecond = 0;
    private boolean mbHideHorMenu = false;
    /**
     * Created and started at most once by startHideHorMenu. Later calls only reset mShowSecond.
     */
    private HideHorMenuThread mHideMenuThread =null;
    private LivePreviewHelper mLivePreviewHelper = null;
    private List<ChannelInfo_t> mChannelListFromGis = null;
    private Vibrator mVibrator = null;
    /**
     * The first onResume only adds channels to the manager. Every later onResume replays the
     * current page, which onPause stopped.
     */
    private boolean mIsFirstResume=true;
    @InjectView(R.id.function_layout)
    private RelativeLayout mFunctionLayout;
    @InjectView(R.id.hor_livepreview_stream_panel)
    HorStreamPanelLay mHorStreamPanel;
    /**
     * Stream type sent with a VCS resolution change when message 136 arrives.
     */
    private int mCurStreamType = 2;
    private PopupWindow mDeleteWindow;
    /**
     * True only when openCloud maximized a cell of a four-cell page. Leaving cloud mode then calls
     * resumeWindow to bring back the grid and clears the flag.
     */
    private boolean mResumeWindowFlag = false;
    /**
     * The host activity's bottom switcher. It is looked up only when there is no GIS channel list,
     * so every use is null-checked.
     */
    private LinearLayout mTabHost;
    /**
     * Channels saved by handleCloseAll through LivePlayHistoryManager and read back in initDate.
     * handleHistoryAll replays them, and initCloseBtn uses them to decide whether the close button
     * offers a restore.
     */
    private ArrayList<VideoPlayChannelInfo> mHistoryList;
    private HashMap<String, List<ChannelInfo_t>> map;

    /**
     * Factory that attaches the arguments. A non-empty serializable "ChannelInfo" list in them
     * switches the fragment into GIS mode.
     */
    public static LivePreviewFragment getInstance(Bundle args) {
        LivePreviewFragment fragment = new LivePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches the host activity before the superclass runs. Every later init step and the broadcast
     * registration use mActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The layout is attached by the fragment framework from the
        // returned view.
        mRootView = inflater.inflate(R.layout.live_preivew_fragment, null, false);
        if (getArguments() != null) {
            mChannelListFromGis = (List<ChannelInfo_t>) getArguments().getSerializable("ChannelInfo");
        }
        if (mChannelListFromGis == null || mChannelListFromGis.size() == 0) {
            // In non-GIS mode the fragment sits inside a screen with a tab switcher that must be
            // hidden in landscape and cloud mode. In GIS mode mTabHost stays null.
            mTabHost = ((LinearLayout) mActivity.findViewById(R.id.home_switcher));
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWechatAPI();
        setListener();
        initDate();
        initSecondPanel(mRootView);
        initHorMenu(mRootView);
        initCloudAndTalk();
        setPageTips();
        initPlayerComponent();
        initIsFromGis(mRootView);
        // Until here mOrientation holds its portrait default, so initHorMenu above lays out the
        // portrait view first. onOrientation then applies the real orientation, fullscreen flags
        // and surface size.
        mOrientation = getResources().getConfiguration().orientation;
        onOrientation(mOrientation);
    }

    /**
     * Creates the share SDK API object and registers the app with it. The instance is later passed
     * to the share popup in onShareClick.
     */
    private void initWechatAPI() {
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Routes the portrait toolbar buttons and both titles to this fragment. The landscape buttons
     * are wired in initHorMenu.
     */
    private void setListener() {
        mTitle.setOnTitleClickListener(this);
        mGisTitle.setOnTitleClickListener(this);
        setOnClickListener(this, mCaptureIv, mRecordIv, mCloudIv, mSoundIv, mTalkIv, mCloseIv, mStreamIv, mFavoriteIv, mShareIv);
    }

    /**
     * Refreshes the PTZ and talk buttons of both toolbars for the selected cell. It runs on
     * resume, at start-up and from initMenu whenever the selection or orientation changes.
     */
    private void initCloudAndTalk() {
        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        BasePlayInfo playInfo = mPlayWindow.getPlayInfo(mCurrentWinId);
        // A playing cell without PTZ right gets the dimmed PTZ icons. An empty cell, or one with
        // PTZ right, gets the active selectors and enabled buttons.
        if (playInfo != null && (playInfo == null || !PtzManager.hasPtzRight(playInfo.strCameraId))) {
            mCloudIv.setImageResource(R.drawable.ptz_d);
            mHorCloudIv.setImageResource(R.drawable.view_hengping_d);
        } else {
            mCloudIv.setImageResource(R.drawable.livepreview_cloud_selector);
            mCloudIv.setEnabled(true);
            mHorCloudIv.setImageResource(R.drawable.horizontal_liveperview_ptz_s);
            mHorCloudIv.setEnabled(true);
        }
        // Talk stays enabled for an empty cell or when the channel has the right tested here. Its
        // icon then shows whether the cell is talking. Otherwise both talk buttons are dimmed and
        // disabled.
        boolean right = mLivePreviewManager.getChannelRight(mCurrentWinId, 16384L);
        if (mPlayWindow.getPlayInfo(mCurrentWinId) == null || right) {
			if (!mLivePreviewManager.isTalking(mCurrentWinId)) {
				mTalkIv.setImageResource(R.drawable.livepreview_talkoff_selector);
				mHorTalkIv.setImageResource(R.drawable.livepreview_talkoff_hor_selector);
			} else {
				mTalkIv.setImageResource(R.drawable.livepreview_talkon_selector);
				mHorTalkIv.setImageResource(R.drawable.livepreview_talkon_hor_selector);
			}
			mTalkIv.setEnabled(true);
			mHorTalkIv.setEnabled(true);
		} else {
			mTalkIv.setImageResource(R.drawable.vioce_d);
			mTalkIv.setEnabled(false);
			mHorTalkIv.setImageResource(R.drawable.view_talk_d);
			mHorTalkIv.setEnabled(false);
		}
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
        mPlayWindow.requestLayout();
        initCloudAndTalk();
        mChannelList = GroupListManager.getInstance().getChannelList();
        // With no channels from either source there is nothing to play. The flag is still cleared
        // so a later resume with channels takes the replay branch.
        if ( (mChannelList == null || mChannelList.size() == 0) &&
                (mChannelListFromGis == null || mChannelListFromGis.size() == 0) ) {
            mIsFirstResume = false;
            return;
        }
        mCurrentPage = mPlayWindow.getCurrentPage();
        mPageCellnum = mPlayWindow.getPageCellNumber();
        if(mIsFirstResume){
        	mIsFirstResume = false;
        	// On the first resume in non-GIS mode the shared list is added to the manager. GIS
        	// channels were already added in initIsFromGis.
        	if((mChannelListFromGis == null || mChannelListFromGis.size() == 0) && mChannelList.size() > 0){
        		mLivePreviewManager.addChannels(mChannelList);
        	}
        	Log.i("mIsFirstResume?","mIsFirstResume true");
        }else{
            // Later resumes restart the page that onStopCurrPage stopped in onPause.
            mPlayWindow.playCurPage();
            Log.i("mIsFirstResume?","mIsFirstResume false");
        }
        initCloseBtn();
        setPageTips();
        checkOpenBtn();
    }

    @Override
    public void onPause() {
        super.onPause();
        onStopCurrPage();
        Log.i(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Caches the page and cell count before stopping, so onResume and the close handlers see the
     * layout as it was when playback stopped.
     */
    private void onStopCurrPage() {
        mCurrentPage = mPlayWindow.getCurrentPage();
        mPageCellnum = mPlayWindow.getPageCellNumber();
        mPlayWindow.stopCurPage();
        // Message 112 is handled by handleStopCurrPage on the Handler's thread.
        sendMessage(mHandler, 112, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(mBroadcastReceiver);// 注销广播接收器
    }


    /**
     * Landscape toolbar clicks share onClick with the portrait ones. The three landscape PTZ
     * buttons get the same control types 1, 2 and 3 as their portrait twins in initCloudPanel.
     */
    private void initHorMenu(View view) {
        setOnClickListener(this, mHorCaptureIv, mHorCloudIv, mHorSoundIv, mHorTalkIv, mHorCloseIv, mHorStreamIv,
                mHorRecordIv, mHorFavoriteIv, mHorShareIv);
        // mContralView must already exist, because the listener's constructor looks up the plus
        // and minus buttons inside it. initSecondPanel runs before this method for that reason.
        mHorPTZZoom.setOnClickListener(new ShowCloudControlListener(mContralView, 1));
        mHorPTZFocus.setOnClickListener(new ShowCloudControlListener(mContralView, 2));
        mHorPTZAperture.setOnClickListener(new ShowCloudControlListener(mContralView, 3));
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            showVerView();
        } else {
            showHorView();
        }
    }

    /**
     * Re-reads the arguments and the shared list, then adds one of them to the manager. A GIS list
     * takes priority over the shared list.
     */
    private void initIsFromGis(View view) {
        if (getArguments() != null) {
            mChannelListFromGis = (List<ChannelInfo_t>) getArguments().getSerializable("ChannelInfo");
        }
        mChannelList = GroupListManager.getInstance().getChannelList();
        if (mChannelListFromGis != null && mChannelListFromGis.size() > 0) {
            mTitle.setVisibility(View.VISIBLE);
            mGisTitle.setVisibility(View.VISIBLE);
            // A single GIS channel plays in a one-cell layout: cell 0 is selected, the mode
            // becomes ONE, and electronic zoom is enabled on that cell. Two or more channels keep
            // the current grid.
            if (mChannelListFromGis.size() == 1) {
                mPlayWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
                mCurrentWindowMode = WindowMode.ONE;
                mPlayWindow.setCellSelected(0);
                mLivePreviewManager.addChannels(mChannelListFromGis);
                mPlayWindow.enableEZoom(0);
            } else {
                mLivePreviewManager.addChannels(mChannelListFromGis);
            }
            // GIS channels are chosen by the caller, so both close-all buttons are hidden.
            mCloseIv.setVisibility(View.GONE);
            mHorCloseIv.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mGisTitle.setVisibility(View.GONE);
            if (mChannelList != null && mChannelList.size() > 0) {
                mLivePreviewManager.addChannels(mChannelList);
            }
        }

        // Mirrors the GIS check above. checkOpenBtn reads this flag to hide the per-cell open
        // buttons.
        if (mChannelListFromGis != null && mChannelListFromGis.size() > 0) {
            needOpenBtn = false;
        } else {
            needOpenBtn = true;
        }

    }

    /**
     * Builds the page tips, then the PTZ panel and its control overlay, then the delete popup.
     * initHorMenu depends on the second step.
     */
    private void initSecondPanel(View view) {
        initHomeFunctionPanel(view);
        initCloudPanel(view);
        initDeletePanel(view);
    }

    /**
     * The popup is shown on a long press and acts as a drop target. onMovingWindow marks its
     * content view selected while the dragged cell is over it, and onMoveWindowEnd removes the
     * camera if it is still selected.
     */
    private void initDeletePanel(View view) {
        View deleteView = View.inflate(mActivity, R.layout.live_preview_delete_window, null);
        mDeleteWindow = new PopupWindow(deleteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the drop-target state so the next drag starts unselected.
                mDeleteWindow.getContentView().setSelected(false);
            }
        });
    }

    private void initHomeFunctionPanel(View view) {
        mLivePreviewHelper.initTips(view);
    }

    /**
     * Plus and minus overlay shared by all six PTZ buttons. Its Boolean tag records whether it is
     * currently added to mPlayWindowParentRlt. Every addView and removeView must update the tag,
     * because the tag is cast and checked before each of those calls.
     */
    private View mContralView;

    /**
     * Inflates the overlay without adding it; ShowCloudControlListener adds it on first use. The
     * portrait buttons get control types 1, 2 and 3, which pick the button images and the control
     * type sent to the manager.
     */
    private void initCloudPanel(View view) {
        mContralView = View.inflate(mActivity, R.layout.live_preview_ptz_control, null);
        // Gives the tag its initial false value. The (Boolean) casts elsewhere would fail on a
        // null tag.
        mContralView.setTag(false);

        btnZoom = (Button) mMenuSecondCloud.findViewById(R.id.cloud_ptz_zoom);
        btnFocus = (Button) mMenuSecondCloud.findViewById(R.id.cloud_ptz_focus);
        btnAperture = (Button) mMenuSecondCloud.findViewById(R.id.cloud_ptz_aperture);
        btnZoom.setSelected(false);
        btnFocus.setSelected(false);
        btnAperture.setSelected(false);

        btnZoom.setOnClickListener(new ShowCloudControlListener(mContralView, 1));
        btnFocus.setOnClickListener(new ShowCloudControlListener(mContralView, 2));
        btnAperture.setOnClickListener(new ShowCloudControlListener(mContralView, 3));
    }

    /**
     * Makes this fragment the window listener and resets the layout state to a four-cell grid on
     * page 0, cell 0. initIsFromGis may override this right after.
     */
    private void initPlayerComponent() {
        mPlayWindow.setWindowListener(this);
        mPlayWindow.setCellSelected(mPlayWindow.getSelectedWindowIndex());
        mCurrentWindowMode = WindowMode.Four;
        mCurrentWinId = 0;
        mCurrentPage = 0;
    }

    /**
     * Sets up the broadcast receiver, the Handler, the vibrator, the PTZ step, the saved history,
     * the playback manager, the helper, the animations and the capture sound. It then sizes the
     * play area.
     */
    private void initDate() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("delete_channel");
        mIntentFilter.addAction("right_modify");
        mIntentFilter.addAction("device_offline");
        mIntentFilter.addAction("device_online");
        mBroadcastReceiver = new LivePreviewReceiver();
        // The receiver stays registered until onDestroy, and it turns each of the four actions
        // into a Handler message.
        mActivity.registerReceiver(mBroadcastReceiver, mIntentFilter);
        // The Handler is created on the thread running onActivityCreated and is shared with the
        // manager and the helper below. handleMessage therefore runs on that thread, and the
        // helper's alert dialogs send their confirmation codes through it.
        mHandler = createHandler();
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Replaces the default step of 5 with the stored setting, falling back to 5 when it is
        // absent.
        mPTZStep = AppConfig.getInt("KEY_PTZ", 5);
        mHistoryList = LivePlayHistoryManager.get().readPlayHistory();
        int height = Utils.getResolution(mActivity);
        mPlayWindow.setToolbarHeight(height);
        // The manager owns playback for mPlayWindow and reports back through mHandler. Nearly
        // every toolbar action asks it for state (playing, talking, sound, recording) before
        // acting.
        mLivePreviewManager = new LivePreviewManager(mActivity);
        mLivePreviewManager.setPlayerComponent(mPlayWindow);
        mLivePreviewManager.setHandler(mHandler);
        mLivePreviewHelper = new LivePreviewHelper(mActivity, mHandler, mPlayWindow);
        mHideHorMenuAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_top_to_bottom);
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_to_top);
        mLeftAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.menu_slide_left);
        mRightAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.menu_slide_right);
        mMusicCapture = new MusicTool(mActivity);
        mMusicCapture.SetRes(0, R.raw.capture);

        // Computes the play area size for the current orientation and applies it to both the
        // PlayWindow and its parent, so they match.
        getSurfaceSize();
        mPlayWindow.setLayoutParams(new RelativeLayout.LayoutParams(mSurfaceRootWidth, mSurfaceRootHeight));
        mPlayWindowParentRlt
                .setLayoutParams(new RelativeLayout.LayoutParams(mSurfaceRootWidth, mSurfaceRootHeight));
    }


    /**
     * Closes every cell playing a channel of the deleted device. The toast appears only if at
     * least one cell was closed.
     */
    public void onDeviceDelete(String szDeviceId){
        boolean result = removeCameraByDeviceId(szDeviceId);
        if (result) {
            showToast(mActivity.getString(R.string.live_device_removed), TOAST_TYPE_LIVEPLAY);
        }
    }

    public void onDeviceOffline(String szDeviceId){
        boolean result = removeCameraByDeviceId(szDeviceId);
        if (result) {
            showToast(mActivity.getString(R.string.live_device_offline), TOAST_TYPE_LIVEPLAY);
        }
    }

    /**
     * Dispatches on the message code, using the codes the senders pick. 112 comes from
     * onStopCurrPage and 115 from maximize/resume. 117 to 120 are talk results and 121 follows a
     * stream change. 123 and 134 come from the close-all button, and 124 to 126 are dialog
     * confirmations. 130 to 133 come from the broadcast receiver. Codes not listed are ignored.
     */
    private Handler createHandler() {
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 116:
                        handleClickRefresh(msg.arg1);
                        break;
                    case 120:
                        handleStopTalkFail(msg.arg1, msg.arg2);
                        break;
                    case 119:
                        handleStopTalkSuccess(msg.arg2);
                        break;
                    case 117:
                        handleTalkSuccess(msg.arg2);
                        break;
                    case 118:
                        handleTalkFail(msg.arg1);
                        break;
                    case 112:
                        handleStopCurrPage();
                        break;
                    case 115:
                        checkOpenBtn();
                        setPageTips();
                        break;
                    case 110:
                        // arg1 carries the requested stream type. This path is never a VCS change.
                        handleSetStream(msg.arg1, notUsedforVCS, "");
                        break;
                    case 121:
                        handleSetStreamSuccess();
                        break;
                    case 123:
                        handleCloseAll();
                        break;
                    case 126:
                        handleOpenTalkWarn(msg.arg1);
                        break;
                    case 125:
                        handleOpenSoundWarn(msg.arg1);
                        break;
                    case 124:
                        handleChangeStreamWarn(msg.arg1);
                        break;
                    case 129:
                        handleAddChannel(msg.arg1);
                        break;
                    case 130:
                        // obj is the channel id from the "delete_channel" broadcast. Every cell
                        // showing that camera is closed, then the toast is shown.
                        handleClose(msg.obj);
                        showToast(R.string.toast_close_chnl_by_manager);
                        break;
                    case 131:
                        // The "right_modify" broadcast sends arg1 = 1, the only mode that makes
                        // handleClose(int) re-check rights.
                        handleClose(msg.arg1);
                        break;
                    case 132:
                        offLineHandle((String) msg.obj);
                        break;
                    case 133:
                        onLineHandle((String) msg.obj);
                        break;
                    case 134:
                        handleHistoryAll();
                        break;
                    case 137:
                        // Updates the portrait stream label for the type in arg1 with the non-VCS
                        // labels.
                        String txtStr = getSteamStringByStreamType(msg.arg1, 0, "");
						mStreamIv.setText(txtStr);
                        break;
                    case 138:
                        updateStreamItemView(msg.arg1);
                        break;
                    case 136:
                        // obj is a resolution string. It is applied as a VCS stream change with
                        // mCurStreamType and shown directly as the button text.
                        String resoType = (String)msg.obj;
                        handleSetStream(mCurStreamType, usedforVCS, resoType);
                        mStreamIv.setText(resoType);
                        break;
                    default:
                        break;
                }
            }
        };
        return handler;
    }

    /**
     * Scans every cell index on every page: for example, 4 cells per page and 3 pages give indices
     * 0 to 11. Each cell whose camera id equals obj is removed. The loop bound uses the cached
     * mPageCellnum.
     */
    private void handleClose(Object obj) {
        // 获取总的页数
        int mTotalPages = mPlayWindow.getPageCount();
        // removeCamera closes the cell and drops the channel. The scan simply continues past
        // closed cells, because getPlayInfo returns null for them.
        for (int i = 0; i < mPageCellnum * mTotalPages; i++) {
            if (mPlayWindow.getPlayInfo(i)!= null && mPlayWindow.getPlayInfo(i).strCameraId.equals(obj)) {
                removeCamera(i);
            }
        }

    }

    /**
     * Re-checks rights after a rights change. In mode 1, a playing cell is removed when its
     * channel is found and Utils.getChannelRight reports the right bit 1 missing. Cells whose
     * channel lookup returns null are left playing.
     */
    private void handleClose(int mode)
    {  int mTotalPages = mPlayWindow.getPageCount();
        for (int i = 0; i < mPageCellnum * mTotalPages; i++) {
            BasePlayInfo basePlayInfo = mPlayWindow.getPlayInfo(i);
            if (basePlayInfo != null && basePlayInfo.strCameraId.length()>0) {
                ChannelInfo_t channelInfo_t = GroupManager.GetEncChannelInfoByCode(basePlayInfo.strCameraId);
                // Any mode other than 1 removes nothing.
                if(mode == 1 && channelInfo_t != null && !Utils.getChannelRight(channelInfo_t.uRight, 1L))
                {
                    removeCamera(i);
                }
            }

        }

    }


    /**
     * Runs after the user confirms the talk warning. Sound is closed first because this screen
     * keeps sound and talk exclusive. The progress dialog is not cancelable and is dismissed by
     * handleTalkSuccess or handleTalkFail.
     */
    private void handleOpenTalkWarn(int index) {
        closeAudio(mCurrentWinId);
        mProgressDialog = new CustomProgress(mActivity, getString(R.string.common_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mLivePreviewManager.startTalk(mCurrentWinId);
    }

    /**
     * Maps the result in arg1 to a toast: 1 added, 2 already present, 3 limit reached. Any other
     * value shows nothing.
     */
    private void handleAddChannel(int result) {
        if(result == 1)
            showToast(R.string.live_add_channel_success, LivePreviewFragment.TOAST_TYPE_LIVEPLAY);
        else
            if(result == 2)
                showToast(R.string.live_channel_existed, LivePreviewFragment.TOAST_TYPE_LIVEPLAY);
            else if (result == 3)
            {
                showToast(R.string.favorites_channel_limit_tv, LivePreviewFragment.TOAST_TYPE_LIVEPLAY);
            }
    }

    /**
     * Confirmed from the sound warning dialog (message 125). Talk on the selected cell is stopped,
     * then sound is opened.
     */
    private void handleOpenSoundWarn(int index) {
        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        closeTalkClick(mCurrentWinId);
        openAudio(mCurrentWinId);
    }

    /**
     * Confirmed from the stream warning dialog (message 124 with the type in arg1). Any active
     * talk is stopped before the switch, and message 121 then refreshes the toolbar.
     */
    private void handleChangeStreamWarn(int streamType) {
        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        try {
            if (mLivePreviewManager.isTalking(mCurrentWinId)) {
                closeTalkClick(mCurrentWinId);
            }
            mLivePreviewManager.onStreamClick(mCurrentWinId, streamType, notUsedforVCS, "");
            sendMessage(mHandler, 121, 0, 0);
        } catch (PlayerComponentException e) {// 切换码流
            e.printStackTrace();
        }
    }

    /**
     * After a stream switch, both sound icons show off and the manager rebuilds the selected
     * cell's toolbar.
     */
    private void handleSetStreamSuccess() {// 切换码流成功处理
        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mLivePreviewManager.initToolbar(mCurrentWinId);
    }

    /**
     * For a normal change, the selected cell is refreshed and changeStream decides whether a
     * switch is needed; false ends the call. A VCS change skips that check and uses the current
     * mCurrentWinId.
     */
    private void handleSetStream(int subType,int iUsedVcs, String resolution ) {
    	if (iUsedVcs == notUsedforVCS){
    		mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
    		if (!mLivePreviewManager.changeStream(mCurrentWinId, subType))
    			return;
    	}
		// A switch goes ahead directly only when the cell has no sound, talk or recording running.
		if (!mLivePreviewManager.isSoundOn(mCurrentWinId) && !mLivePreviewManager.isTalking(mCurrentWinId)
				&& !mLivePreviewManager.isRecording(mCurrentWinId)) {
			try {
	            mLivePreviewManager.onStreamClick(mCurrentWinId, subType, iUsedVcs,resolution);
				sendMessage(mHandler, 121, 0, 0);
			} catch (PlayerComponentException e) {
				e.printStackTrace();
			}
		} else {
			// Otherwise a warning dialog is shown. If the user confirms, message 124 with subType
			// comes back and handleChangeStreamWarn does the switch.
			mLivePreviewHelper.initAlertDialog(R.string.live_recording_warning, 124, subType);
		}
        Log.i("LivepreviewFm", "subType = " + subType + ",resolution = " + resolution);
    }

    /**
     * A failed stop still resets the talk UI like a successful one, then shows the error code.
     */
    private void handleStopTalkFail(int errcode, int winIndex) {
        handleStopTalkSuccess(winIndex);
        showToast("2131493046,errCode:" + errcode, TOAST_TYPE_LIVEPLAY);
    }

    /**
     * Stops the flashing of toolbar button 1 on that cell. Only the current orientation's talk
     * icon is changed here; the other one is refreshed by initMenu when the orientation changes.
     */
    private void handleStopTalkSuccess(int winIndex) {
        mPlayWindow.stopToolbarBtnFlash(winIndex, 1);
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mTalkIv.setImageResource(R.drawable.livepreview_talkoff_selector);
        } else {
            mHorTalkIv.setImageResource(R.drawable.livepreview_talkoff_hor_selector);
        }
    }

    /**
     * Talk has started on winIndex: its toolbar button 1 flashes and the talk icon shows on. The
     * sound icon shows off, because sound was closed before talk was requested.
     */
    private void handleTalkSuccess(int winIndex) {
        mPlayWindow.startToolbarBtnFlash(winIndex, 1);
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mTalkIv.setImageResource(R.drawable.livepreview_talkon_selector);
            mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        } else {
            mHorTalkIv.setImageResource(R.drawable.livepreview_talkon_hor_selector);
            mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        }
        dismissDialog();
    }

    /**
     * Two specific error codes get the alternative failure text. Every failure then closes the
     * wait dialog and calls stopTalk to clear the manager's talk state.
     */
    private void handleTalkFail(int errcode) {
        if (errcode == 1000549 || errcode == 1000427) {
            showToast(R.string.live_open_talk_fail2, TOAST_TYPE_LIVEPLAY);
        } else {
            showToast(R.string.live_open_talk_fail, TOAST_TYPE_LIVEPLAY);
        }
        dismissDialog();
        // Uses mCurrentWinId, the cell selected when talk was requested, unless the selection has
        // changed since.
        mLivePreviewManager.stopTalk(mCurrentWinId);
    }

    private void handleClickRefresh(int index) {
    }

    /**
     * After the page stops, any open delete popup is dismissed and the talk and sound icons of
     * both toolbars are reset to off.
     */
    private void handleStopCurrPage() {
        if(mDeleteWindow!=null  && mDeleteWindow.isShowing())
            mDeleteWindow.dismiss();
        mTalkIv.setImageResource(R.drawable.livepreview_talkoff_selector);
        mHorTalkIv.setImageResource(R.drawable.livepreview_talkoff_hor_selector);
        mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
    }

    /**
     * Closes every cell but first saves what was playing, so the close button's next press can
     * restore it through message 134.
     */
    public void handleCloseAll() {// 全部关闭
        if(mCurrentWindowMode == WindowMode.CLOUDMODE) {
            closeCloud(mCurrentWinId);
            mPlayWindow.resumeWindow(mCurrentWinId);
            mCurrentWindowMode = WindowMode.Four;
        }
        // The history is read from the manager before closeAll and clearChannelList, so it still
        // contains the open channels.
        mHistoryList = mLivePreviewManager.getAllVideoChlInfo();
        LivePlayHistoryManager.get().save(mHistoryList);
        GroupListManager.getInstance().clearChannelList();// 清空当前通道列表
        if(mDeleteWindow != null && mDeleteWindow.isShowing())
            mDeleteWindow.dismiss();
        // A one-cell page is brought back to the grid before closing, so the fragment ends in Four
        // mode with cell 0 selected.
        if(mPlayWindow.getPageCellNumber() == 1) {
            mPlayWindow.resumeWindow(mCurrentWinId);
            mCurrentWindowMode = WindowMode.Four;
        }
        mPlayWindow.closeAll();
        mCurrentWinId = 0;
        mPlayWindow.setCellSelected(mCurrentWinId);
        initToolBar();
        setPageTips();
    }

    public void onLineHandle(String id) {
        mPlayWindow.onLineHandle(id);
    }

    public void offLineHandle(String id) {
        mPlayWindow.offLineHandle(id);
    }

    /**
     * Re-adds each saved channel id to the shared list, with only codeChannel filled in, and hands
     * the whole history to the manager.
     */
    public void handleHistoryAll() {
    	if (mHistoryList != null && mHistoryList.size() > 0) {
			for (VideoPlayChannelInfo videoInfo : mHistoryList) {
				ChannelInfo_t cit = new ChannelInfo_t();
				cit.codeChannel = videoInfo.channelId;
				GroupListManager.getInstance().addChannel(cit);// 添加到当前通道列表
			}
			
		}
		mLivePreviewManager.addSteamChlList(mHistoryList);// 先记录码流
		if (mCurrentWindowMode == WindowMode.ONE) {
			// In ONE mode the page count is rounded up in groups of four: 6 channels give (6 - 1)
			// / 4 + 1 = 2 pages, and 4 channels give 1.
			mPlayWindow.setPageNum((mHistoryList.size() - 1) / 4 + 1);
		}
		setPageTips();
    }

    /**
     * Portrait uses a square play area as wide as the screen. Landscape uses the full screen size.
     */
    private void getSurfaceSize() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mSurfaceRootWidth = DisplayUtil.getScreenWidth(getActivity());
            mSurfaceRootHeight = DisplayUtil.getScreenWidth(getActivity());
            int height = DisplayUtil.getScreenHeight(getActivity());
            // The gap under the square, converted with px2dip, minus 98 must exceed 195 before the
            // portrait menu is resized. For example, if the gap converts to 420, then 420 - 98 =
            // 322 > 195, and the menu gets the gap minus dip2px(98) in height, aligned to the
            // bottom. At 280, 182 is too small and the layout keeps its own size.
            if (Utils.px2dip(getActivity(), height - mSurfaceRootWidth)
                    - 98 > 195) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height - mSurfaceRootWidth
                        - Utils.dip2px(getActivity(), 98.0F));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mHeightScreenMenu.setLayoutParams(params);
            }
        } else {
            // In landscape the menu overlays the video, so no menu sizing is done.
            mSurfaceRootWidth = DisplayUtil.getScreenWidth(getActivity());
            mSurfaceRootHeight = DisplayUtil.getScreenHeight(getActivity());
        }

    }

    /**
     * The helper draws the page indicator for the given orientation. It is called after every
     * change to the page count or selection.
     */
    private void setPageTips() {
        mLivePreviewHelper.setPageTips(mOrientation);
        Log.i(" private void setPageTips() {"," private void setPageTips() {");
    }

    // 用户点击切换屏幕时调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mOrientation = newConfig.orientation;
        onOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Switches the window's fullscreen flags, shows the matching toolbar set and refreshes its
     * icons. It then recomputes the play area and applies it to both layouts.
     */
    private void onOrientation(int orientation ) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showHorView();
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            showVerView();
        }
        setPageTips();
        initMenu(mPlayWindow.getSelectedWindowIndex());
        getSurfaceSize();
        mPlayWindowParentRlt.setLayoutParams(new RelativeLayout.LayoutParams(mSurfaceRootWidth, mSurfaceRootHeight));
        mPlayWindow.setLayoutParams(new RelativeLayout.LayoutParams(mSurfaceRootWidth, mSurfaceRootHeight));
        mPlayWindow.requestLayout();
    }
    /**
     * Hides the portrait chrome and shows the landscape menu. It carries over the PTZ panel, the
     * stream selection and the stream panel from portrait.
     */
    private void showHorView() {
        mTitle.setVisibility(View.GONE);
        if (mTabHost != null) {
            mTabHost.setVisibility(View.GONE);
        }
        mHeightScreenMenu.setVisibility(View.GONE);
        mParentFunctionLayout.setVisibility(View.GONE);
        mLivePreviewHorRlt.setVisibility(View.VISIBLE);
        mHorScreenMenu.bringToFront();
        mHorScreenMenu.setVisibility(View.VISIBLE);
        mHorCloudllt.setVisibility(View.GONE);
        // An open delete popup is moved to the new anchor and offset instead of being closed.
        if(mDeleteWindow.isShowing())
            mDeleteWindow.update(mPlayWindowParentRlt, 0, -mPlayWindowParentRlt.getWidth(), -1, -2);
        // In cloud mode the landscape PTZ panel stays open and copies the portrait selection.
        // Otherwise a selected portrait stream button carries over as selected, or the menu starts
        // its auto-hide countdown.
        if (mCurrentWindowMode == WindowMode.CLOUDMODE){
            mHorCloudllt.setVisibility(View.VISIBLE);
            mHorCloudIv.setSelected(true);
            initCloudHor();
        } else {
            if (mStreamIv.isSelected()){
                mHorStreamIv.setSelected(true);
            } else{
                startHideHorMenu();
            }
        }

        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        BasePlayInfo playInfo = mPlayWindow.getPlayInfo(mCurrentWinId);
        if (playInfo == null){
            playInfo = new BasePlayInfo();
        }
        // An empty cell uses a default BasePlayInfo, so the label comes from that object's default
        // type and VCS values.
        String strSteamBtnText = getSteamStringByStreamType(playInfo.iStreamType, playInfo.iUsedVcs, playInfo.vresolution);
		mHorStreamIv.setText(strSteamBtnText);
        // An open portrait stream popup is reopened as the landscape panel. The same capability,
        // type and VCS values are passed to it.
        if (mLivePreviewHelper.isStreamPanelOpen()){
            boolean bPlayingVCSStream = playInfo.iUsedVcs == 1;
            int streamType = playInfo.iStreamType;
            int supportStreamTag = mLivePreviewManager.supportStreamTag(playInfo.strCameraId);
            EncChannelInfo_t encChnlInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
            if (encChnlInfo == null) {
                return;
            }
            long uUnitCapability = encChnlInfo.uUnitCapability;
            boolean isTransbility = false;
            if (( uUnitCapability & U_DEV_CAPABILITY_TRAN_CODE) > 0){//表明支持转码
                isTransbility=true;
            }
            Log.i("livepreview", "streamtype =" + streamType + ", supportStreamTag =" + supportStreamTag);
            mLivePreviewHelper.openHorStreamPanelLinearLay(getView(),mCurrentWinId, supportStreamTag, isTransbility, streamType, bPlayingVCSStream);
        } else{
            mLivePreviewHelper.closeHorStreamPanelLinearLay(getView());
        }
        mLivePreviewHelper.closeStreamPanelPopupWindow(-1);
    }

    /**
     * Restores the portrait chrome and hides the landscape menu and the PTZ overlay. It then
     * carries over the PTZ and stream state.
     */
    private void showVerView() {
        mTitle.setVisibility(View.VISIBLE);
        if (mTabHost != null) {
            mTabHost.setVisibility(View.VISIBLE);
        }
        mHeightScreenMenu.setVisibility(View.VISIBLE);
        mParentFunctionLayout.setVisibility(View.VISIBLE);
        mLivePreviewHorRlt.setVisibility(View.GONE);
        mHorScreenMenu.setVisibility(View.GONE);
        mContralView.setVisibility(View.GONE);
        if(mDeleteWindow.isShowing())
            mDeleteWindow.update(mTitle, 0, 0, -1, -2);
        if (mCurrentWindowMode == WindowMode.CLOUDMODE){
            mMenuSecondCloud.setVisibility(View.VISIBLE);
            mCloudIv.setSelected(true);
            initCloudVer();
        } else {
            // A selected landscape stream button carries over as selected, and the portrait label
            // is set to the high-resolution text.
            if (mHorStreamIv.isSelected()){
                mStreamIv.setSelected(true);
                mStreamIv.setText(R.string.live_stream_high_resolution);
            }
        }
        // An open landscape stream panel is reopened as a portrait popup through onStreamClick.
        // Otherwise any portrait popup is closed.
        if (mLivePreviewHelper.isHorStreamPanelOpen()) {
            onStreamClick();
        } else {
            mLivePreviewHelper.closeStreamPanelPopupWindow(-1);
        }

    }

    /**
     * Copies the portrait PTZ selection (zoom, focus or aperture) to the landscape buttons. With
     * none selected, the landscape buttons are left as they are.
     */
    private void initCloudHor() {
        if (btnZoom.isSelected()){
            mHorPTZZoom.setSelected(true);
            mHorPTZFocus.setSelected(false);
            mHorPTZAperture.setSelected(false);
        } else if(btnFocus.isSelected()){
            mHorPTZZoom.setSelected(false);
            mHorPTZFocus.setSelected(true);
            mHorPTZAperture.setSelected(false);
        } else if(btnAperture.isSelected()){
            mHorPTZZoom.setSelected(false);
            mHorPTZFocus.setSelected(false);
            mHorPTZAperture.setSelected(true);
        }
    }

    /**
     * Shows the overlay again if it is still attached, then copies the landscape PTZ selection
     * back to the portrait buttons.
     */
    private void initCloudVer() {
        if ((Boolean) mContralView.getTag()){
            mContralView.setVisibility(View.VISIBLE);
        }
        if (mHorPTZZoom.isSelected()){
            btnZoom.setSelected(true);
            btnFocus.setSelected(false);
            btnAperture.setSelected(false);
        } else if(mHorPTZFocus.isSelected()){
            btnZoom.setSelected(false);
            btnFocus.setSelected(true);
            btnAperture.setSelected(false);
        } else if(mHorPTZAperture.isSelected()){
            btnZoom.setSelected(false);
            btnFocus.setSelected(false);
            btnAperture.setSelected(true);
        }
    }

    /**
     * Only in landscape. The counter is reset, so the menu hides five seconds after the latest
     * call rather than the first.
     */
    private void startHideHorMenu(){
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE){
            mShowSecond = 0;
            mbHideHorMenu = true;
            // A single background thread serves all later calls.
            if(mHideMenuThread == null) {
                mHideMenuThread = new HideHorMenuThread();
                mHideMenuThread.start();
            }
        }
    }

    private void stopHideHorMenu(){
    }
    //横屏模式下的菜单栏
    private void  surfaceClickOfHorMenu(int preWndId, int nCurSelId ){
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE){
            if(mHorScreenMenu.getVisibility() == View.VISIBLE) {
                // Outside cloud mode, hiding the menu also detaches the PTZ overlay and clears the
                // PTZ selection. In cloud mode they are kept so the panel can reappear.
                if(preWndId == nCurSelId) {
                    mHorScreenMenu.setVisibility(View.GONE);
                    mHorScreenMenu.startAnimation(mHideHorMenuAnimation);
                    mContralView.setVisibility(View.GONE);
                    if (mCurrentWindowMode != WindowMode.CLOUDMODE) {
                        if ((Boolean) mContralView.getTag()) {
                            mPlayWindowParentRlt.removeView(mContralView);
                            mContralView.setTag(false);
                        }
                        mHorPTZZoom.setSelected(false);
                        mHorPTZAperture.setSelected(false);
                        mHorPTZFocus.setSelected(false);
                    }
                    stopHideHorMenu();
                }
            }else{
                // Showing the menu again restores the overlay in cloud mode. The auto-hide
                // countdown restarts unless the landscape PTZ panel is visible.
                mHorScreenMenu.setVisibility(View.VISIBLE);
                mHorScreenMenu.startAnimation(mAnimation);
                if (mCurrentWindowMode == WindowMode.CLOUDMODE) {
                    if ((Boolean) mContralView.getTag()) {
                        mContralView.setVisibility(View.VISIBLE);
                        mContralView.startAnimation(mAnimation);
                    }
                }
                // While the PTZ panel is open the menu stays up.
                if(mHorCloudllt.getVisibility() == View.GONE){
                    startHideHorMenu();
                }
            }
        }
    }

    /**
     * Refreshes the talk and sound icons of the current orientation's toolbar for the given cell.
     * Flashing of toolbar button 0 stops when sound is off. It then updates the stream label, the
     * PTZ and talk state and the close button.
     */
    private void initMenu(int windowIndex) {
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mLivePreviewManager.isTalking(windowIndex)) {
                mHorTalkIv.setImageResource(R.drawable.livepreview_talkoff_hor_selector);
            } else {
                mHorTalkIv.setImageResource(R.drawable.livepreview_talkon_hor_selector);
            }
            if (!mLivePreviewManager.isSoundOn(windowIndex)) {
                mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
                mPlayWindow.stopToolbarBtnFlash(windowIndex, 0);
            } else {
                mHorSoundIv.setImageResource(R.drawable.livepreview_soundon_selector);
            }
        } else {
            if (!mLivePreviewManager.isTalking(windowIndex)) {
                mTalkIv.setImageResource(R.drawable.livepreview_talkoff_selector);
            } else {
                mTalkIv.setImageResource(R.drawable.livepreview_talkon_selector);
            }
            if (!mLivePreviewManager.isSoundOn(windowIndex)) {
                mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
                mPlayWindow.stopToolbarBtnFlash(windowIndex, 0);
            } else {
                mSoundIv.setImageResource(R.drawable.livepreview_soundon_selector);
            }
        }
        updateStreamItemView(windowIndex);
        initCloudAndTalk();
        initCloseBtn();
    }

    /**
     * Acts only when the given cell is the selected one, so a background update such as message
     * 138 for another cell leaves the toolbar alone.
     */
    private void updateStreamItemView(int nWndIndex){
        int nSelWnd = mPlayWindow.getSelectedWindowIndex();
        if (nSelWnd == nWndIndex) {
            BasePlayInfo wndInfo = mLivePreviewManager.getPlayInfo(nWndIndex);
            // An empty cell defaults to type 2 without VCS, which getSteamStringByStreamType turns
            // into the low-resolution label.
            int nStreamType = 2;
            int nUseVCS = 0;
            String strTransResolution = "";
            if (wndInfo != null) {
                nStreamType = wndInfo.iStreamType;
                nUseVCS = wndInfo.iUsedVcs;
                strTransResolution = wndInfo.vresolution;
            }
            String strStream = getSteamStringByStreamType(nStreamType, nUseVCS, strTransResolution);

            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mHorStreamIv.setText(strStream);
                if (nUseVCS == 1) {
                    mHorStreamPanel.setSelfSelectedState();
                } else {
                    mHorStreamPanel.setSelectedTxt(nStreamType);
                }
            } else {
                mStreamIv.setText(strStream);
            }
        }
    }

    /**
     * Selected means the next press restores history. The button is unselected while channels are
     * open or no history exists. It is selected only when the list is empty and history exists,
     * and onCloseAllClick chooses message 123 or 134 from that state.
     */
    private void initCloseBtn() {
        mChannelList = GroupListManager.getInstance().getChannelList();
        if (mChannelList != null && mChannelList.size() > 0 || mHistoryList==null || mHistoryList.size()==0) {
            mCloseIv.setSelected(false);
            mHorCloseIv.setSelected(false);
        }else if(mHistoryList != null && mHistoryList.size() > 0){
            mCloseIv.setSelected(true);
            mHorCloseIv.setSelected(true);
        }
        mCloseIv.setImageResource(R.drawable.livepreview_closeall_selector);
        mHorCloseIv.setImageResource(R.drawable.livepreview_closeall_selector);
    }

    /**
     * Called on a real page change. It re-reads the page layout and lets the manager set up the
     * new page, given the page that was left.
     */
    public void initWindowComponent(int prePage) {
        mCurrentPage = mPlayWindow.getCurrentPage();
        mPageCellnum = mPlayWindow.getPageCellNumber();
        try {
            mLivePreviewManager.initWindowComponent(mPageCellnum, mCurrentPage,prePage);
        } catch (IDpsdkCoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_capture_iv:
            case R.id.menu_hor_capture_iv:
                onCaptureClick();
                break;
            case R.id.menu_sound_iv:
            case R.id.menu_hor_sound_iv:
                onSoundClick();
                break;
            case R.id.menu_talk_iv:
            case R.id.menu_hor_talk_iv:
                onTalkClick();
                break;
            case R.id.menu_record_iv:
            case R.id.menu_hor_record_iv:
                onRecordClick();
                break;
            case R.id.menu_favorite_iv:
            case R.id.menu_hor_favorite_iv:
                onFavoritesClick();
                break;
            case R.id.menu_stream_iv:
            case R.id.menu_hor_stream_iv:
                onStreamClick();
                break;
            case R.id.menu_cloud_iv:
            case R.id.menu_hor_cloud_iv:
                onCloudClick(v);
                break;
            case R.id.menu_close_iv:
            case R.id.menu_hor_close_iv:
                onCloseAllClick(v);
                break;
            case R.id.menu_share_iv:
            case R.id.menu_hor_share_iv:
                onShareClick();
            default:
                break;
        }
    }

    /**
     * Opens the share popup only for a cell that is playing. Utils.isFastDoubleClick screens out
     * repeated taps, as in the other click handlers.
     */
    private void onShareClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            if (mPlayWindow.getPlayInfo(mCurrentWinId) != null && mLivePreviewHelper != null) {
                mLivePreviewHelper.openSharePopupWindow(mRootView, mCurrentWinId,api);
            }
        }
    }

    /**
     * checkFirst gates the snapshot for the selected cell. The wait state shown by
     * sendToActivity(4) is cleared by sendToActivity(5) in onSnapShotResult.
     */
    private void onCaptureClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            if (mLivePreviewManager.checkFirst(mCurrentWinId)) {
                String path = LocalFileManager.createSnapPath();
                mPlayWindow.snapShot(mCurrentWinId, path);
                // Plays sound slot 0, the slot that initDate fills with the capture sound.
                MusicTool.get().playSound(0, 0);
                Bundle bundle = new Bundle();
                bundle.putString("str", getString(R.string.common_wait));
                sendToActivity(4, bundle);
            }
        }
    }

    /**
     * Toggles recording on the selected cell. Recording in progress is stopped. Otherwise, if
     * checkFirst allows it, a RecordTask is started with new file paths.
     */
    private void onRecordClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            if (mLivePreviewManager.isRecording(mCurrentWinId) || mLivePreviewManager.checkFirst(mCurrentWinId)) {
                if (mLivePreviewManager.isRecording(mCurrentWinId)) {
                    mLivePreviewManager.onStopRecordClick(mCurrentWinId);
                } else {
                    // Only one start may be pending. mRecordTask is cleared in onRecordResult, so
                    // taps in the meantime are ignored.
                    if (mRecordTask == null) {
                        String[] path = LocalFileManager.createRecordPath();
                        showToast(R.string.live_record_start, TOAST_TYPE_LIVEPLAY);
                        mRecordTask = new RecordTask(mPlayWindow, mCurrentWinId, path, this);
                        mRecordTask.execute();
                        Bundle bundle = new Bundle();
                        bundle.putString("str", getString(R.string.common_wait));
                        sendToActivity(4, bundle);
                    }
                }
            }
        }
    }

    /**
     * Non-null only between starting a RecordTask and receiving its result.
     */
    private RecordTask mRecordTask;

    @Override
    public void onRecordResult(Boolean result) {
        sendToActivity(5, null);
        mRecordTask = null;
        if (result) {
            mLivePreviewManager.onRecordSuccess(mCurrentWinId);
        } else {
            showToast(R.string.live_record_fail, TOAST_TYPE_LIVEPLAY);
        }
    }

    /**
     * Toggles PTZ mode for a playing cell. PTZ right is required before either branch runs.
     */
    private void onCloudClick(View v) {
    	if (!Utils.isFastDoubleClick()) {
			if (mLivePreviewManager.IsPlaying(mCurrentWinId)) {
				mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
				BasePlayInfo playInfo = mPlayWindow.getPlayInfo(mCurrentWinId);
				if (!PtzManager.hasPtzRight(playInfo.strCameraId)) {
					showToast(R.string.common_limit, TOAST_TYPE_LIVEPLAY);
					return;
				}
				if( (mChannelListFromGis == null || mChannelListFromGis.size() == 0) && !PtzManager.hasPtzRight(playInfo.strCameraId) ){
					showToast(R.string.common_limit, TOAST_TYPE_LIVEPLAY);
				}else{
					// Leaving cloud mode restores the grid if openCloud maximized a cell. The mode
					// becomes Four or ONE from the cells per page, and the one-cell case
					// re-enables electronic zoom.
					if (mCurrentWindowMode == WindowMode.CLOUDMODE){
                        if(mResumeWindowFlag){
                            mPlayWindow.resumeWindow(mCurrentWinId);
                            mResumeWindowFlag = false;
                        }
                        if(mPlayWindow.getPageCellNumber() == 4){
                            mCurrentWindowMode = WindowMode.Four;
                        }else{
                            mCurrentWindowMode = WindowMode.ONE;
                            mPlayWindow.enableEZoom(mCurrentWinId);
                        }
                        closeCloud(mCurrentWinId);
                    } else {
                        openCloud(v, mCurrentWinId);
                    }
				}
			}
		}
    }

    /**
     * Opens the PTZ panel for the given cell. The parameter shadows the field of the same name.
     */
    private void openCloud(View v, int mCurrentWinId) {
        mCloudIv.setSelected(false);
        mMenuCloudPanelLayout.setVisibility(View.VISIBLE);
        if (mTabHost != null) {
            mTabHost.setVisibility(View.GONE);
        }
        mTitle.setTitle(getString(R.string.live_cloud_title));
        // On a four-cell page the cell is maximized, and realAudio re-applies its sound state to
        // the maximized view. mResumeWindowFlag records this so closing can undo it.
        if(mPlayWindow.getPageCellNumber() == 4) {
            mPlayWindow.maximizeWindow(mCurrentWinId);
            realAudio(mCurrentWinId);
            mResumeWindowFlag = true;
        } else {
            mResumeWindowFlag = false;
        }
        v.setSelected(true);
        mCurrentWindowMode = WindowMode.CLOUDMODE;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mMenuSecondCloud.setVisibility(View.VISIBLE);
            resetCloudBar();
            mMenuSecondCloud.startAnimation(mAnimation);
        } else {
            stopHideHorMenu();
            mHorCloudllt.setVisibility(View.VISIBLE);
            mLivePreviewHelper.closeHorStreamPanelLinearLay(getView());
            resetCloudBar();
            mHorCloudllt.startAnimation(mRightAnimation);
            mHorCloudllt.bringToFront();
        }
        mLivePreviewManager.onCloudClick(true);
        // A square portrait play area gets a 30 px bottom margin on the menu while the panel is
        // open. closeCloud sets it back to 0.
        if((mOrientation == Configuration.ORIENTATION_PORTRAIT) && mPlayWindow.getHeight() == mPlayWindow.getWidth()){
            RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) mHeightScreenMenu.getLayoutParams();
            params.bottomMargin = 30;
            mHeightScreenMenu.setLayoutParams(params);
        }
    }

    private void resetCloudBar() {
        btnZoom.setSelected(false);
        btnFocus.setSelected(false);
        btnAperture.setSelected(false);
        mHorPTZZoom.setSelected(false);
        mHorPTZAperture.setSelected(false);
        mHorPTZFocus.setSelected(false);
    }

    /**
     * Undoes openCloud: it deselects both PTZ buttons, hides both panels, restores the title and
     * the tab switcher (portrait only) and detaches the overlay. It does not change
     * mCurrentWindowMode; callers set that themselves.
     */
    private void closeCloud(int mCurrentWinId) {
        mCloudIv.setSelected(false);
        mHorCloudIv.setSelected(false);
        mMenuCloudPanelLayout.setVisibility(View.GONE);
        mHorCloudllt.setVisibility(View.GONE);
        mTitle.setTitle(getString(R.string.live));
        mHorCloudllt.startAnimation(mLeftAnimation);
        if (mTabHost != null) {
            if(mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mTabHost.setVisibility(View.VISIBLE);
            } else {
                mTabHost.setVisibility(View.GONE);
            }
        }
        // The tag check keeps removeView paired with the addView done in ShowCloudControlListener.
        if ((Boolean) mContralView.getTag()){
            mPlayWindowParentRlt.removeView(mContralView);
            mContralView.setTag(false);
        }
        mLivePreviewManager.onCloudClick(false);
        if((mOrientation == Configuration.ORIENTATION_PORTRAIT) && mPlayWindow.getHeight() == mPlayWindow.getWidth()){
            RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) mHeightScreenMenu.getLayoutParams();
            params.bottomMargin = 0;
            mHeightScreenMenu.setLayoutParams(params);
        }
    }

    /**
     * Turns sound off if it is on. If talk is active, the warning dialog is shown instead and
     * message 125 finishes the switch. Otherwise sound is opened.
     */
    private void onSoundClick() {
		if (!Utils.isFastDoubleClick()) {
			mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
			if (mLivePreviewManager.IsPlaying(mCurrentWinId)) {
				if (mLivePreviewManager.isSoundOn(mCurrentWinId)) {
					closeAudio(mCurrentWinId);
				} else if (mLivePreviewManager.isTalking(mCurrentWinId)) {
					mLivePreviewHelper.initAlertDialog(R.string.live_sound_warning, 125, 0);
				} else {
					openAudio(mCurrentWinId);
				}
			}
		}
	}

    /**
     * Both toolbars' icons are updated together, so an orientation change shows the right sound
     * state.
     */
    private void openAudio(int currentWinId) {
        mSoundIv.setImageResource(R.drawable.livepreview_soundon_selector);
        mHorSoundIv.setImageResource(R.drawable.livepreview_soundon_selector);
        mLivePreviewManager.openAudio(currentWinId);
    }

    private void closeAudio(int currentWinId) {
        mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mLivePreviewManager.closeAudio(currentWinId);
    }

    /**
     * Re-applies the manager's own sound state to the cell, used after maximizing it.
     */
    private void realAudio(int currentWinId){
        if (mLivePreviewManager.isSoundOn(currentWinId)){
            mLivePreviewManager.openAudio(currentWinId);
        } else {
            mLivePreviewManager.closeAudio(currentWinId);
        }
    }

    /**
     * Requires a playing cell. Outside GIS mode the channel must also have the talk right. Talk is
     * stopped if active. If sound is on, the warning dialog is shown and message 126 finishes the
     * start. Otherwise talk starts behind a wait dialog.
     */
    private void onTalkClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            if (mLivePreviewManager.IsPlaying(mCurrentWinId)) {
                // GIS mode skips the rights check.
                if (mChannelListFromGis == null || mChannelListFromGis.size() == 0) {// 实时预览不是GISTree过来的
                    boolean right = mLivePreviewManager.getChannelRight(mCurrentWinId, 16384L);
                    if (!right) {
                        showToast(R.string.common_limit, TOAST_TYPE_LIVEPLAY);
                        return;
                    }
                }
                if (mLivePreviewManager.isTalking(mCurrentWinId)) {
                    closeTalkClick(mCurrentWinId);
                } else if (mLivePreviewManager.isSoundOn(mCurrentWinId)) {
                    mLivePreviewHelper.initAlertDialog(R.string.live_talk_warning, 126, 0);
                } else {
                    mProgressDialog = new CustomProgress(mActivity, getString(R.string.common_wait));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    mLivePreviewManager.startTalk(mCurrentWinId);
                }
            }
        }
    }

	private void closeTalkClick(int mCurrentWinId) {
		mLivePreviewManager.stopTalk(mCurrentWinId);
	}

    /**
     * The reference is cleared only when the dialog was showing, so a dialog that was never shown
     * keeps its reference.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * The button's selected state picks the action: unselected sends 123 (close all and save
     * history), selected sends 134 (restore history). The state is then flipped, so presses
     * alternate.
     */
    private void onCloseAllClick(View v) {
        if (!Utils.isFastDoubleClick()) {
            mPageCellnum = mPlayWindow.getPageCellNumber();
            mCurrentPage = mPlayWindow.getCurrentPage();
            if (!v.isSelected()) {
                sendMessage(mHandler, 123, 0, 0);
            }else{
                sendMessage(mHandler, 134, 0, 0);
            }
            // Flips the state for the next press.
            v.setSelected(v.isSelected() ? false : true);
        }
    }

    /**
     * Opens or toggles the stream selector for the selected cell. It needs a playing cell whose
     * channel is known to GroupManager.
     */
    private void onStreamClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            BasePlayInfo playInfo = mPlayWindow.getPlayInfo(mCurrentWinId);
            if (playInfo == null ){
                return;
            }
            EncChannelInfo_t encChnlInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
            if(encChnlInfo == null){
                return;
            }
            long uUnitCapability = encChnlInfo.uUnitCapability;
            Log.i(TAG, "uUnitCapability = " + String.valueOf(uUnitCapability));
            boolean isTransbility = false;
            if (( uUnitCapability & U_DEV_CAPABILITY_TRAN_CODE) > 0){//表明支持转码
                isTransbility=true;
            }
            // An open PTZ panel is closed first, restoring the grid or the one-cell zoom as
            // onCloudClick does.
            if (mCurrentWindowMode == WindowMode.CLOUDMODE){
                if(mResumeWindowFlag){
                    mPlayWindow.resumeWindow(mCurrentWinId);
                    mResumeWindowFlag = false;
                }
                if(mPlayWindow.getPageCellNumber() == 4){
                    mCurrentWindowMode = WindowMode.Four;
                }else{
                    mCurrentWindowMode = WindowMode.ONE;
                    mPlayWindow.enableEZoom(0);
                }
                closeCloud(mCurrentWinId);

            }
            if (isTransbility ){ // 支持转码
                Log.i("livepreview", "support transe");
            }
            int supportStreamTag = mLivePreviewManager.supportStreamTag(playInfo.strCameraId);

            // The stream type and VCS flag come from the manager's record of the cell.
            BasePlayInfo wndPlayInfo = mLivePreviewManager.getPlayInfo(mCurrentWinId);
			boolean bPlayVCSStream = wndPlayInfo.iUsedVcs == 1;
            int streamtype = wndPlayInfo.iStreamType;
            Log.i("livepreview", "streamtype =" + streamtype + ", supportStreamTag =" + supportStreamTag);
            if (mLivePreviewHelper != null && playInfo != null) {
                // Portrait opens the popup. Landscape toggles the panel, so a second tap closes
                // it.
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT){
                    mLivePreviewHelper.openStreamPanelPopupWindow(getView(), mCurrentWinId, supportStreamTag, isTransbility, streamtype, bPlayVCSStream);
                }else{
                    if (!mLivePreviewHelper.isHorStreamPanelOpen()) {
                        mLivePreviewHelper.openHorStreamPanelLinearLay(getView(), mCurrentWinId, supportStreamTag, isTransbility, streamtype, bPlayVCSStream);
                    } else {
                        mLivePreviewHelper.closeHorStreamPanelLinearLay(getView());
                    }
                }
            }
        }
    }

    /**
     * Opens the favorites popup only for a cell that is playing.
     */
    private void onFavoritesClick() {
        if (!Utils.isFastDoubleClick()) {
            mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
            if (mPlayWindow.getPlayInfo(mCurrentWinId) != null && mLivePreviewHelper != null) {
                mLivePreviewHelper.openFavoritesPopupWindow(getView(), mCurrentWinId);
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            case 0:
                if (!Utils.isFastDoubleClick()) {
                    if (mChannelListFromGis != null && mChannelListFromGis.size() != 0) {
                        getActivity().finish();
                    } else {
                        sendToActivity(1, null);
                    }
                }
                break;
            case 1:
                if (!Utils.isFastDoubleClick()) {
                    // The picker is not opened in GIS mode or when a group list activity already
                    // exists, so it cannot be stacked twice.
                    if ((mChannelListFromGis == null || mChannelListFromGis.size() <= 0) && !GroupListBaseActivity.isCreated()) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, LivePreviewGroupListActivity.class);
                        startActivityForResult(intent, 1000);
                        mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Back behaves like title button 0. The method returns true for every key code it receives.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChannelListFromGis != null && mChannelListFromGis.size() != 0) {
                getActivity().finish();
            } else {
                sendToActivity(1, null);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                boolean isNeedPlay = false;
                if (data != null) {
                    isNeedPlay = data.getBooleanExtra("need_play", false);
                }
                // A missing intent counts as need_play false.
                if (!isNeedPlay)
                    return;
                mChannelList = GroupListManager.getInstance().getChannelList();
                if (resultCode == Activity.RESULT_OK) {
                    if (mCurrentWindowMode == WindowMode.CLOUDMODE) {
                        mPlayWindow.resumeWindow(mCurrentWinId);
                        mCurrentWindowMode = WindowMode.Four;
                        closeCloud(mCurrentWinId);
                    } else if (mPlayWindow.getPageCellNumber() == 1) {
                        mPlayWindow.resumeWindow(mCurrentWinId);
                        mPlayWindow.setSplitMode(PlayWindow.SplitMode.Split_4);
                        mCurrentWindowMode = WindowMode.Four;
                        mPlayWindow.setCellSelected(0);
                    }
                    mLivePreviewManager.addChannels(mChannelList);
                    setPageTips();
                    Log.i("LivePreivewFragment", "多窗口播放模式");
                } else if (resultCode == 1) {// 切换单窗口播放
                    ChannelInfo_t channelInfoExt = (ChannelInfo_t) data.getSerializableExtra("selected_channel");
                    mLivePreviewManager.addChannel(channelInfoExt);
                    Log.i("LivePreivewFragment", "单窗口播放模式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks every cell on every page against the manager's device id and closes each match. The
     * page tips are refreshed even when nothing matched.
     */
    private boolean removeCameraByDeviceId(String szDeviceId) {
        boolean deleted = false;
        String deviceId = "";
        int size = mPlayWindow.getPageCount() * mPlayWindow.getPageCellNumber();
        for (int i = 0; i < size; i++) {
            BasePlayInfo playInfo = mPlayWindow.getPlayInfo(i);
            deviceId = mLivePreviewManager.getDeviceId(i);
            if (playInfo != null && deviceId.equals(szDeviceId)) {
                removeCamera(i);
                deleted = true;
            }
        }
        setPageTips();
        return deleted;
    }

    /**
     * Chooses a removal path. For the selected cell it also leaves PTZ mode and resets the
     * toolbar. For a cell on the visible page it also resets that cell's view. Other cells only
     * close the stream and drop the channel.
     */
    public void removeCamera(int index) {
        BasePlayInfo playInfo = mPlayWindow.getPlayInfo(index);
        if (playInfo != null) {
            int split = mPlayWindow.getPageCellNumber();
            int pageNum = mPlayWindow.getCurrentPage();
            // Visible indices are [split * page, split * (page + 1)): with 4 cells on page 1 that
            // is 4 to 7.
            int startIndex = split * pageNum;
            int endIndex = split * (pageNum + 1);

            if (index == mPlayWindow.getSelectedWindowIndex()) {
                removeCameraBeSelected();
            } else {
                if (index >= startIndex && index < endIndex) {
                    removeCameraInCurrentPage(index);
                } else {
                    removeCameraAndChannel(index);
                }
            }
        }
    }

    /**
     * Leaves cloud mode before closing, so the grid and the title are back to normal, then resets
     * the toolbar icons.
     */
    public void removeCameraBeSelected() {
        int index = mPlayWindow.getSelectedWindowIndex();
        if(mCurrentWindowMode == WindowMode.CLOUDMODE){
            if(mResumeWindowFlag){
                mPlayWindow.resumeWindow(index);
                mResumeWindowFlag = false;
            }
            if(mPlayWindow.getPageCellNumber() == 4){
                mCurrentWindowMode = WindowMode.Four;
            }else{
                mCurrentWindowMode = WindowMode.ONE;
            }
            setPageTips();
            closeCloud(index);
        }
        removeCameraInCurrentPage(index);
        initToolBar();
    }

    /**
     * Closes the cell and returns it to the empty state with an open button. checkOpenBtn then
     * hides that button again in GIS mode.
     */
    public void removeCameraInCurrentPage(int index) {
        BasePlayInfo playInfo = mPlayWindow.getPlayInfo(index);
        if (playInfo != null) {
            removeCameraAndChannel(index);
            resetWindow(index);
            checkOpenBtn();
            setPageTips();
        }
    }

    /**
     * Closing the stream and removing the channel from the shared list go together, so the list
     * matches what is playing.
     */
    private void removeCameraAndChannel(int index) {
        BasePlayInfo playInfo = mPlayWindow.getPlayInfo(index);
        if (playInfo != null) {
            mPlayWindow.close(index);
            GroupListManager.getInstance().removeChannelList(playInfo.strCameraId);
        }
    }

    /**
     * Clears the wait and refresh overlays and shows the open button. A null window is only
     * logged.
     */
    private void resetWindow(int index) {
        CellWindow cellWindow = mPlayWindow.getWindow(index);
        if (cellWindow != null) {
            cellWindow.hideWaitProgress();
            cellWindow.hideRefreshBtn();
            cellWindow.showOpenBtn();
        } else {
            Log.e("whf", "window is null");
        }
    }

    /**
     * In GIS mode it hides the open button on up to 32 cell indices. Indices with no window return
     * null and are skipped.
     */
    public void checkOpenBtn(){
        if(!needOpenBtn) {
            for (int i = 0; i < 32; i++) {
                CellWindow window = mPlayWindow.getWindow(i);
                if (window != null) {
                    window.hideOpenBtn();
                }
            }
        }

    }

    /**
     * Resets both toolbars to PTZ enabled with sound and talk showing off.
     */
    public void initToolBar() {
        mCloudIv.setEnabled(true);
        mHorCloudIv.setEnabled(true);
        mCloudIv.setImageResource(R.drawable.livepreview_cloud_selector);
        mHorCloudIv.setImageResource(R.drawable.horizontal_liveperview_ptz_s);
        mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mHorTalkIv.setImageResource(R.drawable.livepreview_soundoff_hor_selector);
        mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
        mTalkIv.setImageResource(R.drawable.livepreview_talkoff_selector);
    }

    @Override
    public void onControlClick(int index, IWindowListener.ControlType controlType) {
        if (!Utils.isFastDoubleClick()) {
            if (controlType == IWindowListener.ControlType.Control_Open) {
                if ((mChannelListFromGis == null || mChannelListFromGis.size() <= 0) && !GroupListBaseActivity.isCreated()) {
                    Intent intent = new Intent();
                    intent.putExtra("come_from", 1); // 表明是从实时预览过来的
                    intent.putExtra("choose_one", true);
                    intent.setClass(mActivity, LivePreviewGroupListActivity.class);
                    startActivityForResult(intent, 1000);
                    mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            } else if (controlType == IWindowListener.ControlType.Control_Refresh) {
                mPlayWindow.replay(index);
            }
        }
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        if (mDeleteWindow != null && mDeleteWindow.isShowing()) {
            float centerY = y;
            Rect rect = new Rect();
            int[] globalOffset = new int[2];
            mDeleteWindow.getContentView().getGlobalVisibleRect(rect);
            mDeleteWindow.getContentView().getLocationOnScreen(
                    globalOffset);
            // The selected state is read back in onMoveWindowEnd.
            mDeleteWindow.getContentView().setSelected(
                    centerY < (rect.bottom + globalOffset[1]) ? true : false);
        }
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex, float x, float y) {
        boolean flag = false;
        if (mDeleteWindow.isShowing() && mDeleteWindow.getContentView().isSelected()) {
            removeCameraBeSelected();
            flag = true;
        }
        if (mDeleteWindow != null && mDeleteWindow.isShowing()) {
            mDeleteWindow.dismiss();
        }
        return flag;
    }

    @Override
    public boolean onWindowLongPressed(int winIndex) {
        if (mPlayWindow.getSplitMode() != PlayWindow.SplitMode.Split_1) {
            mVibrator.vibrate(50);
            if (mPlayWindow.getPlayInfo(winIndex) != null && (mChannelListFromGis == null || mChannelListFromGis.size() == 0)) {
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mDeleteWindow.showAsDropDown(mPlayWindowParentRlt, 0, -mPlayWindowParentRlt.getHeight());
                } else {
                    mDeleteWindow.showAsDropDown(mPlayWindowParentRlt, 0, -mPlayWindowParentRlt.getHeight());
                }
            }
            mPlayWindow.setCellSelected(winIndex);
            return true;
        }
        return false;
    }

    @Override
    public boolean onWindowDBClick(int winIndex) {
        if (mPlayWindow.getSplitMode() != PlayWindow.SplitMode.Split_1 ) {
            // The mode is set to ONE here so the branch below treats the double click as
            // un-maximize.
            if(mCurrentWindowMode == WindowMode.CLOUDMODE){
                mCurrentWindowMode = WindowMode.ONE;
                closeCloud(winIndex);
            }
            if (mCurrentWindowMode == WindowMode.ONE) {
                mCurrentWindowMode = WindowMode.Four;
                mPlayWindow.disableEZoom(winIndex);
                mPlayWindow.resumeWindow(winIndex);
            } else if (mCurrentWindowMode == WindowMode.Four) {
                mPlayWindow.maximizeWindow(winIndex);
                realAudio(mCurrentWinId);
                mCurrentWindowMode = WindowMode.ONE;
                mPlayWindow.enableEZoom(winIndex);
                mCurrentPage = mPlayWindow.getCurrentPage();
                mPageCellnum = mPlayWindow.getPageCellNumber();
                try {
                    mLivePreviewManager.initDBWindowComponent(mPageCellnum, mCurrentPage,winIndex);
                } catch (IDpsdkCoreException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onPageChange(int newPage, int prePage) {
        checkOpenBtn();
        if(mCurrentWindowMode == WindowMode.CLOUDMODE){
            mIndectorLyt.setVisibility(View.GONE);
        } else {
            mIndectorLyt.setVisibility(View.VISIBLE);
            setPageTips();
        }

        mCurrentWinId = mPlayWindow.getSelectedWindowIndex();
        if (mPlayWindow.getPlayInfo(mCurrentWinId) != null) {
            // In a one-cell layout zoom moves from the previous page's cell to the selected one.
            // In a four-cell layout or cloud mode it is turned off.
            if (mPlayWindow.getPageCellNumber() == 1 && mCurrentWindowMode != WindowMode.CLOUDMODE) {
                mPlayWindow.disableEZoom(prePage);
                mPlayWindow.enableEZoom(mCurrentWinId);
            } else if (mPlayWindow.getPageCellNumber() == 4 || mCurrentWindowMode == WindowMode.CLOUDMODE){
                mPlayWindow.disableEZoom(mCurrentWinId);
            }
        }
        // Only a real page change sets up the manager for the new page.
        if (newPage != prePage) {
            initWindowComponent(prePage);
            if(mPlayWindow.getPageCellNumber() == 1){
                mPlayWindow.disableEZoom(prePage);
            }
        }
        initMenu(mPlayWindow.getSelectedWindowIndex());
    }

    @Override
    public void onMaximineWindowSize(int nWinIndex) {
        sendMessage(mHandler, 115, 0, 0);
    }

    @Override
    public void onResumeWindowSize(int nWinIndex) {
        sendMessage(mHandler, 115, 0, 0);
    }


    @Override
    public void onSlippingBegin(int direction) {
        if(mCurrentWindowMode == WindowMode.CLOUDMODE){
            mLivePreviewManager.onSlipping(direction, false, mPTZStep);
        }
    }

    @Override
    public void onSlippingEnd(int direction) {
        if(mCurrentWindowMode == WindowMode.CLOUDMODE){
            mLivePreviewManager.onSlipping(direction, true, mPTZStep);
        }
    }

    @Override
    public void onWindowSelected(int winIndex) {
        surfaceClickOfHorMenu(mCurrentWinId,winIndex);
        initMenu(winIndex);
        mCurrentWinId = winIndex;
    }

    @Override
    public void onWindowUnSelected(int winIndex) {
    }

    @Override
    public void onPlayerResult(final int index, final int result) {
        // This result code only closes audio and resets both sound icons. The cell overlays are
        // left unchanged.
        if(result == -107010){
            mLivePreviewManager.closeAudio(index);
            mSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
            mHorSoundIv.setImageResource(R.drawable.livepreview_soundoff_selector);
            return;
        }
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if (result == 0) {
                    CellWindow cellWindow = mPlayWindow.getWindow(index);
                    if (cellWindow != null) {
                        cellWindow.hideRefreshBtn();
                        cellWindow.hideWaitProgress();
                    }
                    mPlayWindow.setToolbarText(index,mLivePreviewManager.getChannelName(index));
                } else {
                    CellWindow cellWindow = mPlayWindow.getWindow(index);
                    BasePlayInfo playInfo = mPlayWindow.getPlayInfo(index);
                    if (cellWindow != null && playInfo != null) {
                        cellWindow.showRefreshBtn();
                        cellWindow.hideOpenBtn();
                        cellWindow.hideWaitProgress();
                        mPlayWindow.setToolbarText(index, mActivity.getString(result==-107009 ? R.string.live_play_timeout : R.string.live_play_fail));
                    }
                }
            }
        });
        // One second after success the decoded picture size is read and classified, for logging.
        if(result == 0){
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    PictureSize pictureSize = new PictureSize();
                    mPlayWindow.getPictureSize(index, pictureSize);
                    String resolutionType = Utils.getResolutionByPictureSize(pictureSize);
                    Log.i("livepreview","pictureSize w = "+pictureSize.mWidth+", pictureSize h = "+pictureSize.mHeight+", resolutionType　＝　" + resolutionType);
                }
            },1000);
        }
    }

    @Override
    public void onTalkResult(int result, int winIndex) {
        if (result == 0) {
            sendMessage(mHandler, 117, result, winIndex);
        } else {
            sendMessage(mHandler, 118, result, winIndex);
        }
    }

    @Override
    public void onStopTalkResult(int result, int winIndex) {
        if (result == 0) {
            sendMessage(mHandler, 119, result, winIndex);
        } else {
            sendMessage(mHandler, 120, result, winIndex);
        }
    }

    @Override
    public void onStreamPlayed(final int winIndex) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CellWindow cellWindow = mPlayWindow.getWindow(winIndex);
                if (cellWindow != null) {
                    cellWindow.hideRefreshBtn();
                    cellWindow.hideOpenBtn();
                    cellWindow.hideWaitProgress();
                }
                mPlayWindow.setToolbarText(winIndex, mLivePreviewManager.getChannelName(winIndex));
            }
        });
    }

    @Override
    public void onStreamStartRequest(int winIndex) {
        CellWindow cellWindow = mPlayWindow.getWindow(winIndex);
        if (cellWindow != null) {
            cellWindow.showWaitProgress();
        }
    }

    @Override
    public void onPTZZooming(int wndIndex, int zoomType) {
        mLivePreviewManager.onCloudZoomClick(1, zoomType, mPTZStep, false);
    }

    @Override
    public void onPTZZoomEnd(int wndIndex, int zoomType) {
        mLivePreviewManager.onCloudZoomClick(1, zoomType, mPTZStep, true);
    }

    @Override
    public void onSnapShotResult(boolean bSuccess, int type) {
        sendToActivity(5, null);
        if (type == 1) {
            if (bSuccess) {
                showToast(R.string.live_capture_success, TOAST_TYPE_LIVEPLAY);
            } else {
                showToast(R.string.live_capture_fail, TOAST_TYPE_LIVEPLAY);
            }
        }
    }

    @Override
    public void closeAll() {
        handleCloseAll();
    }



    /**
     * Press and hold on plus or minus: ACTION_DOWN starts the PTZ command and ACTION_UP stops it.
     */
    private  class CloudClickListener implements View.OnTouchListener {
        private final int mControlType;
        private final int mCommand;
        public CloudClickListener(int controlType, int command){
            mControlType = controlType;
            mCommand = command;
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLivePreviewManager.onCloudZoomClick(mControlType, mCommand, mPTZStep, false);
            } else if (event.getAction() == MotionEvent.ACTION_UP){
                mLivePreviewManager.onCloudZoomClick(mControlType, mCommand, mPTZStep, true);
            }
            // Returning false lets the button keep its normal touch handling, such as the pressed
            // state.
            return false;
        }
    }

    /**
     * One instance per PTZ button, each with its own control type. All of them share one overlay
     * whose plus and minus buttons are rebound to the button tapped last.
     */
    private  class ShowCloudControlListener implements View.OnClickListener {
        private final View cloudContralView;
        private RelativeLayout.LayoutParams params;
        private int mControlType;
        private int upType,downType;
        private int upResource,downResource;
        private final Button plus, minus;

        public ShowCloudControlListener(View cloudContralView, int controlType){
            this.cloudContralView = cloudContralView;
            mControlType = controlType;
            plus = (Button)cloudContralView.findViewById(R.id.cloud_plus);
            minus = (Button)cloudContralView.findViewById(R.id.cloud_minus);
            // Places the overlay at the bottom right of the play area. The margins are set on each
            // attach.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mPlayWindowParentRlt.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mPlayWindowParentRlt.getId());
            switch (controlType) {
                case 1:
                    upType = 0;
                    downType = 1;
                    upResource = R.drawable.zoomin_multiple_select;
                    downResource = R.drawable.zoomout_multiple_select;
                    break;
                case 2:
                    upType = 0;
                    downType = 1;
                    upResource = R.drawable.zoomin_focus_select;
                    downResource = R.drawable.zoomout_focus_select;
                    break;
                case 3:
                    upType = 0;
                    downType = 1;
                    upResource = R.drawable.zoomin_aperture_select;
                    downResource = R.drawable.zoomout_aperture_select;
                    break;
                default:
                    break;
            }

        }
        @Override
        public void onClick(View v) {
            // The first tap adds the overlay with a right margin of one padding and a bottom
            // margin of three. The tag marks it attached so it is added only once.
            if (!(Boolean) cloudContralView.getTag()) {
                int padding = getResources().getDimensionPixelOffset(R.dimen.control_view_padding);
                params.rightMargin = padding;
                params.bottomMargin= padding*3;
                mPlayWindowParentRlt.addView(cloudContralView, params);
                cloudContralView.bringToFront();
                cloudContralView.setTag(true);
                cloudContralView.setVisibility(View.VISIBLE);
            }
            // Tapping the selected button again hides the overlay but leaves it attached.
            if (v.isSelected()) {
                v.setSelected(false);
                cloudContralView.setVisibility(View.GONE);
            } else {
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    btnZoom.setSelected(false);
                    btnFocus.setSelected(false);
                    btnAperture.setSelected(false);
                }  else {
                    mHorPTZZoom.setSelected(false);
                    mHorPTZFocus.setSelected(false);
                    mHorPTZAperture.setSelected(false);
                }
                v.setSelected(true);
                cloudContralView.setVisibility(View.VISIBLE);
                // Plus sends command 0 and minus sends command 1 for every control type. Only the
                // images differ between zoom, focus and aperture.
                plus.setOnTouchListener(new CloudClickListener(mControlType, upType));
                plus.setBackgroundResource(upResource);
                minus.setOnTouchListener(new CloudClickListener(mControlType, downType));
                minus.setBackgroundResource(downResource);
            }
        }
    }

    /**
     * Turns each broadcast into a Handler message. The channel_id extra goes into obj, and the
     * rights change becomes message 131 with arg1 = 1.
     */
    class LivePreviewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("delete_channel")) {// 从分组树删除设备/通道
                Log.i("", "LivePreviewReceiver DELETE_CHANNEL");
                sendMessage(mHandler, 130,
                        intent.getStringExtra("channel_id"));
            } else if (action.equals("right_modify")) {// 权限具体通道树发生变化时，重新获取通道
                Log.i("", "LivePreviewReceiver GROUP_TREE_REFRESH");
                // 直接清理，核对权限
                sendMessage(mHandler, 131, 1, 0);
            } else if (action.equals("device_offline")) {
                Log.i("", "LivePreviewReceiver DEV_OFFLINE");
                sendMessage(mHandler, 132,
                        intent.getStringExtra("channel_id"));
            } else if (action.equals("device_online")) {
                Log.i("", "LivePreviewReceiver DEV_ONLINE");
                sendMessage(mHandler, 133,
                        intent.getStringExtra("channel_id"));
            }
        }
    }

    /**
     * Without VCS, types 1 to 4 map to their labels and any other type falls back to the
     * high-resolution label. For example, type 2 gives the low-resolution text. With VCS the
     * resolution string is returned unchanged.
     */
    private String getSteamStringByStreamType(int nStreamType, int isUseVCS, String strResulution) {
		String strSteamText = "";
		if (isUseVCS != 1) {
			switch (nStreamType) {
			case 1:
				strSteamText = getString(R.string.live_stream_high_resolution);
				break;
			case 2:
				strSteamText = getString(R.string.live_stream_low_resolution);
				break;
			case 3:
				strSteamText = getString(R.string.live_stream_third_resolution);
				break;
			case 4:
				strSteamText = getString(R.string.live_popwindow_trans);
				break;
			default:
				strSteamText = getString(R.string.live_stream_high_resolution);
				break;
			}
		} else {
			strSteamText = strResulution;
		}
		return strSteamText;
    }



    /**
     * Counts seconds in the background and asks the Handler's thread to hide the landscape menu
     * when the count reaches 5.
     */
    private class HideHorMenuThread extends  Thread{

        @Override
        public void run() {
            while(mbHideHorMenu){
                mShowSecond++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The test is for exactly 5, so the menu is hidden once per countdown. It is
                // hidden again only after startHideHorMenu resets the counter to 0.
                if(mShowSecond == 5){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE){
                                mHorScreenMenu.setVisibility(View.GONE);
                                mHorScreenMenu.startAnimation(mHideHorMenuAnimation);
                            }
                        }
                    });
                }
            }

        }
    }
}
