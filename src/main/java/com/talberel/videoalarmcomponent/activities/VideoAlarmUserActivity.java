/*
 * Lets the user pick another user for the current alarm from AlarmDataManager. initData binds the
 * adapter to filteredUsers and queries the users linked to the alarm's source id. It then removes
 * the logged-in user's own name and shows the rest. Text typed in the search box narrows the shown
 * list. Tapping an entry returns its name under "Key_Alarm_User" with result code 1.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alarm.adapter.VideoAlarmUserAdapter;
import app.alarm.dealwith.AlarmDataManager;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAlarmUserActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, TextWatcher, BaseRecyclerAdapter.OnItemClickListener {
    private RecyclerView userRecyclerView = null;
    private CommonTitle titleBar = null;
    private TextView cancelText = null;
    private ClearEditTextEX searchInput = null;
    private LinearLayout titleLayout = null;
    private ImageView closeImage = null;

    /**
     * allUsers is replaced wholesale by the query result. filteredUsers is the instance the
     * adapter holds, so it is only ever cleared and refilled.
     */
    private List<String> allUsers = new ArrayList<>();
    private List<String> filteredUsers = new ArrayList<>();
    private VideoAlarmUserAdapter userAdapter = null;
    private AlarmMessageInfo alarmMessageInfo;

    private String userName;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        filterUsers(s.toString());
    }

    /**
     * Matching is a case-sensitive substring test. An empty filter keeps every name, since
     * contains("") is true. For example, filter "ad" over ["admin", "user1"] leaves ["admin"].
     */
    private void filterUsers(String filter) {
        filteredUsers.clear();
        for (String userName : allUsers) {
            if (userName.contains(filter)) {
                filteredUsers.add(userName);
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_user_select);
    }

    @Override
    public void onItemClick(int id, int index) {
        String userName = filteredUsers.get(id);
        Intent intent = new Intent();
        intent.putExtra("Key_Alarm_User", userName);
        // Result code 1 with the chosen name is what the caller receives. Closing by the title or
        // the close image finishes without setting a result.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onTitleClick(int type) {
        if (type == 0) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        alarmMessageInfo = AlarmDataManager.getInstance().getCurrentAlarm();

        String currentUser = getIntent().getStringExtra("Key_Alarm_User");

        // The name passed in as the current assignee is handed to the adapter along with the shown
        // list.
        userAdapter = new VideoAlarmUserAdapter(this, false, filteredUsers, currentUser);
        userAdapter.setOnItemClickListener(userRecyclerView.getId(), VideoAlarmUserActivity.this);
        userRecyclerView.setAdapter(userAdapter);

        feedbackHelper.showLoading();
        UserModuleProxy.instance().getUsersByResourceId(alarmMessageInfo.getAlarmSourceId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // A reply arriving after the screen began finishing is ignored, so the closed
                // screen's views are not touched.
                if (isFinishing()) {
                    return;
                }
                feedbackHelper.dismissLoading();
                if (msg.what == 1) {
                    // From here on filterUsers searches this reply list.
                    allUsers = (List<String>) msg.obj;
                    try {
                        // If reading the logged-in user fails, userName keeps its previous value,
                        // null at first. With null, TextUtils.equals matches no non-null name, so
                        // no name is removed.
                        userName = UserModuleProxy.instance().getUserInfo().getName();
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    // Walking backwards lets remove(i) drop every copy of the own name without
                    // shifting entries not yet visited.
                    for (int i = allUsers.size() - 1; i >= 0; i--) {
                        String s = allUsers.get(i);
                        if (TextUtils.equals(userName, s)) {
                            allUsers.remove(i);
                        }
                    }
                    filteredUsers.addAll(allUsers);
                    userAdapter.notifyDataSetChanged();
                } else {
                    // On failure, the error code in arg1 is turned into readable text for the
                    // toast.
                    feedbackHelper.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                if (i == 0) {
                    finish();
                }
            }
        });

        searchInput.addTextChangedListener(this);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initLayout() {
        userRecyclerView = (RecyclerView) findViewById(R.id.recycler_users);
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_user_select);
        findViewById(R.id.view_divider);
        cancelText = (TextView) findViewById(R.id.tx_search_cancel);
        searchInput = (ClearEditTextEX) findViewById(R.id.edit_search_input);
        titleLayout = (LinearLayout) findViewById(R.id.layout_pad_title);
        closeImage = (ImageView) findViewById(R.id.img_close);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userRecyclerView.setLayoutManager(layoutManager);

        // The cancel text for the search box is always hidden on this screen.
        cancelText.setVisibility(View.GONE);
    }
}
