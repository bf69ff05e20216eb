/*
 * Shows a non-cancelable bottom sheet with the details of one map channel point and buttons for
 * trajectory, live preview and playback. The point has to be set before the view is created,
 * because onCreateView reads its camera type and fills the texts through updateDetailInfo.
 * setChannelPoint refreshes the texts at once and so needs the views, while
 * setChannelPointSilently only stores the point. A live or playback click goes to its registered
 * listener if there is one. Otherwise the channel is loaded asynchronously by its id, the user's
 * right is checked and the player screen is started with a one-element list.
 */
package com.android.dahua.map.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.component.proxy.PlayModuleProxy;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.CameraTypeManager;
import com.android.dahua.map.R;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.talberel.uicommonlib.base.BaseDialogFragment;
import constant.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MapChannelDialog extends BaseDialogFragment {
    /**
     * Kept from onCreateDialog so that onStart can reach the window.
     */
    private Dialog dialog;

    private TextView channelNameView;
    private TextView channelGroupView;
    private TextView deviceNameView;
    private TextView assetCodeView;
    private TextView assetCompanyView;
    private TextView assetTypeView;
    private TextView assetOrgView;

    private FrameLayout trajectoryContainer;
    private FrameLayout livePreviewContainer;
    private FrameLayout playBackContainer;
    private ConstraintLayout detailInfoContainer;

    private EMapChannelPoint channelPoint;
    private ExpandListener expandListener;
    private LivePreviewListener livePreviewListener;
    private PlaybackListener playbackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.map_bottom_dialog_style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The dialog is not cancelable, so the back key and outside touches do not close it; it
        // closes only through dismiss.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_map_bottom_content, null, false);
        channelNameView = root.findViewById(R.id.tx_channel_name);
        channelGroupView = root.findViewById(R.id.tx_channel_group);
        deviceNameView = root.findViewById(R.id.tx_detail_device_name);
        detailInfoContainer = root.findViewById(R.id.container_detail_info);
        assetCodeView = root.findViewById(R.id.tx_detail_asset_code);
        assetCompanyView = root.findViewById(R.id.tx_detail_asset_company);
        assetTypeView = root.findViewById(R.id.tx_detail_asset_type);
        assetOrgView = root.findViewById(R.id.tx_detail_asset_org);

        livePreviewContainer = root.findViewById(R.id.container_live_preview);
        playBackContainer = root.findViewById(R.id.container_play_back);
        trajectoryContainer = root.findViewById(R.id.container_trajectory);

        // The camera type is stored as a string, so the device type constant is compared as text;
        // a null type matches neither check.
        if (String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(channelPoint.getCameraType())) {
            trajectoryContainer.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the space of the two hidden buttons in the layout.
        if (String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(channelPoint.getCameraType())) {
            livePreviewContainer.setVisibility(View.INVISIBLE);
            playBackContainer.setVisibility(View.INVISIBLE);
            trajectoryContainer.setVisibility(View.VISIBLE);
        }
        channelNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view's selected state is the expanded flag: each click flips it, shows
                // or hides the detail block and reports the new state to the expand listener.
                channelNameView.setSelected(!channelNameView.isSelected());
                detailInfoContainer.setVisibility(channelNameView.isSelected() ? View.VISIBLE : View.GONE);
                ScaleAnimation scaleAnimation = channelNameView.isSelected() ? new ScaleAnimation(1f,0f,1f,0f) : new ScaleAnimation(0f,1f,0f,1f);
                detailInfoContainer.startAnimation(scaleAnimation);
                if (expandListener != null) {
                    expandListener.onExpandChanged(channelNameView.isSelected());
                }
            }
        });
        trajectoryContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The point is wrapped in a Bundle stored under the same key, so the trajectory
                // screen must read the Bundle extra first and then the serializable inside it.
                Intent intent = new Intent(getActivity(), MapTrajectoryActivity.class);
                Bundle mBundlem = new Bundle();
                mBundlem.putSerializable("Key_Map_ChannelEntity", channelPoint);
                intent.putExtra("Key_Map_ChannelEntity", mBundlem);
                startActivity(intent);
            }
        });

        livePreviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered listener takes over completely; the built-in lookup runs only when
                // no listener is set.
                if (livePreviewListener != null) {
                    livePreviewListener.onLivePreviewClick(channelPoint);
                } else {
                    openLivePreview(channelPoint.getChannelId());
                }
            }
        });
        playBackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackListener != null) {
                    playbackListener.onPlaybackClick(channelPoint);
                } else {
                    openPlayback(channelPoint.getChannelId());
                }
            }
        });
        updateDetailInfo();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the dialog saved in onCreateDialog, so it relies on onCreateDialog having run
        // first.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The animation style is written into the attributes object directly and takes effect with
        // the setAttributes call below.
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Replacing all flags with FLAG_NOT_FOCUSABLE also makes the window not touch-modal, so
        // touches above this bottom sheet reach the screen behind it.
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The width is the full screen width from the base class helper, and the height wraps the
        // content; the gravity set above pins the window to the bottom.
        wlp.width = feedbackHelper.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Refreshes every text immediately, so it may only be called after onCreateView has bound the
     * views.
     */
    public void setChannelPoint(EMapChannelPoint channelPoint) {
        this.channelPoint = channelPoint;
        updateDetailInfo();
    }

    /**
     * Stores the point without touching any view, which makes it the setter to use before the
     * dialog is shown.
     */
    public void setChannelPointSilently(EMapChannelPoint channelPoint) {
        this.channelPoint = channelPoint;
    }

    public void setLivePreviewListener(LivePreviewListener livePreviewListener) {
        this.livePreviewListener = livePreviewListener;
    }
    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public interface PlaybackListener {
        void onPlaybackClick(EMapChannelPoint channelPoint);
    }
    public interface LivePreviewListener {
        void onLivePreviewClick(EMapChannelPoint channelPoint);
    }
    public interface ExpandListener {
        void onExpandChanged(boolean isExpand);
    }

    /**
     * 打开实时预览
     */
    private void openLivePreview(String channelSn) {
        feedbackHelper.showProgressDialog();
        // The handler closes the progress dialog opened above; a result that arrives after the
        // fragment has been removed is dropped before any view is touched.
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(channelSn, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                // A what of 1 marks success, with the ChannelInfo in obj; any other value carries
                // an error code in arg1, which is turned into a message.
                if (msg.what == 1) {
                    ChannelInfo channel = (ChannelInfo) msg.obj;
                    // Only online channels are played; for any other channel the user just sees a
                    // not-online toast.
                    if (channel.getState() == ChannelInfo.ChannelState.Online) {
                        try {
                            // Right code 1 is checked for live viewing, and a failed lookup is
                            // treated the same as having no right.
                            if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channel.getUuid(), 1)) {    // 无实时权限
                                feedbackHelper.showToast(R.string.map_play_online_monitor_no_right);
                                return;
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            feedbackHelper.showToast(R.string.map_play_online_monitor_no_right);
                            return;
                        }
                        List<ChannelInfo> channelList = new ArrayList<>();
                        channelList.add(channel);
                        try {
                            // The player takes a list, so the single channel is wrapped in one.
                            PlayModuleProxy.startPlayOnlineActivity(getActivity(), channelList);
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

    /**
     * 回放
     */
    private void openPlayback(String channelSn) {
        feedbackHelper.showProgressDialog();
        // Follows the same flow as openLivePreview but checks right code 2 and skips the online
        // check; a failed load only closes the progress dialog and shows no message.
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(channelSn, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                if (msg.what == 1) {
                    ChannelInfo channel = (ChannelInfo) msg.obj;
                    try {
                        if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channel.getUuid(), 2)) {    // 无回放权限
                            feedbackHelper.showToast(R.string.map_play_online_playback_no_right);
                            return;
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        feedbackHelper.showToast(R.string.map_play_online_playback_no_right);
                        return;
                    }
                    List<ChannelInfo> channelList = new ArrayList<>();
                    channelList.add(channel);
                    try {
                        PlayModuleProxy.startPlayBackActivityByChannel(getActivity(), channelList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills every text from channelPoint and local lookups; each lookup sits in its own try block,
     * so one failure leaves only its own fields unchanged while the rest still fill.
     */
    private void updateDetailInfo() {
        channelNameView.setText(channelPoint.getName());
        // 所属设备
        try {
            final DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelPoint.getDeviceCode());
            deviceNameView.setText(device.getName());
            String manufacturerStr;
            // Manufacturer code "1" or "2" selects one of two named vendor strings and anything
            // else selects the other-vendor string; the asset company below may replace this text.
            if (TextUtils.equals("1", device.getManufacturer())) {
                manufacturerStr = getString(R.string.map_company_dahua);
            } else if (TextUtils.equals("2", device.getManufacturer())) {
                manufacturerStr = getString(R.string.map_company_hk);
            } else {
                manufacturerStr = getString(R.string.map_company_other);
            }
            assetCompanyView.setText(manufacturerStr);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // 设备标识
        assetCodeView.setText(channelPoint.getDeviceCode());
        // 设备类型
        try {
            // Integer.valueOf throws on a null or non-numeric camera type; the exception is caught
            // and the type text stays as it was.
            assetTypeView.setText(
                    CameraTypeManager.getInstance().getCameraTypeName(Integer.valueOf(channelPoint.getCameraType())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean showDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        List<String> groupName;
        try {
            // With the device-node setting on, the shown path is the device's group path followed
            // by ">" and the device name; with it off, it is the channel's own group path.
            if (showDeviceNode) {
                final DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelPoint.getDeviceCode());
                groupName = GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(device);
                channelGroupView.setText(String.format("%s>%s", ExtraKeys.joinGroupPath(groupName), device.getName()));
            } else {
                groupName = GroupModuleProxy.getInstance().getChannelGroupNamePathes(channelPoint.getChannelId());
                channelGroupView.setText(ExtraKeys.joinGroupPath(groupName));
            }
            // The last name in the path goes into the organization field, so [A, B] gives B; an
            // empty list leaves that field unchanged.
            if (groupName.size() > 0) {
                assetOrgView.setText(groupName.get(groupName.size() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 厂家
        if (!TextUtils.isEmpty(channelPoint.getAssetCompany())) {
            String enterprise = String.valueOf(channelPoint.getAssetCompany());
            // Only the text after the last dot is matched: for example "a.b.other" gives "other"
            // and so the other-vendor string. The matching is case-sensitive, and a value with no
            // dot or no known marker is shown as it is.
            if (enterprise.lastIndexOf(".") >= 0) {
                String endString = enterprise.substring(enterprise.lastIndexOf(".") + 1, enterprise.length());
                if (endString.contains("DAHUA")) {
                    enterprise = getString(R.string.map_company_dahua);
                } else if (endString.contains("HIKVISION")) {
                    enterprise = getString(R.string.map_company_hk);
                } else if (endString.contains("other")) {
                    enterprise = getString(R.string.map_company_other);
                }
            }
            assetCompanyView.setText(enterprise);
        }
    }
}
