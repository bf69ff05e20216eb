/*
 * Shows one alarm scheme, received as the serialized extra "Key_Alarm_Scheme", with its name,
 * remark and alarm sources, and lets the user switch it on or off or delete it. schemeInfo is the
 * shared state: bindSchemeData copies it into the views, toggleScheme and the delete dialog read
 * it, and the update broadcast replaces it. The switch image's selected state mirrors status 1. A
 * successful delete sets RESULT_OK before finishing.
 */
package com.talberel.videoalarmcomponent.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.adapter.AlarmSourceAdapter;
import base.ui.common.dialog.ConfirmDialog;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.BottomSelectDialog;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchemeDetailActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private CommonTitle titleBar;
    private ImageView switchImage;
    private TextView schemeNameText;
    private TextView remarkText;
    private TextView remarkTitleText;
    private RecyclerView deviceRecyclerView;
    private SchemeBaseInfo schemeInfo;
    private List<AlarmSchemeSource> sourceList = new ArrayList<>();
    private AlarmSourceAdapter sourceAdapter;
    private BottomSelectDialog deleteConfirmDialog;

    /**
     * 开启/停用布控方案
     */
    private void toggleScheme() {
        feedbackHelper.showProgressDialog();

        SchemeModuleProxy.getInstance().asynSwitchSchemeState(
                schemeInfo.getDbId()
                , switchImage.isSelected() ? AlarmSchemeDetail.SchemeStateEnum.CLOSE : AlarmSchemeDetail.SchemeStateEnum.OPEN
                , new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // When the screen is already finishing, the reply is ignored, including
                        // dismissing the progress dialog.
                        if (isFinishing()) {
                            return;
                        }
                        feedbackHelper.dismissProgressDialog();
                        if (msg.what == 1) {
                            switchImage.setSelected(!switchImage.isSelected());
                            schemeInfo.setStatus(switchImage.isSelected() ? 1 : 0);
                        } else {
                            // Error code 9001 gets its own message string. Every other code is
                            // turned into text by ErrorCodeParser.
                            String errorDes = msg.arg1 == 9001 ? getString(R.string.timeplate_null) : ErrorCodeParser.getErrorDesc(msg.arg1);
                            feedbackHelper.showToastText(errorDes);
                        }
                    }
                });
    }

    private void showDeleteConfirm() {
        // The dialog and its listener are built once and then reused. The listener reads
        // schemeInfo when Delete is pressed, so it sees any later update to that field.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = BottomSelectDialog.newInstance();
            deleteConfirmDialog.setDeleteListener(new BottomSelectDialog.DeleteListener() {
                @Override
                public void onDelete() {

                    if (schemeInfo == null) {
                        feedbackHelper.showToast(R.string.alarm_scheme_delete_error);
                        return;
                    }
                    // A scheme with status 1 must be switched off before it can be deleted, so no
                    // request is sent.
                    if (schemeInfo.getStatus() == 1) {
                        feedbackHelper.showToast(R.string.alarm_scheme_delete_failed_because_of_not_close);
                        return;
                    }
                    feedbackHelper.showProgressDialog();
                    SchemeModuleProxy.getInstance().asynDelScheme(schemeInfo.getDbId(), new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            if (isFinishing()) {
                                return;
                            }
                            feedbackHelper.dismissProgressDialog();
                            if (msg.what == 1) {

                                feedbackHelper.showToast(R.string.alarm_scheme_delete_success);

                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                String errorMsg = ErrorCodeParser.getErrorDesc(msg.arg1);
                                feedbackHelper.showToastText(errorMsg);
                            }
                        }
                    });
                }
            });
        }

        // Both checks are needed to avoid showing the same fragment twice on repeated taps.
        if (!deleteConfirmDialog.isAdded() && !deleteConfirmDialog.isDialogShowing()) {
            deleteConfirmDialog.show(getSupportFragmentManager(), deleteConfirmDialog.getTag());
        }

    }

    /**
     * Ignored unless the broadcast names this scheme. Otherwise a prompt is shown whose confirm
     * button closes the screen.
     */
    private void onSchemeDeletedByOther(int schemeId) {

        if (schemeInfo.getDbId() == schemeId) {
            ConfirmDialog prompt = new ConfirmDialog();
            prompt.setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmSchemeDetailActivity.this.finish();
                }
            }).setMessage(String.format(getString(R.string.alarm_scheme_status_deleted_by_other)
                    , schemeInfo.getSchemeName())).show(getSupportFragmentManager(), prompt.getTag());

        }
    }

    /**
     * Safe to call again: the remark views are hidden when the description is null or empty. The
     * source list is refilled in place, so the adapter created on the first call only needs a
     * notify on later calls. If reading the sources throws, the list stays empty.
     */
    private void bindSchemeData() {
        titleBar.setTextValue(schemeInfo.getSchemeName());
        schemeNameText.setText(schemeInfo.getSchemeName());
        switchImage.setSelected(schemeInfo.getStatus() == 1);
        remarkTitleText.setVisibility(TextUtils.isEmpty(schemeInfo.getDesc()) ? View.GONE : View.VISIBLE);
        remarkText.setVisibility(TextUtils.isEmpty(schemeInfo.getDesc()) ? View.GONE : View.VISIBLE);
        remarkText.setText(TextUtils.isEmpty(schemeInfo.getDesc()) ? "" : schemeInfo.getDesc());

        sourceList.clear();
        try {
            sourceList.addAll(SchemeModuleProxy.getInstance().getSchemeAlarmSource(schemeInfo.getDbId()));

        } catch (BusinessException exception) {
            exception.printStackTrace();
        }
        if (sourceAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            sourceAdapter = new AlarmSourceAdapter(this, sourceList);
            deviceRecyclerView.setLayoutManager(linearLayoutManager);
            deviceRecyclerView.setAdapter(sourceAdapter);

        } else {
            sourceAdapter.notifyDataSetChanged();
        }
    }

    private void onSchemeUpdated(int schemeId) {
        // The whole schemeInfo is replaced with the proxy's fresh copy and all views are rebound.
        // A null lookup leaves the screen unchanged.
        if (schemeInfo.getDbId() == schemeId) {
            try {
                SchemeBaseInfo tempScheme = SchemeModuleProxy.getInstance().getSchemeBaseInfo(schemeId);
                if (tempScheme != null) {
                    schemeInfo = tempScheme;
                    bindSchemeData();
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

        // schemeInfo is read before the layout is set, so the later setup steps can bind it.
        schemeInfo = (SchemeBaseInfo) getIntent().getSerializableExtra("Key_Alarm_Scheme");
        setContentView(R.layout.activity_alarm_scheme_detail_layout);

    }

    @Override
    public void onTitleClick(int i) {
        // Title index 0 closes the screen, and index 1 opens the delete confirmation.
        if (i == 0) {
            finish();
        } else if (i == 1) {
            showDeleteConfirm();
        }
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SCHEME_UPDATE");
        intentFilter.addAction("SCHEME_ADD");
        intentFilter.addAction("SCHEME_DEL");

        return intentFilter;
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.img_scheme_switch) {
            toggleScheme();
        }
    }

    @Override
    protected void initData() {
        bindSchemeData();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(this);
        switchImage.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_scheme_detail);
        switchImage = (ImageView) findViewById(R.id.img_scheme_switch);
        schemeNameText = (TextView) findViewById(R.id.tx_scheme_name);
        remarkText = (TextView) findViewById(R.id.tx_remark);
        remarkTitleText = (TextView) findViewById(R.id.tx_remark_title);
        deviceRecyclerView = (RecyclerView) findViewById(R.id.recycler_scheme_devices);

    }


    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {

        // A missing extra reads as id 0. SCHEME_ADD is registered in the filter but has no case
        // here, so it does nothing.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "SCHEME_UPDATE": {
                    int updatedSchemeID = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, 0);
                    onSchemeUpdated(updatedSchemeID);
                    break;
                }
                case "SCHEME_DEL": {
                    int schemeDeletedId = intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_DEL, 0);
                    onSchemeDeletedByOther(schemeDeletedId);
                    break;
                }
            }
        }
    }
}
