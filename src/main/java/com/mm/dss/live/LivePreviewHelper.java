/*
 * Drives the live-preview screen's side controls around a PlayWindow: page indicators, stream-type
 * panels, a resolution picker, a favorites popup and a share popup. Most user choices become a
 * Message posted to the Handler given to the constructor, with a numeric code in what and the
 * choice in arg1 or obj. Stream choices come from either the landscape HorStreamPanelLay or the
 * portrait StreamPanelPopwindow and go to switchStreamType; the self option instead runs a delayed
 * picture-size query that opens ResolutionsPopwindow. Favorites go through a FavoritesDataClient
 * whose action listener reads favoriteChannelId and favoriteFolderName, so creating a folder and
 * then adding the channel are two chained actions. The stream, resolution and favorites popups are
 * kept in fields, and opening one first closes the previous instance.
 */
package com.mm.dss.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovo.dcmbase.preview.PictureSize;
import com.mm.dss.R;
import com.mm.dss.favorites.FavoritesFolderNameDialogFragment;
import com.mm.dss.favorites.FavoritesPopupWindow;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.login.manager.UserAccountManager;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.PlayWindow;
import com.mm.dss.util.ImageUtils;
import com.mm.dss.util.Utils;
import com.mm.dss.view.HorStreamPanelLay;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.activity.RoboFragmentActivity;

public class LivePreviewHelper {
    private static final String TAG = "LivePreviewHelper";

    private Activity mActivity = null;
    /**
     * Receives every Message this helper sends; while it is null, both sendMessage overloads do
     * nothing.
     */
    private Handler mHandler = null;

    private PopupWindow mStreamPopupWindow = null;
    private Button mStreamSd = null;
    private Button mStreamHd = null;
    /**
     * Supplies page counts, picture sizes and per-window play info.
     */
    private PlayWindow mPlayerComponent = null;

    private LinearLayout mTipsSwitch;
    private LinearLayout mHorTipsSwitch;
    private TextView mCurrentPageText;
    private TextView mHorCurrentPageText;
    /**
     * The portrait row holds 8 indicators and the landscape row 5; setPageTips switches to
     * page-number text when the page count exceeds these sizes.
     */
    private ImageView[] mTips;
    private ImageView[] mHorTips;
    /**
     * Zero-based; shown to the user as mCurrentPage + 1.
     */
    private int mCurrentPage = 0;
    private int mTotalPages = 1;

    private FavoritesPopupWindow mFavoritesPopupWindow = null;
    private FavoritesDataService.FavoritesDataClient mFavoritesDataClient = null;

    /**
     * Camera id of the window whose favorites popup was opened last; mActionListener reads it
     * again when a folder creation completes.
     */
    private String favoriteChannelId = null;

    private ShareCallBack mShareCallBack = null;

    private ResolutionsPopwindow mResolutionpopwindow;
    /**
     * These fields are overwritten by openSharePopupWindow on every share and combined into the
     * shared stream URL.
     */
    private String ip;
    private String port;
    private String cameraId;
    private String streamType;

    /**
     * Ordered from highest to lowest. initResolutionList takes the tail that starts at the current
     * resolution, so reordering changes which options are offered.
     */
    private final static List<String> resolutions = Arrays.asList("1080P", "720P", "D1","CIF");

    /**
     * Name of the folder last created from the favorites popup; mActionListener adds the pending
     * channel into it.
     */
    private String favoriteFolderName = null;

    /**
     * Reported by isHorStreamPanelOpen and isStreamPanelOpen; the open methods set these flags and
     * the matching close methods clear them.
     */
    private boolean isHorStreamPanelOpen = false;
    private boolean isStreamPanelOpen = false;
    private StreamPanelPopwindow mStreamPanelPopwindow;
    private HorStreamPanelLay horStreamPanelLayout;

    public LivePreviewHelper(Activity activity, Handler handler, PlayWindow playerComponent) {
        mActivity = activity;
        mHandler = handler;
        mPlayerComponent = playerComponent;

        // The listener passed here is the mActionListener field, which is already non-null because
        // instance field initializers run before the constructor body.
        mFavoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
        mFavoritesDataClient.setActionListener(mActionListener);
    }

