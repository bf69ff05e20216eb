/*
 * Full-screen image viewer that pages through either a list of URLs or a list of Bitmaps, chosen
 * by the constructor and recorded in fromBitmaps. onCreate wires up the pager, the title bar and
 * the save button, and adds a row of indicator dots when there is more than one image;
 * onPageSelected keeps those dots in step. For URL images, the pager adapter loads each page with
 * Glide and, when a save path is set, also downloads the source file into fileCache. saveImage
 * later copies that cached file, or compresses the current Bitmap, into savePath under a timestamp
 * name and asks the media scanner to index it. setSavePath can be called before or after onCreate,
 * because both update the save button's visibility.
 */
package com.mm.android.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.mm.android.commonlib.R;
import com.android.dahua.localfilemodule.view.HackyViewPager;
import com.mm.android.commonlib.photoview.PhotoView;
import com.velvara.ui.title.CommonTitle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotoBrowserDialog extends Dialog implements ViewPager.OnPageChangeListener, CommonTitle.OnTitleClickListener, View.OnClickListener {
    private Context context;
    /**
     * The page shown first, and the dot marked selected when the dots are built.
     */
    private int startPosition;

    private HackyViewPager viewPager;
    private CommonTitle title;
    /**
     * Fixed at construction from the list size; both dot loops iterate over this many children.
     */
    private int count;
    private boolean fromBitmaps;
    private List<String> urls;
    private List<Bitmap> bitmaps;
    private LinearLayout pointLayout;

    private int pointSize;
    /**
     * Target directory for saves; null hides the save button and skips the extra download in the
     * adapter.
     */
    private String savePath;
    private ImageView saveButton;
    // Downloaded image files by URL, used as the source when saving
    private ArrayMap<String, File> fileCache = new ArrayMap<>();
    /**
     * Chooses the toast shown after saving: a fixed album message when true, otherwise a message
     * naming the saved file path.
     */
    private boolean saveToAlbum = false;

    /**
     * urls must be non-null, because its size is read immediately.
     */
    public PhotoBrowserDialog(Context context, List<String> urls, @StyleRes int themeResId, int startPosition) {
        super(context, themeResId);
        this.context = context;
        this.urls = urls;
        this.startPosition = startPosition;
        count = urls.size();
        fromBitmaps = false;
    }

    public PhotoBrowserDialog(Context context, List<String> urls, @StyleRes int themeResId, int startPosition, boolean saveToAlbum) {
        this(context, urls, themeResId, startPosition);
        this.saveToAlbum = saveToAlbum;
    }

    /**
     * The theme comes before the list here, the reverse of the URL constructors' order.
     */
    public PhotoBrowserDialog(Context context, @StyleRes int theme, List<Bitmap> list, int startPosition) {
        super(context, theme);
        this.context = context;
        this.bitmaps = list;
        this.startPosition = startPosition;
        count = list.size();
        fromBitmaps = true;
    }

    /**
     * Selects only the dot at currentItem; for example, with 3 images and currentItem 1, dots 0
     * and 2 are cleared and dot 1 is set.
     */
    private void updatePointSelection(int currentItem) {
        for (int i = 0; i < count; i++) {
            if (i == currentItem) {
                pointLayout.getChildAt(i).setSelected(true);
            } else {
                pointLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    private void addPoints(int currentPosition) {
        // Each dot is a pointSize-pixel square with a left margin from resources, and all dots
        // share one params object.
        pointSize = context.getResources().getDimensionPixelSize(R.dimen.photo_dialog_point_size);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);
        pointParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.photo_dialog_point_margin);

        for (int i = 0; i < count; i++) {
            View view = new View(context);
            view.setLayoutParams(pointParams);
            view.setBackgroundResource(R.drawable.shape_viewpager_point_selecter);
            if (currentPosition == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            pointLayout.addView(view);
        }
    }

    private void saveImage(int currentPosition) {
        // The current time in milliseconds plus .jpg, so saves made in different milliseconds get
        // different file names.
        String name = String.valueOf(System.currentTimeMillis()) + ".jpg";
        File saveDir = new File(savePath);
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        if (!saveDir.exists()) {
            // The result is not checked; if creation fails, opening the output stream below throws
            // FileNotFoundException, which is caught and printed.
            saveDir.mkdirs();
        }
        File saveFile = new File(savePath, name);
        try {
            outputStream = new FileOutputStream(saveFile);
            if (fromBitmaps) {
                // 100 is the highest JPEG quality; the Bitmap in the list is only read.
                bitmaps.get(currentPosition).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } else if (fileCache.get(urls.get(currentPosition)) != null) {
                // Copies the Glide-downloaded file in 1024-byte chunks, so the saved file holds
                // exactly the downloaded bytes whatever their format.
                inputStream = new FileInputStream(fileCache.get(urls.get(currentPosition)));
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } else {
                // Image not downloaded yet; nothing to save
                return;
            }
            // Asks the media scanner to index the new file so gallery apps can list it; this is
            // reached only after the write finished without an exception.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
            if (saveToAlbum) {
                Toast.makeText(context, R.string.save_file_to_album_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, String.format(context.getString(R.string.save_file_success), savePath + File.separator + name), Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed in separate try blocks, so a failure closing one still lets
            // the other close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTitleClick(int action) {
        // Action 0 from CommonTitle closes the viewer; other actions are ignored.
        if (action == 0) {
            dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot row in step with the page the user swiped to.
        updatePointSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Creates one PhotoView per page on demand; the pager calls instantiateItem and destroyItem as
     * pages enter and leave its window.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Reads the current size of the active list rather than count, returning 0 when that
            // list is null.
            int size = 0;
            if (fromBitmaps) {
                size = bitmaps != null ? bitmaps.size() : 0;
            } else {
                size = urls != null ? urls.size() : 0;
            }
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            if (fromBitmaps) {
                photoView.setImageBitmap(bitmaps.get(position));
            } else {
                // DiskCacheStrategy.ALL caches both the source data and the transformed result on
                // disk.
                Glide.with(getContext())
                        .load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default_bg)
                        .into(photoView);
                if (savePath != null) {
                    // Also fetch the original file so it can be saved later
                    Glide.with(getContext())
                            .load(urls.get(position))
                            .downloadOnly(new SimpleTarget<File>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
                                    // Keyed by URL, so a later download of the same URL replaces
                                    // the earlier entry.
                                    fileCache.put(urls.get(position), resource);
                                }
                            });
                }
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the PhotoView itself, so an identity comparison matches it.
            return view == object;
        }
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
        // saveButton is null before onCreate, which then applies the same visibility rule.
        if (saveButton != null) {
            saveButton.setVisibility(savePath == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_save) {
            // Saves whichever page is showing at the moment of the tap.
            saveImage(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_browser_layout);
        // Makes the dialog window fill the screen whatever size the theme would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        title = (CommonTitle) findViewById(R.id.common_title);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        pointLayout = (LinearLayout) findViewById(R.id.layout_viewpager_point);
        saveButton = (ImageView) findViewById(R.id.img_save);
        saveButton.setVisibility(savePath == null ? View.GONE : View.VISIBLE);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // false skips the scroll animation, and the page listener is added only afterwards, so
        // this initial jump does not call onPageSelected.
        viewPager.setCurrentItem(startPosition, false);
        viewPager.addOnPageChangeListener(this);
        title.setOnTitleClickListener(this);
        saveButton.setOnClickListener(this);

        // Dots appear only for two or more images; with a single image pointLayout stays empty.
        if ((urls != null && urls.size() > 1) ||
                (bitmaps != null && bitmaps.size() > 1)) {
            addPoints(startPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that no child view consumed reaches the dialog and dismisses it; the event
        // is still passed to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }
}
