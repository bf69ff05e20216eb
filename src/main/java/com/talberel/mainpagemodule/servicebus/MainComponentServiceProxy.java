/*
 * Holds the main component's shared in-memory state and exposes it as bus-callable methods.
 * addModuleInfo files each TabItem twice, once in a per-industry list and once in a route lookup,
 * and records each industry key the first time it appears. getModuleList, getModuleEntity and
 * getIndustryList read those structures back. A separate list collects fragments added at run
 * time. One static instance is created at class load and returned by getInstance, so all callers
 * share these collections.
 */
package com.talberel.mainpagemodule.servicebus;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.dssdecouplelibrary.tab.TabItem;
import com.talberel.mainpagemodule.mainpage.GuestPageFragment;
import com.talberel.mainpagemodule.mainpage.MainPageFragment;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainComponentServiceProxy {
    private ArrayMap<String, ArrayList<TabItem>> moduleMap =  new ArrayMap< >();

    private static final MainComponentServiceProxy INSTANCE = new MainComponentServiceProxy();

    /**
     * Industry keys in first-seen order, with no duplicates, because a key is added only when
     * moduleMap lacks it.
     */
    private ArrayList<String> industryList = new ArrayList<>();

    private HashMap<String, TabItem> moduleEntityMap = new HashMap<>();

    private List<Fragment> dynamicFragments = new ArrayList<>();

    private MainComponentServiceProxy() {

    }

    public static MainComponentServiceProxy getInstance(){
        return INSTANCE;
    }

    @ServiceMethodAnno
    public Fragment getMainPageFragment( Context context){
        // Shows MainPageFragment only when the stored agreement flag is true; a missing flag
        // counts as false and gives GuestPageFragment.
        if(PreferenceHelper.getInstance(context).getBoolean("Key_User_Agreement_New1", false))
            return new MainPageFragment();
        else
            return new GuestPageFragment();
    }


    @ServiceMethodAnno
    public void addModuleInfo(String key, String name, String route, int icon, TabItem.Marker moduleLinstener){
        ArrayList<TabItem> moduleEntities = new ArrayList<>();
        // Example: adding ("A", r1), ("A", r2), ("B", r3) gives industryList [A, B] and moduleMap
        // A -> [r1, r2], B -> [r3].
        if(moduleMap.containsKey(key)){
            moduleEntities = moduleMap.get(key);
        }else{
            industryList.add(key);
            moduleMap.put(key,moduleEntities);
        }

        TabItem moduleEntity = new TabItem(name,route,icon,moduleLinstener);
        if(moduleEntities != null) {
            moduleEntities.add(moduleEntity);
        }
        // Keyed by item route. A later item with the same route replaces the earlier one here, while
        // both stay in the per-key list.
        moduleEntityMap.put(route, moduleEntity);
    }

    @ServiceMethodAnno
    public List<Fragment> getDynamicFragmentList() {
        // Returns the backing list itself, so callers see later additions and can modify it.
        return dynamicFragments;
    }

    @ServiceMethodAnno
    public void AddDynamicFragment(Fragment tab) {
        dynamicFragments.add(tab);
    }

    @ServiceMethodAnno
    public ArrayList<String> getIndustryList(){
        return industryList;
    }

    @ServiceMethodAnno
    public TabItem getModuleEntity(String route){
        return moduleEntityMap.get(route);
    }

    @ServiceMethodAnno
    public ArrayList<TabItem> getModuleList(String industry){
        // Null for an unknown industry.
        return moduleMap.get(industry);
    }

    @ServiceMethodAnno
    public BaseFragment getLeftMenuFragment(Context context){
        return null;
    }

}
