/*
 * Lets the user browse a tree of favorite folders, create subfolders, and save one camera channel
 * into the folder on screen. The constructor builds the popup and a separate AlertDialog, makes
 * sure the root folder "DssPadRootFavirite" exists, and shows it. currentFolder is the shared
 * state: list taps and breadcrumb taps change it, and showFolder reloads that folder's child
 * folders and channels from FavoriteDBProxy into the adapter. setChannelInfo has to be called
 * before the confirm button is pressed, because the save path reads channelInfo.
 */
package com.talberel.favoritecomponent.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.mm.android.commonlib.widget.CrumbViewEx;

import java.util.List;

/**
 * 可以分组添加摄像机到收藏夹中
 */

public class FavoritePadPopup extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Root of the inflated popup layout; findViews looks up its children, so initPopupWindow has
     * to run first.
     */
    private View popupView;

    // popup
    private TextView addButton;
    /**
     * Breadcrumb trail. Each crumb's value is a folder name, except the first crumb, whose value
     * is "root" and which the crumb listener maps back to the root folder.
     */
    private CrumbViewEx crumbView;
    private ListView folderList;
    private TextView cancelButton;
    private TextView sureButton;

    // dialog
    private EditText dialogEdit;
    private TextView dialogCancelButton;
    private TextView dialogCommitButton;
    /**
     * Holds the new-folder name input. It is a window separate from the popup and opens over it
     * when the add button is tapped.
     */
    private AlertDialog dialog;

    private Context context;
    private MixedFavoriteAdapter adapter;

    // 当前要保存到的文件夹
    private FolderDBO currentFolder;
    /**
     * The channel to save. It stays null until setChannelInfo is called, and it is read on every
     * save.
     */
    private ChannelInfo channelInfo;

    /**
     * The order matters: popupView has to exist before findViews; initFolders uses crumbView and
     * folderList; setListeners runs last because it needs the views from both findViews and
     * initDialog.
     */
    private FavoritePadPopup(Context context) {
        super(context);
        this.context = context;
        initPopupWindow();
        findViews();
        initDialog();
        initFolders();
        setListeners();
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static FavoritePadPopup create2(Context context) {
        FavoritePadPopup popup = new FavoritePadPopup(context);
        return popup;
    }
    /**
     * Returns false and shows a toast when the channel's serial code is already in the folder.
     * Otherwise it stores the channel with its camera type (empty when there is no camera input
     * info) and an address built from group_addr. For a folder "Lobby", that address is group_addr
     * filled with the favorite_root text and "Lobby". On success it shows nothing; callers show
     * the success toast.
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
                        context.getString(R.string.favorite_root), folderDBO.getFolderName()));
        if (dbo != null) {
            return true;
        } else {
            showMessage(R.string.favorite_name_add_failed);
            return false;
        }
    }
    /**
     * 新建文件夹
     */
    public static boolean createFolder(String name,FavoriteDBProxy proxy) {
        // 检查是否存在同名的
        FolderDBO folder = proxy.getFolderDBO(name);
        // The lookup is by name alone, so a name already used anywhere in the database blocks
        // creation. No message is shown.
        if (folder != null) {
            return false;
        }
        // This one-argument addFolder passes no parent name, unlike the subfolder call in onClick.
        boolean ok = proxy.addFolder(name);
        if (!ok) {
            return false;
        }
        return true;
    }

    private void initFolders() {
            // This literal must match the one in the crumb listener, which resolves the "root"
            // crumb to this same folder.
            String rootname = "DssPadRootFavirite";

            FolderDBO rootFolder = FavoriteDBProxy.getInstance().getFolderDBO(rootname);
            if(rootFolder == null){
                createFolder(rootname, FavoriteDBProxy.getInstance());
            }

            crumbView.setNeedTransSkin(true);
            crumbView.addCrumb("folderName", "root");
        currentFolder = FavoriteDBProxy.getInstance().getFolderDBO(rootname);

        // The adapter has to exist before showFolder, because showFolder writes into it.
        adapter = new MixedFavoriteAdapter(context);
        folderList.setAdapter(adapter);

        showFolder(currentFolder);

    }

    private void setListeners() {
        addButton.setOnClickListener(this);
        dialogCancelButton.setOnClickListener(this);
        dialogCommitButton.setOnClickListener(this);
        folderList.setOnItemClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        crumbView.setClickListener(new CrumbViewEx.OnCrumbClickListener() {
            @Override
            public void onCrumbClick(CrumbViewEx.Crumb item) {
                // The "root" crumb maps to the fixed root folder. Every other crumb is looked up
                // by its folder name.
                if (TextUtils.equals("root", item.value)) {
                    currentFolder = FavoriteDBProxy.getInstance().getFolderDBO("DssPadRootFavirite");
                } else {
                    currentFolder = FavoriteDBProxy.getInstance().getFolderDBO(item.value);
                }
                showFolder(currentFolder);
            }
        });
    }

    private void initDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.favorite_dialog_layout, null);
        dialogEdit = dialogView.findViewById(R.id.favorite_dialog_edit);
        dialogCancelButton = dialogView.findViewById(R.id.favorite_dialog_cancel);
        dialogCommitButton = dialogView.findViewById(R.id.favorite_dialog_commit);
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        // With both turned off, the dialog closes only through the cancel and commit handlers in
        // onClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_pad_popwindow, null);
        setContentView(popupView);
        // The popup gets a fixed size from dimension resources, not from its content.
        int width = context.getResources().getDimensionPixelOffset(R.dimen.fav_pop_width);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.fav_pop_height);
        setHeight(height);
        setWidth(width);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void findViews() {
        addButton = popupView.findViewById(R.id.favorite_pad_add);
        crumbView = popupView.findViewById(R.id.favorite_crumb_view);
        folderList = popupView.findViewById(R.id.favorite_pad_list);
        cancelButton = popupView.findViewById(R.id.favorite_cancel);
        sureButton = popupView.findViewById(R.id.favorite_sure);

    }

    private void showAddDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The popup buttons and the dialog buttons all share this listener, so the branches are
        // told apart by view id.
        if (v.getId() == R.id.favorite_pad_add) {
            showAddDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            // The text is cleared so the next time the dialog opens it starts empty.
            dialogEdit.setText("");
            dialog.dismiss();
            hideKeyboard();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String name = dialogEdit.getText().toString();
            if (FavoriteNameChecker.checkName(context, name)) {
                // The name is checked against folders anywhere in the database, not only children
                // of currentFolder.
                FolderDBO folderDBO = FavoriteDBProxy.getInstance().getFolderDBO(name);
                if (folderDBO != null) {
                    showMessage(R.string.favorite_folder_exist);
                    return;
                }
                // The new folder is created under currentFolder by name. On success the current
                // listing is reloaded so it shows up. On failure the dialog stays open and no
                // message is shown.
                if (FavoriteDBProxy.getInstance().addFolder(name, currentFolder.getFolderName(), 10)) {
                    showFolder(currentFolder);
                    dialogEdit.setText("");
                    dialog.dismiss();
                    showMessage(R.string.favorite_add_success);
                    hideKeyboard();
                }
            }
        } else if (v.getId() == R.id.favorite_sure) {
            // This duplicate check also runs inside addChannelToFolder; here it stops the action
            // before the save is attempted.
            if (FavoriteDBProxy.getInstance().checkChannelIsExists(currentFolder, channelInfo.getChnSncode())) {
                showMessage(R.string.favorite_add_already);
                return;
            }
            if (addChannelToFolder(currentFolder)) {
                // The listing is reloaded so the saved channel appears under the current folder.
                showFolder(currentFolder);
                showMessage(R.string.favorite_add_success);
            }
        } else if (v.getId() == R.id.favorite_cancel) {
            dismiss();
        }
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with HIDE_NOT_ALWAYS, called after the dialog closes.
        inputMethodManager.toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 文件夹才能点
        Object entity = adapter.getItem(position);
        // Only folder rows navigate; taps on channel rows are ignored. A folder tap pushes a
        // crumb, makes that folder current, and lists its contents.
        if (entity instanceof FolderDBO) {
            FolderDBO tmpDBO = (FolderDBO) entity;
            String folderName = tmpDBO.getFolderName();
            crumbView.addCrumb("folderName", folderName);
            currentFolder = tmpDBO;
            showFolder(tmpDBO);
        }
    }

    /**
     * 刷新列表ui
     */
    public void refresh() {
        showFolder(currentFolder);
    }

    /**
     * 浏览一个文件夹
     */
    public void showFolder(FolderDBO folderDBO) {
        // Child folders are found by the parent's name and channels by the folder object. Both
        // replace the adapter's data, so folderDBO must not be null.
        List<FolderDBO> childFolders = FavoriteDBProxy.getInstance().getChildFolders(folderDBO.getFolderName());
        List<ChannelDBO> channelDBOs = FavoriteDBProxy.getInstance().getChannels(folderDBO);
        adapter.setData(childFolders, channelDBOs);
        adapter.notifyDataSetChanged();
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * Shows a short toast built from a string resource.
     */
    private void showMessage(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
