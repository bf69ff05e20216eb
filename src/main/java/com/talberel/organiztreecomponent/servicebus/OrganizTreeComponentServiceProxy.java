/*
 * Provides one shared instance whose methods set up and drive the organization-tree UI for other
 * modules. It stores a maximum-check count, and it forwards custom filters to the
 * CustomFilterSources singleton. Factory methods build tree or search fragments and pass their
 * options through a Bundle. Launcher methods start the tree or search activities with Intent
 * extras. Fragment helpers act only on an OrganizTreeContainerFragment that one of these factories
 * created.
 */
package com.talberel.organiztreecomponent.servicebus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.DataInfo;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.organiztreecomponent.activity.OrganizTreeActivity;
import com.talberel.organiztreecomponent.activity.OrganizTreeSearchActivity;
import com.talberel.organiztreecomponent.fragment.GroupTreeSearchFragment;
import com.talberel.organiztreecomponent.fragment.OrganizTreeContainerFragment;
import com.talberel.uicommonlib.base.BaseFragment;
import constant.ExtraKeys;

import java.util.List;

public class OrganizTreeComponentServiceProxy {

    /**
     * Created eagerly when the class loads, and the private constructor blocks other instances.
     * State such as maxTreeCheckCounts is therefore shared by every caller.
     */
    private static final OrganizTreeComponentServiceProxy instance = new OrganizTreeComponentServiceProxy();

    /**
     * Starts at 0 until setMaxTreeCheckCounts runs. In this class it is only stored and returned.
     */
    private int maxTreeCheckCounts;

    private OrganizTreeComponentServiceProxy() {
    }

    public static OrganizTreeComponentServiceProxy getInstance() {
        return instance;
    }

    //设置组织树最大选择的通道数量
    @ServiceMethodAnno
    public void setMaxTreeCheckCounts(int maxTreeCheckCount){
        this.maxTreeCheckCounts = maxTreeCheckCount;
    }

    //获取树设置的最大可选择的通道数量
    @ServiceMethodAnno
    public int getMaxTreeCheckCounts(){
        return maxTreeCheckCounts ;
    }

    //添加过滤器
    @ServiceMethodAnno
    public void addGroupTreeFilter(String module, boolean isAllow, ICustomMatcher customMatcher) {
        // Delegates to the global filter registry, so the filter outlives this call and applies
        // wherever that registry is consulted for the module.
        CustomFilterSources.getInstance().addFilter(module, isAllow, customMatcher);
    }

