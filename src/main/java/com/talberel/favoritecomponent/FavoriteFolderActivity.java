/*
 * Shows the favourite folders kept by FavoriteDBProxy and lets the user add, open and delete them.
 * initLayout sets up the views and initListeners wires them. Every change to the store ends in
 * refreshFolders, which reloads the whole list from the store and switches between the list and
 * its empty text. A folder is added through the title's add button, an input dialog and addFolder.
 * A tap hands the folder name to FavoriteComponentProxy, and a long press asks before deleting.
 */
package com.talberel.favoritecomponent;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.talberel.favoritecomponent.popup.FolderListAdapter;
import com.talberel.favoritecomponent.servicebus.FavoriteComponentProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.velvara.ui.title.CommonTitle;

import common.ui.widget.dialog.FolderInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite folders (the screen the favourites tab and home icon open): lists the folders of
 * the local store, creates a folder from the title's add button, opens a folder's channels on a
 * tap and deletes a folder on a long press.
 */
public class FavoriteFolderActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private CommonTitle title;
    private ListView folderList;
    private TextView emptyView;
    private FolderListAdapter adapter;
    /**
     * Each refresh replaces this with the store's current list; it may be null, which
     * refreshFolders treats as empty.
     */
    private List<FolderDBO> folders = new ArrayList<>();
    private FolderInputDialog inputDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_favorite_folder);
    }

    @Override
    protected void initLayout() {
        title = (CommonTitle) findViewById(R.id.favorite_folder_title);
        title.setTitle(getString(R.string.favorite_folder_title));
        title.setRightIcon(R.mipmap.icon_add);
        title.setRightVisible(View.VISIBLE);
        folderList = (ListView) findViewById(R.id.favorite_folder_list);
        emptyView = (TextView) findViewById(R.id.favorite_folder_empty);
        adapter = new FolderListAdapter(this, true);
        folderList.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        title.setOnTitleClickListener(this);
        folderList.setOnItemClickListener(this);
        folderList.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        refreshFolders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, so folders changed while another
        // screen was on top show without restarting this one.
        refreshFolders();
    }

    private void refreshFolders() {
        folders = FavoriteDBProxy.getInstance().getFolders();
        adapter.setFolders(folders);
        adapter.notifyDataSetChanged();
        // Null and an empty list both count as no folders, and the empty text then shows in place
        // of the list.
        boolean empty = folders == null || folders.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        folderList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Stores a new folder; a refused or taken name is told to the user and nothing is stored. */
    boolean addFolder(String folderName) {
        // The checks run in order and stop at the first failure: the name rules
        // (FavoriteNameChecker shows its own toast), then an existing folder of that name, then
        // the store's own result. Only a stored folder triggers a refresh.
        if (!FavoriteNameChecker.isValid(this, folderName)) {
            return false;
        }
        if (FavoriteDBProxy.getInstance().getFolderDBO(folderName) != null) {
            feedbackHelper.showToast(R.string.favorite_folder_exist);
            return false;
        }
        if (!FavoriteDBProxy.getInstance().addFolder(folderName)) {
            feedbackHelper.showToast(R.string.favorite_name_add_failed);
            return false;
        }
        refreshFolders();
        return true;
    }

    private void showAddFolderDialog() {
        inputDialog = new FolderInputDialog();
        inputDialog.setAllowEmpty(false);
        inputDialog.setNegativeButton(R.string.common_cancel, new FolderInputDialog.CancelCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new FolderInputDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String text) {
                // The dialog stays open when addFolder fails, so the user can correct the name
                // after reading the toast.
                if (addFolder(text)) {
                    inputDialog.dismiss();
                }
            }
        });
        inputDialog.show(getSupportFragmentManager(), FavoriteFolderActivity.class.getName());
    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            finish();
        } else if (id == 1) {
            showAddFolderDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The folder is passed by its name, read from the adapter row at the tapped position.
        FavoriteComponentProxy.getInstance().startFavoritesChannelActivity(adapter.getItem(position).getFolderName(), this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final FolderDBO folder = adapter.getItem(position);
        new AlertDialog.Builder(this)
                .setMessage(R.string.favorite_folder_delete)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failed delete is reported, but the list is reloaded either way, so it
                        // shows what the store really holds.
                        if (!FavoriteDBProxy.getInstance().deleteFolder(folder)) {
                            feedbackHelper.showToast(R.string.favorite_name_delete_failed);
                        }
                        refreshFolders();
                    }
                }).show();
        // Returning true marks the long press as handled, so the same touch does not also open the
        // folder through onItemClick.
        return true;
    }
}
