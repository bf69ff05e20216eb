/*
 * A popup that offers the same add-to-favorites flow: a transparent, full-height, content-width
 * window listing folders in horizontal style. Instances come from create, whose private
 * constructor runs a fixed sequence of setup steps, each relying on fields the earlier ones set.
 * Tapping a folder stores the channel and closes the popup on success. The add button opens a
 * FolderInputDialog on the host activity's fragment manager and closes the popup. setChannelInfo
 * must be called before any add.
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

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.velvara.ui.widget.ToastUtil;
import com.talberel.favoritecomponent.FavoriteNameChecker;
import com.talberel.favoritecomponent.R;
import com.mm.android.commonlib.base.BasePopupWindow;
import common.ui.widget.dialog.FolderInputDialog;

import java.util.ArrayList;
import java.util.List;

public class FavoritePopupWindow extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private FolderListAdapter folderAdapter;

    private ChannelInfo channelInfo;

    private TextView addButton;

    private ListView folderList;

    /**
     * Has to be an AppCompatActivity once the add button is used, because showAddFolderDialog
     * casts it to reach the fragment manager.
     */
    private Context context;

    private TextView commitButton,cancelButton;
    private EditText nameEdit;
    /**
     * Starts empty so bindAdapter has a list even when FavoriteDBProxy is unavailable.
     */
    private List<FolderDBO> folders = new ArrayList<FolderDBO>();

    private FolderInputDialog inputDialog;

    private View contentView;

    /**
     * The order matters: findViews needs contentView from setupPopup, bindAdapter needs folderList
     * and folders, and bindListeners needs the buttons created by initInputDialog.
     */
    private FavoritePopupWindow(Context context) {
        super(context);
        this.context = context;
        loadFolders();
        setupPopup();
        findViews();
        initInputDialog();
        bindAdapter();
        bindListeners();
    }

    /**
     * When the proxy is unavailable the previous list is kept, not cleared.
     */
    private void loadFolders() {
        if (FavoriteDBProxy.getInstance() != null) {
            folders = FavoriteDBProxy.getInstance().getFolders();
        }
    }

    private void bindAdapter() {
        folderAdapter = new FolderListAdapter(context, false);
        folderAdapter.setFolders(folders);
        folderList.setAdapter(folderAdapter);
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        folderList.setOnItemClickListener(this);
    }

    /**
     * Returns true only after a new folder is created and the channel is stored in it. An existing
     * name is refused with a warning before validation runs, and an invalid name returns false
     * with no toast from here. The created folder is looked up again by name because addFolder
     * returns only a boolean.
     */
    private boolean addFolderAndChannel(String folderName) {
        if (FavoriteDBProxy.getInstance().getFolderDBO(folderName) != null) {
            ToastUtil.makeWarning(context, R.string.favorite_folder_exist, Toast.LENGTH_SHORT).show();
            return false;
        } else if (FavoriteNameChecker.isValid(context, folderName)) {
            if (FavoriteDBProxy.getInstance().addFolder(folderName)) {
                return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(folderName));
            } else {
                ToastUtil.makeWarning(context, R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false without a toast for a null folder, and with a warning when the channel's
     * serial code is already in the folder. Otherwise the stored path is the group_addr format
     * filled with the root label and the folder name, and a non-null result from addChannel means
     * success.
     */
    private boolean addChannelToFolder(FolderDBO folder) {
        if (folder == null) {
            return false;
        }

        if (FavoriteDBProxy.getInstance().checkChannelIsExists(folder, channelInfo.getChnSncode())) {
            ToastUtil.makeWarning(context, R.string.favorite_add_already, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FavoriteDBProxy.getInstance().addChannel(folder, channelInfo.getChnSncode(),
                    channelInfo.getName(), channelInfo.getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "", String.format(context.getString(R.string.group_addr),
                            context.getString(R.string.favorite_root), folder.getFolderName()),channelInfo.getCapability()) != null) {
                ToastUtil.makeSuccess(context, R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                return true;
            }
            ToastUtil.makeWarning(context, R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Inflates a layout only to obtain the edit text and buttons wired by bindListeners;
     * inputDialog is built here as non-cancelable and refusing empty names.
     */
    private void initInputDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_dialog_layout, null);
        nameEdit = (EditText) view.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) view.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) view.findViewById(R.id.favorite_dialog_commit);
        inputDialog = new FolderInputDialog();
        inputDialog.setAllowEmpty(false);
        inputDialog.setCancelable(false);
    }

    /**
     * Focusable with outside touches disabled, so the popup keeps input until it is dismissed.
     */
    private void setupPopup() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_hor_popwindow, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }


    private void findViews() {
        addButton = (TextView) contentView.findViewById(R.id.favorite_hor_add);
        folderList = (ListView) contentView.findViewById(R.id.favorite_hor_list);
    }

    public static FavoritePopupWindow create(Context context) {
        return new FavoritePopupWindow(context);
    }

    /**
     * The input dialog is shown and the popup is dismissed at once, so the popup is already gone
     * when the name is confirmed or cancelled. The add result is ignored; the outcome appears only
     * as toasts.
     */
    private void showAddFolderDialog() {
        inputDialog.setNegativeButton(R.string.common_cancel, new FolderInputDialog.CancelCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new FolderInputDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String s) {
                String folderName = inputDialog.getEditText().getText().toString();
                addFolderAndChannel(folderName);
                inputDialog.dismiss();
            }
        });
        inputDialog.show(((AppCompatActivity)context).getSupportFragmentManager(),FavoritePopupWindow.class.getName());
        dismiss();
    }

    /**
     * The commit branch validates the name and then runs addFolderAndChannel, which validates it
     * again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_hor_add) {
            showAddFolderDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            nameEdit.setText("");
            inputDialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String folderName = nameEdit.getText().toString();
            if (FavoriteNameChecker.isValid(context, folderName)) {
                if (addFolderAndChannel(folderName)) {
                    nameEdit.setText("");
                    inputDialog.dismiss();
                    ToastUtil.makeSuccess(context, R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A failed add leaves the popup open so another folder can be chosen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (addChannelToFolder(folderAdapter.getItem(position))){
            dismiss();
        }
    }

    /**
     * Reloads folders from the proxy and redraws the list.
     */
    public void refresh() {
        if (folderAdapter != null) {
            loadFolders();
            folderAdapter.setFolders(folders);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }
}
