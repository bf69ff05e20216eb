/*
 * Shows the channels saved in one favorites folder and lets the user select, preview-play or
 * delete them, or add more through an organisation-tree fragment. The selection lives in
 * selectedChannels, a map keyed by channel id that the list adapter also holds, so list clicks and
 * the preview popup both edit one set and then refresh both views. Entering or leaving edit mode
 * follows the selection count: a non-empty selection shows the bottom panel and count badge, and
 * an empty one hides them. New channels arrive as a bus event carrying a list of channel serials.
 * The serials are turned into ChannelInfo, written to the favorites database and then reloaded
 * into the list. initData relies on the title, list and blank views found in initLayout, so it has
 * to run after initLayout.
 */
package com.talberel.favoritecomponent;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.eventbus.DataStore;

import app.component.proxy.OrganizTreeProxy;
import app.component.proxy.PlayModuleProxy;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.widget.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActionCallback {

    private CommonTitle title;
    private ListView listView, previewList;
    private Button deleteButton;
    private TextView countText;
    private TextView playText, clearAllText;
    private ImageView selectImage;
    private RelativeLayout bottomPanel;
    private LinearLayout blankLayout, previewLayout;
    /**
     * Built over the same channels list and selectedChannels map that this activity changes, so
     * each change here must be followed by notifyDataSetChanged.
     */
    private com.talberel.favoritecomponent.adapter.FavoriteChannelAdapter adapter;

    /**
     * The database folder named by the intent extra; every load, add and delete in this activity
     * works inside this folder.
     */
    private FolderDBO folder;
    /**
     * Organisation-tree fragment used to pick channels to add; stays null if creating it threw,
     * and showFragment then does nothing.
     */
    private BaseFragment fragment;

    /**
     * The preview popup that is currently shown, or null; showPreview closes any earlier popup
     * before it makes a new one.
     */
    private PopupWindow popupWindow;

    private List<ChannelDBO> channels = new ArrayList<>();
    /**
     * Selected channels keyed by channel id, so selecting the same channel twice keeps one entry.
     */
    private Map<String, ChannelDBO> selectedChannels = new HashMap<>();
    private com.talberel.favoritecomponent.adapter.PreviewAdapter previewAdapter;
    /**
     * True while the bottom panel is shown; decides whether the title's right button and the blank
     * view's button open the tree or cancel editing.
     */
    private boolean editing = false;
    /**
     * Set by addChannels and read by the handler after it finishes, to skip the success message
     * when nothing new was added.
     */
    private boolean allExist;
    /**
     * Used both as the type passed to the tree fragment and as the DataStore key whose value
     * onBusEvent reads.
     */
    private String favoriteType = "FAVORITETYPE";
    /**
     * Upper limit of online video channels allowed for preview, loaded in onResume from a
     * per-login preference.
     */
    private int maxChannels = 0;
    private String folderName = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_favorite_channel);
    }

    /**
     * ActionCallback hook; toggles the tree fragment in the same way as the add button.
     */
    @Override
    public void execute() {
        showFragment(fragment);
    }

    public void dismissPreview() {
        dismissWindow(popupWindow);
        popupWindow = null;
    }

    /**
     * Popup that lists the given channels with check states above the anchor. Unchecking one there
     * also removes it from selectedChannels, and emptying the selection closes the popup.
     */
    public void showPreview(List<ChannelDBO> channels, View anchor) {
        dismissPreview();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popupView = (ViewGroup) layoutInflater.inflate(R.layout.dialog_favorite_preview, null);
        previewList = (ListView) popupView.findViewById(R.id.lv_preview);
        clearAllText = (TextView) popupView.findViewById(R.id.txt_clearall);
        previewLayout = (LinearLayout) popupView.findViewById(R.id.lly_preview);
        clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all hides the badge and closes the popup; the selection itself is
                // cleared through exitEditMode and the adapter.
                if (v == clearAllText) {
                    countText.setVisibility(View.GONE);
                    dismissWindow(popupWindow);
                    exitEditMode();
                }
            }
        });

        previewAdapter = new com.talberel.favoritecomponent.adapter.PreviewAdapter(this, channels);
        previewAdapter.setListener(new com.talberel.favoritecomponent.adapter.PreviewAdapter.Listener() {
            @Override
            public void onSelectChanged(ChannelDBO channelDBO, boolean isSelected) {
                // The flag is set on the ChannelDBO itself, and the map only changes when its
                // membership really differs, so the main list is redrawn only then.
                if (isSelected) {
                    channelDBO.setSelect(true);
                    previewAdapter.notifyDataSetChanged();
                    if (!selectedChannels.containsKey(channelDBO.getChannelId())) {
                        selectedChannels.put(channelDBO.getChannelId(), channelDBO);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    channelDBO.setSelect(false);
                    previewAdapter.notifyDataSetChanged();
                    if (selectedChannels.containsKey(channelDBO.getChannelId())) {
                        selectedChannels.remove(channelDBO.getChannelId());
                        adapter.notifyDataSetChanged();
                    }
                }

                // The same count rule as onItemClick: zero selected leaves edit mode, otherwise
                // the badge shows the new size.
                if (selectedChannels.size() == 0) {
                    exitEditMode();
                    countText.setVisibility(View.GONE);
                    dismissWindow(popupWindow);
                } else {
                    enterEditMode();
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(selectedChannels.size() + "");
                }
            }
        });

        previewList.setAdapter(previewAdapter);

        // Not focusable when built, then set focusable with a background drawable, so a touch
        // outside or the back key can close it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popupWindow.setAnimationStyle(R.style.dialog_anim_translate);
        // Measuring the unattached view with UNSPECIFIED gives its natural height, which is needed
        // to place it above the anchor before it is shown.
        int margintop = (int) (5 * feedbackHelper.getDensity());
        // The popup's top edge is the anchor's screen y minus its height and a 5 dp gap; with
        // density 3 and a 300 px popup, y = location[1] - 315.
        int pop_height = popupWindow.getContentView().getMeasuredHeight() + margintop;
        //显示在上方
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, location[1] - pop_height);

    }

    @Override
    public void onBackPressed() {
        // If the tree fragment is showing, back hides it through showFragment's toggle instead of
        // leaving the activity.
        if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
            showFragment(fragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelDBO channelDBO = adapter.getItem(position);
        ImageView selectImage = (ImageView) view.findViewById(R.id.favorite_channel_check);
        // The check image's selected state, drawn by the adapter, says whether this row was
        // already chosen, so a click toggles it in the map.
        boolean flag = selectImage.isSelected();
        if (flag) {
            if (selectedChannels.containsKey(channelDBO.getChannelId())) {
                selectedChannels.remove(channelDBO.getChannelId());
            }

        } else {
            selectedChannels.put(channelDBO.getChannelId(), channelDBO);
        }

        // With maxChannels 16, the check starts at 17 selected. It counts only online video-input
        // or mixed-input channels and stops counting at 17.
        try {
            //判断选中的通道是否已经超过了上限
            if (selectedChannels.size() >= maxChannels + 1) {
                //判断选中的在线视频通道是否已经超过了上限
                int realOnlineCount = 0;
                // Each key is a channel id looked up as a serial; channels that are not found or
                // not online are not counted.
                for (String keyName : selectedChannels.keySet()) {
                    ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(keyName);
                    if (channelInfo != null && channelInfo.getState() == ChannelInfo.ChannelState.Online &&
                        (channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel ||
                             channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)) {
                        realOnlineCount++;
                        if (realOnlineCount >= maxChannels + 1)
                            break;
                    }

                }

                // Below the limit play is enabled again. At the limit it is disabled, and the tip
                // appears only on the click that disables it.
                if (realOnlineCount < maxChannels + 1) {
                    if (!playText.isEnabled())
                        playText.setEnabled(true);
                } else {
                    if (playText.isEnabled()) {
                        playText.setEnabled(false);
                        feedbackHelper.showMessage(getString(R.string.favorite_preview_tips));
                    }
                }
            } else {
                if (!playText.isEnabled())
                    playText.setEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Edit mode and the badge follow the selection size after every click.
        if (selectedChannels.size() == 0) {
            exitEditMode();
            countText.setVisibility(View.GONE);
        } else {
            enterEditMode();
            countText.setVisibility(View.VISIBLE);
            countText.setText(selectedChannels.size() + "");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Also clears the adapter's selection, so the bottom panel and check marks go away together.
     */
    private void exitEditMode() {
        editing = false;
        title.setRightVisible(View.VISIBLE);
        title.setRightTextVisible(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        adapter.clearSelection();
    }

    @Override
    protected void onResume() {
        // The key is prefixed with the login's IP and user name, so each account keeps its own
        // limit. A missing value is stored as "16", and a value that does not parse falls back to
        // 16 without being rewritten.
        String max = PreferenceHelper.getInstance(this).getString(buildKey("Key_ChannelMax"));
        if (TextUtils.isEmpty(max)) {
            max = "16";
            PreferenceHelper.getInstance(this).putString(buildKey("Key_ChannelMax"), max);
        }
        try {
            maxChannels = Integer.valueOf(max);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            maxChannels = 16;
        }
        super.onResume();
    }

    /**
     * If the login info cannot be read, the bare tag is returned as the key.
     */
    private String buildKey(String tag) {
        String key = tag;
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            key = loginInfo.getIp() + loginInfo.getUserName() + tag;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return key;
    }

    @Override
    protected void initData() {
        // The intent extra is both the title and the database folder name, so a missing extra
        // gives a null folder lookup.
        folderName = getIntent().getStringExtra("Key_Favorite_Folder_Name");
        title.setTitle(folderName);
        folder = FavoriteDBProxy.getInstance().getFolderDBO(folderName);
        refreshList();

        try {
            // Created with favoriteType so that the channels picked in the tree come back as a bus
            // event under that same key.
            fragment = OrganizTreeProxy.createOrganizTreeFragment(favoriteType, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the fragment: not added replaces the container's content, added and visible hides
     * it, added and hidden shows it again.
     */
    public void showFragment(Fragment fragment) {
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded())
            ft.replace(R.id.favorite_fly_container, fragment);
        else if (!fragment.isHidden())
            ft.hide(fragment);
        else
            ft.show(fragment);
        ft.commit();
    }

    private void initBlankView() {
        blankLayout = (LinearLayout) findViewById(R.id.common_blank_layout);
        ImageView imageView = (ImageView) findViewById(R.id.common_blank_img);
        TextView textView1 = (TextView) findViewById(R.id.common_blank_tip1);
        TextView textView2 = (TextView) findViewById(R.id.common_blank_tip2);
        TextView textView3 = (TextView) findViewById(R.id.common_blank_btn);

        // The second tip line is given text but kept invisible, and it still takes up its space in
        // the layout.
        textView2.setVisibility(View.INVISIBLE);

        imageView.setImageResource(R.mipmap.icon_common_collect_empty);
        textView1.setText(R.string.favorite_null_tip1);
        textView2.setText(R.string.favorite_null_tip3);
        textView3.setText(R.string.favorite_null_add);
        // Same action as the title's right button: open the tree when not editing, otherwise
        // cancel editing.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editing) {
                    showFragment(fragment);
                } else {
                    exitEditMode();
                }
            }
        });
    }

    @Override
    protected void onBusEvent(DataStore data) {
        super.onBusEvent(data);
        // Reacts only to events that carry a value under favoriteType; any other bus data is
        // passed to the base class alone.
        if (data.getObject(favoriteType) != null) {
            feedbackHelper.showProgress(R.string.favorite_channels_adding);
            // Runs after the work below sends message 1. It hides the progress, reloads the list
            // and reports success unless every channel was already saved; if the activity is
            // finishing it does nothing.
            final BaseHandler handler = new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (isFinishing()) {
                        return;
                    }
                    feedbackHelper.hideProgress();
                    refreshList();
                    if (!allExist) {
                        feedbackHelper.showMessage(getString(R.string.favorites_collect_success));
                    }
                }
            };
            new BaseRunnable(handler) {
                @Override
                public void doBusiness() {
                    List<ChannelInfo> list = new ArrayList<>();
                    // The value is cast to a list of channel serials. A serial whose lookup throws
                    // is skipped, while a null result is added and later ignored by addChannels.
                    List<String> temps = (List<String>) data.getObject(favoriteType);
                    for (String s : temps) {
                        try {
                            list.add(ChannelModuleProxy.getInstance().getChannelBySn(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // allExist must be set here before the message is sent, because the handler
                    // reads it.
                    addChannels(list);
                    handler.obtainMessage(1).sendToTarget();
                }
            };
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Finds the views and builds the adapter over the shared channels list and selectedChannels
     * map, then wires the play, preview and delete buttons.
     */
    @Override
    protected void initLayout() {
        initTitleBar();

        initBlankView();

        deleteButton = (Button) findViewById(R.id.btn_delete);
        playText = (TextView) findViewById(R.id.txt_play);
        countText = (TextView) findViewById(R.id.txt_count);
        selectImage = (ImageView) findViewById(R.id.iv_selectchannel);
        bottomPanel = (RelativeLayout) findViewById(R.id.rly_bottompanel);
        listView = (ListView) findViewById(R.id.favorite_channel_list);
        adapter = new com.talberel.favoritecomponent.adapter.FavoriteChannelAdapter(this, channels, selectedChannels);
        listView.setAdapter(adapter);

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play marks every selected channel as checked and hands them to previewChannels,
                // which filters out the channels that cannot be played.
                if (v == playText && selectedChannels.size() > 0) {
                    List<ChannelDBO> temp = new ArrayList<ChannelDBO>();
                    for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                        ChannelDBO channelDBO = entry.getValue();
                        channelDBO.setSelect(true);
                        temp.add(channelDBO);
                    }

                    previewChannels(temp);
                }
            }
        });

        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select icon opens the preview popup on the current selection, anchored to
                // the icon itself.
                if (v == selectImage && selectedChannels.size() > 0) {
                    List<ChannelDBO> temp = new ArrayList<ChannelDBO>();
                    for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                        ChannelDBO channelDBO = entry.getValue();
                        channelDBO.setSelect(true);
                        temp.add(channelDBO);
                    }

                    showPreview(temp, v);
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == deleteButton) {
                    DialogHelper.buildHtmlDialog(FavoriteChannelActivity.this, getString(R.string.favorite_channel_delete)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirmation each selected channel is deleted from the
                                    // database; the list is then reloaded before edit mode is
                                    // left.
                                    if (selectedChannels.size() > 0) {
                                        for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                                            ChannelDBO channelDBO = entry.getValue();
                                            if (channelDBO != null)
                                                deleteChannel2(channelDBO);
                                        }

                                        feedbackHelper.showToast(R.string.favorites_channel_delete_success);
                                        refreshList();
                                        exitEditMode();
                                    }
                                }
                            }).create().show();
                }
            }
        });
    }

    private void initTitleBar() {
        title = (CommonTitle) findViewById(R.id.common_title);

        title.setRightText(R.string.common_cancel);
        title.setRightIcon(R.mipmap.icon_add);
        title.setBackgroundResource(R.color.bg_color_ffffff);
        title.setRightTextColor(ContextCompat.getColor(this, R.color.text_color_3996fe));
        title.setRightVisible(View.VISIBLE);
        title.setRightTextVisible(View.GONE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int button) {
                // 0: back button, 1: right button
                if (button == 0) {
                    FavoriteChannelActivity.this.finish();
                } else if (button == 1) {
                    // While editing, the right button shows the cancel text and leaves edit mode;
                    // otherwise it shows the add icon and toggles the tree.
                    if (!editing) {
                        showFragment(fragment);
                    } else {
                        exitEditMode();
                    }
                }
            }
        });
    }

    /**
     * Swaps the add icon for the cancel text and shows the bottom panel; called on every change to
     * a non-empty selection.
     */
    private void enterEditMode() {
        editing = true;
        title.setRightVisible(View.GONE);
        title.setRightTextVisible(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    private void refreshList() {
        // Saved channels whose id no longer resolves to a ChannelInfo are left out of both the
        // list and the count in the title.
        List<ChannelDBO> list = FavoriteDBProxy.getInstance().getChannels(folder);
        List<ChannelDBO> channelDBOS = new ArrayList<>();
        for (ChannelDBO channelDBO : list) {
            ChannelInfo channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo != null)
                channelDBOS.add(channelDBO);

        }
        // Empty shows the blank view and "name(0)"; the adapter gets new data only when at least
        // one channel remains.
        if (channelDBOS.size() == 0) {
            listView.setVisibility(View.INVISIBLE);
            blankLayout.setVisibility(View.VISIBLE);
            title.setTextValue(folderName + "(0)");
        } else {
            title.setTextValue(folderName + "(" + channelDBOS.size() + ")");
            listView.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.INVISIBLE);
            adapter.setData(channelDBOS);
            adapter.notifyDataSetChanged();
        }
    }

    private void addChannels(List<ChannelInfo> infos) {
        // allExisted stays true when nothing new is added. An empty list or one holding only nulls
        // also shows the "already exists" toast.
        allExist = false;
        boolean allExisted = true;
        for (ChannelInfo info : infos) {
            // Null entries come from serials that were not found in onBusEvent.
            if (info == null) continue;
            boolean exist = FavoriteDBProxy.getInstance().checkChannelIsExists(this.folder, info.getChnSncode());
            if (!exist) {
                allExisted = false;
                // Stores the serial, name, camera type text (empty without camera input info), a
                // group address made from the root label and folder name, and the capability.
                FavoriteDBProxy.getInstance().addChannel(this.folder, info.getChnSncode(), info.getName(),
                        info.getCameraInputInfo() != null ? info.getCameraInputInfo().getCameraType().toString() : ""
                        , String.format(getString(R.string.group_addr), getString(R.string.favorite_root), this.folder.getFolderName())
                        , info.getCapability());
            }
        }
        // The toast goes through runOnUiThread so that it reaches the UI thread whichever thread
        // calls this method.
        if (allExisted) {
            allExist = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    feedbackHelper.showToast(R.string.favorite_channel_exist);
                }
            });

        }
    }

    /**
     * Passes only online video or mixed input channels to the player and counts the rest.
     */
    private void previewChannels(List<ChannelDBO> temp) {
        try {
            List<ChannelInfo> channelInfos = new ArrayList<>();
            //过滤通道列表中的离线设备
            int realCount = 0;
            for (ChannelDBO channelDBO : temp) {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
                // Read as: not found, or not online, or a category other than both video-input and
                // mixed-input; any of these is counted and left out.
                if (channelInfo == null || channelInfo.getState() != ChannelInfo.ChannelState.Online ||
                        channelInfo.getCategory() != ChannelInfo.ChannelCategory.videoInputChannel
                        && channelInfo.getCategory() != ChannelInfo.ChannelCategory.mixInputChannel)
                    realCount++;
                else
                    channelInfos.add(channelInfo);
            }
            // If all were left out, a tip is shown and nothing plays. If only some were, another
            // tip is shown and the remaining channels play.
            if (realCount == temp.size()) {
                feedbackHelper.showMessage(getString(R.string.favorite_preview_not_jump_tips));
                return;
            } else if (realCount > 0)
                feedbackHelper.showMessage(getString(R.string.favorite_previewjump_tips));

            PlayModuleProxy.startPreview(this, channelInfos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing is done while the activity is finishing; any error thrown during dismiss is ignored.
     */
    private void dismissWindow(PopupWindow window) {
        if (window != null && !isFinishing()) {
            try {
                window.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the database result, which the delete loop does not use.
     */
    private boolean deleteChannel2(ChannelDBO channelDBO) {
        return FavoriteDBProxy.getInstance().deleteChannel(channelDBO);
    }
}
