package com.talberel.settingcomponet;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.android.dahua.dhcommon.utils.LanguageUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.PhotoBrowserDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserManualActivity extends BaseActivity {
    private CommonTitle titleView;
    private RecyclerView manualView;
    private TextView pageNumberView;
    private List<String> pageUrls;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_manual);
    }

    @Override
    protected void initData() {
        // Created before listing, so if listing throws the adapter still gets a list and shows
        // zero pages.
        pageUrls = new ArrayList<>();
        AssetManager assetManager = getAssets();
        String assetsPath;
        if (LanguageUtils.isChinese()) {
            assetsPath = "usermanual" + File.separator + "zh";
        } else {
            assetsPath = "usermanual" + File.separator + "en";
        }

        try {
            // list returns names relative to the folder, so the folder path is prefixed again when
            // each URL is built.
            String[] pageList = assetManager.list(assetsPath);
            if (null != pageList && assetsPath.length() > 0) {
                for (String page: pageList) {
                    pageUrls.add("file:///android_asset/" + assetsPath + File.separator + page);
                }
                // Sorts in plain string order of the whole URL. Since every URL shares one prefix,
                // pages appear in file-name order.
                Collections.sort(pageUrls);
                // pageNumberView must already be set by initLayout. With 12 pages this reads
                // "1/12". The counter is set only when listing succeeds.
                pageNumberView.setText(String.format("%1$d/%2$d", 1, pageUrls.size()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        manualView = findViewById(R.id.recycler_manual);
        final LinearLayoutManager layoutManager =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manualView.setLayoutManager(layoutManager);
        ManualPageAdapter manualPageAdapter = new ManualPageAdapter();
        manualView.setAdapter(manualPageAdapter);
        // Snapping always stops with a single page aligned, so the first visible position below is
        // the page being read.
        new PagerSnapHelper().attachToRecyclerView(manualView);

        manualView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updating only when scrolling settles avoids rewriting the counter on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: stopping on the third of 12 pages gives position 2 and the text
                    // "3/12".
                    int current = layoutManager.findFirstVisibleItemPosition();
                    pageNumberView.setText(String.format("%1$d/%2$d", current + 1, pageUrls.size()));
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                // Only title click index 0 closes the screen. Every other index is ignored.
                if (0 == i) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        titleView = findViewById(R.id.title_user_manual);
        manualView = findViewById(R.id.recycler_manual);
        pageNumberView = findViewById(R.id.tx_page_number);
    }

    class ManualPageAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent but not attached, so the layout parameters from the item
            // layout are applied.
            View itemView = LayoutInflater.from(UserManualActivity.this).inflate(R.layout.item_user_manual_layout, viewGroup, false);
            return new PageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // On narrow screens the page is loaded at a fixed 1080x1920 size
            if (feedbackHelper.getScreenWidth() < 1080) {
                // override makes Glide decode the image at 1080 by 1920 pixels whatever the view's
                // own size is.
                Glide.with(UserManualActivity.this)
                        .load(pageUrls.get(position))
                        .override(1080, 1920)
                        .into(((PageViewHolder)viewHolder).imageView);
            } else {
                Glide.with(UserManualActivity.this)
                        .load(pageUrls.get(position))
                        .into(((PageViewHolder)viewHolder).imageView);
            }


            // position is captured at bind time. pageUrls is filled only in initData, so the
            // captured index still names the same page when tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    InputStream inputStream = null;
                    try {
                        inputStream = UserManualActivity.this.getAssets().open(pageUrls.get(position).replace("file:///android_asset/", ""));
                        bitmaps.add(BitmapFactory.decodeStream(inputStream));
                        // The dialog gets a one-element list and opens on index 0, the tapped
                        // page.
                        PhotoBrowserDialog photoBrowserDialog = new PhotoBrowserDialog(UserManualActivity.this,
                                R.style.photo_full_alpha_dialog, bitmaps, 0);
                        photoBrowserDialog.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed whether decoding and showing the dialog succeed or
                        // throw an IOException.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The page count is the number of asset files listed, and 0 if listing failed.
            return pageUrls.size();
        }

        class PageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public PageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img_user_manual);
            }
        }
    }
}
