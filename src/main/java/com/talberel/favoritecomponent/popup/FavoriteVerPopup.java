/*
 * Shows every favorite folder in a flat, full-screen list; tapping a folder saves the current
 * channel into it and closes the popup. The add button opens a FolderInputDialog through the host
 * activity's support fragment manager and closes the popup. Confirming that dialog creates a
 * folder and at once adds the channel to it. The folders list is loaded before the adapter is
 * built and is reloaded by refresh, and setChannelInfo must be called before any save.
 */
package com.talberel.favoritecomponent.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.talberel.favoritecomponent.FavoriteNameChecker;
import com.talberel.favoritecomponent.R;
import com.mm.android.commonlib.base.BasePopupWindow;

import common.ui.widget.dialog.FolderInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以分组添加摄像机到收藏夹中
 */

public class FavoriteVerPopup extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View popupView;

    // popup
    private TextView addButton;
    private ListView listView;

    // dialog
    private EditText dialogEdit;
    private TextView dialogCancelButton;
    private TextView dialogCommitButton;
    /**
     * A fragment-based dialog. show() needs the context to be an AppCompatActivity.
     */
    private FolderInputDialog inputDialog;

    private Context context;
    private FolderListAdapter folderAdapter;

    /**
     * Starts as an empty list so the adapter has data even when loadFolders gets no proxy
     * instance.
     */
    private List<FolderDBO> folders = new ArrayList<>();
    private ChannelInfo channelInfo;

    /**
     * loadFolders runs before initAdapter so the adapter starts with data, and findViews runs
     * before initAdapter and setListeners.
     */
    private FavoriteVerPopup(Context context) {
        super(context);
        this.context = context;
        loadFolders();
        initPopupWindow();
        findViews();
        initDialog();
        initAdapter();
        setListeners();
    }

    public static FavoriteVerPopup create(Context context) {
        FavoriteVerPopup popup = new FavoriteVerPopup(context);
        return popup;
    }
    /**
     * Returns the result of adding the channel, not of creating the folder. After addFolder
     * succeeds, the new folder is looked up by name and the channel goes straight into it. A name
     * that is already taken shows favorite_folder_exist and creates nothing.
     */
    private boolean createFolder(String name) {
        // 检查是否存在同名的
        FolderDBO folder = FavoriteDBProxy.getInstance().getFolderDBO(name);
        if (folder != null) {
            showMessage(R.string.favorite_folder_exist);
            return false;
        }
        if (FavoriteDBProxy.getInstance().addFolder(name)) {
            return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(name));
        } else {
            showMessage(R.string.favorite_name_add_failed);
            return false;
        }
    }
    /**
     * Unlike the pad popup's version, this one also stores the channel's capability and shows the
     * success toast itself.
     */
    private boolean addChannelToFolder(FolderDBO folderDBO) {
        if (folderDBO == null) {
            return false;
        }
        if (FavoriteDBProxy.getInstance().checkChannelIsExists(
                folderDBO, channelInfo.getChnSncode())) {
            showMessage(R.string.favorite_add_already);
            return false;
        }
        String type = channelInfo.getCameraInputInfo() != null ?
                channelInfo.getCameraInputInfo().getCameraType().toString() : "";
        ChannelDBO dbo = FavoriteDBProxy.getInstance().addChannel(
                folderDBO, channelInfo.getChnSncode(), channelInfo.getName(),
                type, String.format(context.getString(R.string.group_addr),
                        context.getString(R.string.favorite_root), folderDBO.getFolderName()),
                channelInfo.getCapability());
        if (dbo != null) {
            showMessage(R.string.favorite_add_success);
            return true;
        } else {
            showMessage(R.string.favorite_name_add_failed);
            return false;
        }
    }

    private void loadFolders() {
        if (FavoriteDBProxy.getInstance() != null) {
            // When getInstance returns null, the previous list is kept.
            folders = FavoriteDBProxy.getInstance().getFolders();
        }
    }

    private void initAdapter() {
        folderAdapter = new FolderListAdapter(context, true);
        folderAdapter.setFolders(folders);
        listView.setAdapter(folderAdapter);
    }

    private void setListeners() {
        addButton.setOnClickListener(this);
        dialogCancelButton.setOnClickListener(this);
        dialogCommitButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.favorite_dialog_layout, null);
        dialogEdit = dialogView.findViewById(R.id.favorite_dialog_edit);
        dialogCancelButton = dialogView.findViewById(R.id.favorite_dialog_cancel);
        dialogCommitButton = dialogView.findViewById(R.id.favorite_dialog_commit);
        inputDialog = new FolderInputDialog();
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_ver_popwindow, null);
        setContentView(popupView);
        // The popup fills its parent in both directions.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void findViews() {
        addButton = popupView.findViewById(R.id.favorite_add);
        listView = popupView.findViewById(R.id.favorite_list);
    }

    private void showAddDialog() {
        // The callbacks are registered again on each show. The confirm callback reads the dialog's
        // EditText rather than its name argument, and it dismisses the dialog whatever
        // createFolder returns.
        inputDialog.setNegativeButton(R.string.common_cancel, new FolderInputDialog.CancelCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new FolderInputDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String name) {
                String folderName = inputDialog.getEditText().getText().toString();
                createFolder(folderName);
                inputDialog.dismiss();
            }
        });
        inputDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), FavoriteVerPopup.class.getName());
        // The popup closes as soon as the dialog is shown, so a new folder appears in this list
        // only after refresh or a new popup.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_add) {
            showAddDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            dialogEdit.setText("");
            inputDialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String name = dialogEdit.getText().toString();
            if (FavoriteNameChecker.checkName(context, name)) {
                if (createFolder(name)) {
                    dialogEdit.setText("");
                    inputDialog.dismiss();
                    showMessage(R.string.favorite_add_success);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 添加监控点到所点的文件夹
        if (addChannelToFolder(folderAdapter.getItem(position))) {
            // The popup closes only when the save succeeds. A duplicate or a failed write leaves
            // it open with a toast.
            dismiss();
        }
    }

    /**
     * 刷新列表ui
     */
    public void refresh() {
        // Calling refresh before the adapter is built does nothing. Otherwise it reloads all
        // folders and redraws the list.
        if (folderAdapter != null) {
            loadFolders();
            folderAdapter.setFolders(folders);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        // The stored channel is the one every later save reads.
        this.channelInfo = channelInfo;
    }

    private void showMessage(int resId) {
        // Shows a short toast built from a string resource.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
