/*
 * A dialog fragment anchored to the bottom of the screen that files one channel into a favorites
 * folder. The user either taps an existing folder in the list or creates a new folder through a
 * separate name-input dialog. setChannelInfo must be called before any add, because both add paths
 * read the channel's serial code, name, camera type and capability. onCreateView loads the folders
 * from FavoriteDBProxy into a vertical-style FolderListAdapter, and onStart then sizes the window.
 * Every add attempt reports its outcome to the user as a toast.
 */
package com.talberel.favoritecomponent.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.velvara.ui.widget.ToastUtil;
import com.talberel.favoritecomponent.FavoriteNameChecker;
import com.talberel.favoritecomponent.R;
import com.talberel.favoritecomponent.popup.FolderListAdapter;
import common.ui.widget.dialog.FolderInputDialog;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Channel being filed; it must be non-null before a folder is tapped or confirmed, since
     * addChannelToFolder reads it directly.
     */
    private ChannelInfo channelInfo;
    private ListView favoriteList;
    /**
     * These come from the layout inflated in initViews, not from rootView, and stay null until
     * initViews has run.
     */
    private TextView commitButton,cancelButton;
    private EditText nameEdit;
    /**
     * Starts as an empty list so the adapter has something to show; it is replaced wholesale by
     * whatever FavoriteDBProxy returns.
     */
    private List<FolderDBO> folders = new ArrayList<FolderDBO>();
    private FolderListAdapter folderAdapter;
    private ImageView addButton;
    private View rootView;

    /**
     * Built once in initViews and reused on every add-button tap; it cannot be cancelled by back
     * or outside touch and rejects empty input.
     */
    private FolderInputDialog inputDialog;

    /**
     * 屏幕宽度
     */
    protected int screenWidth = 0;
    /**
     * 屏幕高度
     */
    protected int screenHeight = 0;
    /**
     * 屏幕密度
     */
    protected float density = 0;


    /**
     * Returns true only when a new folder is created and the channel is then stored in it. The
     * existing-name check runs first, so a duplicate such as an already present "Lobby" shows the
     * folder-exists warning and returns false before any validation. A name rejected by
     * FavoriteNameChecker returns false with no toast from this method. addFolder yields only a
     * boolean, so the new FolderDBO is fetched again by name before the channel is added.
     */
    private boolean addFolderAndChannel(String folderName) {
        if (FavoriteDBProxy.getInstance().getFolderDBO(folderName) != null) {
            ToastUtil.makeWarning(getContext(), R.string.favorite_folder_exist, Toast.LENGTH_SHORT).show();
            return false;
        } else if (FavoriteNameChecker.isValid(getContext(), folderName)) {
            if (FavoriteDBProxy.getInstance().addFolder(folderName)) {
                return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(folderName));
            } else {
                ToastUtil.makeWarning(getContext(), R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A null folder returns false silently, for example when the lookup after folder creation
     * finds nothing. A channel whose serial code is already in the folder is refused with a
     * warning. Otherwise addChannel receives a path built from the group_addr format string,
     * filled with the root label and the folder name, and any non-null result counts as success.
     */
    private boolean addChannelToFolder(FolderDBO folder) {
        if (folder == null) {
            return false;
        }

        if (FavoriteDBProxy.getInstance().checkChannelIsExists(folder, channelInfo.getChnSncode())) {
            ToastUtil.makeWarning(getContext(), R.string.favorite_add_already, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The camera type is passed as an empty string when the channel has no
            // CameraInputInfo.
            if (FavoriteDBProxy.getInstance().addChannel(folder, channelInfo.getChnSncode(), channelInfo.getName(), channelInfo.getCameraInputInfo() != null
                    ? channelInfo.getCameraInputInfo().getCameraType().toString() : "", String.format(getContext().getString(R.string.group_addr), getContext().getString(R.string.favorite_root), folder.getFolderName()),channelInfo.getCapability()) != null) {
                ToastUtil.makeSuccess(getContext(), R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                return true;
            }
            ToastUtil.makeWarning(getContext(), R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The inflated view is used only to reach the edit text and the two buttons; it is never added
     * to rootView.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.favorite_dialog_layout, null);
        nameEdit = (EditText) view.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) view.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) view.findViewById(R.id.favorite_dialog_commit);

        inputDialog = new FolderInputDialog();
        inputDialog.setAllowEmpty(false);
        inputDialog.setCancelable(false);
    }

    /**
     * The callbacks are registered again on the shared inputDialog each time it is opened. Cancel
     * and confirm both close the input dialog and this dialog. The result of addFolderAndChannel
     * is ignored here, so the user learns the outcome only from its toasts.
     */
    private void showAddFolderDialog() {

        inputDialog.setNegativeButton(R.string.common_cancel, new FolderInputDialog.CancelCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
                dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new FolderInputDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String s) {
                // The name is read from the input dialog's own edit text rather than from the
                // callback argument.
                String folderName = inputDialog.getEditText().getText().toString();
                addFolderAndChannel(folderName);
                inputDialog.dismiss();
                dismiss();

            }
        });
        // The fragment must be attached, because getActivity supplies the fragment manager; this
        // class name is used as the tag.
        inputDialog.show(getActivity().getSupportFragmentManager(), AddFavoriteDialog.class.getName());
    }

    /**
     * Does nothing until onCreateView has built the adapter; if the proxy is unavailable, the
     * previous folder list is redrawn unchanged.
     */
    public void refreshFolders() {
        if (folderAdapter != null) {
            if (FavoriteDBProxy.getInstance() != null) {
                folders = FavoriteDBProxy.getInstance().getFolders();
            }
            folderAdapter.setFolders(folders);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * Routes clicks by view id. On the commit path the name is validated here and then checked
     * again inside addFolderAndChannel.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_add) {
            showAddFolderDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            nameEdit.setText("");
            inputDialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String folderName = nameEdit.getText().toString();
            if (FavoriteNameChecker.isValid(getContext(), folderName)) {
                if (addFolderAndChannel(folderName)) {
                    nameEdit.setText("");
                    inputDialog.dismiss();
                    ToastUtil.makeSuccess(getContext(), R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Captures the screen size and density once. Without an activity or window manager the fields
     * keep the values of an unfilled DisplayMetrics.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        if(getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title has to happen before the dialog's content is installed, which is why
        // it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        if (FavoriteDBProxy.getInstance() != null) {
            folders = FavoriteDBProxy.getInstance().getFolders();
        }

        rootView = inflater.inflate(R.layout.layout_favorite_ver_dialog, null);
        addButton = (ImageView) rootView.findViewById(R.id.favorite_add);
        favoriteList = (ListView) rootView.findViewById(R.id.favorite_list);

        folderAdapter = new FolderListAdapter(getContext(), true);
        folderAdapter.setFolders(folders);
        favoriteList.setAdapter(folderAdapter);

        // Must run before the listeners are attached below, since it assigns cancelButton and
        // commitButton.
        initViews();

        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        favoriteList.setOnItemClickListener(this);

        return rootView;
    }

    /**
     * The dialog closes only on success, so a duplicate or a failed insert leaves it open and
     * another folder can be picked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (addChannelToFolder(folderAdapter.getItem(position))){
            dismiss();
        }
    }

    /**
     * The window spans the full width. Its height ends up as 200 dp converted to pixels, because
     * the later assignment replaces WRAP_CONTENT.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = base.ui.util.screen.DensityUtil.dp2px(getContext(), 200);
        window.setAttributes(layoutParams);

    }
}