    //添加过滤器
    @ServiceMethodAnno
    public void addGroupTreeFilterNew(String module, boolean isAllow, boolean isNeedMonitor, boolean isAllowSuper, ICustomMatcher customMatcher) {
        CustomFilterSources.getInstance().addFilter(module, isAllow, isNeedMonitor, isAllowSuper, customMatcher);
    }
    //获取组织树通道fragment
    @ServiceMethodAnno
    public BaseFragment getOrganizTreeFrameFragment(String module, ActionCallback actionCallback) {
        // The callback goes to the constructor, while the module travels in the arguments Bundle
        // under ExtraKeys.KEY_MODULE. Each call builds a new fragment.
        OrganizTreeContainerFragment organizTreeContainerFragment = new OrganizTreeContainerFragment(actionCallback);
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, module);
        organizTreeContainerFragment.setArguments(args);
        return organizTreeContainerFragment;
    }

    //视频对讲，选择设备时使用
    @ServiceMethodAnno
    public BaseFragment getOrganizTreeFrameFragmentForVideoTalk(String module, boolean isVideoTalk, ActionCallback actionCallback) {
        OrganizTreeContainerFragment organizTreeContainerFragment = new OrganizTreeContainerFragment(actionCallback);
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, module);
        args.putBoolean(ExtraKeys.KEY_IS_VIDEO_TALK, isVideoTalk);
        organizTreeContainerFragment.setArguments(args);
        return organizTreeContainerFragment;
    }


    //获取组织树通道fragment，可指定viewType
    @ServiceMethodAnno
    public BaseFragment getOrganizTreeFrameFragmentNew(String module,String viewType, ActionCallback actionCallback) {
        OrganizTreeContainerFragment organizTreeContainerFragment = new OrganizTreeContainerFragment(actionCallback);
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, module);
        args.putString(ExtraKeys.KEY_VIEW_TYPE, viewType);
        organizTreeContainerFragment.setArguments(args);
        return organizTreeContainerFragment;
    }

    //获取组织树通道fragment，可指定messageType
    @ServiceMethodAnno
    public BaseFragment getOrganizTreeFrameFragmentWithMessageType(String module,String messageType, ActionCallback actionCallback) {
        OrganizTreeContainerFragment organizTreeContainerFragment = new OrganizTreeContainerFragment(actionCallback);
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, module);
        args.putString(ExtraKeys.KEY_MESSAGE_TYPE, messageType);
        organizTreeContainerFragment.setArguments(args);
        return organizTreeContainerFragment;
    }

    //获取限制最大选择数量的组织树通道fragment
    @ServiceMethodAnno
    public BaseFragment getTreeFragmentByFaceChannel(String module, int maxnumber, boolean isShowTreeCheck, ActionCallback actionCallback) {
        OrganizTreeContainerFragment organizTreeContainerFragment = new OrganizTreeContainerFragment(actionCallback);
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, module);
        // These two keys are literal strings rather than ExtraKeys constants, so the fragment must
        // read the exact same spellings. For example, passing maxnumber 5 stores 5 under
        // "Key_LIMIT_MAX_SIZE".
        args.putInt("Key_LIMIT_MAX_SIZE",maxnumber);
        args.putBoolean("KEY_IS_SHOW_SELECT_CHANNEL_PANEL",isShowTreeCheck);
        organizTreeContainerFragment.setArguments(args);
        return organizTreeContainerFragment;
    }

    //获取组织树搜索fragment
    @ServiceMethodAnno
    public BaseFragment getOrganizTreeSearchFragment(String mode) {
        // Unlike the container factories, this fragment takes no callback, only the module from
        // the Bundle.
        GroupTreeSearchFragment groupTreeSearchFragment = new GroupTreeSearchFragment();
        Bundle args = new Bundle();
        args.putString(ExtraKeys.KEY_MODULE, mode);
        groupTreeSearchFragment.setArguments(args);
        return groupTreeSearchFragment;
    }

    //启动组织树界面
    @ServiceMethodAnno
    public void startOrganizTreeActivity(Context context,String mode) {
        // Uses the caller's Context for both the Intent target and startActivity. A Context that
        // is not an Activity may need extra Intent flags under Android's rules.
        Intent intent = new Intent(context, OrganizTreeActivity.class);
        intent.putExtra(ExtraKeys.KEY_MODULE,mode);
        context.startActivity(intent);
    }
    //启动组织树界面，可指定viewType
    @ServiceMethodAnno
    public void startOrganizTreeActivityNew(Context context,String mode,String viewType) {
        Intent intent = new Intent(context, OrganizTreeActivity.class);
        intent.putExtra(ExtraKeys.KEY_MODULE,mode);
        intent.putExtra(ExtraKeys.KEY_VIEW_TYPE,viewType);
        context.startActivity(intent);
    }

    //启动组织树搜索activity
    @ServiceMethodAnno
    public void startOrganizTreeSearchActivity( Context context, String mode) {
        Intent intent = new Intent(context, OrganizTreeSearchActivity.class);
        intent.putExtra(ExtraKeys.KEY_MODULE,mode);
        context.startActivity(intent);
    }

    //设置树选中的节点
    @ServiceMethodAnno
    public void updateDoorViewWithFragment(BaseFragment baseFragment, String id) {
        // The instanceof test already excludes null. Any other fragment type makes this a silent
        // no-op.
        if(baseFragment!=null &&baseFragment instanceof OrganizTreeContainerFragment) {
            ((OrganizTreeContainerFragment)baseFragment).setDefaultNode(id);
        }
    }


    //设置树是否可编辑状态
    @ServiceMethodAnno
    public void setDoorEditStatusWithFragment(BaseFragment baseFragment, boolean isEditAble) {
        // Passes the flag to setCheckable on the container fragment.
        if(baseFragment!=null &&baseFragment instanceof OrganizTreeContainerFragment) {
            ((OrganizTreeContainerFragment)baseFragment).setCheckable(isEditAble);
        }
    }

    //设置顶部tab文字
    @ServiceMethodAnno
    public void setTitleTextWithFragment(BaseFragment baseFragment, String title) {
        // The title string is passed to the fragment's setSelectedId.
        if(baseFragment!=null &&baseFragment instanceof OrganizTreeContainerFragment) {
            ((OrganizTreeContainerFragment)baseFragment).setSelectedId(title);
        }
    }

    //设置底部按钮文字
    @ServiceMethodAnno
    public void setBottomMenuTextWithFragment(BaseFragment baseFragment, String title) {
        // The title string is passed to the fragment's setKeyword.
        if(baseFragment!=null &&baseFragment instanceof OrganizTreeContainerFragment) {
            ((OrganizTreeContainerFragment)baseFragment).setKeyword(title);
        }
    }

    //返回选中的通道
    @ServiceMethodAnno
    public List<DataInfo> getSelectedChannelsWithFragment(BaseFragment baseFragment){
        // Stays null unless the fragment is an OrganizTreeContainerFragment, so a null return
        // means either no such fragment or whatever getSelectedData itself returned.
        List<DataInfo> selectData = null;
        if(baseFragment!=null &&baseFragment instanceof OrganizTreeContainerFragment) {
            selectData = ((OrganizTreeContainerFragment)baseFragment).getSelectedData();
        }
        return  selectData;
    }
}
