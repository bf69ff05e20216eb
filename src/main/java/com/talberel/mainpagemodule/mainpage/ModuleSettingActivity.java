/*
 * Lets the user choose and order the modules shown as icons on the main page, stored separately
 * per server and user. initData builds the preference key prefix, restores the selected list at
 * the top, adds one titled grid per industry below it, and ends in view mode. selectedKeys holds
 * the ordered chosen labels and is shared by the selected adapter, every industry grid and the
 * preference string, which joins labels with ';'. The title's right button toggles edit mode and
 * saves on commit. Its left button either discards edits by reloading from preferences or, outside
 * edit mode, posts a refresh event for the main page and closes.
 */
package com.talberel.mainpagemodule.mainpage;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.PlayModuleProxy;
import app.eventbus.DataStore;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.widget.FullyGridLayoutManager;
import com.talberel.mainpagemodule.widget.GridSpacingDecoration;
import com.talberel.mainpagemodule.widget.ModuleGridAdapter;
import com.talberel.mainpagemodule.widget.ModuleTouchCallback;
import com.talberel.mainpagemodule.widget.SelectedModuleAdapter;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.StickyTopLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 设置我的常用模块
 */
public class ModuleSettingActivity  extends BaseActivity {
    private LinearLayout contentLayout;
    private TextView myModuleText;
    private CommonTitle  commonTitle;
    private RecyclerView selectedRecycler;

    /**
     * Starts false; while it is false, taps on any module open it instead of adding it.
     */
    private boolean editMode = false;
    private ModuleTouchCallback touchCallback;
    private ItemTouchHelper touchHelper;
    /**
     * Every industry grid adapter goes into both this list and sectionAdapters in addSection; this
     * one only receives selection updates after a delete.
     */
    private List<ModuleGridAdapter> moduleAdapters = new ArrayList<>();
    /**
     * Ordered labels of the chosen modules. moveModule reorders it by the selected adapter's
     * positions, so its indexes must stay in step with that adapter's list.
     */
    private List<String> selectedKeys = new ArrayList<>();
    private SelectedModuleAdapter selectedAdapter;
    /**
     * Created in initData only after restoreSelection has run, and setEditMode iterates it, so
     * setEditMode must not be called before then.
     */
    private List<ModuleGridAdapter> sectionAdapters; // 存放每个行业的adapter
    private TextView stickyTitle;
    private StickyTopLayout stickyLayout;
    /**
     * Server IP followed by the user name, put in front of the preference key so each account on
     * each server keeps its own selection; if initData's lookup throws, it stays null and
     * concatenation puts the text null in front instead.
     */
    private String keyPrefix;
    private NestedScrollView scrollView;

