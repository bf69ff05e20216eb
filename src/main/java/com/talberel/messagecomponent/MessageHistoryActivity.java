/*
 * Shows message history as a set of swipeable tabbed pages. initLayout binds the title bar, pager
 * and tab strip. initData loads all base message groups and builds the pages: first one page for
 * each tab entity that supplies a center fragment, then one page for each group whose fragment
 * class the proxy resolves. It hands the resulting lists to the inner adapter. Back presses and
 * page changes go through MessageComponentProxy, which hides or tears down the group-tree fragment
 * before normal navigation runs.
 */
package com.talberel.messagecomponent;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.component.proxy.MessageComponentProxy2;

import com.android.business.common.BaseHandler;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.messagecomponent.servicebus.MessageComponentProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.tabpager.PagerSwitchTab;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryActivity extends BaseActivity {
    private CommonTitle titleBar;
    private ViewPager viewPager;
    private PagerSwitchTab tabSwitcher;
    /**
     * tabFragments and tabTitles are filled in step, so index i of one always matches index i of
     * the other; getPageTitle depends on this.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    private List<TabInfo> entities = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Replaced with the fresh group list on every successful load.
     */
    private List<MsgGroupInfo> groupInfos = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_message_history);
    }

    @Override
    public void onBackPressed() {
        // While the proxy reports its fragment as visible, back only hides that fragment and the
        // activity stays open.
        if (MessageComponentProxy.getInstance().isFragmentVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            MessageComponentProxy.getInstance().hideFragments(transaction);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The group-tree fragment is torn down before the base class destroys the activity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MessageComponentProxy.getInstance().destroyGroupTreeFragment(transaction);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The result arrives asynchronously, so a result that comes after the activity
                // started finishing is dropped before any view is touched.
                if (isFinishing()) {
                    return;
                }
                // Only what == 1 with a non-null payload counts as success; any other result
                // builds no pages and leaves the pager without an adapter.
                if (msg.obj != null && msg.what == 1) {
                    groupInfos.clear();
                    groupInfos.addAll((List<MsgGroupInfo>) msg.obj);
                    // entities was cleared just above, so if fetching the entities throws, the
                    // list stays empty and only group pages are built.
                    try {
                        entities.clear();
                        entities.addAll(MessageComponentProxy2.getMessageItemEntities(MessageHistoryActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Entities without a center fragment get no page and no title.
                    for (TabInfo entity : entities) {
                        if (entity.getCenter() != null) {
                            tabTitles.add(entity.getText());
                            tabFragments.add(entity.getCenter());
                        }
                    }

                    for (MsgGroupInfo groupInfo : groupInfos) {
                        // A group for which the proxy returns no class is skipped entirely.
                        Class clazz = MessageComponentProxy.getInstance().getGroupClass(groupInfo);
                        if (clazz != null) {
                            BaseFragment pageFragment = null;
                            try {
                                pageFragment = (BaseFragment) clazz.newInstance();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            // Each group page receives its group id as a fragment argument.
                            bundle.putString("Key_Alarm_Group_Type", groupInfo.getId());
                            pageFragment.setArguments(bundle);
                            tabTitles.add(groupInfo.getName());
                            tabFragments.add(pageFragment);
                        }
                    }
                    // Setting the offscreen limit to the page count keeps every page alive once it
                    // is created; for example, 4 pages give a limit of 4.
                    viewPager.setOffscreenPageLimit(tabFragments.size());
                    HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), tabFragments);
                    viewPager.setAdapter(pagerAdapter);
                    // This runs after setAdapter, so the tab strip can read the page titles from
                    // the adapter.
                    tabSwitcher.setupWithViewPager(viewPager, false);

                    if (tabFragments.size() > 0) {
                        viewPager.setCurrentItem(0);
                    }
                    // The tab strip is made visible only when there are two or more pages;
                    // otherwise its layout visibility is left unchanged.
                    if (tabFragments.size() > 1) {
                        tabSwitcher.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 注册事件监听
     */
    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Any page switch discards the group-tree fragment, so it never carries over to
                // another tab.
                MessageComponentProxy.getInstance().destroyGroupTreeFragment(transaction);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化控件etc
     */
    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_message_history);
        viewPager = (ViewPager) findViewById(R.id.pager_message_history);
        tabSwitcher = (PagerSwitchTab) findViewById(R.id.tab_message_history);
    }

    /**
     * Pages over the activity's shared fragment list; titles come from the outer tabTitles list at
     * the same index.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pageFragments;

        public HistoryPagerAdapter(FragmentManager fm, List<BaseFragment> pageFragments) {
            super(fm);
            this.pageFragments = pageFragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's view is removed from the container before the base class detaches the
            // fragment.
            View view = pageFragments.get(position).getView();
            container.removeView(view);// 销毁子View
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {// Object为要获取的item Fragment
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged, so the pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return pageFragments == null ? 0 : pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments == null ? null : pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions beyond the list wrap around by modulo; for example, with 3 fragments
            // position 4 maps to 1, while positions in range pass through unchanged.
            return super.instantiateItem(container, pageFragments.size() > position ? position : position % pageFragments.size());
        }
    }
}
