/*
 * Shows one alarm group's messages as two pager pages, unhandled first and handled second, each
 * backed by a list that this fragment owns and refills. initData reads the group type from the
 * arguments, builds both list fragments over those shared lists, and calls loadMessages. Two
 * asynchronous callbacks from loadMessages refill the lists and redraw the matching page.
 * Broadcasts for the same group, results from launched screens and setUpdatesEnabled all lead to
 * reloads, but while the current page is selecting or scrolling a reload is deferred through
 * needRefresh. Edit mode locks the pager, shows the bottom bar and lets the user select items and
 * mark them read.
 */
package alarm.detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmClaimActivity;
import com.mm.android.commonlib.tabpager.PagerSwitchTab;
import com.mm.android.commonlib.tabpager.TabSwitchViewPager;
import com.mm.dss.alarmmsg.R;

import app.alarm.adapter.FragmentListPagerAdapter;
import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own button clicks, the list fragments' item clicks, pager page changes and
 * title-bar clicks, so every UI event passes through this one object.
 */
public class VideoAlarmPushFragment extends BaseFragment
    implements View.OnClickListener, AlarmListFragment.AlarmItemListener, ViewPager.OnPageChangeListener, CommonTitle.OnTitleClickListener{

    private CommonTitle titleBar;
    private TabSwitchViewPager viewPager;
    private PagerSwitchTab tabSwitch;
    private FrameLayout bottomControl;
    private TextView allReadView;

    private ImageView editView;
    private ImageView myClaimView;
    private TextView editFinishView;
    private TextView checkAllView;
    private FloatingActionButton claimFab;

    /**
     * Index 0 is the unhandled page and index 1 the handled page; handleMessages and onTitleClick
     * both depend on this order.
     */
    private List<AlarmListFragment> fragments = new ArrayList<>();

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The page now shown, updated in onPageSelected; select, select-all and mark-read actions
     * apply only to this page.
     */
    private AlarmListFragment currentFragment;
    private String[] tabTitles;
    private ViewGroup rootView;

    /**
     * Toggled by onTitleClick and the all-read click, and reset to false by handleStatusChanged
     * for request code 2.
     */
    private boolean editMode;
    /**
     * Set when a reload is wanted while the current page is selecting or scrolling; cleared and
     * acted on by toggleEditBar(false) or setUpdatesEnabled.
     */
    private boolean needRefresh;
    /**
     * handleMessages clears and refills these same list objects instead of replacing them, and
     * initData hands the same objects to the two list fragments.
     */
    private List<AlarmMessageInfo> unhandledMsgs = new ArrayList<>();
    private List<AlarmMessageInfo> handledMsgs = new ArrayList<>();

    /**
     * Read from the arguments; it filters incoming broadcasts, selects which messages are queried
     * and is passed on to the claim screen. It stays null when there are no arguments.
     */
    private String groupType;

    @Override
    protected IntentFilter getReceiverFilter() {
        // onBroadcastReceived handles both actions the same way, reloading only when the intent's
        // msgGroupId equals groupType.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return filter;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, groupType stays null, the title is left unchanged and both child
        // fragments receive a null bundle.
        if(null!=bundle){
            String alarmName = bundle.getString("Key_Alarm_Name");
            groupType = bundle.getString("Key_Alarm_Group_Type");
            if(!TextUtils.isEmpty(alarmName)){
                titleBar.setTitle(alarmName);
            }
        }

        titleBar.setVisibility(View.VISIBLE);
        // myClaimView and claimFab are not made visible anywhere in this class; editView becomes
        // visible again after edit finish or all-read.
        editView.setVisibility(View.GONE);
        myClaimView.setVisibility(View.GONE);
        claimFab.setVisibility(View.GONE);
        tabTitles = new String[]{getString(R.string.event_list_has_not_handled_t),
                getString(R.string.event_list_has_handled_t)};

        viewPager.addOnPageChangeListener(this);

        AlarmListFragment fragment;
        fragment = new AlarmListFragment(unhandledMsgs);
        fragment.setArguments(bundle);
        fragment.setListener(this);
        AlarmListFragment fragment2 = new AlarmListFragment(handledMsgs);
        fragment2.setArguments(bundle);
        fragment2.setListener(this);
        fragments.clear();
        fragments.add(fragment);
        fragments.add(fragment2);
        // Each page gets the root view as its container and the claim button as its anchor.
        for(AlarmListFragment f: fragments){
            f.setContainer(rootView);
            f.setAnchorView(claimFab);
        }

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Set here from the pager's current item because onTitleClick and onClick dereference it
        // before any onPageSelected call.
        currentFragment = fragments.get(viewPager.getCurrentItem());

        tabSwitch.setupWithViewPager(viewPager);
        // Runs after the adapter exists so that the result callbacks can redraw the pages.
        loadMessages();
    }

    @Override
    protected void initView() {
        allReadView.setOnClickListener(this);
        editView.setOnClickListener(this);
        myClaimView.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        editFinishView.setOnClickListener(this);
        claimFab.setOnClickListener(this);

        titleBar.setOnTitleClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_video_alarm_push, null, false);
        titleBar = rootView.findViewById(R.id.title_channel_alarm_back);
        viewPager = rootView.findViewById(R.id.pager_channel_alarm);
        tabSwitch = rootView.findViewById(R.id.tab_channel_alarm);
        bottomControl = rootView.findViewById(R.id.layout_bottom_control);
        allReadView = rootView.findViewById(R.id.tx_all_read);
        editView = rootView.findViewById(R.id.img_edit);
        myClaimView = rootView.findViewById(R.id.img_my_claim);
        editFinishView = rootView.findViewById(R.id.tx_edit_finish);
        checkAllView = rootView.findViewById(R.id.tx_check_all);
        claimFab = rootView.findViewById(R.id.fab_claim_tasks);
        titleBar.setLeftTextColor(getResources().getColor(R.color.bg_color_1d76d9));
        titleBar.setRightTextColor(getResources().getColor(R.color.bg_color_1d76d9));

        // Kept as a ViewGroup so initData can give it to each list fragment; the cast requires the
        // layout root to be a ViewGroup.
        this.rootView = (ViewGroup) rootView;
        return rootView;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if(TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")){
            String group = intent.getStringExtra("msgGroupId");
            if(TextUtils.equals(groupType, group)){
                refreshMessages();
            }
        }

        if(TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")){
            String group = intent.getStringExtra("msgGroupId");
            if(TextUtils.equals(groupType, group)){
                refreshMessages();
            }
        }
    }

    @Override
    public void onTitleClick(int title) {
        if(title==0){ // 编辑模式下切换全选，否则返回上一页面
            // Leaves the page when not editing or when on the handled page. Otherwise it flips the
            // left check image and selects or clears every item on the current page. Example: in
            // edit mode on page 0 with the image unselected, a click selects it and calls
            // setAllChecked(true).
            if(!editMode || fragments.indexOf(currentFragment)==1){
                exitPage();
            } else{
                if(null!=pagerAdapter) {
                    titleBar.setLeftImgSelect(!titleBar.isLeftImgSelected());
                    setAllChecked(titleBar.isLeftImgSelected());
                    allReadView.setEnabled(currentFragment.hasUnreadSelected());
                }
            }

        } else if(title==1){  // 编辑点击
            // The edit toggle does nothing on an empty page, so edit mode is never entered with
            // nothing to select.
            if(currentFragment.getAlarmInfos().size()==0){
                return;
            }

            // refreshTitleBar also opens or closes the bottom bar through toggleEditBar.
            editMode = !editMode;
            refreshTitleBar();
        }
    }

    @Override
    public void setUpdatesEnabled(boolean enabled) {
        // Does nothing before a page exists or while it is selecting. Otherwise it reloads when
        // enabled is true or a deferred refresh is pending. Example: enabled false with
        // needRefresh true still reloads and clears the flag.
        if(currentFragment==null || currentFragment.isSelectMode()){
            return;
        }

        if(needRefresh || enabled) {
            needRefresh = false;
            loadMessages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 or 2 whose result carries Key_Alarm_Status_Changed true lead to
        // handleStatusChanged; a null result intent is ignored.
        if((requestCode==1 || requestCode==2) && data != null) {
            boolean isChanged = data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            if (isChanged) {
                handleStatusChanged(requestCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tx_all_read){ // 全部已读
            currentFragment.markSelectedRead();
            // After marking, edit mode is left in one of two ways. If the title bar is hidden, the
            // bottom-bar controls are reset. Otherwise editMode is flipped, which turns edit mode
            // off when it was on.
            if(titleBar.getVisibility()!=View.VISIBLE){
                editFinishView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
                checkAllView.setVisibility(View.GONE);
                toggleEditBar(false);
            } else {
                editMode = !editMode;
                // 隐藏编辑
                refreshTitleBar();
            }
        } else if(v.getId()==R.id.img_edit){ // 编辑
            editFinishView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);
            checkAllView.setVisibility(View.VISIBLE);
            toggleEditBar(true);
            // Stays disabled until a selection that includes an unread item enables it through
            // onItemClick or select-all.
            allReadView.setEnabled(false);
        } else if(v.getId()==R.id.tx_check_all){ // 全选
            checkAllView.setSelected(!checkAllView.isSelected());
            setAllChecked(checkAllView.isSelected());
            allReadView.setEnabled(currentFragment.hasUnreadSelected());
        } else if(v.getId()==R.id.tx_edit_finish){ // 编辑完成
            editFinishView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
            checkAllView.setVisibility(View.GONE);
            toggleEditBar(false);
        } else if(v.getId()==R.id.fab_claim_tasks || v.getId()==R.id.img_my_claim){
            openClaimActivity();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        currentFragment = fragments.get(i);
        // The right title item is shown only on the unhandled page.
        titleBar.setRightVisible(i==0? View.VISIBLE: View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemClick(int position, AlarmMessageInfo msg) {
        // Keeps both select-all indicators and the all-read button in step with the selection
        // after each item click.
        boolean selectAll = currentFragment.isAllSelected();
        titleBar.setLeftImgSelect(selectAll);
        checkAllView.setSelected(selectAll);
        allReadView.setEnabled(currentFragment.hasUnreadSelected());
    }

    private void toggleEditBar(boolean open){
        if(open){
            // Locks swiping and tab clicks so currentFragment cannot change mid-selection, resets
            // the bottom select-all, slides the bar up and starts with nothing selected.
            viewPager.setScrollEnable(false);
            tabSwitch.setTabClickEnable(false);
            checkAllView.setSelected(false);
            Animation uptransAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_up_translate);
            bottomControl.startAnimation(uptransAnim);
            bottomControl.setVisibility(View.VISIBLE);

            currentFragment.setSelectMode(true);
            currentFragment.selectAll(false);
        } else {
            viewPager.setScrollEnable(true);
            tabSwitch.setTabClickEnable(true);
            Animation uptransAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_down_translate);
            bottomControl.startAnimation(uptransAnim);
            bottomControl.setVisibility(View.GONE);

            // Select mode must end before the deferred reload, because refreshMessages keeps
            // deferring while a page is in select mode.
            currentFragment.setSelectMode(false);

            if(needRefresh){
                needRefresh = false;
                loadMessages();
            }
        }
    }

    public void exitPage() {
        // Clears the AlarmDataManager state before finishing the host activity with result code 5.
        AlarmDataManager.getInstance().clearAll();
        getActivity().setResult(5);
        getActivity().finish();
    }

    public void handleStatusChanged(int requestCode) {
        // Always reloads; request code 2 also forces edit mode off and restores the normal title
        // bar.
        loadMessages();
        if(requestCode==2){
            editMode = false;
            refreshTitleBar();
        }
    }

    private void refreshTitleBar(){
        // In edit mode the left item turns into a select-all check with the common_all label and
        // the right item shows the finish text. Outside edit mode the left item is the back icon
        // and the right text is hidden.
        titleBar.setLeftImgSelect(!editMode);
        titleBar.setRightVisible(editMode? View.INVISIBLE: View.VISIBLE);
        titleBar.setRightTextVisible(editMode? View.VISIBLE: View.INVISIBLE);
        titleBar.setRightText(editMode? getString(R.string.alarm_finish): "");
        titleBar.setLeftText(editMode? getString(R.string.common_all): "");
        titleBar.setLeftTextVisible(editMode? View.VISIBLE: View.INVISIBLE);
        titleBar.setLeftIcon(editMode? R.drawable.selector_common_check_status: R.mipmap.icon_common_back_h);
        toggleEditBar(editMode);
        // Disabled because a fresh selection starts empty.
        allReadView.setEnabled(false);
    }

    private void loadMessages(){
        // Two independent asynchronous queries whose callbacks may arrive in either order; each
        // records a flag for the group, with true for the unhandled query and false for the
        // handled one, then refills only its own list.
        MessageModuleProxy.instance().getGroupUndealMsgs(groupType, false, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                AlarmDataManager.getInstance().putCompositeFlag(groupType, true, false);
                handleMessages(msg, false, unhandledMsgs);
            }
        });
        MessageModuleProxy.instance().getGroupDealedMsgs(groupType, false, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                AlarmDataManager.getInstance().putCompositeFlag(groupType, false, false);
                handleMessages(msg, true, handledMsgs);
            }
        });
    }

    private void openClaimActivity(){
        Intent intent = new Intent(getActivity(), VideoAlarmClaimActivity.class);
        intent.putExtra("Key_Alarm_Group_Type", groupType);
        startActivity(intent);
    }

    private void handleMessages(Message msg, boolean dealed, List<AlarmMessageInfo> destList){
        // A callback can arrive after the fragment has been detached; returning early avoids
        // touching views and resources.
        if(!isAdded()){
            return;
        }

        // A what value of 1 is treated as success, and msg.obj replaces the list contents; any
        // other value shows a toast built from the error code in arg1.
        if(msg.what == 1){
            destList.clear();
            destList.addAll((List<AlarmMessageInfo>)msg.obj);
            for(AlarmMessageInfo item: destList){
                AlarmResourceUtils.fillAlarmSourceName(item);
                // In person or face-recognition groups, each item without face info starts an
                // extra query; every success redraws the current page, which may not be the page
                // that owns the item.
                if((TextUtils.equals(groupType, AlarmGroupType.PERSON_TYPE) ||
                        TextUtils.equals(groupType, AlarmGroupType.FACE_RECOGNIZE)) &&
                        item.getFaceInfo() == null) { // 人脸消息需要额外加载人脸信息
                    MessageModuleProxy.instance().queryFaceAlarmDetailInfo(item, new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            if(!isAdded()){
                                return;
                            }
                            if(msg.what==1 && currentFragment != null){
                                currentFragment.refreshAdapter();
                            }
                        }
                    });
                }
            }
            // Picks page 1 for handled results and page 0 for unhandled ones, matching the order
            // of fragments.
            fragments.get(dealed ? 1 : 0).refreshAdapter();
        } else {
            feedbackHelper.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
        }
    }

    private void refreshMessages(){
        // Defers the reload while the user is selecting or scrolling so the list does not change
        // under them; needRefresh is consumed later.
        if(null!=currentFragment && (currentFragment.isSelectMode() || currentFragment.isScrolling())){
            needRefresh = true;
        } else {
            loadMessages();
        }
    }

    private void setAllChecked(boolean isAll){
        // Affects only the page now shown, not the other one.
        currentFragment.selectAll(isAll);
    }
}
