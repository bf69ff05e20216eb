/*
 * Builds the filter form for searching past video alarms and launches the search. The user picks a
 * source, an alarm type, a time range, handling states and alarm levels. Source choices come back
 * from a group picker through the event bus and are accepted only while the fragment is visible to
 * the user. Each choice is kept in fields: source id lists, the alarm type id, and value lists
 * that the refresh methods rebuild from holder lists. queryAlarms checks these fields, sends an
 * asynchronous query, stores the result list in AlarmDataManager and opens the result activity.
 * initData reads and writes the bound rows, so createView must have run before it.
 */
package alarm.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.alarm.dealwith2.AlarmDealWithCodeHolder;
import app.alarm.dealwith2.AlarmDealWithInfoHolder;
import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmResourceUtils;
import app.eventbus.DataStore;

import app.widget.dialog.picker.builder.TimePickerBuilder;
import app.widget.dialog.picker.listener.OnTimeSelectListener;
import app.widget.dialog.picker.view.TimePickerView;
import app.widget.dialog.picker.view.TimePickerViewImpl;
import app.widget.dialog.select.AlarmEntityBase;

import com.android.business.common.BaseHandler;

import app.component.proxy.MessageComponentProxy2;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.velvara.business.AlarmHelper;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHistoryResultActivity;
import com.mm.android.commonlib.widget.CommonItemView;
import com.mm.android.commonlib.widget.WheelPickerDialog;
import com.mm.dss.alarmmsg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoAlarmHistoryFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout timeContainer;
    private CommonItemView channelItem;
    private CommonItemView alarmTypeItem;
    private CommonItemView startTimeItem;
    private CommonItemView endTimeItem;
    private CommonItemView handleTypeItem;
    private CommonItemView alarmLevelItem;
    private View alarmLevelDivider;
    private Button queryButton;
    private Button padQueryButton;
    private Button resetButton;
    private WheelPickerDialog alarmTypeDialog;
    private DialogFragment handleTypeDialog;
    private AlarmEntityBase alarmLevelDialog;
    /**
     * Copied from setUserVisibleHint. While false, onBusEvent returns at once, so an instance that
     * is not on screen ignores source selections.
     */
    private boolean userVisible;
    /**
     * Read from the fragment arguments. It chooses which bus key and which selection list
     * onBusEvent uses, and it is passed on to the query and to the result activity.
     */
    private String alarmGroupType;
    /**
     * Zero means no type has been picked yet. queryAlarms refuses to run while it is zero, and
     * only the type wheel's onItemSelected sets it to anything else.
     */
    private int alarmTypeId;
    /**
     * Wheel position that the type dialog reopens at. It goes back to 0 when a new source is
     * chosen and on reset, but alarmTypeId keeps its value in those cases.
     */
    private int selectedTypeIndex;
    private List<AlarmTypeInfo> alarmTypeInfos = new ArrayList<>();
    /**
     * Holds channel ids for ordinary groups, or passenger rule ids turned into strings for the
     * custom group. It is sent to the query together with selectedDeviceSnCodes.
     */
    private List<String> selectedSourceIds = new ArrayList<>();
    private List<String> selectedDeviceSnCodes = new ArrayList<>();
    /**
     * This two-element array is replaced in initData by five types before any holder is built from
     * it.
     */
    private AlarmDealwithType[] handleTypes = new AlarmDealwithType[] {
            AlarmDealwithType.ALARM_DEALWITH_RESOLVE
            , AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
    };
    /**
     * One holder per handleTypes element, in the same order. The handle-type wheel addresses it
     * with its position minus one.
     */
    private List<AlarmDealWithInfoHolder> handleTypeEntries = new ArrayList<>();
    /**
     * Each level becomes a selectable holder. The level row is hidden in initData, yet its entries
     * are still built and selectedAlarmLevelValues is still sent with every query.
     */
    private int[] alarmLevels = {1, 2, 3};
    private List<AlarmDealWithCodeHolder> alarmLevelEntries = new ArrayList<>();
    /**
     * Derived lists: refreshHandleTypeText and refreshAlarmLevelText clear and refill them from
     * the holders' selected flags. They are what the query actually receives.
     */
    private List<Integer> selectedHandleTypeValues = new ArrayList<>();
    private List<Integer> selectedAlarmLevelValues = new ArrayList<>();

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * When the argument bundle is absent, alarmGroupType stays null and is passed that way to
     * AlarmHelper.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            alarmGroupType = bundle.getString("Key_Alarm_Group_Type");
        }

        try {
            // A BusinessException or a null result leaves alarmTypeInfos empty, so
            // showAlarmTypeDialog later shows a "no types" toast instead of a wheel.
            List<AlarmTypeInfo> alarmTypes = AlarmHelper.getInstance().getAlarmTypes(alarmGroupType);
            if(alarmTypes != null) {
                alarmTypeInfos.clear();
                alarmTypeInfos.addAll(alarmTypes);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // Must be assigned before initHandleTypeEntries below, which builds the holders from this
        // array. Its order also sets the order of the labels in the dialog and in the row text.
        handleTypes = new AlarmDealwithType[] {
                AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                , AlarmDealwithType.ALARM_DEALWITH_RESOLVE
                , AlarmDealwithType.ALARM_DEALWITH_PENDING
                , AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED
                , AlarmDealwithType.ALARM_DEALWITH_IGNORED
        };
        alarmLevelItem.setVisibility(View.GONE);
        alarmLevelDivider.setVisibility(View.GONE);
        startTimeItem.setRightTextSize(12);
        endTimeItem.setRightTextSize(12);
        startTimeItem.setRightSingleLine();
        endTimeItem.setRightSingleLine();

        channelItem.setLeftText(getString(R.string.alarm_history_device));
        alarmTypeItem.setLeftText(getString(R.string.alarm_history_alarm_video_type));
        startTimeItem.setLeftText(getString(R.string.alarm_history_start_time));
        endTimeItem.setLeftText(getString(R.string.alarm_history_end_time));
        handleTypeItem.setLeftText(getString(R.string.alarm_history_handle_type));
        alarmLevelItem.setLeftText(getString(R.string.alarm_level));

        // The two entry initialisers also fill the selected value lists. A query made right after
        // opening therefore has every handle type selected, plus levels 1 to 3.
        initTimeItems();
        initHandleTypeEntries();
        initAlarmLevelEntries();
    }

    /**
     * Every level starts selected. With 1, 2 and 3 all selected, refreshAlarmLevelText fills the
     * values [1, 2, 3] and shows the "all" label.
     */
    private void initAlarmLevelEntries() {
        alarmLevelEntries.clear();
        int[] levels = alarmLevels;
        int count = levels.length;

        for(int index = 0; index < count; ++index) {
            int alarmLevel = levels[index];
            AlarmDealWithCodeHolder holder = new AlarmDealWithCodeHolder();
            holder.setName(this.getString(AlarmResourceUtils.getAlarmLevelTextResId(alarmLevel)));
            holder.setDealWithCode(alarmLevel);
            holder.setSelected(true);
            alarmLevelEntries.add(holder);
        }
        refreshAlarmLevelText();
    }

    /**
     * Every handling type starts selected. refreshHandleTypeText then puts all five int values
     * into selectedHandleTypeValues and shows the ALL label.
     */
    private void initHandleTypeEntries() {
        handleTypeEntries.clear();
        AlarmDealwithType[] types = handleTypes;
        int count = types.length;

        for(int index = 0; index < count; ++index) {
            AlarmDealwithType dealwithType = types[index];
            AlarmDealWithInfoHolder holder = new AlarmDealWithInfoHolder();
            holder.setDealWith(dealwithType);
            holder.setSelected(true);
            holder.setName(this.getString(AlarmResourceUtils.getEventListDealWithTextResId(dealwithType)));
            handleTypeEntries.add(holder);
        }
        refreshHandleTypeText();
    }

    /**
     * One listener serves every row and button; onClick tells them apart by view id.
     */
    @Override
    protected void initView() {
        channelItem.setOnClickListener(this);
        alarmTypeItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        handleTypeItem.setOnClickListener(this);
        alarmLevelItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        padQueryButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_video_alarm_sub_history, container, false);
        timeContainer = root.findViewById(R.id.layout_time_container);
        channelItem = root.findViewById(R.id.item_channel);
        alarmTypeItem = root.findViewById(R.id.item_video_alarm_type);
        startTimeItem = root.findViewById(R.id.item_start_time);
        endTimeItem = root.findViewById(R.id.item_end_time);
        alarmLevelItem = root.findViewById(R.id.item_alarm_level);
        handleTypeItem = root.findViewById(R.id.item_handle_type);
        alarmLevelDivider = root.findViewById(R.id.divider_alarm_level);
        queryButton = root.findViewById(R.id.btn_video_alarm_query);
        padQueryButton = root.findViewById(R.id.btn_pad_video_alarm_query);
        resetButton = root.findViewById(R.id.btn_video_alarm_reset);
        return root;
    }

    /**
     * Two kinds of events arrive here. In a custom-alarm event, the string under "CUSTOM_ALARM"
     * equals the CUSTOM_ALARM constant and a list of PassengerRuleInfo is stored under that same
     * key. Every other event carries a list of strings. A custom event is ignored unless this
     * fragment's group is the custom group.
     */
    @Override
    protected void onBusEvent(DataStore store) {
        super.onBusEvent(store);
        if(!userVisible) {
            return;
        }

        if(TextUtils.equals(store.getString("CUSTOM_ALARM"), AlarmGroupType.CUSTOM_ALARM)) {
            if(alarmGroupType.equals(AlarmGroupType.CUSTOM_ALARM)) {
                onPassengerRulesSelected((ArrayList) store.getObject(AlarmGroupType.CUSTOM_ALARM));
            }
        } else {
            // Device groups deliver serial codes, all other groups deliver channel ids
            String key = TextUtils.equals(alarmGroupType, AlarmGroupType.DEVICE) ? "ALARMTYPE_DEVICE" : "ALARMTYPE";
            // A missing list under the chosen key leaves the current selection unchanged.
            if (store.getObject(key) != null) {
                Object object = store.getObject(key);
                if (TextUtils.equals(alarmGroupType, AlarmGroupType.DEVICE)) {
                    onDevicesSelected((List<String>) object);
                } else {
                    onChannelsSelected((List<String>) object);
                }
            }
        }
    }

    /**
     * With more than one channel, the row shows a count, for example the count format filled with
     * 3 for three channels. With exactly one channel, the row shows its name. If that lookup
     * throws, the row keeps its old text, but the id list is still replaced.
     */
    private void onChannelsSelected(List<String> channels) {
        if(channels.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), channels.size()));
        } else {
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(channels.get(0));
                channelItem.setRightText(channelInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }

        // The selection replaces any previous channel or rule ids rather than adding to them.
        selectedSourceIds.clear();
        selectedSourceIds.addAll(channels);
        selectedTypeIndex = 0;
    }

    /**
     * Same as onChannelsSelected, but the strings are device serial codes, looked up by serial
     * code and kept in selectedDeviceSnCodes.
     */
    private void onDevicesSelected(List<String> devices) {
        if(devices.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), devices.size()));
        } else {
            try {
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(devices.get(0));
                channelItem.setRightText(deviceInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }

        selectedDeviceSnCodes.clear();
        selectedDeviceSnCodes.addAll(devices);
        selectedTypeIndex = 0;
    }

    /**
     * The row shows the rule name or a count. Rule ids are turned into strings and share
     * selectedSourceIds with channel ids. For example, rules 4 and 9 become ["4", "9"].
     */
    private void onPassengerRulesSelected(List<PassengerRuleInfo> rules) {
        if(rules.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), rules.size()));
        } else {
            channelItem.setRightText(rules.get(0).getRuleName());
        }

        selectedSourceIds.clear();
        for(PassengerRuleInfo rule : rules){
            selectedSourceIds.add(String.valueOf(rule.getRuleId()));
        }

        selectedTypeIndex = 0;
    }

    /**
     * The phone and pad query buttons both run queryAlarms. Any id not matched earlier falls into
     * the branch that acts only for the reset button.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_channel) {
            try {
                // Opens the group picker in a new transaction. The picked sources come back later
                // through onBusEvent, not through a return value. Any exception here is printed
                // and otherwise ignored.
                FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
                MessageComponentProxy2.showGroupFragment(transaction, this.buildGroupKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(v.getId() == R.id.item_video_alarm_type) {
            this.showAlarmTypeDialog();
        } else if(v.getId() == R.id.item_start_time) {
            this.showTimePicker(true);
        } else if(v.getId() == R.id.item_end_time) {
            this.showTimePicker(false);
        } else if(v.getId() == R.id.item_handle_type) {
            this.showHandleTypeDialog();
        } else if(v.getId() == R.id.item_alarm_level) {
            this.showAlarmLevelDialog();
        } else if(v.getId() != R.id.btn_video_alarm_query && v.getId() != R.id.btn_pad_video_alarm_query) {
            if(v.getId() == R.id.btn_video_alarm_reset) {
                this.resetFilters();
            }
        } else {
            this.queryAlarms();
        }

    }

    /**
     * Checks run in this order, and the first one that fails shows its toast and stops. First, the
     * source row must have text; it is the text that is checked, not the id lists. Next, a type
     * must be picked, at least one handling state must be selected, and the start must be strictly
     * earlier than the end.
     */
    private void queryAlarms() {
        if(TextUtils.isEmpty(channelItem.getRightText())) {
            feedbackHelper.showToast(R.string.alarm_history_channel_empty);
            return;
        }
        if (alarmTypeId == 0) {
            feedbackHelper.showToast(R.string.alarm_toast_selectalarmtype);
            return;
        }
        if(selectedHandleTypeValues.size() == 0) {
            feedbackHelper.showToast(R.string.alarm_history_select_handle_type);
            return;
        }

        String startTime = startTimeItem.getRightText();
        String endTime = endTimeItem.getRightText();
        // Because the test is >=, equal start and end times are rejected too.
        if(TimeFormatUtil.parseTimeToMillis(startTime) >= TimeFormatUtil.parseTimeToMillis(endTime)) {
            feedbackHelper.showToast(R.string.alarm_start_endtime);
            return;
        }

        // The loading indicator is hidden only inside the handler. If the fragment has been
        // detached by then, the handler returns before reaching that call.
        feedbackHelper.showLoading(R.string.alarm_history_alarm_querying);

        try {
            // Times go out in seconds. For example, a start that parses to 1700000000000 ms is
            // sent as 1700000000. The literal 20 is passed along as given.
            MessageModuleProxy.instance().asynQueryMsgGroupMulSrcAlarmsByPage(
                    alarmGroupType
                    , selectedDeviceSnCodes
                    , selectedSourceIds
                    , TimeFormatUtil.parseTimeToMillis(startTime)/1000
                    , TimeFormatUtil.parseTimeToMillis(endTime)/1000
                    ,alarmTypeId
                    , selectedAlarmLevelValues
                    , selectedHandleTypeValues
                    , 20
                    , new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // A detached fragment must not touch feedbackHelper, start activities or read
                    // getActivity, so the handler drops the result.
                    if(!isAdded()) {
                        return;
                    }

                    feedbackHelper.hideLoading();
                    Object obj = msg.obj;
                    // A missing or non-list object, or an empty list, both end in the same "no
                    // result" toast.
                    if(obj != null && obj instanceof List) {
                        List alarmMessageInfos = (List) obj;
                        if(alarmMessageInfos != null && alarmMessageInfos.size() != 0) {
                            // Each element is cast to AlarmMessageInfo and has its source name
                            // filled in before the list is handed on.
                            for(int i=0; i<alarmMessageInfos.size(); i++) {
                                AlarmMessageInfo alarmMessageInfo = (AlarmMessageInfo) alarmMessageInfos.get(i);
                                AlarmResourceUtils.fillAlarmSourceName(alarmMessageInfo);
                            }

                            // The same list is stored as both the pending and the dealt alarms,
                            // and its first element becomes the current alarm. The result activity
                            // gets the group type so that it reads the same group.
                            AlarmDataManager.getInstance().setPendingAlarms(alarmMessageInfos);
                            AlarmDataManager.getInstance().setCurrentAlarm((AlarmMessageInfo) alarmMessageInfos.get(0));
                            AlarmDataManager.getInstance().setDealtAlarms(alarmMessageInfos);
                            Intent intent = new Intent(getActivity(), VideoAlarmHistoryResultActivity.class);
                            intent.putExtra("Key_Alarm_Group_Type", alarmGroupType);
                            startActivity(intent);
                        } else {
                            feedbackHelper.showToast(R.string.alarm_query_noresult);
                        }
                    } else {
                        feedbackHelper.showToast(R.string.alarm_query_noresult);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the source and type rows and sets the type id back to 0. It then rebuilds both holder
     * lists, all selected, and restores today's time range. The source id lists keep their
     * contents, but the empty source row makes queryAlarms refuse until a new selection replaces
     * them.
     */
    private void resetFilters() {
        channelItem.setRightText("");
        alarmTypeItem.setRightText("");
        selectedTypeIndex = 0;
        alarmTypeId = 0;
        initHandleTypeEntries();
        // Dropping the cached dialogs makes the next show call build new ones. The handle-type
        // wheel then starts fresh, and the level dialog takes the rebuilt alarmLevelEntries list.
        handleTypeDialog = null;
        alarmLevelDialog = null;
        initAlarmLevelEntries();
        initTimeItems();
    }

    /**
     * Fills both time rows with the start and end of the current day, formatted by TimeFormatUtil,
     * and resets their text colour. queryAlarms and showTimePicker later parse this text back.
     */
    private void initTimeItems() {
        String start = TimeFormatUtil.formatDateTime(TimeFormatUtil.getDayStart(Calendar.getInstance()));
        String end = TimeFormatUtil.formatDateTime(TimeFormatUtil.getDayEnd(Calendar.getInstance()));
        startTimeItem.setRightText(start);
        endTimeItem.setRightText(end);
        startTimeItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.text_color_212020));
        endTimeItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.text_color_212020));
    }

    /**
     * The dialog is created once and is given the alarmLevelEntries list itself, so toggles made
     * in it change these same holders. On dismiss, refreshAlarmLevelText turns the holders into
     * the row text and selectedAlarmLevelValues.
     */
    private void showAlarmLevelDialog() {
        if(alarmLevelDialog == null) {
            alarmLevelDialog = new AlarmEntityBase<>(this.getActivity(), getString(R.string.alarm_level)
                    , alarmLevelEntries, new AlarmEntityBase.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshAlarmLevelText();
                }
            }, 0);
        }

        // Showing an already added fragment again would fail, so a second tap while the dialog is
        // open does nothing.
        if(alarmLevelDialog.isAdded()) {
            return;
        }

        alarmLevelDialog.show(getFragmentManager(), "mVideoAlarmLevelDialog");
    }

    /**
     * A new wheel is built on every call, and any open one is dismissed first. The names are added
     * in alarmTypeInfos order, so a wheel position indexes alarmTypeInfos directly.
     */
    private void showAlarmTypeDialog() {
        if (alarmTypeInfos.size() == 0) {
            feedbackHelper.showToast(R.string.alarm_device_no_types);
            return;
        }

        ArrayList<String> alarmNames = new ArrayList<>();

        for(AlarmTypeInfo it: alarmTypeInfos) {
            alarmNames.add(it.getAlarmName());
        }

        if(alarmTypeDialog != null && (alarmTypeDialog.isAdded() || alarmTypeDialog.isShowing())) {
            alarmTypeDialog.dismiss();
        }

        alarmTypeDialog = WheelPickerDialog.newInstance(getString(R.string.alarm_history_select_type),
                alarmNames, 0, 85);
        alarmTypeDialog.setOnWheelChangeListener(new WheelPickerDialog.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position) {
                // Only a confirmed selection changes the type. onItemChanged is empty, so
                // scrolling alone changes nothing.
                selectedTypeIndex = position;
                alarmTypeId = alarmTypeInfos.get(position).getAlarmTypeId();
                alarmTypeItem.setRightText(alarmTypeInfos.get(position).getAlarmName());
            }

            @Override
            public void onItemChanged(int position) {
            }
        });
        // The saved index is used only if it is inside the current name list. Otherwise the wheel
        // keeps its starting position of 0.
        if(selectedTypeIndex < alarmNames.size()) {
            alarmTypeDialog.setCurrentIndex(selectedTypeIndex);
        }

        alarmTypeDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    /**
     * Built once and cached until reset or destroy. Labels are "all" followed by each handleTypes
     * entry. With the order from initData, position 2 selects only handleTypeEntries[1], the
     * RESOLVE holder.
     */
    private void showHandleTypeDialog() {
        if(handleTypeDialog == null) {
            ArrayList<String> dealWithes = new ArrayList<>();
            dealWithes.add(getString(R.string.alarm_all));
            AlarmDealwithType[] items = handleTypes;
            int len = items.length;

            for(int i = 0; i < len; ++i) {
                AlarmDealwithType dealwithType = items[i];
                dealWithes.add(getString(AlarmResourceUtils.getEventListDealWithTextResId(dealwithType)));
            }

            handleTypeDialog = new WheelPickerDialog(getString(R.string.alarm_history_select_handle_type)
                    , dealWithes, 0, 85);
            ((WheelPickerDialog)handleTypeDialog).setOnWheelChangeListener(new WheelPickerDialog.OnWheelChangeListener() {
                @Override
                public void onItemSelected(int position) {
                    // Position 0 is "all", the others map to handleTypeEntries shifted by one
                    if(position == 0) {
                        for (AlarmDealWithInfoHolder it : handleTypeEntries) {
                            it.setSelected(true);
                        }
                    } else {
                        for (int i = 0; i < handleTypeEntries.size(); ++i) {
                            handleTypeEntries.get(i).setSelected(position - 1 == i);
                        }
                    }

                    // Keeps the row label and selectedHandleTypeValues matching the holders that
                    // were just changed.
                    refreshHandleTypeText();
                }

                @Override
                public void onItemChanged(int position) {
                }
            });
        }

        // Stops a second show call while the dialog is already attached.
        if(handleTypeDialog.isAdded()) {
            return;
        }

        handleTypeDialog.show(this.getFragmentManager(), "mVideoAlarmHandleDialog");
    }

    /**
     * Builds a picker from today's row text. The text is parsed with the same pattern that
     * onTimeSelect writes, so a value can go back and forth through the picker without changing.
     */
    private void showTimePicker(boolean isStartTime) {
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = this.getContext();
        builder.displayFields = new boolean[] {true, true, true, true, true, true};
        builder.startYear = 1970;
        builder.enabled = true;
        builder.primaryColor = ContextCompat.getColor(getContext(), R.color.C0);
        builder.title = getString(isStartTime ? R.string.startime_history : R.string.endtime_history);
        builder.secondaryColor = ContextCompat.getColor(getContext(), R.color.C1);
        // isStartTime is captured by the listener below as well, which decides which row the
        // chosen date is written to.
        String time = isStartTime ? this.startTimeItem.getRightText() : this.endTimeItem.getRightText();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Calendar calendar = Calendar.getInstance();
            // If the text does not parse, neither selectedDate nor endYear is set, and the picker
            // opens with the builder's own values.
            calendar.setTime(dateFormat.parse(time));
            builder.selectedDate = calendar;
            // The last selectable year is the current year plus one, so a picker opened in 2030
            // offers years up to 2031.
            builder.endYear = Integer.valueOf(TimeFormatUtil.getCurrentYear()).intValue() + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerView timePickerView = new TimePickerViewImpl(builder);
        // The listener is assigned to the builder after the view has been constructed from it.
        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(isStartTime) {
                    startTimeItem.setRightText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                } else {
                    endTimeItem.setRightText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            }
        };
        timePickerView.show();
    }

    /**
     * Dropping the cached dialogs means none is reused once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        alarmTypeDialog = null;
        handleTypeDialog = null;
        alarmLevelDialog = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Joins the names of the selected levels with "、" and collects their codes. For example,
     * levels 1 and 3 selected out of three give "name1、name3", the trailing separator is removed,
     * and the values are [1, 3]. When all or none are selected, the row shows "all". With none
     * selected, the value list is empty.
     */
    private void refreshAlarmLevelText() {
        selectedAlarmLevelValues.clear();
        StringBuilder builder = new StringBuilder();
        int selectedNum = 0;

        for (AlarmDealWithCodeHolder it : alarmLevelEntries) {
            if (it.isSelected()) {
                ++selectedNum;
                builder.append(it.getName());
                builder.append("、");
                selectedAlarmLevelValues.add(it.getDealWithCode());
            }
        }

        if((selectedNum == alarmLevelEntries.size() || selectedNum <= 0)) {
            alarmLevelItem.setRightText(getString(R.string.alarm_all));
        } else {
            builder.deleteCharAt(builder.lastIndexOf("、"));
            alarmLevelItem.setRightText(builder.toString());
        }

    }

    /**
     * Gathers the labels and int values of the selected handling types. Every branch of the inner
     * if adds parseToInt of the entry's own type. For a partial selection, the labels are joined
     * with "、" and the last separator is removed. When every type or none is selected, the row
     * shows the ALL label instead. With none selected, the value list is empty and queryAlarms
     * stops at its handle-type check.
     */
    private void refreshHandleTypeText() {
        selectedHandleTypeValues.clear();
        StringBuilder builder = new StringBuilder();
        int selectNum = 0;

        for (AlarmDealWithInfoHolder it : handleTypeEntries) {
            if (it.isSelected()) {
                ++selectNum;
                builder.append(getString(AlarmResourceUtils.getEventListDealWithTextResId(it.getDealWith())));
                builder.append("、");
                if (it.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                    selectedHandleTypeValues.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));
                } else if (it.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {
                    selectedHandleTypeValues.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
                } else {
                    selectedHandleTypeValues.add(AlarmDealwithType.parseToInt(it.getDealWith()));
                }
            }
        }

        if (selectNum != handleTypeEntries.size() && selectNum > 0) {
            builder.deleteCharAt(builder.lastIndexOf("、"));
            handleTypeItem.setRightText(builder.toString());
        } else {
            handleTypeItem.setRightText(getString(AlarmResourceUtils.getEventListDealWithTextResId(AlarmDealwithType.ALARM_DEALWITH_ALL)));
        }

    }

    /**
     * Produces "group&name" for the group picker. When no group info is found for alarmGroupType,
     * the result is just the group followed by "&".
     */
    private String buildGroupKey() {
        MsgGroupInfo data = MessageModuleProxy.instance().getMsgGroupInfoById(alarmGroupType);
        return String.format("%s&%s", alarmGroupType, data == null ? "" : data.getName());
    }
}