    /**
     * Callbacks from the selected grid: drags reorder selectedKeys, deletes update the list and
     * every industry grid, and taps open a module only outside edit mode.
     */
    private SelectedModuleAdapter.SelectedModuleListener selectedListener = new SelectedModuleAdapter.SelectedModuleListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            moveModule(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean onItemDelete(String moduleKey) {
            removeModule(moduleKey);
            // After the removal, each industry grid gets the shrunk selectedKeys, so its view of
            // which modules are chosen matches the top list.
            for(ModuleGridAdapter adapter : moduleAdapters){
                adapter.setSelectedKeys(selectedKeys);
            }
            return true;
        }

        @Override
        public void onItemClick(String moduleKey) {
            // In edit mode taps on chosen modules are ignored; only drags and deletes act on them.
            if(editMode){
                return;
            }
            try {
                TabConfig tabConfig = FrameComponentProxy.getComponentEntityInfo(moduleKey);
                if(tabConfig != null){
                    // A module is opened by its configuration's initializer with this activity as
                    // context; an unknown key yields null and nothing happens.
                    tabConfig.getInitializer().initialize(ModuleSettingActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Appends to the end of both selectedKeys and the selected grid, keeping their order aligned;
     * the change stays in memory until commit calls saveSelectedModules.
     */
    private void addModule(String moduleKey) {
        selectedKeys.add(moduleKey);
        try {
            selectedAdapter.addItem(FrameComponentProxy.getComponentEntityInfo(moduleKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the keys with ';' and drops the trailing one, so [a, b] is stored as "a;b". An empty
     * selection stores an empty string, which loadSelectedModules treats as unset and replaces
     * with the default list.
     */
    private void saveSelectedModules(){
        StringBuffer stringBuffer = new StringBuffer();
        for(String key : selectedKeys){
            stringBuffer.append(key);
            stringBuffer.append(";");
        }
        String str = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        PreferenceHelper.getInstance(this).putString(keyPrefix + "Key_Main_Select_Module", str);
        // Reloading right after the write re-applies the visibility and rights filters, so
        // selectedKeys and the grid match what was stored.
        refreshSelectedModules();
    }

    /**
     * List.remove(Object) drops only the first occurrence of the key.
     */
    private void removeModule(String moduleKey) {
        selectedKeys.remove(moduleKey);
        try {
            selectedAdapter.removeItem(FrameComponentProxy.getComponentEntityInfo(moduleKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored order when a value exists. Otherwise it builds a default from icon-style
     * components that are visible, that the user has the menu right for, and that are not the
     * playback module while checkNoMenuRights("002002") is true. It then writes that default back,
     * so later loads read it directly.
     */
    private List<String> loadSelectedModules() {
        String str = PreferenceHelper.getInstance(this).getString(keyPrefix + "Key_Main_Select_Module");
        List<String> modules = new ArrayList<>();
        if(!TextUtils.isEmpty(str)){
            // Arrays.asList gives a fixed-size list backed by the split array; both callers only
            // iterate it.
            modules = Arrays.asList(str.split(";"));
        }else {
            try {
                List<TabConfig> modulesToSetting = FrameComponentProxy.getComponentsByStyle(ComponentMode.ICON);
                for(TabConfig tabConfig : modulesToSetting){
                    if(tabConfig.isVisible() && (!UserModuleProxy.instance().checkNoMenuRights("002002")
                            || !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(this), tabConfig.getLabel()))
                            && UserModuleProxy.instance().hasMenuRight(tabConfig.getId())) {
                        modules.add(tabConfig.getLabel());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuffer stringBuffer = new StringBuffer();
            for(String key : modules){
                stringBuffer.append(key);
                stringBuffer.append(";");
            }
            String modulesStr = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
            // An exception in the loop above leaves the modules collected so far, and that partial
            // list is what gets stored.
            PreferenceHelper.getInstance(this).putString(keyPrefix + "Key_Main_Select_Module", modulesStr);
        }

        return modules;
    }

    /**
     * Sets up view mode: back icon on the left, Edit text on the right, and a transparent title
     * until scrolling or editing fades it in.
     */
    private void initTitleBar() {
        commonTitle.setLeftText(R.string.main_left_cancel);
        commonTitle.setLeftTextColor(getResources().getColor(R.color.text_color_3996fe));
        commonTitle.setLeftTextVisible(View.GONE);
        commonTitle.setLeftVisible(View.VISIBLE);
        commonTitle.setLeftIcon(R.drawable.common_back_gray_selector);
        commonTitle.setPadding(0,0,(int) getResources().getDimension(R.dimen.setting_item_padding),0);

        commonTitle.setRightText(R.string.main_setting_edit);
        commonTitle.setRightTextVisible(View.VISIBLE);
        commonTitle.setRightVisible(View.GONE);
        commonTitle.setRightTextColor(getResources().getColor(R.color.text_color_3996fe));

        commonTitle.setText(R.string.main_setting_title);
        commonTitle.setTitleAlpha(0);
        commonTitle.setCommonTitleTextColor(getResources().getColor(R.color.bg_color_000000));
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onTitleClick(int btnType) {
                // 0 为左侧按钮，1 为右侧按钮
                if(btnType == 0){
                    //取消编辑
                    if(editMode){
                        // Cancelling discards unsaved adds, removes and moves, because
                        // refreshSelectedModules rebuilds selectedKeys and the grid from
                        // preferences.
                        setEditMode(false);
                        commonTitle.setLeftVisible(View.VISIBLE);
                        commonTitle.setLeftTextVisible(View.GONE);
                        commonTitle.setPadding(0,0,(int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        commonTitle.setRightText(R.string.main_setting_edit);
                        commonTitle.setTitleAlpha(0f);
                        refreshSelectedModules();
                    }else {
                        // 返回，并通知首页刷新数据
                        DataStore dataStore = new DataStore();
                        dataStore.putBoolean("Key_Event_Bus_Main_Module_Refresh", true);
                        postBusEvent(dataStore);
                        finish();
                    }
                }else if(btnType == 1){
                    if(editMode){
                        // Saving comes before setEditMode, so the reloaded, filtered selectedKeys
                        // are what setEditMode hands to the industry grids.
                        saveSelectedModules();
                        setEditMode(false);
                        commonTitle.setLeftVisible(View.VISIBLE);
                        commonTitle.setLeftTextVisible(View.GONE);
                        commonTitle.setPadding(0,0,(int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        commonTitle.setRightText(R.string.main_setting_edit);
                        commonTitle.setTitleAlpha(0f);
                    }else {
                        // Entering edit mode swaps the back icon for cancel text, pads both sides,
                        // shows the commit text and makes the title fully opaque.
                        commonTitle.setLeftVisible(View.GONE);
                        commonTitle.setLeftTextVisible(View.VISIBLE);
                        commonTitle.setPadding((int) getResources().getDimension(R.dimen.setting_item_padding),0,(int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        commonTitle.setRightText(R.string.common_commit);
                        commonTitle.setTitleAlpha(1f);
                        setEditMode(true);
                    }
                }
            }
        });

    }

    /**
     * 添加每个行业的布局
     * */
    private void addSection(String industry) {
        // 添加标题
        TextView sectionTitle = new TextView(this);
        // Each section is a bold header followed by a four-column grid, both appended to
        // contentLayout in call order.
        sectionTitle.setText(industry);
        sectionTitle.setTextColor(getResources().getColor(R.color.text_color_000000));
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_text_15sp));
        sectionTitle.getPaint().setFakeBoldText(true);
        sectionTitle.setPadding((int) getResources().getDimension(R.dimen.setting_item_padding),5,(int) getResources().getDimension(R.dimen.setting_item_padding),5);
        sectionTitle.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(sectionTitle);
        // Layout params are read only after addView, because a new TextView has none until the
        // LinearLayout assigns its own on add.
        LinearLayout.LayoutParams sectionLp = (LinearLayout.LayoutParams) sectionTitle.getLayoutParams();
        sectionLp.height = (int) getResources().getDimension(R.dimen.setting_item_title_height);
        sectionLp.topMargin = getResources().getDimensionPixelOffset(R.dimen.setting_text_margin_top);
        sectionTitle.setLayoutParams(sectionLp);
        // 添加模块列表
        List<TabConfig> modules = new ArrayList<>();
        // Only modules whose keys contain the ICON mode are offered, under the same visibility and
        // rights rules as the selected list; any exception ends filtering silently and keeps the
        // modules found so far.
        try {
            if(FrameComponentProxy.getComponentsOfIndustry(industry) != null){
                for(TabConfig tabConfig : FrameComponentProxy.getComponentsOfIndustry(industry)){
                    if(tabConfig.getKeys().contains(ComponentMode.ICON.toString()) && tabConfig.isVisible()
                            && (!UserModuleProxy.instance().checkNoMenuRights("002002")
                            || !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(this), tabConfig.getLabel()))
                            && UserModuleProxy.instance().hasMenuRight(tabConfig.getId())) {
                        modules.add(tabConfig);
                    }
                }
            }
        }catch(Exception e){

        }
        RecyclerView sectionRecycler = new RecyclerView(this);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4);
        sectionRecycler.setLayoutManager(gridLayoutManager);

        ModuleGridAdapter gridAdapter = new ModuleGridAdapter(this, modules, new ModuleGridAdapter.ModuleClickListener() {
            @Override
            public void onItemClick(String module) {
                // In edit mode a tap adds the module, otherwise it opens it, while onItemAdd below
                // adds in either mode.
                if(editMode){
                    addModule(module);
                }else {
                    try {
                        TabConfig tabConfig = FrameComponentProxy.getComponentEntityInfo(module);
                        if(tabConfig != null){
                            tabConfig.getInitializer().initialize(ModuleSettingActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onItemAdd(String module) {
                addModule(module);
            }
        });
        moduleAdapters.add(gridAdapter);
        sectionRecycler.setAdapter(gridAdapter);
        sectionRecycler.addItemDecoration(new GridSpacingDecoration(10));
        // The grid does not scroll on its own, so the page scrolls as a whole.
        sectionRecycler.setNestedScrollingEnabled(false);

        contentLayout.addView(sectionRecycler);
        // The same adapter goes into sectionAdapters, which setEditMode uses to switch mode and
        // push the selection.
        sectionAdapters.add(gridAdapter);

        // The grid starts out knowing the current selection, which restoreSelection has already
        // filled before any section is added.
        gridAdapter.setSelectedKeys(selectedKeys);
    }

    /**
     * Builds the selected grid from the stored or default keys, skipping keys that fail the
     * visibility and rights checks. It creates selectedAdapter and touchCallback, which
     * refreshSelectedModules and setEditMode use.
     */
    private void initSelectedList(){
        List<String> tabMode = loadSelectedModules();
        List<TabConfig> tabList = new ArrayList<>();

        for (String item : tabMode) {
            try {
                // A key whose lookup or checks throw is printed and left out of the list.
                TabConfig tabConfig = FrameComponentProxy.getComponentEntityInfo(item);
                if(tabConfig.isVisible() && (!UserModuleProxy.instance().checkNoMenuRights("002002")
                        || !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(this), tabConfig.getLabel()))
                        && UserModuleProxy.instance().hasMenuRight(tabConfig.getId())){
                    tabList.add(tabConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4);
        selectedRecycler.setLayoutManager(gridLayoutManager);
        selectedAdapter =  new SelectedModuleAdapter(this, tabList, selectedListener);
        selectedRecycler.setAdapter(selectedAdapter);
        selectedRecycler.addItemDecoration(new GridSpacingDecoration(10));
        //设置拖拽监听
        touchCallback =  new ModuleTouchCallback(selectedAdapter);
        // Drags are handled by this helper through touchCallback, which setEditMode turns on and
        // off together with edit mode.
        touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(selectedRecycler);
    }

    private void restoreSelection(){
        String str = PreferenceHelper.getInstance(this).getString(keyPrefix + "Key_Main_Select_Module");
        if(!TextUtils.isEmpty(str)){
            // Saved keys are copied unfiltered here. refreshSelectedModules below drops disabled
            // or forbidden ones and aligns selectedKeys with the list.
            selectedKeys.clear();
            for(String key : str.split(";")){
                selectedKeys.add(key);
            }
        }
        // initSelectedList must come first because refreshSelectedModules calls
        // selectedAdapter.setData.
        initSelectedList();
        refreshSelectedModules();
    }

    /**
     * Rebuilds selectedKeys and the grid from preferences, walking the stored keys in order and
     * adding every visible, permitted component with that label. For example, stored "a;x;b" with
     * no component labelled x gives selectedKeys [a, b]. A null component list skips a key, while
     * an exception ends the loop and keeps the matches found so far.
     */
    private void refreshSelectedModules() {
        selectedKeys.clear();
        List<String> tabMode = loadSelectedModules();
        List<TabConfig> tabList = new ArrayList<>();
        try {
            for (String item : tabMode) {
                if(FrameComponentProxy.getComponentEntities() != null){
                    for(TabConfig tabConfig : FrameComponentProxy.getComponentEntities()){
                        if(TextUtils.equals(item, tabConfig.getLabel()) && tabConfig.isVisible()
                                && (!UserModuleProxy.instance().checkNoMenuRights("002002")
                                || !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(this), tabConfig.getLabel()))
                                && UserModuleProxy.instance().hasMenuRight(tabConfig.getId())){
                            selectedKeys.add(tabConfig.getLabel());
                            tabList.add(tabConfig);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        selectedAdapter.setData(tabList);
    }
    /**
     * Passes the mode to the drag callback, the selected grid, every industry grid (together with
     * the current selectedKeys) and the sticky layout's setHideTopManual.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        touchCallback.setDragEnabled(editMode);
        selectedAdapter.setEditMode(editMode);
        for(ModuleGridAdapter adapter : sectionAdapters) {
            adapter.setEditMode(editMode);
            adapter.setSelectedKeys(selectedKeys);
        }
        stickyLayout.setHideTopManual(editMode);
    }

    /**
     * Mirrors a drag in selectedKeys by removing at fromPosition and inserting at toPosition; [a,
     * b, c] moved from 0 to 2 becomes [b, c, a].
     */
    private void moveModule(int fromPosition, int toPosition) {
        String movedItem = selectedKeys.remove(fromPosition);
        selectedKeys.add(toPosition, movedItem);
    }

    @Override
    protected void initViews() {
        // Only sets the layout; initLayout looks up the views from it.
        setContentView(R.layout.activity_main_module_setting);
    }

    @Override
    public void onBackPressed() {
        // System back posts the same refresh event as the title's back button, even during
        // editing, and leaves without saving pending changes.
        DataStore dataStore = new DataStore();
        dataStore.putBoolean("Key_Event_Bus_Main_Module_Refresh", true);
        postBusEvent(dataStore);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        try {
            keyPrefix = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // restoreSelection does not use sectionAdapters, but setEditMode at the end does, which is
        // why the list is created before the sections are added.
        restoreSelection();
        sectionAdapters = new ArrayList<>();
        try {
            //根据行业列表动态添加模块
            List<String> industrys = FrameComponentProxy.getIndustryList();
            // Each industry adds its header and grid in list order, and an exception here stops
            // the remaining industries from being added.
            for(String industry : industrys){
                addSection(industry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting in view mode switches dragging off and syncs every grid's mode and selection.
        setEditMode(false);
    }

    @Override
    protected void initListeners() {
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener(){
            @Override
            public void onStickTopChanged(int maxY, int curY, boolean isStuck) {
                if(isStuck){
                    commonTitle.setTitleAlpha(1);
                    stickyTitle.setAlpha(0);
                }else {
                    // Before the layout sticks, the header fades out as the title fades in by the
                    // same fraction: curY 30 of maxY 120 gives header alpha 0.75 and title alpha
                    // 0.25.
                    stickyTitle.setAlpha(1-curY*1f/maxY);
                    commonTitle.setTitleAlpha(curY*1f/maxY);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        commonTitle = (CommonTitle) findViewById(R.id.module_edit_title);
        selectedRecycler = findViewById(R.id.module_recycle_selected);
        myModuleText = findViewById(R.id.main_setting_my_module);
        contentLayout = findViewById(R.id.main_setting_content);
        stickyTitle = findViewById(R.id.id_sticky_top);
        stickyLayout = findViewById(R.id.stick_layout);
        scrollView = findViewById(R.id.id_scrollview);
        scrollView.setNestedScrollingEnabled(false);
        // initTitleBar configures commonTitle, so it has to run after the lookups above.
        initTitleBar();
    }

}
