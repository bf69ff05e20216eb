/*
 * Shows the alarm schemes as a searchable list, with pull-to-refresh, tap-to-toggle and a
 * long-press delete menu, and keeps the list in step with scheme broadcasts. allSchemes holds the
 * full list read from SchemeModuleProxy. displayedSchemes is the filtered subset handed to the
 * adapter; after that hand-off it is only cleared and refilled, never reassigned. Server reloads,
 * searches and broadcast handlers all rebuild or edit displayedSchemes and then notify the
 * adapter. initData depends on initLayout having looked up the views first.
 */
package com.talberel.videoalarmcomponent.scheme;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.alarm.adapter.AlarmSchemeAdapter;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchemeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , TextView.OnEditorActionListener, BaseRecyclerAdapter.OnItemClickListener,
        BaseRecyclerAdapter.OnItemLongClickListener {
    private CommonTitle titleBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ClearEditTextEX searchInput;
    private TextView searchCancelView;
    private RecyclerView schemeRecyclerView;
    private AlarmSchemeAdapter schemeAdapter;
    private PopupMenu itemPopupMenu;
    /**
     * Reassigned by reloadSchemes to whatever the proxy returns, so it may be null; filterSchemes
     * checks for that.
     */
    private List<SchemeBaseInfo> allSchemes = new ArrayList<>();
    private List<SchemeBaseInfo> displayedSchemes = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen; when false, pull-to-refresh
     * reports failure without asking the server.
     */
    public static boolean loadEnabled = true;

    /**
     * 他端添加布控方案
     */
    private void onSchemeAdded(int schemeId, boolean requestNew) {
        if (isFinishing()) {
            return;
        }

        try {
            SchemeBaseInfo schemeBaseInfo = SchemeModuleProxy.getInstance().getSchemeBaseInfo(schemeId);
            // A null result means the proxy does not know this id, so nothing changes and no toast
            // is shown.
            if (schemeBaseInfo != null) {
                if (!requestNew) {
                    displayedSchemes.add(schemeBaseInfo);
                    schemeAdapter.notifyDataSetChanged();

                    feedbackHelper.showToastText(String.format(getString(R.string.alarm_scheme_status_added_by_other)
                            , schemeBaseInfo.getSchemeName()));
                } else {
                    reloadSchemes();
                }
            }
        } catch (BusinessException exception) {
            exception.printStackTrace();
        }
    }

    private void onSchemeDeleted(int deledSchemeID) {
        if (isFinishing()) {
            return;
        }

        // Walks from the end and stops at the first match, so at most one entry is removed. Only
        // displayedSchemes changes; allSchemes keeps its entry.
        for (int i = displayedSchemes.size() - 1; i >= 0; i--) {
            if (displayedSchemes.get(i).getDbId() == deledSchemeID) {
                // The toast is built before the remove so that the name is still readable.
                feedbackHelper.showToastText(String.format(getString(R.string.alarm_scheme_status_deleted_by_other), displayedSchemes.get(i).getSchemeName()));

                displayedSchemes.remove(i);
                schemeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Reads the locally held list rather than calling the server. It replaces the displayed list
     * with the full list, which discards any search filter. If the proxy returns null, the display
     * keeps its old contents.
     */
    private void reloadSchemes() {

        try {
            allSchemes = SchemeModuleProxy.getInstance().getBaseSchemeList();
            if (allSchemes != null) {
                displayedSchemes.clear();
                displayedSchemes.addAll(allSchemes);
                schemeAdapter.notifyDataSetChanged();
            }
        } catch (BusinessException exception) {
            exception.printStackTrace();
        }
    }

    private void requestSchemeList() {

        // When loading is turned off, the refresh spinner still has to be stopped here, because no
        // callback will arrive to stop it.
        if (!loadEnabled) {
            swipeRefreshLayout.setRefreshing(false);
            feedbackHelper.showToast(R.string.alarm_scheme_load_failed);
            return;
        }
        // Asks the server for a fresh list. The handler then reads the result back through
        // reloadSchemes.
        SchemeModuleProxy.getInstance().asynLoadSchemeList(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }

                // A what value of 1 marks success. Both branches end the refresh spinner.
                if (msg.what == 1) {
                    reloadSchemes();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    feedbackHelper.showToast(R.string.alarm_scheme_load_failed);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The match is a case-sensitive substring test on the scheme name. For example, with the names
     * "Gate A" and "Lobby" and the text "Gate", only "Gate A" stays. An empty box keeps every
     * scheme, since every string contains "". If allSchemes is null or empty, displayedSchemes is
     * left untouched rather than cleared.
     */
    private void filterSchemes() {
        String filterCondition = searchInput.getText().toString();

        if (allSchemes != null && allSchemes.size() > 0) {
            displayedSchemes.clear();
            for (SchemeBaseInfo schemeBaseInfo : allSchemes) {
                if (schemeBaseInfo.getSchemeName().contains(filterCondition)) {
                    displayedSchemes.add(schemeBaseInfo);
                }
            }
            schemeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If the scheme is on screen, only its status is copied from the proxy's fresh copy, so the
     * filtered view is kept. Otherwise the full list is reloaded, which resets the filter.
     */
    private void onSchemeStatusChanged(int schemeId) {
        if (isFinishing()) {
            return;
        }

        boolean changed = false;

        for (SchemeBaseInfo schemeBaseInfo : displayedSchemes) {
            if (schemeBaseInfo.getDbId() != schemeId) {
                continue;
            }

            try {
                SchemeBaseInfo tempScheme = SchemeModuleProxy.getInstance().getSchemeBaseInfo(schemeId);
                if (tempScheme != null) {
                    changed = true;
                    schemeBaseInfo.setStatus(tempScheme.getStatus());
                    schemeAdapter.notifyDataSetChanged();
                    feedbackHelper.showToastText(String.format(getString(R.string.alarm_scheme_status_changed_by_other)
                            , tempScheme.getSchemeName()));
                }
            } catch (BusinessException exception) {
                exception.printStackTrace();
            }
            // Ids are treated as unique, so the loop stops at the first id match even when the
            // lookup threw or returned null. In that case changed stays false and the reload path
            // below runs.
            break;
        }

        if (!changed) {
            reloadSchemes();

            try {
                SchemeBaseInfo tempScheme = SchemeModuleProxy.getInstance().getSchemeBaseInfo(schemeId);
                if (tempScheme != null) {
                    feedbackHelper.showToastText(String.format(getString(R.string.alarm_scheme_status_changed_by_other)
                            , tempScheme.getSchemeName()));
                }
            } catch (BusinessException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_alarm_scheme_list);
    }

    @Override
    public void onItemClick(final int position, int viewType) {
        feedbackHelper.showProgressDialog();

        SchemeModuleProxy.getInstance().asynSwitchSchemeState(
                displayedSchemes.get(position).getDbId()
                , displayedSchemes.get(position).getStatus() == 0 ? AlarmSchemeDetail.SchemeStateEnum.OPEN : AlarmSchemeDetail.SchemeStateEnum.CLOSE
                , new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        feedbackHelper.dismissProgressDialog();
                        if (msg.what == 1) {
                            displayedSchemes.get(position).setStatus(displayedSchemes.get(position).getStatus() != 0 ? 0 : 1);
                            schemeAdapter.notifyItemChanged(position);
                        } else {
                            // Error code 9001 gets its own message string. Every other code is
                            // turned into text by ErrorCodeParser.
                            String errorDes = msg.arg1 == 9001 ? getString(R.string.timeplate_null) : ErrorCodeParser.getErrorDesc(msg.arg1);
                            feedbackHelper.showToastText(errorDes);
                        }
                    }
                });
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SCHEME_UPDATE");
        intentFilter.addAction("SCHEME_ADD");
        intentFilter.addAction("SCHEME_ADD_BY_QUERY");
        intentFilter.addAction("SCHEME_DEL");
        intentFilter.addAction("SCHEME_LOAD_FINISH");
        return intentFilter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 6, allSchemes becomes a fresh list rather than the proxy's own. A null
        // or failed read therefore leaves an empty list instead of null. The adapter is notified
        // even when the read throws.
        if (requestCode == 6) {
            allSchemes = new ArrayList<>();
            displayedSchemes.clear();
            try {
                List<SchemeBaseInfo> schemes = SchemeModuleProxy.getInstance().getBaseSchemeList();
                if (schemes != null) {
                    allSchemes.addAll(schemes);
                }
                displayedSchemes.addAll(allSchemes);
            } catch (BusinessException exception) {
                exception.printStackTrace();
            }
            schemeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Returning false lets other editor actions go through
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterSchemes();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        requestSchemeList();

    }

    @Override
    protected void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        schemeRecyclerView.setLayoutManager(layoutManager);
        schemeAdapter = new AlarmSchemeAdapter(this, displayedSchemes);
        schemeRecyclerView.setAdapter(schemeAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_page, schemeRecyclerView, false);
        schemeAdapter.setEmptyView(emptyView);
        // Both listeners are keyed by the RecyclerView's id, and this activity itself handles the
        // click and long-click callbacks.
        schemeAdapter.setOnItemClickListener(schemeRecyclerView.getId(), this);
        schemeAdapter.setOnItemLongClickListener(schemeRecyclerView.getId(), this);

        // The reload fills the full list, and the filter that follows applies any text already in
        // the search box.
        reloadSchemes();
        filterSchemes();
    }

    @Override
    protected void initListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters at once, so the search key in onEditorAction only repeats
                // the same filter.
                filterSchemes();
            }
        });
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {

                // Title index 0 closes the screen, and the keyboard is hidden before finishing.
                if (i == 0) {
                    hideKeyboard();

                    finish();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initLayout() {

        titleBar = (CommonTitle) findViewById(R.id.alarm_scheme_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        schemeRecyclerView = (RecyclerView) findViewById(R.id.recycler_alarm_scheme);

        searchInput = (ClearEditTextEX) findViewById(R.id.edit_search_input);
        searchCancelView = (TextView) findViewById(R.id.tx_search_cancel);
        ((ViewGroup) searchInput.getParent()).setBackgroundResource(R.drawable.shape_scheme_search_bg);
        // The cancel view is hidden from the start, and nothing in this screen shows it again.
        searchCancelView.setVisibility(View.GONE);
    }


    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {

        switch (intent.getAction()) {
            case "SCHEME_UPDATE": {
                // A missing extra reads as id 0.
                int schemeId = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, 0);
                onSchemeStatusChanged(schemeId);
                break;
            }
            // SCHEME_ADD appends the single scheme. SCHEME_ADD_BY_QUERY instead reloads the whole
            // list.
            case "SCHEME_ADD": {
                int schemeId = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_ADD, 0);

                onSchemeAdded(schemeId, false);
                break;
            }
            case "SCHEME_DEL": {
                int schemeId = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_DEL, 0);
                onSchemeDeleted(schemeId);
                break;
            }
            case "SCHEME_ADD_BY_QUERY": {
                int addedSchemeID = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_ADD_BY_QUERY, 0);
                onSchemeAdded(addedSchemeID, true);
                break;
            }
            case "SCHEME_LOAD_FINISH":

                reloadSchemes();
                break;
        }
    }

    @Override
    public void onItemLongClick(final int position, int viewType) {

        // Returns null for a row that is not laid out, such as one scrolled off screen. In that
        // case no menu is shown.
        View item = schemeRecyclerView.getLayoutManager().findViewByPosition(position);
        if (item == null) {
            return;
        }
        itemPopupMenu = new PopupMenu(this, item.findViewById(R.id.tx_scheme_name));
        itemPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Whichever menu item is picked, a delete is attempted. A scheme with status 1 is
                // refused before any request is sent.
                if (displayedSchemes.get(position).getStatus() == 1) {
                    feedbackHelper.showToast(R.string.alarm_scheme_delete_failed_because_of_not_close);
                    return false;
                }

                feedbackHelper.showProgressDialog();
                // The object is captured before the async call, so the reply removes that same
                // entry even if the list was refiltered or reordered meanwhile.
                final SchemeBaseInfo scheme = displayedSchemes.get(position);
                SchemeModuleProxy.getInstance().asynDelScheme(scheme.getDbId(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        feedbackHelper.dismissProgressDialog();
                        if (msg.what == 1) {
                            // Removes the scheme captured at the menu click.
                            displayedSchemes.remove(scheme);
                            if (allSchemes != null) {
                                allSchemes.remove(scheme);
                            }
                            schemeAdapter.notifyDataSetChanged();

                            feedbackHelper.showToast(R.string.alarm_scheme_delete_success);
                        } else {
                            String errorMsg = ErrorCodeParser.getErrorDesc(msg.arg1);
                            feedbackHelper.showToastText(errorMsg);
                        }
                    }
                });
                return false;
            }
        });

        itemPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

        final MenuInflater inflater = itemPopupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_scheme_control, itemPopupMenu.getMenu());
        itemPopupMenu.show();
    }
}