    /**
     * 翻页状态提示初始化
     */
    public void initTips(View view) {
        // Each call appends 8 portrait and 5 landscape indicator views to these containers without
        // removing earlier ones. The first indicator starts highlighted and the rest start hidden
        // until showTips reveals them.
        mTipsSwitch = (LinearLayout) view.findViewById(R.id.realplay_switch);
        mHorTipsSwitch = (LinearLayout) view.findViewById(R.id.hor_realplay_switch);
        mCurrentPageText = (TextView) view.findViewById(R.id.page_text);
        mHorCurrentPageText = (TextView) view.findViewById(R.id.hor_page_text);
        mTips = new ImageView[8];
        mHorTips = new ImageView[5];
        for (int i = 0; i < mTips.length; i++) {
            ImageView img = new ImageView(mActivity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(16, 16);
            img.setLayoutParams(lp);
            mTips[i] = img;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_h);
            } else {
                mTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_n);
                mTips[i].setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are in pixels: 6 on each side in portrait and 10 in landscape.
            linearLayoutParams.leftMargin = 6;
            linearLayoutParams.rightMargin = 6;
            mTipsSwitch.addView(img, linearLayoutParams);
        }

        for (int i = 0; i < mHorTips.length; i++) {
            ImageView img = new ImageView(mActivity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(16, 16);
            img.setLayoutParams(lp);
            mHorTips[i] = img;
            if (i == 0) {
                mHorTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_h);
            } else {
                mHorTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_n);
                mHorTips[i].setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayoutParams.leftMargin = 10;
            linearLayoutParams.rightMargin = 10;
            mHorTipsSwitch.addView(img, linearLayoutParams);
        }
    }

    /**
     * 设置当前界面与总界面数
     */
    public void setPageTips(int mOrientation) {
        // Example: at page index 2 of 10 in portrait, 10 exceeds the 8 indicators, so the dots are
        // hidden and the text reads 3/10. With 4 pages, dot 2 is highlighted and dots 0 to 3 are
        // shown.
        mCurrentPage = mPlayerComponent.getCurrentPage();
        mTotalPages = mPlayerComponent.getPageCount();

        // Any orientation value other than portrait is treated as landscape and uses the
        // 5-indicator row.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (mTotalPages > 8) {
                String text = (mCurrentPage + 1) + "/" + mTotalPages;

                mCurrentPageText.setText(text);
                mTipsSwitch.setVisibility(View.GONE);
                mCurrentPageText.setVisibility(View.VISIBLE);
            } else {
                mTipsSwitch.setVisibility(View.VISIBLE);
                mCurrentPageText.setVisibility(View.GONE);
                setCurrentTip(mCurrentPage, mOrientation);
                showTips(mOrientation);
            }
        } else {
            if (mTotalPages > 5) {
                String text = (mCurrentPage + 1) + "/" + mTotalPages;
                mHorCurrentPageText.setText(text);
                mHorTipsSwitch.setVisibility(View.GONE);
                mHorCurrentPageText.setVisibility(View.VISIBLE);
            } else {
                mHorTipsSwitch.setVisibility(View.VISIBLE);
                mHorCurrentPageText.setVisibility(View.GONE);
                setCurrentTip(mCurrentPage, mOrientation);
                showTips(mOrientation);
            }
        }
    }

    /**
     * Shows one indicator per page, up to the array size. With a single page every indicator is
     * hidden, so no dot row appears.
     */
    private void showTips(int mOrientation) {
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            for (int i = 0; i < mTips.length; i++) {
                if ((i < mTotalPages) && (mTotalPages > 1)) {
                    mTips[i].setVisibility(View.VISIBLE);
                } else {
                    mTips[i].setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < mHorTips.length; i++) {
                if ((i < mTotalPages) && (mTotalPages > 1)) {
                    mHorTips[i].setVisibility(View.VISIBLE);
                } else {
                    mHorTips[i].setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Highlights only the indicator at selectItems; an index past the array leaves every indicator
     * unhighlighted.
     */
    private void setCurrentTip(int selectItems, int mOrientation) {
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            for (int i = 0; i < mTips.length; i++) {
                if (i == selectItems) {
                    mTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_h);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_n);
                }
            }
        } else {
            for (int i = 0; i < mHorTips.length; i++) {
                if (i == selectItems) {
                    mHorTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_h);
                } else {
                    mHorTips[i].setBackgroundResource(R.drawable.liveperview_body_selected_n);
                }
            }
        }
    }

    public void initHorScroll(View view, int right) {

    }

    /**
     * Shows a dialog that cannot be cancelled by back or outside taps. Only the confirm button
     * posts msg with org as arg1; the cancel button dismisses the dialog without any message.
     */
    public void initAlertDialog(int rString, final int msg, final int org) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        builder.setMessage(rString).setTitle(R.string.common_msg_title).setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sendMessage(msg, org);
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

    public void openHorStreamPanelLinearLay(final View mRootLlt, final int currentWinId, final int supportStreamTag, boolean isSupportTrans, final int lastSelectStreamTag, boolean isOnResolutionState) {
        // The panel is looked up in mRootLlt on every open, so the root must contain the landscape
        // panel view.
        horStreamPanelLayout = (HorStreamPanelLay) mRootLlt.findViewById(R.id.hor_livepreview_stream_panel);
        horStreamPanelLayout.setVisibility(View.VISIBLE);
        // In resolution state the self option is highlighted; otherwise the previously chosen
        // stream tag is highlighted.
        if (isOnResolutionState) {
            horStreamPanelLayout.setSelfSelectedState();
        } else {
            horStreamPanelLayout.setSelectedTxt(lastSelectStreamTag);
        }
        horStreamPanelLayout.setSelfTranseEnable(isSupportTrans);
        // Main, assist and third map to stream types 1, 2 and 3 for switchStreamType; self starts
        // the resolution picker flow.
        horStreamPanelLayout.setOnHorStreamPanelClick(new HorStreamPanelLay.IOnHorStreamPanelClick() {
            @Override
            public void onHorThirdClicked() {
                switchStreamType(3, supportStreamTag, currentWinId);
            }

            @Override
            public void onHorSelfClicked() {
                switchSelfClicked(mRootLlt, currentWinId);
            }

            @Override
            public void onHorMainClicked() {
                switchStreamType(1, supportStreamTag, currentWinId);
            }

            @Override
            public void onHorAssistClicked() {
                switchStreamType(2, supportStreamTag, currentWinId);
            }
        });
        isHorStreamPanelOpen = true;


    }

    public void closeHorStreamPanelLinearLay(final View mRootLlt) {
        isHorStreamPanelOpen = false;
        if (horStreamPanelLayout != null) {
            horStreamPanelLayout.setVisibility(View.GONE);
        }
        // Because the reference is dropped, the next open call looks the panel up again.
        horStreamPanelLayout = null;
    }

    /**
     * Does nothing when mRootLlt is null; otherwise the popup is anchored at the bottom center of
     * the root.
     */
    public void openStreamPanelPopupWindow(final View mRootLlt, final int currentWinId, final int supportStreamTag, boolean isSupportTrans, final int lastSelectStreamTag, boolean isOnResolutionState) {
        if (mRootLlt != null) {
            // Passing -1 closes any panel already shown without posting a message, because
            // closeStreamPanelPopupWindow posts only for positive types.
            closeStreamPanelPopupWindow(-1);
            mStreamPanelPopwindow = new StreamPanelPopwindow(mActivity, supportStreamTag, isSupportTrans, isOnResolutionState, lastSelectStreamTag, new StreamPanelPopwindow.onStreamPanelPopupWindowListener() {
                @Override
                public void onThirdClicked() {
                    switchStreamType(3, supportStreamTag, currentWinId);
                }

                @Override
                public void onSelfClicked() {
                    switchSelfClicked(mRootLlt, currentWinId);
                }

                @Override
                public void onMainClicked() {
                    switchStreamType(1, supportStreamTag, currentWinId);
                }

                @Override
                public void onAssistClicked() {
                    switchStreamType(2, supportStreamTag, currentWinId);
                }

                @Override
                public void onDismissClicked() {
                    closeStreamPanelPopupWindow(-1);
                }
            });
            isStreamPanelOpen = true;
            mStreamPanelPopwindow.showAtLocation(mRootLlt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Closes the stream panel with 0 so that no selection message goes out. After 1000 ms on the
     * handler's thread, it reads the window's current picture size, maps it to a resolution name
     * and offers that resolution and every lower one.
     */
    private void switchSelfClicked(final View mRootLlt, final int currentWinId) {
        closeStreamPanelPopupWindow(0);
        final List<String> resolutionList = new ArrayList<>();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getPictureSize fills the passed PictureSize; if the resulting name is null or
                // not in resolutions, the offered list stays empty.
                PictureSize pictureSize = new PictureSize();
                mPlayerComponent.getPictureSize(currentWinId, pictureSize);
                String curType = Utils.getResolutionByPictureSize(pictureSize);
                Log.i("livepreviewhelper", "pictureSize w = " + pictureSize.mWidth + ", pictureSize h = " + pictureSize.mHeight
                        + ", resolutionType　＝　" + curType);
                initResolutionList(curType, resolutionList);
                openResolutionsPopupWindow(mRootLlt, resolutionList);
            }
        }, 1000);
    }

    // Fills the list with the given resolution and all lower ones
    private void initResolutionList(String maxreso, List<String> resolutionList) {
        // A null name leaves the list unchanged and matches nothing below. Example: "720P" is
        // found at index 1, so the list becomes 720P, D1, CIF. A non-null name that is not in
        // resolutions clears the list and adds nothing.
        if (maxreso != null) {
            resolutionList.clear();
        }
        int nTotalTypeSize = resolutions.size();
        for (int i = 0; i < nTotalTypeSize; i++) {
            if (resolutions.get(i).equals(maxreso)) {
                List<String> arrayList = new ArrayList<>(resolutions.subList(i, nTotalTypeSize));
                resolutionList.addAll(arrayList);
                break;
            }
        }

        Log.i("LivePreviewHelper", "mResolutionList size = " + resolutionList.size());
    }

    private void switchStreamType(int streamType, int supportStreamTag, int currentWinId) {
        // Rapid repeated taps are dropped entirely, with no toast and no message.
        if (!Utils.isFastDoubleClick()) {
            // supportStreamTag 1 allows only stream 1, 2 allows streams 1 and 2, and any other
            // value allows all three. A refused type shows a toast and leaves the panel open.
            if (supportStreamTag == 1) {
                if (streamType == 2) {
                    Toast.makeText(mActivity, R.string.live_sub_stream_not_support, Toast.LENGTH_SHORT).show();
                } else if (streamType == 3) {
                    Toast.makeText(mActivity, R.string.live_third_stream_not_support, Toast.LENGTH_SHORT).show();
                } else {
                    // Posts the choice as message 110, then closes the panel, which also posts 137
                    // with the same type.
                    sendMessage(110, streamType);
                    closeStreamPanelPopupWindow(streamType);
                }
            } else if (supportStreamTag == 2) {
                if (streamType == 3) {
                    Toast.makeText(mActivity, R.string.live_third_stream_not_support, Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(110, streamType);
                    closeStreamPanelPopupWindow(streamType);
                }
            } else {
                sendMessage(110, streamType);
                closeStreamPanelPopupWindow(streamType);
            }
        }
    }

    /**
     * Works when no panel is open, because dismissPopWindow ignores null. Only positive stream
     * types post message 137, so -1 and 0 close silently.
     */
    public void closeStreamPanelPopupWindow(int streamType) {
        dismissPopWindow(mStreamPanelPopwindow);
        mStreamPanelPopwindow = null;
        isStreamPanelOpen = false;
        if (streamType > 0) {
            sendMessage(137, streamType);
        }
    }

    public void openResolutionsPopupWindow(View mRootLlt, List<String> resolutionList) {
        if (mRootLlt != null) {
            closeResolutionsPopupWindow();
            mResolutionpopwindow = new ResolutionsPopwindow(mActivity, resolutionList, 0
                    , new ResolutionsPopwindow.onResolutionsPopupWindowListener() {
                @Override
                public void onConfirm(int selectedPos) {
                    // When the list is empty (the current resolution was not recognised), nothing
                    // is posted. Otherwise the chosen name is sent as obj of message 136, with
                    // both args set to 0.
                    if (resolutionList.size() > 0) {
                        sendMessage(136, 0, 0, resolutionList.get(selectedPos));
                    }
                    closeResolutionsPopupWindow();
                }
            });
            mResolutionpopwindow.showAtLocation(mRootLlt, Gravity.CENTER, 0, 0);
        }
    }

    public void closeResolutionsPopupWindow() {
        dismissPopWindow(mResolutionpopwindow);
        mResolutionpopwindow = null;
    }

    /**
     * Does nothing without a root view; any favorites popup already open is closed first.
     */
    public void openFavoritesPopupWindow(final View mRootLlt, final int currentWinId) {
        if (mRootLlt != null) {
            closeFavoritesPopupWindow();

            // Remembers the camera id so that mActionListener can add this channel after a new
            // folder is created.
            BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(currentWinId);
            favoriteChannelId = playInfo.strCameraId;
            mFavoritesPopupWindow = FavoritesPopupWindow.newInstance(mActivity, favoriteChannelId
                    , new FavoritesPopupWindow.onFavoritesPopupWindowListener() {

                @Override
                public void onAddFolder() {
                    closeFavoritesPopupWindow();

                    // New-folder flow: the popup closes, the dialog asks for a name, and addFolder
                    // starts the action. mActionListener's action 1 then adds the remembered
                    // channel into favoriteFolderName.
                    FavoritesFolderNameDialogFragment dialog = FavoritesFolderNameDialogFragment.newInstance(new FavoritesFolderNameDialogFragment.IOnCreateFolderNameListener() {
                        @Override
                        public void onFolderNameCreate(String folderName) {
                            mFavoritesDataClient.addFolder(folderName);
                            favoriteFolderName = folderName;
                        }
                    });
                    // Requires mActivity to be a RoboFragmentActivity; any other Activity fails
                    // this cast.
                    dialog.show(((RoboFragmentActivity) mActivity).getSupportFragmentManager(), "ADD_FOLDER");
                }

                @Override
                public void onAddChannelSuccess(String channelId) {
                    // The result is moved onto the UI thread before the popup or handler is
                    // touched, whichever thread reports it.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeFavoritesPopupWindow();
                            sendMessage(129, 1);
                        }
                    });
                }

                @Override
                public void onAddChannelFailed(String channelId, final int error) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeFavoritesPopupWindow();
                            // Results are posted as message 129: arg1 is 1 on success, 3 for error
                            // code 1, and 2 for any other error.
                            if (error == 1) {
                                sendMessage(129, 3);
                            } else {
                                sendMessage(129, 2);
                            }
                        }
                    });
                }
            });
            mFavoritesPopupWindow.showAtLocation(mRootLlt, Gravity.CENTER, 0, 0);
        }
    }

    public void closeFavoritesPopupWindow() {
        dismissPopWindow(mFavoritesPopupWindow);
        mFavoritesPopupWindow = null;
    }

    /**
     * Unlike the other popups, this one is not kept in a field. Each call creates a new one, and
     * only its own click handlers or an outside tap dismiss it.
     */
    public void openSharePopupWindow(View rootView, int selectWId, IWXAPI api) {
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(selectWId);

        ip = UserAccountManager.get().getUserInfo().getIp();
        port = "7086";
        cameraId = getVideoUrl(playInfo);
        streamType = String.valueOf(playInfo.iStreamType);

        final PopupWindow sharePopupWindow = new PopupWindow(mActivity);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.livepreview_share_poplayout, null);
        sharePopupWindow.setContentView(viewGroup);
        sharePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, combined with outside-touchable and focusable, lets a tap outside
        // the popup or the back key dismiss it.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setFocusable(true);

        RelativeLayout shareWC = (RelativeLayout) viewGroup.findViewById(R.id.shareDialog);

        final WXVideoObject video = new WXVideoObject();

        // The camera id goes in already escaped by getVideoUrl, so an id a$b appears in the path
        // as a%24b; the play info's stream type fills the substream segment.
        video.videoUrl = "http://" + ip + ":" + port + "/live/cameraid/" + cameraId + "/substream/" + streamType + ".m3u8";
        final WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = "gDss实时预览";
        msg.description = "gDss监控软件实时预览,平台地址" + ip + "通道号为" + cameraId;
        // The message and thumbnail are built once per popup and reused by both share targets.
        msg.thumbData = ImageUtils.bmpToByteArray(BitmapFactory.decodeResource(mActivity.getResources(),
                R.drawable.icon_wx_logo), true);

        shareWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when openWXApp returns true; otherwise a toast is
                // shown. The popup is dismissed in either case.
                if (canLaunchToWX(api)) {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    // This handler uses the session scene and the second handler uses the timeline
                    // scene; the message is otherwise identical.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                } else {
                    Toast.makeText(mActivity, R.string.live_share_wechat_launch_fail, Toast.LENGTH_LONG).show();
                }

                sharePopupWindow.dismiss();
            }
        });

        RelativeLayout shareMom = (RelativeLayout) viewGroup.findViewById(R.id.shareMoments);
        shareMom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (canLaunchToWX(api)) {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                } else {
                    Toast.makeText(mActivity, R.string.live_share_wechat_launch_fail, Toast.LENGTH_LONG).show();
                }

                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private String buildTransaction(final String type) {
        // Example: type "video" at millisecond 1000 gives video1000; a null type gives just the
        // millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private boolean canLaunchToWX(IWXAPI api) {
        // Returns what openWXApp reports; the share handlers treat true as permission to send.
        return api.openWXApp();
    }

    // Builds the URL-escaped camera id used in the live stream address
    private String getVideoUrl(BasePlayInfo playInfo) {
        // With @: x@y$z gives firstA 1 and firstD and lastD 3, so the result is x%40 + y + %24z =
        // x%40y%24z. This branch needs a $ after the @, or substring throws. Without @: a$b gives
        // a%24 + b = a%24b. An id with no $ comes back unchanged because both indexes are -1.
        String retValue;
        String cameraId = playInfo.strCameraId;

        if (cameraId.contains("@")) {
            int firstD = cameraId.indexOf("$");
            int firstA = cameraId.indexOf("@");
            int lastD = cameraId.lastIndexOf("$");
            String firstString = cameraId.substring(firstA + 1, firstD);
            String lastString = cameraId.substring(lastD, cameraId.length()).replace("$", "%24");

            retValue = cameraId.substring(0, firstA + 1).replace("@", "%40");
            retValue = retValue + firstString;
            retValue = retValue + lastString;
        } else {
            int firstD = cameraId.indexOf("$");
            int lastD = cameraId.lastIndexOf("$");
            String lastString = cameraId.substring(lastD + 1, cameraId.length());

            retValue = cameraId.substring(0, firstD + 1).replace("$", "%24");
            retValue = retValue + lastString;
        }
        return retValue;
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skips dismissal while the activity is finishing and swallows any exception from dismiss,
        // so the close methods never pass a failure on to their callers.
        if (popupWindow != null && !mActivity.isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                // dismiss errors are ignored
            }
        }
    }

    public void sendMessage(int msg, int arg1) {
        if (mHandler != null) {
            // Message.obtain takes a message from the shared pool; only what and arg1 are set
            // here.
            Message message = Message.obtain();
            message.what = msg;
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }

    public void sendMessage(int msg, int arg1, int arg2, Object object) {
        if (mHandler != null) {
            // Same as the two-argument form, but also carries arg2 and an object payload, as used
            // for the chosen resolution name.
            Message message = Message.obtain();
            message.what = msg;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = object;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Handles actions 1 and 4 and ignores failures. Action 1 follows a folder creation: it adds
     * favoriteChannelId to favoriteFolderName, using the channel's name and its parent node's name
     * as the root id. Action 4 posts the same 129/1 message as a successful channel add.
     */
    private final FavoritesDataService.onActionListener mActionListener = new FavoritesDataService.onActionListener() {
        @Override
        public void onActionFailed(int actionId) {

        }

        @Override
        public void onActionDone(int actionId) {
            if (actionId == 1) {
                // Expects the channel to exist in the group tree with a parent; a missing node or
                // parent throws here.
                ChannelNode node = GroupTreeManager.getInstance().getChannelNodeByChannelId(favoriteChannelId);
                String channelName = node.getName();
                String rootNodeId = node.getParent().getName();

                mFavoritesDataClient.addChannel(favoriteFolderName, favoriteChannelId, channelName, rootNodeId);
            } else if (actionId == 4) {
                sendMessage(129, 1);
            }
        }
    };

    public boolean isHorStreamPanelOpen() {
        return isHorStreamPanelOpen;
    }

    public boolean isStreamPanelOpen() {
        return isStreamPanelOpen;
    }

    public ShareCallBack getShareCallBack() {
        return mShareCallBack;
    }

    public void setShareCallBack(ShareCallBack mShareCallBack) {
        this.mShareCallBack = mShareCallBack;
    }

    /**
     * Stored and returned only through setShareCallBack and getShareCallBack.
     */
    interface ShareCallBack {
        public void shareRequest();
    }

    public final static int defaultValue = -1;

    public final static int Stream_Self_Type = 4;

    private static final int TOAST_TYPE_LIVEPLAY = 1;

}
