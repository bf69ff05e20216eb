/*
 * Searches the app's modules (TabConfig entries) across every industry by title substring. Only
 * visible modules the user has menu rights for are kept and shown in a RecyclerView, and a history
 * panel is shown otherwise. The search box and the history view both lead to search(), which fills
 * the adapter, adds the keyword to history, saves it and switches to results. History is stored
 * per host and user as one preference string joined by a fixed separator, and it is restored in
 * initData.
 */
package com.talberel.mainpagemodule.mainpage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.PlayModuleProxy;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.velvara.ui.widget.CommonSearchView;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.widget.SearchResultAdapter;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.HistorySearchView;

import java.util.ArrayList;

public class ModuleSearchActivity extends BaseActivity implements HistorySearchView.HistoryListener {

    /**
     * Starts empty so the history view can be initialised even when nothing has been saved.
     */
    private String[] historyItems = new String[0];
    private CommonSearchView searchView;
    private HistorySearchView historyView;
    private RecyclerView resultList;
    private TextView cancelButton;
    private SearchResultAdapter adapter;
    /**
     * Built in initData from server host, user id and a fixed suffix; it stays null if building it
     * throws BusinessException.
     */
    public String historyKey;

    @Override
    public void onClearHistory() {
        // Stores an empty string rather than removing the key; initData treats empty as no
        // history.
        PreferenceHelper.getInstance(this).putString(historyKey, "");
    }

    @Override
    public void onSearch(String query, String[] historys) {
        // History picks go straight to search; the array passed in is ignored, and there is no
        // empty-keyword check here, unlike the search box.
        search(query);
    }

    private boolean matchesKeyword(String keyword, TabConfig comp) {
        // Case-sensitive substring test on the title; an empty keyword matches every title.
        return comp.getTitle().contains(keyword);
    }

    private void search(String keyword) {
        final char[] cs = keyword.toCharArray();
        final ArrayList<TabConfig> result = new ArrayList<>();
        try {
            for (String industry : FrameComponentProxy.getIndustryList()) {
                // The inner try lets a failure in one industry skip only that industry; the outer
                // try covers reading the industry list itself.
                try {
                    for (TabConfig comp : FrameComponentProxy.getComponentsOfIndustry(industry)) {
                        if (comp.isVisible() && matchesKeyword(keyword, comp)) {
                            // Without the "002002" menu right, the playback module is left out
                            boolean filtered = !UserModuleProxy.instance().checkNoMenuRights("002002") ||
                                    !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(this), comp.getLabel());
                            // filtered is false only when checkNoMenuRights returns true and the
                            // label equals the playback key; every other visible match still needs
                            // its own menu right.
                            if (filtered && UserModuleProxy.instance().hasMenuRight(comp.getId())) {
                                result.add(comp);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only a toast: the flow continues, so the adapter gets the empty list and the keyword is
        // still added to history.
        if (result.size() == 0) {
            feedbackHelper.showToast(R.string.module_search_is_null);
        }
        adapter.setData(cs, result);
        historyView.addHistory(keyword);
        // Runs after addHistory so the saved string matches what the history view now holds.
        saveHistory();
        showResults();
    }

    private void showHistory() {
        historyView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    private void showResults() {
        historyView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    private void saveHistory() {
        StringBuilder sb = new StringBuilder();
        historyItems = historyView.getHistoryStrings();
        // Joins items with the separator between them and none after the last, so ["a","b"]
        // becomes "a#ModuleHistorySearchSplit#b"; an item containing the separator would come back
        // split in two.
        for (int i = 0; i < historyItems.length; i++) {
            sb.append(historyItems[i]);
            if (i != historyItems.length - 1)
                sb.append("#ModuleHistorySearchSplit#");
        }
        PreferenceHelper.getInstance(this).putString(historyKey, sb.toString());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_module_search);
    }

    @Override
    protected void initData() {
        searchView.setMaxLength(32);
        try {
            // Keying by host and user keeps histories from mixing across servers or accounts.
            historyKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost()
                    + UserModuleProxy.instance().getUserInfo().getUserId() + "Key_Preference_Module_Search_History";
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        String history = PreferenceHelper.getInstance(this).getString(historyKey);
        if (!TextUtils.isEmpty(history)) {
            historyItems = history.split("#ModuleHistorySearchSplit#");
        }
        historyView.init(this, historyItems, searchView.getInnerEditText(), (short) 20);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter(this);
        resultList.setAdapter(adapter);
        // Opens in history mode until the first search.
        showHistory();
    }

    @Override
    protected void initLayout() {
        cancelButton = (TextView) findViewById(R.id.tx_search_cancel);
        searchView = (CommonSearchView) findViewById(R.id.edit_search_input);
        historyView = (HistorySearchView) findViewById(R.id.module_history_view);
        resultList = (RecyclerView) findViewById(R.id.module_search_list);
    }

    @Override
    protected void initListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        searchView.setSearchListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // An empty query shows a toast and runs no search.
                if (TextUtils.isEmpty(keyword)) {
                    feedbackHelper.showToast(R.string.module_search_null);
                } else {
                    search(keyword);
                }
            }

            @Override
            public void onClear() {
                // Returns to history and empties the results only when the box is actually empty.
                if (TextUtils.isEmpty(searchView.getSearchText())) {
                    showHistory();
                    adapter.clear();
                }
            }
        });
    }

    @Override
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The service lookup may return null, so the keyboard is hidden only when one is
        // available.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }
}
