/*
 * Shows a swipeable series of full-screen guide images, with a row of dots marking the current
 * page, and then moves on to the login screen. initViews reads two intent flags, initLayout looks
 * up the pager, the dot row and the back button, initData builds the pages and dots and attaches
 * the pager listener, and initListeners wires up the back button. The code needs them in that
 * order, because initLayout reads fromAbout and initData uses the views found by initLayout. The
 * scroll-state listener and the hasDragged flag together decide when a swipe past the final page
 * leaves the guide.
 */
package com.mm.dss.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dahua.dhcommon.utils.AppUtils;
import com.android.dahua.dhcommon.utils.DensityUtils;
import com.android.dahua.dhcommon.utils.LanguageUtils;
import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.talberel.login.LoginActivity;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private ArrayList<View> guideViews;
    private ImageView[] pointViews;

    private LinearLayout pointLayout;

    /**
     * initData replaces this four-image array with a three-image set chosen by language, so the
     * last-page check works with three pages.
     */
    private int[] guideImages = {R.mipmap.lead1, R.mipmap.lead2, R.mipmap.lead3, R.mipmap.lead4};
    /**
     * Set false when a drag starts and true once the pager settles or goes idle, so it is false at
     * idle only when a drag ended without the pager settling.
     */
    private boolean hasDragged;

    private ImageView backButton;
    /**
     * When true, the back button is shown and reaching the end never opens login.
     */
    private boolean fromAbout;
    /**
     * Passed on to LoginActivity under the same extra key.
     */
    private boolean needShowAgreement;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_guide);
        fromAbout = getIntent().getBooleanExtra("Key_Guide_FromAbout", false);
        needShowAgreement = getIntent().getBooleanExtra("Key_Need_Show_Agreement", false);
    }

    @Override
    protected void initData() {
        // Non-Chinese locales get the English image set; both sets have three pages.
        if (!LanguageUtils.isChineseLanguage()) {
            guideImages = new int[]{R.mipmap.lead1_en, R.mipmap.lead2_en, R.mipmap.lead3_en};
        } else {
            guideImages = new int[]{R.mipmap.lead1, R.mipmap.lead2, R.mipmap.lead3};
        }

        guideViews = new ArrayList<>(guideImages.length);
        for (int imgResId : guideImages) {
            // Every page is built up front as its own inflated layout with the image as
            // background, and the adapter reuses these same view objects.
            View imgLayout = LayoutInflater.from(this).inflate(R.layout.guide_tips_layout, null);
            ImageView imgView = (ImageView) imgLayout.findViewById(R.id.guide_img);
            imgView.setBackgroundResource(imgResId);
            guideViews.add(imgLayout);
        }

        pointViews = new ImageView[guideViews.size()];
        for (int i = 0; i < pointViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // Dots are 10 dp squares with 8 dp side margins, scaled by screen density; at density
            // 2.0 that gives 20 by 20 pixels with 16-pixel margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (10 * DensityUtils.getDensity()), (int) (10 * DensityUtils.getDensity()));
            layoutParams.setMargins((int) (8 * DensityUtils.getDensity()), 0, (int) (8 * DensityUtils.getDensity()), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.guide_normal_point);
            pointViews[i] = imageView;
            pointLayout.addView(imageView);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The first dot is highlighted by hand because the listener is attached only after
        // setCurrentItem(0) and so does not report the initial page.
        pointViews[0].setBackgroundResource(R.drawable.guide_current_point);
        // A limit equal to the page count keeps every page attached to the pager.
        viewPager.setOffscreenPageLimit(guideViews.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Only the selected dot gets the current-point drawable, and all the others are
                // reset to normal.
                for (int i = 0; i < pointViews.length; i++) {
                    if (i == position) {
                        pointViews[position].setBackgroundResource(R.drawable.guide_current_point);
                    } else {
                        pointViews[i].setBackgroundResource(R.drawable.guide_normal_point);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Leaving the last page without a settled swipe opens the login screen
                        if (viewPager.getCurrentItem() == guideImages.length - 1 && !hasDragged && !fromAbout) {
                            // Stores the app's version code under Key_Guide_Load_Version, then
                            // starts LoginActivity and finishes so the guide is not left behind
                            // it.
                            int curr = AppUtils.getVersionCode(getApplicationContext());
                            PreferenceHelper.getPreferences(GuideActivity.this).putInt("Key_Guide_Load_Version", curr);
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class).putExtra("Key_Need_Show_Agreement", needShowAgreement));
                            finish();
                        }
                        // Trace: a swipe that settles on the last page runs DRAGGING, SETTLING,
                        // IDLE, so this flag is true and the guide stays; a further swipe on the
                        // last page cannot scroll, so it runs DRAGGING then IDLE with the flag
                        // false, and login opens.
                        hasDragged = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        hasDragged = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        hasDragged = true;
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLayout() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.guide_viewpoint);
        backButton = (ImageView) findViewById(R.id.img_back);
        // Otherwise the back button keeps the visibility set in the layout.
        if (fromAbout) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * instantiateItem adds the prebuilt view for a position and returns that same view as the page
     * key, which isViewFromObject then matches by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Detaches the cached view so a later instantiateItem can add it again without it
            // still having a parent.
            container.removeView(guideViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }
    }
}
