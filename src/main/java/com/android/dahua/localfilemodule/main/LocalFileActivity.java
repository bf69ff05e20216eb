/*
 * Shows local captured files in a sticky-header grid and lets the user select them to share,
 * export or delete. FileBrowserPresenter, a shared singleton, loads the files and calls back
 * onFilesLoaded, which copies them into fileList, the same list the FileListAdapter draws. The
 * adapter reports taps and selection changes back through SelectionListener, and the activity
 * keeps the title, bottom bar and button states in step with its select mode. Tapping an item
 * opens PhotoBrowserActivity with request code 8, and a result of 16 from it triggers a reload.
 * Export and delete run the adapter's processSelected on a worker thread, then return to the UI
 * thread to refresh and leave select mode.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.utils.DhCommonUtils;
import com.android.dahua.dhcommon.utils.ShareUtils;
import com.android.dahua.localfilemodule.R;
import com.android.dahua.localfilemodule.config.HostAppConfig;
import com.android.dahua.localfilemodule.main.adapter.FileListAdapter;
import com.android.dahua.localfilemodule.stickygridheaders.StickyGridHeadersGridView;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.BottomSelectDialog;
import com.mm.android.commonlib.widget.StickyTopLayout;

import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;

import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity implements View.OnClickListener, FileListAdapter.SelectionListener, FileBrowserPresenter.ViewCallback {
    public static final String TAG = LocalFileActivity.class.getSimpleName();
    private FileListAdapter adapter;
    private TextView backButton;
    private RelativeLayout bottomLayout;
    private TextView cancelButton;
    private ImageView deleteButton;
    private ImageView exportButton;
    private LinearLayout emptyLayout;
    private FileBrowserPresenter presenter;
    private StickyGridHeadersGridView gridView;
    private ImageView selectAllButton;
    private ImageView shareButton;
    private TextView stickyTopText;
    private StickyTopLayout stickyTopLayout;
    private TextView titleText;
    private boolean needsRefresh = false;
    private ArrayList<FileDataInfo> fileList = new ArrayList<>();
    /**
     * Operation mode passed to the adapter: 0 while browsing, 17 while selecting.
     */
    private int mode = 0;
    // 16 = export, 17 = delete
    private int operationType;

    /**
     * Returns to browsing: disables the selection buttons, hides the bottom bar, shows the empty
     * view or the grid based on the current fileList, and lets the sticky top area show again.
     * Called after export or delete finish, on cancel, and on a request code 4 result.
     */
    private void exitSelectMode() {
        this.deleteButton.setEnabled(false);
        this.exportButton.setEnabled(false);
        this.mode = 0;
        this.selectAllButton.setSelected(false);
        updateBottomBar(true, this.mode);
        ArrayList<FileDataInfo> arrayList = this.fileList;
        if (arrayList == null || arrayList.size() <= 0) {
            updateEmptyState(true);
        } else {
            updateEmptyState(false);
        }
        this.stickyTopLayout.setHideTopManual(false);
    }

    /**
     * Switches the toolbar and bottom bar between the two modes, where true means leaving select
     * mode. Visibility 0 is VISIBLE and 8 is GONE, so leaving shows the back button and hides the
     * select-all button and the bottom bar with a slide-down animation, and entering does the
     * opposite. Share is always disabled here because nothing is selected yet.
     */
    private void updateBottomBar(boolean exitingSelectMode, int operationMode) {
        this.backButton.setVisibility(exitingSelectMode ? 0 : 8);
        ((View) this.selectAllButton.getParent()).setVisibility(exitingSelectMode ? 8 : 0); // select all, in the back button's place
        this.cancelButton.setText(exitingSelectMode ? R.string.local_title_select : R.string.local_cancel);
        this.titleText.setText(exitingSelectMode ? R.string.local_my_name : R.string.common_please_select);
        this.shareButton.setEnabled(false);
        this.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, exitingSelectMode ? R.anim.anim_bottom_down_translate : R.anim.anim_bottom_up_translate));
        this.bottomLayout.setVisibility(exitingSelectMode ? 8 : 0);
        // The adapter gets both the select flag and the mode so its items match the bar.
        this.adapter.setSelectMode(!exitingSelectMode);
        this.adapter.setOperationMode(operationMode);
    }

    /**
     * Called by the adapter when an item asks to start selection; the position is not used.
     */
    @Override
    public void onEnterSelectMode(int position) {
        enterSelectMode();
    }

    /**
     * Ignores results that arrive after finish() has begun. The list is refilled in place because
     * the adapter holds this same ArrayList, so refreshData only has to redraw it; the null branch
     * covers a load that completes before any adapter is set.
     */
    @Override
    public void onFilesLoaded(List<FileDataInfo> list) {
        if (isFinishing()) {
            return;
        }
        this.fileList.clear();
        this.fileList.addAll(list);
        if (this.adapter == null) {
            FileListAdapter fileListAdapter = new FileListAdapter(this, this.fileList, this);
            this.adapter = fileListAdapter;
            this.gridView.setAdapter(fileListAdapter);
        } else {
            this.adapter.refreshData(this.fileList);
        }
        if (this.fileList.size() > 0) {
            updateEmptyState(false);
        } else {
            updateEmptyState(true);
        }
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * Opens the full-screen browser at the tapped index; request code 8 is matched in
     * onActivityResult so that changes made there reload this grid.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, PhotoBrowserActivity.class);
        intent.putExtra("media_first_position", position);
        startActivityForResult(intent, 8);
    }

    /**
     * Re-derives every button from the adapter's current selection. Share needs a non-empty
     * selection with no type-16 item, while export and delete need only a non-empty selection. For
     * example, three selected items including one recording leave share disabled, enable export
     * and delete, and put 3 in the title.
     */
    @Override
    public void onSelectionChanged(boolean allSelected) {
        this.selectAllButton.setSelected(allSelected);
        List<FileDataInfo> selected = this.adapter.getSelectedList();
        this.shareButton.setEnabled(!hasPhotoItem(selected));
        if (selected.size() == 0) {
            this.shareButton.setEnabled(false);
        }
        this.exportButton.setEnabled(selected.size() > 0);
        this.deleteButton.setEnabled(selected.size() > 0);
        this.titleText.setText(String.format(getString(R.string.local_has_select_counts), Integer.valueOf(selected.size())));
    }

    /**
     * Must run after initLayout, because it sets the adapter on gridView. A non-empty host package
     * name in the intent replaces the default in HostAppConfig before the photo browser can read
     * it. Registering with the presenter before refreshFileList makes sure this activity receives
     * the first onFilesLoaded.
     */
    @Override
    protected void initData() {
        String stringExtra = getIntent().getStringExtra("LocalFile_Apk_HostAPP_Package_Name");
        if (!TextUtils.isEmpty(stringExtra)) {
            HostAppConfig.getInstance().setPackageName(stringExtra);
        }
        this.presenter = FileBrowserPresenter.getInstance();
        this.presenter.addCallback(this);
        this.adapter = new FileListAdapter(this, this.fileList, this);
        this.gridView.setAdapter(this.adapter);
        refreshFileList();
    }

    @Override
    protected void initLayout() {
        this.gridView = (StickyGridHeadersGridView) findViewById(R.id.id_scrollview);
        this.gridView.setAreHeadersSticky(false);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        this.emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.selectAllButton = (ImageView) findViewById(R.id.btn_all);
        this.shareButton = (ImageView) findViewById(R.id.img_share);
        this.exportButton = (ImageView) findViewById(R.id.img_export);
        this.deleteButton = (ImageView) findViewById(R.id.img_delete);
        this.stickyTopText = (TextView) findViewById(R.id.id_sticky_top);
        this.titleText = (TextView) findViewById(R.id.tx_title);
        this.cancelButton = (TextView) findViewById(R.id.tx_cancel);
        this.stickyTopLayout = (StickyTopLayout) findViewById(R.id.stick_layout);
    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.selectAllButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.exportButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.stickyTopLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int maxHeight, int currentHeight, boolean isTopContentHidden) {
                // Once the top content is fully hidden, only the title stays visible.
                if (isTopContentHidden) {
                    LocalFileActivity.this.titleText.setAlpha(1.0f);
                    LocalFileActivity.this.stickyTopText.setAlpha(0.0f);
                    return;
                }
                // Cross-fade the title and the sticky header while scrolling
                float ratio = (((float) currentHeight) * 1.0f) / ((float) maxHeight);
                // ratio is the visible share of the top area. With currentHeight 30 and maxHeight
                // 120 it is 0.25, so the sticky text is drawn at alpha 0.75 and the title at 0.25.
                LocalFileActivity.this.stickyTopText.setAlpha(1.0f - ratio);
                LocalFileActivity.this.titleText.setAlpha(ratio);
            }
        });
    }

    /**
     * Asks for confirmation before exporting or deleting the adapter's selection; with nothing
     * selected it only shows a toast. The confirm callback reads the operationType field, which
     * onClick sets just before this call; the operation argument only picks the dialog title.
     */
    private void showOperationDialog(final int operation) {
        if (this.adapter.getSelectedList() == null || this.adapter.getSelectedList().size() == 0) {
            this.feedbackHelper.showToast(R.string.local_select_empty);
            return;
        }
        final BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(getString(operation == 17 ? R.string.local_delete : R.string.local_export));
        bottomSelectDialog.setDeleteListener(new BottomSelectDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // Export needs storage permission first, while delete goes straight to the worker
                // thread.
                if (LocalFileActivity.this.operationType == 16) {
                    new PermissionRequest(new PermissionRequest.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // Only export shows a loading indicator, and it is hidden again on the
                            // UI thread once the work ends.
                            LocalFileActivity.this.feedbackHelper.showLoading(R.string.local_exporting);
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // Waits 300 ms before processing; if interrupted, the
                                        // exception is printed and the export still goes ahead.
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // processSelected runs off the UI thread, so the grid is told
                                    // about the changed data only from runOnUiThread below.
                                    LocalFileActivity.this.adapter.processSelected(LocalFileActivity.this.operationType);
                                    LocalFileActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LocalFileActivity.this.adapter.notifyDataSetChanged();
                                            LocalFileActivity.this.exitSelectMode();
                                            LocalFileActivity.this.feedbackHelper.hideLoading();
                                            LocalFileActivity.this.feedbackHelper.showToast(R.string.local_export_finish);
                                        }
                                    });
                                }
                            }.start();
                        }

                        @Override
                        public void onPermissionDenied() {
                            // A denied permission leaves select mode and the selection unchanged.
                            LocalFileActivity.this.feedbackHelper.showToast(R.string.local_no_storage_permission);
                        }

                        @Override
                        public void onPermissionNeverAsk(boolean isAllNeverAsk) {
                        }
                    }).requestPermissions(LocalFileActivity.this, DhCommonUtils.getPermissionOption(), PermissionConstants.STORAGE, LocalFileActivity.this.getString(R.string.function_storage));
                } else {
                    // Delete skips the permission request, the delay and the loading indicator,
                    // but keeps the same worker-then-UI-thread order.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            LocalFileActivity.this.adapter.processSelected(LocalFileActivity.this.operationType);
                            LocalFileActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LocalFileActivity.this.adapter.notifyDataSetChanged();
                                    LocalFileActivity.this.exitSelectMode();
                                    LocalFileActivity.this.feedbackHelper.showToast(R.string.local_delete_finish);
                                }
                            });
                        }
                    }.start();
                }
            }
        });
        bottomSelectDialog.show(getSupportFragmentManager(), "deleteDialogFragment");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_local_file);
    }

    /**
     * A request code 4 result always leaves select mode. From the photo browser (code 8), only
     * result 16, which it sends after deleting or adding files, reloads the list.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 4) {
            exitSelectMode();
        } else if (requestCode == 8 && resultCode == 16) {
            refreshFileList();
        }
    }

    /**
     * Export and delete store their type before opening the dialog, because the dialog callback
     * reads the field.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.img_share) {
            shareSelected();
        } else if (view.getId() == R.id.img_export) {
            this.operationType = 16;
            showOperationDialog(16);
        } else if (view.getId() == R.id.img_delete) {
            this.operationType = 17;
            showOperationDialog(17);
        } else if (view.getId() == R.id.btn_all) {
            // Toggles select-all, applies it to every item and sets the buttons to match. With
            // everything selected, export and delete are enabled, and share is enabled only if no
            // file in the whole list has type 16.
            this.selectAllButton.setSelected(!this.selectAllButton.isSelected());
            this.adapter.setAllSelected(this.selectAllButton.isSelected());
            if (this.selectAllButton.isSelected()) {
                this.exportButton.setEnabled(true);
                this.deleteButton.setEnabled(true);
                this.shareButton.setEnabled(!hasPhotoItem(this.fileList));
            } else {
                this.shareButton.setEnabled(false);
                this.exportButton.setEnabled(false);
                this.deleteButton.setEnabled(false);
            }
            this.titleText.setText(String.format(getString(R.string.local_has_select_counts), Integer.valueOf(this.adapter.getSelectedList().size())));
        } else if (view.getId() == R.id.tx_cancel) {
            // The cancel text doubles as the select button, so its meaning depends on the
            // adapter's current mode.
            if (this.adapter.isSelectMode()) {
                exitSelectMode();
            } else {
                enterSelectMode();
            }
        }
    }

    /**
     * The presenter is a shared singleton, so this activity must be removed from its callbacks or
     * it would still be called after it is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        FileBrowserPresenter fileBrowserPresenter = this.presenter;
        if (fileBrowserPresenter != null) {
            fileBrowserPresenter.removeCallback(this);
        }
    }

    protected void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            this.needsRefresh = false;
            refreshFileList();
        }
    }

    /**
     * The result arrives through onFilesLoaded or onLoadFailed; the application context is passed
     * here, not the activity.
     */
    private void refreshFileList() {
        this.presenter.loadFiles(getApplication().getApplicationContext());
    }

    /**
     * Enters select mode with export and delete disabled until onSelectionChanged reports a
     * selection, and keeps the sticky top area hidden.
     */
    private void enterSelectMode() {
        this.deleteButton.setEnabled(false);
        this.exportButton.setEnabled(false);
        this.mode = 17;
        updateBottomBar(false, this.mode);
        this.stickyTopLayout.setHideTopManual(true);
    }

    private void shareSelected() {
        ShareUtils.shareFiles(this, buildShareUris(this.adapter.getSelectedList()));
    }

    /**
     * Returns true as soon as any item has type 16, the type the photo browser plays as a
     * recording; an empty list gives false.
     */
    private boolean hasPhotoItem(List<FileDataInfo> list) {
        for (FileDataInfo fileDataInfo : list) {
            if (fileDataInfo.getItemType() == 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds share URIs from file paths. All items are checked before any URI is added: if any has
     * type 16, it shows the photo-only toast and returns null.
     */
    private ArrayList<Uri> buildShareUris(List<FileDataInfo> list) {
        ArrayList<Uri> arrayList = new ArrayList<>();
        for (FileDataInfo fileDataInfo : list) {
            if (fileDataInfo.getItemType() == 16) {
                this.feedbackHelper.showToast(R.string.local_only_photo_share_support);
                return null;
            }
        }
        for (FileDataInfo fileDataInfo2 : list) {
            arrayList.add(ShareUtils.getFileUri(this, fileDataInfo2.getStrFilePath()));
        }
        return arrayList;
    }

    /**
     * When there are no files, shows the empty layout instead of the grid, hides the select
     * button, and disables export and delete.
     */
    private void updateEmptyState(boolean empty) {
        this.emptyLayout.setVisibility(empty ? 0 : 8);
        this.cancelButton.setVisibility(empty ? 8 : 0);
        this.gridView.setVisibility(empty ? 8 : 0);
        if (empty) {
            this.exportButton.setEnabled(false);
            this.deleteButton.setEnabled(false);
        }
    }
}
