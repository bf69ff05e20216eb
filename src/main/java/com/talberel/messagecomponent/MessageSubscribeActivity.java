/*
 * Lets the user turn message subscriptions on or off per category and saves the choice on back.
 * initData loads the base message groups and the tab entities, then adds one switch row per entity
 * followed by one per group. Each row's initial state is recorded in entityStatus (keyed by
 * entity) or groupStatus (keyed by group id). Row toggles and the "all" switch update these maps
 * and set hasChanges. onBackPressed then asks for confirmation and sends the group selection
 * through MessageModuleProxy. On success it applies the entity states through
 * MessageComponentProxy and returns every row's key and state via saveAndFinish. With no changes,
 * back simply closes.
 */
package com.talberel.messagecomponent;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import base.ui.common.dialog.ConfirmDialog;

import com.android.business.common.BaseHandler;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.velvara.logmodule.LogHelper;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.CommonToast;
import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.messagecomponent.servicebus.MessageComponentProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.MessageBusItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSubscribeActivity extends BaseActivity {
    private CommonTitle titleBar;
    private LinearLayout itemContainer;
    private MessageBusItemView allSwitch;

    private List<TabInfo> entities = new ArrayList<>();
    private List<MessageBusItemView> itemViews = new ArrayList<>();
    private List<MsgGroupInfo> groupInfos = new ArrayList<>();
    /**
     * Current switch state of each server-side group, keyed by group id; only these entries go
     * into the subscribe request.
     */
    private Map<String, Boolean> groupStatus = new HashMap<>();
    /**
     * Current switch state of each entity row; these are applied locally only after the server
     * request succeeds.
     */
    private Map<TabInfo, Boolean> entityStatus = new HashMap<>();
    /**
     * Set by any toggle; it decides whether back shows the confirm dialog and whether a result
     * intent is set.
     */
    private boolean hasChanges;

    /**
     * Builds one switch row and appends it to the container and to itemViews. A non-null groupInfo
     * takes precedence: its state comes from the module's subscription check. Otherwise the
     * entity's state comes from the proxy. With both null, the row appears but is tracked in
     * neither map.
     */
    private void addItemView(final String id, final MsgGroupInfo groupInfo, String value, int leftImg, boolean addDivider, final TabInfo entity) {
        MessageBusItemView itemView = new MessageBusItemView(this);
        itemView.setTitle(value);
        itemView.setLeftImg(leftImg);
        itemView.setSubTitleVisible(View.GONE);
        itemView.setRightImg(R.drawable.selector_common_switch);
        if (groupInfo != null) {
            try {
                // If the subscription check throws, the exception is logged and the group never
                // enters groupStatus, so it is left out of the saved selection.
                itemView.setSelected(MessageModuleProxy.instance().isSubscribeGroupMsg(groupInfo.getId()));
                groupStatus.put(groupInfo.getId(), itemView.isSelected());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else if (entity != null) {
            itemView.setSelected(MessageComponentProxy.getInstance().isGroupEnabled(id));
            entityStatus.put(entity, itemView.isSelected());
        }
        // The tag holds the row's id; the click handler and saveAndFinish read it back as the key.
        itemView.setTag(id);
        // Converts 48 dp to pixels; for example, a density of 2.0 gives 96 px.
        int itemHeight = (int) (48 * feedbackHelper.getDensity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        itemView.setLayoutParams(params);
        itemContainer.addView(itemView);

        if (addDivider) {
            View divideLine = new View(this);
            divideLine.setBackgroundColor(getResources().getColor(R.color.common_background_gray));
            // Converts 0.5 dp and rounds it; for example, a density of 3 gives 1.5 + 0.5 = 2 px
            // and a density of 1 gives 1 px.
            ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((0.5 * feedbackHelper.getDensity()) + 0.5));
            divideLine.setLayoutParams(dividerParams);
            itemContainer.addView(divideLine);
        }

        itemView.setRightImgListner(new MessageBusItemView.OnRightImgClickListener() {
            @Override
            public void onRightImgClick(View view) {
                hasChanges = true;
                view.setSelected(!view.isSelected());
                // The tag decides which map records the new state: ids matching a loaded group go
                // to groupStatus, and anything else goes to entityStatus when the row has an
                // entity.
                if (isGroupSubscribed((String) view.getTag())) {
                    groupStatus.put((String) view.getTag(), view.isSelected());
                } else {
                    if (entity != null) {
                        entityStatus.put(entity, view.isSelected());
                    }
                }
                syncAllSwitch();
            }
        });

        itemViews.add(itemView);
    }

    /**
     * Marks the all-switch selected only when every row is selected; the scan stops at the first
     * unselected row. With no rows, the all-switch ends up selected.
     */
    private void syncAllSwitch() {
        boolean isAllSelectFalse = true;
        for (MessageBusItemView itemView : itemViews) {
            if (!itemView.isSelected()) {
                isAllSelectFalse = false;
                break;
            }
        }
        allSwitch.setSelected(isAllSelectFalse);
    }

    /**
     * The result is set only after a change: code 1 with two parallel arrays in row order, entity
     * rows first, then group rows.
     */
    private void saveAndFinish() {
        if (hasChanges) {
            String[] keys = new String[itemViews.size()];
            boolean[] values = new boolean[itemViews.size()];
            for (int i = 0; i < itemViews.size(); i++) {
                keys[i] = (String) itemViews.get(i).getTag();
                values[i] = itemViews.get(i).isSelected();
            }
            setResult(1, new Intent().putExtra("Key_Subscribe_Result", values).putExtra("Key_Subscribe_Result_Type", keys));
        }
        finish();
    }

    /**
     * Linear scan over the loaded groups; TextUtils.equals also matches when both ids are null.
     */
    private boolean isGroupSubscribed(String id) {
        for (MsgGroupInfo group : groupInfos) {
            if (TextUtils.equals(group.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_alarm_subscribe);
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            ConfirmDialog dialog = new ConfirmDialog().setMessage(getString(R.string.message_save_change))
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Collects the ids of the enabled groups as a comma-joined string and
                            // counts them in size.
                            StringBuilder builder = new StringBuilder();
                            int size = 0;
                            for (Map.Entry<String, Boolean> entry : groupStatus.entrySet()) {
                                if (entry.getValue()) {
                                    builder.append(entry.getKey());
                                    builder.append(",");
                                    size++;
                                }
                            }
                            String deploy;
                            // Picks the deploy mode from the count: "0" when no group is on, "1"
                            // when every tracked group is on, and "2" for a subset. Only the
                            // subset case sends the id list, with its trailing comma removed; for
                            // example, groups a, b and c with a and b on give "2" and "a,b".
                            if (size == 0) {
                                deploy = "0";
                            } else if (size == groupStatus.size()) {
                                deploy = "1";
                            } else {
                                deploy = "2";
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            feedbackHelper.showProgressDialog(true);
                            // The request is asynchronous and the progress dialog stays up until
                            // the reply. On what == 1 the entity states are applied and the screen
                            // closes with a result; otherwise a failure toast shows and the screen
                            // closes with no result.
                            MessageModuleProxy.instance().setAlarmSubscribeStatus("1", deploy, builder.toString(), new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                    feedbackHelper.dismissProgressDialog();
                                    if (msg.what == 1) {
                                        LogHelper.info("46085", "subscribe success");
                                        for (Map.Entry<TabInfo, Boolean> entry : entityStatus.entrySet()) {
                                            TabInfo tabInfo = entry.getKey();
                                            // The entity's hint is the key under which its enabled
                                            // state is stored, and it is also the value passed to
                                            // the entity's listener.
                                            MessageComponentProxy.getInstance().setGroupEnabled(MessageSubscribeActivity.this, tabInfo.getHint(), entry.getValue());
                                            if (tabInfo.getListener() != null) {
                                                tabInfo.getListener().onSubscribeChanged(entry.getValue(), tabInfo.getHint());
                                            }
                                        }
                                        saveAndFinish();
                                    } else {
                                        LogHelper.info("46085", "subscribe false");
                                        CommonToast.makeText(MessageSubscribeActivity.this, R.string.message_save_failed, 0).show();
                                        MessageSubscribeActivity.super.onBackPressed();
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel discards all pending changes and closes without a result.
                            MessageSubscribeActivity.super.onBackPressed();
                        }
                    });
            dialog.show(getSupportFragmentManager(), getClass().getName());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                if (msg.obj != null && msg.what == 1) {
                    groupInfos.clear();
                    groupInfos.addAll((List<MsgGroupInfo>) msg.obj);
                    entities.clear();
                    // Entity rows are added before group rows, and this order carries into
                    // itemViews and the result arrays.
                    entities.addAll(MessageComponentProxy.getInstance().getMessageItemEntities(MessageSubscribeActivity.this));
                    itemViews.clear();
                    for (int i = 0; i < entities.size(); i++) {
                        int icon = entities.get(i).getCode();
                        // A positive entity code is used directly as the icon; otherwise the proxy
                        // looks up the icon by the entity's hint.
                        if (icon <= 0) {
                            icon = MessageComponentProxy.getInstance().getGroupIcon(entities.get(i).getHint());
                        }
                        addItemView(entities.get(i).getHint(), null, entities.get(i).getText(), icon , false, entities.get(i));
                    }
                    for (int i = 0; i < groupInfos.size(); i++) {
                        // A divider is added only after the last group row.
                        addItemView(groupInfos.get(i).getId(), groupInfos.get(i), groupInfos.get(i).getName(), MessageComponentProxy.getInstance().getGroupIcon(
                                groupInfos.get(i).getId()), i == (groupInfos.size() - 1), null);
                    }
                    syncAllSwitch();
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
                    onBackPressed();
                }
            }
        });
        allSwitch.setRightImgListner(new MessageBusItemView.OnRightImgClickListener() {
            @Override
            public void onRightImgClick(View view) {
                // Every row and both maps are set to the opposite of the all-switch's current
                // state, and then the all-switch flips itself; view here is the all-switch itself.
                hasChanges = true;
                for (MessageBusItemView itemView : itemViews) {
                    itemView.setSelected(!allSwitch.isSelected());
                }
                for (Map.Entry<String, Boolean> entry : groupStatus.entrySet()) {
                    groupStatus.put(entry.getKey(), !view.isSelected());
                }
                for (Map.Entry<TabInfo, Boolean> entry : entityStatus.entrySet()) {
                    entityStatus.put(entry.getKey(), !view.isSelected());
                }
                allSwitch.setSelected(!allSwitch.isSelected());
            }
        });
    }

    /**
     * 初始化控件etc
     */
    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        itemContainer = (LinearLayout) findViewById(R.id.container_message_subscribe);
        allSwitch = (MessageBusItemView) findViewById(R.id.alarm_sub_all);
        // The all-switch row shows only its title and its switch image.
        allSwitch.setSubTitleVisible(View.GONE);
        allSwitch.setLeftVisible(View.GONE);
    }
}
