/*
 * Pages through local files full screen, starting at the index passed by the grid, or shows a
 * single file given by URL. Files come from the shared FileBrowserPresenter through onFilesLoaded,
 * which rebuilds PhotoPagerAdapter over fileList and clamps currentPosition into range. Export
 * copies the current file into the photo or video folder, and delete removes the file, its
 * recording thumbnail and its page. Any change is recorded in hasChanged and reported as result 16
 * on exit, so the caller reloads.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.utils.DhCommonUtils;
import com.android.dahua.dhcommon.utils.FileUtils;
import com.android.dahua.dhcommon.utils.ShareUtils;
import com.android.dahua.localfilemodule.R;
import com.android.dahua.localfilemodule.config.HostAppConfig;
import com.android.dahua.localfilemodule.view.HackyViewPager;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.BottomSelectDialog;

import com.bumptech.glide.Glide;
import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, FileBrowserPresenter.ViewCallback {
    private ImageView backButton;
    private TextView countText;
    private ImageView deleteButton;
    private ImageView exportButton;
    private List<FileDataInfo> fileList = new ArrayList<>();
    /**
     * Set by a delete or by new captures; makes finishBrowsing return result 16.
     */
    private boolean hasChanged;
    /**
     * Height used for recording thumbnails: three quarters of the screen width.
     */
    private int maxImageHeight;
    private int operationType;
    private PhotoPagerAdapter pagerAdapter;
    private HackyViewPager viewPager;
    private TextView shareButton;
    private boolean reloadOnResume;
    /**
     * When non-empty, the browser shows only this one file and never uses the presenter.
     */
    private String singleUrl;
    /**
     * Index of the page on screen. It is set from the intent, page swipes and new captures, and
     * clamped on each load.
     */
    private int currentPosition;
    private FileBrowserPresenter presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_browser_layout);
    }

    /**
     * Applies the chosen operation to the file at position. Export (16) asks for storage
     * permission and then copies the file; delete (17) works directly on disk and on fileList and
     * needs no permission.
     */
    private void performOperation(int operation, final int position) {
        final File file = new File(this.fileList.get(position).getStrFilePath());
        if (operation == 16) {
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // Videos (type 16) go to a different export folder than photos
                    String exportDir = FileUtils.PHOTO_DIR;
                    if (PhotoBrowserActivity.this.fileList.get(position).getItemType() == 16) {
                        exportDir = FileUtils.VIDEO_DIR;
                    }
                    // The copy keeps the source file name in the target folder, and its callback
                    // never asks to cancel.
                    FileUtils.copyFile(file, new File(exportDir + file.getName()), new FileUtils.CopyCallback() {
                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    });
                    PhotoBrowserActivity.this.feedbackHelper.showToast(R.string.local_export_finish);
                    // Scanning the new path adds the copy to the system media store so gallery
                    // apps can list it.
                    MediaScannerConnection.scanFile(PhotoBrowserActivity.this.getApplicationContext(), new String[]{exportDir + file.getName()}, null, null);
                }

                @Override
                public void onPermissionDenied() {
                    PhotoBrowserActivity.this.feedbackHelper.showToast(R.string.local_no_storage_permission);
                }

                @Override
                public void onPermissionNeverAsk(boolean isAllNeverAsk) {
                }
            }).requestPermissions(this, DhCommonUtils.getPermissionOption(), PermissionConstants.STORAGE, getString(R.string.function_storage));
        } else if (operation == 17) {
            if (file.exists()) {
                file.delete();
            }
            // A recording also has a ".jpg" thumbnail next to it
            if (this.fileList.get(position).getItemType() == 16) {
                // The thumbnail path replaces everything after the last dot, so /rec/a.dav gives
                // /rec/a.jpg. The check dotIndex > 0 skips paths with no dot, where lastIndexOf
                // returns -1.
                int dotIndex = this.fileList.get(position).getStrFilePath().lastIndexOf(".");
                if (dotIndex > 0 && dotIndex < this.fileList.get(position).getStrFilePath().length()) {
                    File thumbnail = new File(this.fileList.get(position).getStrFilePath().substring(0, dotIndex) + ".jpg");
                    if (thumbnail.exists()) {
                        thumbnail.delete();
                    }
                }
            }
            // The removed page disappears on notifyDataSetChanged because the adapter reports
            // every item as POSITION_NONE.
            this.fileList.remove(position);
            this.pagerAdapter.notifyDataSetChanged();
            this.hasChanged = true;
            // Deleting the last file closes the browser with the change result.
            if (this.fileList.size() == 0) {
                finishBrowsing();
            } else {
                updateIndicator();
            }
            this.feedbackHelper.showToast(R.string.local_delete_finish);
        }
    }

    /**
     * A fresh adapter is set on every load, so the pager rebuilds all pages. currentPosition is
     * clamped: -1, when the intent had no position, becomes 0, and 7 with five files becomes 4. An
     * empty list closes the browser.
     */
    @Override
    public void onFilesLoaded(List<FileDataInfo> list) {
        if (isFinishing()) {
            return;
        }
        this.fileList.clear();
        this.fileList.addAll(list);
        this.pagerAdapter = new PhotoPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        if (this.fileList.size() == 0) {
            finishBrowsing();
        } else {
            if (this.currentPosition < 0) {
                this.currentPosition = 0;
            }
            if (this.currentPosition >= this.fileList.size()) {
                this.currentPosition = this.fileList.size() - 1;
            }
            this.viewPager.setCurrentItem(this.currentPosition, false);
            updateIndicator();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 3 carries the number of captures added. currentPosition moves by that count
        // before the reload, and onFilesLoaded clamps it if it overshoots.
        if (resultCode == 3 && intent != null) {
            int intExtra = intent.getIntExtra("Intent_Key_New_Capture_Counts", 0);
            this.currentPosition += intExtra;
            loadData(false);
            this.hasChanged = true;
        }
    }

    /**
     * Back goes through finishBrowsing so the change result is still set.
     */
    public void onBackPressed() {
        finishBrowsing();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_browser_back) {
            finishBrowsing();
        } else if (view.getId() == R.id.btn_export) {
            this.operationType = 16;
            showOperationDialog(16);
        } else if (view.getId() == R.id.btn_delete) {
            this.operationType = 17;
            showOperationDialog(17);
        } else if (view.getId() == R.id.btn_share) {
            ShareUtils.shareFiles(this, buildShareUri());
        }
    }

    /**
     * Removes this activity from the shared presenter's callbacks, which loadData registered.
     */
    protected void onDestroy() {
        super.onDestroy();
        FileBrowserPresenter fileBrowserPresenter = this.presenter;
        if (fileBrowserPresenter != null) {
            fileBrowserPresenter.removeCallback(this);
        }
    }

    
    public void onPageScrollStateChanged(int state) {
    }

    
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps currentPosition in step with swipes so the dialogs and sharing act on the page shown.
     */
    public void onPageSelected(int position) {
        this.currentPosition = position;
        updateIndicator();
    }

    protected void onResume() {
        super.onResume();
        if (this.reloadOnResume) {
            this.reloadOnResume = false;
            refreshFileList();
        }
    }

    private void showOperationDialog(final int operation) {
        final BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(getString(operation == 17 ? R.string.local_delete : R.string.local_export));
        bottomSelectDialog.setDeleteListener(new BottomSelectDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // The operation comes from the field set in onClick, and the position from the
                // page shown when the user confirms.
                PhotoBrowserActivity.this.performOperation(PhotoBrowserActivity.this.operationType, PhotoBrowserActivity.this.currentPosition);
            }
        });
        bottomSelectDialog.show(getSupportFragmentManager(), "deleteDialogFragment");
    }

    /**
     * Result 16 tells LocalFileActivity, which started this screen with request code 8, to reload
     * its grid.
     */
    private void finishBrowsing() {
        if (this.hasChanged) {
            setResult(16);
            finish();
            return;
        }
        finish();
    }

    /**
     * Shares only the file on the current page.
     */
    private ArrayList<Uri> buildShareUri() {
        ArrayList<Uri> arrayList = new ArrayList<>();
        arrayList.add(ShareUtils.getFileUri(this, this.fileList.get(this.currentPosition).getStrFilePath()));
        return arrayList;
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * On the first load, reads the start index and the optional single URL from the intent.
     * Without a URL the list comes from the presenter; with one, a single-item list goes straight
     * to onFilesLoaded, so a reload keeps showing that one file.
     */
    private void loadData(boolean firstLoad) {
        if (firstLoad) {
            this.currentPosition = getIntent().getIntExtra("media_first_position", -1);
            this.singleUrl = getIntent().getStringExtra("LocalFile_PhotoBrowser_Url");
        }
        if (TextUtils.isEmpty(this.singleUrl)) {
            this.presenter = FileBrowserPresenter.getInstance();
            this.presenter.addCallback(this);
            refreshFileList();
            return;
        }
        List<FileDataInfo> arrayList = new ArrayList<>();
        FileDataInfo fileDataInfo = new FileDataInfo();
        fileDataInfo.setStrFilePath(this.singleUrl);
        arrayList.add(fileDataInfo);
        onFilesLoaded(arrayList);
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    protected void initListeners() {
        this.viewPager.addOnPageChangeListener(this);
        this.backButton.setOnClickListener(this);
        this.exportButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        this.viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(3);
        this.countText = (TextView) findViewById(R.id.tx_browser_counts);
        this.backButton = (ImageView) findViewById(R.id.btn_browser_back);
        this.exportButton = (ImageView) findViewById(R.id.btn_export);
        this.deleteButton = (ImageView) findViewById(R.id.btn_delete);
        this.shareButton = (TextView) findViewById(R.id.btn_share);
        // Integer arithmetic: a screen 1080 pixels wide gives 810.
        this.maxImageHeight = (feedbackHelper.getScreenWidth() * 3) / 4;
    }
    

    private void refreshFileList() {
        this.presenter.loadFiles(getApplication().getApplicationContext());
    }

    /**
     * Shows a 1-based counter, such as 3/10 for index 2 of ten files. Visibility 4 is INVISIBLE,
     * so for type-16 items share is hidden but keeps its space.
     */
    private void updateIndicator() {
        this.countText.setText(String.format("%d/%d", Integer.valueOf(this.currentPosition + 1), Integer.valueOf(this.fileList.size())));
        this.shareButton.setVisibility(this.fileList.get(this.currentPosition).getItemType() == 16 ? 4 : 0);
    }

    /**
     * Builds one page per file and reads the activity's fileList on each call.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater = LayoutInflater.from(PhotoBrowserActivity.this);

        public PhotoPagerAdapter() {
        }

        /**
         * Removes the page view that instantiateItem returned as its key.
         */
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        public int getCount() {
            return PhotoBrowserActivity.this.fileList == null ? 0 : PhotoBrowserActivity.this.fileList.size();
        }

        /**
         * Type-16 items get a thumbnail with a play button, and other items get a zoomable
         * PhotoView. Both are added with -1, MATCH_PARENT, for width and height.
         */
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            View view;
            if (PhotoBrowserActivity.this.fileList.get(position).getItemType() == 16) {
                view = this.inflater.inflate(R.layout.item_record_browser_layout, viewGroup, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_record);
                ((ImageView) view.findViewById(R.id.btn_play_video)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view2) {
                        // Playback lives in the host app, started by class name
                        Intent intent = new Intent();
                        // The playback screen is addressed by class name in the package from
                        // HostAppConfig. If it cannot be started, the exception is caught and a
                        // toast is shown.
                        intent.setClassName(HostAppConfig.getInstance().getPackageName(), "com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity");
                        intent.putExtra("Key_Local_Video_Path", PhotoBrowserActivity.this.fileList.get(position).getStrFilePath());
                        try {
                            PhotoBrowserActivity.this.startActivityForResult(intent, 32);
                        } catch (Exception e) {
                            PhotoBrowserActivity.this.feedbackHelper.showToast(R.string.local_common_plugin_activity_start_failed);
                        }
                    }
                });
                // The thumbnail path is the file path with every "dav" replaced by "jpg", so
                // rec.dav loads rec.jpg.
                Glide.with(PhotoBrowserActivity.this).load(PhotoBrowserActivity.this.fileList.get(position).getStrFilePath().replaceAll("dav", "jpg")).into(imageView);
                viewGroup.addView(view, -1, -1);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The thumbnail height is fixed to maxImageHeight after the view is added.
                layoutParams.height = PhotoBrowserActivity.this.maxImageHeight;
                imageView.setLayoutParams(layoutParams);
            } else {
                PhotoView photoView = new PhotoView(viewGroup.getContext());
                view = photoView;
                Glide.with(PhotoBrowserActivity.this).load(PhotoBrowserActivity.this.fileList.get(position).getStrFilePath()).into(photoView);
                viewGroup.addView(view, -1, -1);
            }
            return view;
        }

        /**
         * The key is the page view itself, so the match is by identity.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning -2 (POSITION_NONE) makes notifyDataSetChanged destroy and rebuild every page,
         * which is how deletions and reloads appear.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}
