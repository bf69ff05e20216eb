/*
 * Shows a header banner carousel whose images come from one of two fixed sets of four, picked by
 * whether LanguageUtils reports Chinese, with a row of small dot images beneath it that mirrors
 * the selected page. onCreateView inflates the layout, looks up the CycleViewPager and the dot
 * container, then intiViewPager fills both. Because the fragment is the pager's page-change
 * listener, each onPageSelected callback goes to setIndicator, which redraws the dots. The dot
 * list and the image list are built in the same pass, so their sizes match.
 */
package com.mm.dss.mainpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dahua.dhcommon.util.LanguageUtils;
import com.mm.android.commonlib.base.BaseFragment;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

public class MainHeadFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Drawable resource ids handed to the pager; its size also fixes how many indicator dots are
     * made.
     */
    private List<Integer> mListImageRes;
    private CycleViewPager vpMainHead;
    private LinearLayout llIndicator;
    private List<ImageView> mListIndicatorImageView;
    private int mAutoScrollDuration = 5000;

    public MainHeadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_head_view, container, false);

        vpMainHead = (CycleViewPager) rootView.findViewById(R.id.vpMainHead);
        vpMainHead.setOnPageChangeListener(this);
        llIndicator = (LinearLayout) rootView.findViewById(R.id.llIndicator);
        intiViewPager();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void intiViewPager() {

        mListImageRes = new ArrayList<>();

        // Both branches add four images, so the carousel and the dot row always have four entries.
        if (LanguageUtils.isChinese()) {
            mListImageRes.add(R.mipmap.home_banner_01);
            mListImageRes.add(R.mipmap.home_banner_02);
            mListImageRes.add(R.mipmap.home_banner_03);
            mListImageRes.add(R.mipmap.home_banner_04);
        } else {
            mListImageRes.add(R.mipmap.home_banner_01_en);
            mListImageRes.add(R.mipmap.home_banner_02_en);
            mListImageRes.add(R.mipmap.home_banner_03_en);
            mListImageRes.add(R.mipmap.home_banner_04_en);

        }

        mListIndicatorImageView = new ArrayList<>();
        ImageView indicatorImageView;
        for (int i = 0; i < mListImageRes.size(); i++) {
            indicatorImageView = getIndicatorImageView();
            // The dot must be added before its layout params are read: an ImageView built in code
            // has none until LinearLayout.addView supplies default LinearLayout.LayoutParams, so
            // reading them earlier would give null and the margin call would fail.
            llIndicator.addView(indicatorImageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorImageView.getLayoutParams();
            layoutParams.setMargins(2, 0, 2, 0);
            indicatorImageView.setLayoutParams(layoutParams);
            mListIndicatorImageView.add(indicatorImageView);
        }


        vpMainHead.setOnPageChangeListener(this);
        vpMainHead.setAutoScrollDuration(mAutoScrollDuration);
        vpMainHead.setCycle(true);
        vpMainHead.initViewPagerData(mListImageRes);
        vpMainHead.setCurrentItem(0);
    }


    private ImageView getIndicatorImageView() {
        ImageView indicator = new ImageView(getActivity());
        indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return indicator;
    }

    /**
     * Resets every dot to the unselected image, then marks only the one at indexSelect; an index
     * at or past the dot count, such as 4 with four dots, leaves all dots unselected.
     */
    private void setIndicator(int indexSelect) {
        for (int i = 0; i < mListIndicatorImageView.size(); i++)
            mListIndicatorImageView.get(i).setBackgroundResource(R.mipmap.screen_body_selected_n);
        if (mListIndicatorImageView.size() > indexSelect)
            mListIndicatorImageView.get(indexSelect).setBackgroundResource(R.mipmap.screen_body_selected_h);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
