/*
 * Shows the alarm event messages kept in the database in a list where rows slide open to reveal
 * actions, and keeps that list in step with database completions, AlarmManager callbacks and
 * results from the type-select, handle and detail screens. Most of these events are posted to
 * mHandler as message codes 0 to 5. Depending on the code, the handler reloads the list through
 * getDBOMessage, notifies the host with sendToActivity, scrolls back to the position saved in
 * AppConfig, or updates the handle state of one alarm. A popup menu toggles batch edit mode, and
 * isClick decides whether a tap opens an item's details or toggles its selection. When the static
 * host listener is set and the home page index is 0, data changes go to that listener instead of
 * the local reload.
 */
package com.mm.dss.eventlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.Alarm_Info_t;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.litesuits.android.log.Log;
import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.database.DataService;
import com.mm.dss.database.Database;
import com.mm.dss.database.DatabaseException;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.home.HomeActivity;
import com.mm.dss.live.GisLivePreviewActivity;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.TitlePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警模块首页
 */
public class EventListFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        DataService.onDatabaseActionListener, AlarmActionBar.OnAlarmActionBarClickListener,
        HorizontalSlideDeleteListView.OnHorizontalSlideListener, EventListAdapter.OnItemturntoNormalClick {

    /**
     * Implemented by the host and registered through setOnAlarmDataChangeListener; it is told
     * about data changes in place of the local reload while the home page index is 0.
     */
    public interface IOnAlarmDataChangeListener {
        public void OnAlarmDataChangeListener();
    }

    private CommonTitle titleView;
    private ImageButton right_btn;
    private HorizontalSlideDeleteListView eventListView;
    private List<EventMessageDBO> eventMessageDBOs;
    /**
     * Set by a type-select result and cleared when the select screen is opened again, so the
     * previous selection is handed back only once.
     */
    public boolean isFromTypeSelect = false;
    Toast toast;
    private EventListAdapter adapter;
    private TitlePopupWindow popMenu;
    /**
     * True means a tap on a row opens its details; false while batch edit mode is on, when a tap
     * toggles the row's selection instead.
     */
    private boolean isClick = true;
    private AlarmActionBar alarmBar;
    private int msgPosition;
    private EventMessageDBO eventMessageDBO;
    private Handler mHandler;
    private DataService dataService;
    private DataService.DataClient dataClient;
    private Database dataBase;
    private List<EventMessageDBO> truelyEventMessageDBO;
    private Alarm_Info_t alarmInfo;
    private ArrayList<Integer> adapterList;
    /**
     * Type ids last chosen in AlarmEventTypeSelectActivity, passed back when that screen is
     * reopened.
     */
    private ArrayList<Integer> lastSelectedType;
    /**
     * Set by getDBOMessage when it trims the list past 100 entries; message 0 then skips its own
     * sendToActivity(10) once and clears the flag.
     */
    boolean isBeyondNum = false;
    /**
     * Set right after a type-select result so the next message 4 does not jump to a position saved
     * from the unfiltered list.
     */
    boolean isFromSelected = false;
    /**
     * Filled by the AlarmManager callback and read later by message 5, because the posted Message
     * carries only its what code.
     */
    private String alarmId;
    private int handleType;
    /**
     * Static, so a single listener is shared by every instance; it stays set until replaced.
     */
    private static IOnAlarmDataChangeListener mAlarmDataChangeListener;
    /**
     * Id returned by AlarmManager.AddListen in initData and passed to DeleteListen in
     * onDestroyView.
     */
    private long mAlarmListenerId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("", "MainFragment ListFragment onResume");
        View rootView = inflater.inflate(R.layout.event_list_fragment, container, false);
        initView(rootView);
        Bundle bundle = getArguments();
        RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(R.id.fm_event_list_mainlay);
        // Arguments are optional; without them the title and background keep their layout
        // defaults. When embedded in the main page (isFromeMain true), the title is hidden and the
        // background made transparent.
        if (bundle != null) {
            boolean isFromeMain = bundle.getBoolean("isFromeMain");

            if (isFromeMain) {
                titleView.setVisibility(View.GONE);
                mainLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else {
                titleView.setVisibility(View.VISIBLE);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
        return rootView;
    }

    /**
     * Must run before initData, which attaches the adapter and listeners to eventListView and
     * alarmBar. right_btn is looked up inside the title view and later anchors the popup menu.
     */
    private void initView(View rootView) {
        titleView = (CommonTitle) rootView.findViewById(R.id.event_list_fragment_title);
        right_btn = (ImageButton) rootView.findViewById(R.id.common_title_right_btn);
        alarmBar = (AlarmActionBar) rootView.findViewById(R.id.alarm_event_action_bar);
        titleView.setOnTitleClickListener(this);
        eventListView = (HorizontalSlideDeleteListView) rootView.findViewById(R.id.event_fragment_listview);
        eventListView.setDividerHeight(0);
        //取消listview分割线
        eventListView.setDivider(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("", "MainFragment ListFragment onActivityCreated");
        initData();
        // Callbacks from DataService, AlarmManager and the adapter post here, so list reloads and
        // database updates run on the thread that created this handler. Codes: 0 reload after a
        // database action, 1 reload after marking an item read, 2 notify only, 3 reload, 4 restore
        // the scroll position, 5 apply a handle state.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Skipped while detached, because getDBOMessage builds the adapter from
                // getActivity().
                if (msg.what == 0 && getActivity() != null) {               //更新listview
                    getDBOMessage();
                    // If getDBOMessage just trimmed the list, sendToActivity(10) is skipped this
                    // time. The flag is reset so that the next reload behaves normally.
                    if (isBeyondNum == false) {
                        sendToActivity(10, null);
                    }
                    isBeyondNum = false;
                }
                if (msg.what == 1) {
                    getDBOMessage();
                    sendToActivity(9, null);

                }
                if (msg.what == 2) {
                    sendToActivity(9, null);
                }
                if (msg.what == 3) {
                    getDBOMessage();
                }
                if (msg.what == 4) {                                         //定位到保存的item位置
                    // The saved index refers to the full list, so it is not applied to a freshly
                    // filtered list; the flag is cleared either way.
                    if (isFromSelected == false) {
                        eventListView.setSelection(AppConfig.getInt("alarm_listview_position", 0));
                    }

                    isFromSelected = false;
                    Log.i("messagePosition fragment", "MainFragment    " + AppConfig.getInt("alarm_listview_position", 0));
                }
                if (msg.what == 5) {
                    // Linear search by alarm id: the first match gets the new handle type in
                    // memory and in the database, and the return stops the loop; with no match
                    // nothing changes.
                    for (int i = 0; i < eventMessageDBOs.size(); i++) {
                        if (alarmId.equals(eventMessageDBOs.get(i).getAlarmId())) {
                            eventMessageDBOs.get(i).setHandle(handleType);
                            try {
                                dataBase.updateEventMessageIsReadFromHandle(eventMessageDBOs.get(i), true, handleType);
                            } catch (DatabaseException e) {
                                // A database failure is only logged; the in-memory item keeps the
                                // new handle type.
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        };
    }


    /**
     * Registers this fragment as the DataService listener so that onActionDone receives
     * completions, loads the messages and builds the first adapter. It then wires listeners on the
     * list, the action bar, EventHandleMessageActivity's static hook and AlarmManager. It uses
     * mHandler only from callbacks.
     */
    private void initData() {
        dataClient = DataService.getInstance().createDataClient();
        dataBase = Database.getInstance();
        dataClient.setDatabaseActionListener(this);
        truelyEventMessageDBO = new ArrayList<EventMessageDBO>();
        eventMessageDBOs = dataBase.getEventMessages();

        adapter = new EventListAdapter(getActivity(), eventMessageDBOs);      //告警数据传递给适配器
        adapter.setOnTurnNormalListener(this);                             //告警数据在item中转换成正常状态的接口
        eventListView.setAdapter(adapter);
        eventListView.setOnHorizontalSlideListener(this);
        alarmBar.setOnAlarmActionClickListener(this);

        // Static hook on the handle screen: hanleCallback posts message 2 so the host is notified
        // on the handler's thread, and selectToPosition records the chosen row.
        EventHandleMessageActivity.setHandleListener(new EventHandleMessageActivity.HandleOnClickListener() {
            @Override
            public void hanleCallback() {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.sendToTarget();
            }

            @Override
            public void selectToPosition(int position) {
                msgPosition = position;
            }
        });

        // Removed in onDestroyView, so a view built again registers only one observer.
        mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver() {
            @Override
            public void NotifyAlarmSchemeManagerState(Param struParam) {
                // Only state 14 is acted on. The alarm id and iDealWith are copied into fields,
                // and message 5 applies them to the list and the database on the handler's thread.
                switch (struParam.enumState) {
                    case 14:
                        alarmId = struParam.strAlarmId;
                        handleType = struParam.iDealWith;
                        Message msg = mHandler.obtainMessage();
                        msg.what = 5;
                        msg.sendToTarget();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public void changeHandletypeByAlarmId() {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AlarmManager.DeleteListen(mAlarmListenerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume so that database completions are routed to this fragment
        // again.
        dataClient.setDatabaseActionListener(this);
        // Coming back from the detail screen, the list is reloaded, then message 4 scrolls to the
        // row saved in onClickHorizontalItem. The null check covers the case where the handler
        // does not exist yet.
        if (AlarmEventDetailInfomationFragment.FROM_DETAIL) {
            getDBOMessage();
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                msg.sendToTarget();
            }
        }
    }

    /**
     * 从数据库获得数据,超过100条时删除第101条
     */
    public void getDBOMessage() {
        // Reloads every stored message and rebuilds the adapter. The cap works on index 100: with
        // 101 stored, the 101st entry is deleted and the list reread, giving 100. Only one entry
        // is removed per call.
        dataClient = DataService.getInstance().createDataClient();
        dataBase = Database.getInstance();
        eventMessageDBOs = dataBase.getEventMessages();
        if (eventMessageDBOs.size() > 100) {      //数据超过100条  删除第101条数据
            // If the dropped entry was already read, the host is notified with code 10 before the
            // delete.
            if (eventMessageDBOs.get(100).getRead()) {
                sendToActivity(10, null);
            }
            try {
                dataBase.deleteEventMessage(eventMessageDBOs.get(100));
                isBeyondNum = true;
                // Re-read after the delete so the list matches the database.
                dataClient = DataService.getInstance().createDataClient();
                dataBase = Database.getInstance();
                eventMessageDBOs = dataBase.getEventMessages();
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }


        adapter = new EventListAdapter(getActivity(), eventMessageDBOs);

        if (getActivity() == null) {
            Log.i("EventListAdapter", "activity null");
        }
        adapter = new EventListAdapter(getActivity(), eventMessageDBOs);
        // A new adapter has no turn-normal listener, so it is attached again before the adapter
        // replaces the old one on the list.
        adapter.setOnTurnNormalListener(this);
        adapter.notifyDataSetChanged();
        eventListView.setAdapter(adapter);
        eventListView.setOnHorizontalSlideListener(this);
    }


    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 is the left title button, guarded by isFastDoubleClick so rapid repeats are
        // ignored. Id 1 opens a two-item menu: position 0 type select, position 1 batch delete
        // toggle.
        switch (id) {
            case 0:
                if (!Utils.isFastDoubleClick()) {
                    sendToActivity(1, null);
                }
                break;
            case 1:
                // A new popup is built on every click and shown anchored at right_btn.
                popMenu = new TitlePopupWindow(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popMenu.addAction(popMenu.new ActionItem(getText(R.string.event_list_menu_select)));
                popMenu.addAction(popMenu.new ActionItem(getText(R.string.event_list_menu_delete)));

                popMenu.setItemOnClickListener(new TitlePopupWindow.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(TitlePopupWindow.ActionItem item, int position) {
                        switch (position) {
                            case 0:
                                Intent intent1 = new Intent(getActivity(), AlarmEventTypeSelectActivity.class);
                                // The previous selection is sent only when one exists and came
                                // from the last type-select result.
                                if (lastSelectedType != null && lastSelectedType.size() > 0 && isFromTypeSelect) {
                                    intent1.putIntegerArrayListExtra("lastSelectedType", lastSelectedType);
                                    isFromTypeSelect = false;
                                }
                                // onActivityResult branches on the result code, not on this
                                // request code.
                                startActivityForResult(intent1, 1);
                                break;
                            case 1:
                                // 关闭批量删除状态
                                if (adapter.getEditMode()) {
                                    adapter.setEditMode(false);
                                    setClick(true);

                                    alarmBar.setVisibility(View.GONE);
                                }
                                // 开启批量删除状态
                                else {
                                    // In batch mode the action bar shows delete and hides handle,
                                    // and setClick(false) turns row taps into selection toggles.
                                    adapter.setEditMode(true);
                                    setClick(false);
                                    alarmBar.setItemVisibility(R.id.alarm_handle, View.GONE);
                                    alarmBar.setItemVisibility(R.id.alarm_delete, View.VISIBLE);
                                    alarmBar.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                popMenu.show(right_btn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionDone(int action, Object data) {
        if (mAlarmDataChangeListener != null &&isOnMain()){
            mAlarmDataChangeListener.OnAlarmDataChangeListener();
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = 0;
            msg.sendToTarget();
        }
    }

    /**
     * True only when HomeActivity reports page index 0.
     */
    private boolean isOnMain() {
        boolean isOnMain;
        if (HomeActivity.getCurrentPageIndex() == 0){
            isOnMain = true;
        }else {
            isOnMain = false;
        }
        return isOnMain;
    }

    @Override
    public void onActionFailed(int action) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 1 means type selection: the list becomes AlarmEventTypeSelectActivity's
        // static filtered list and the chosen ids are kept. Any other result, such as from the
        // handle screens or a cancel, reloads the full list from the database.
        if (resultCode == 1) {
            eventMessageDBOs = AlarmEventTypeSelectActivity.messageList;
            lastSelectedType = AlarmEventTypeSelectActivity.btnselectedIdList;
            isFromTypeSelect = true;
            isFromSelected = true;
        } else {
            dataClient = DataService.getInstance().createDataClient();
            dataBase = Database.getInstance();
            eventMessageDBOs = dataBase.getEventMessages();
        }

        adapter = new EventListAdapter(getActivity(), eventMessageDBOs);
        adapter.setOnTurnNormalListener(this);
        adapter.notifyDataSetChanged();
        eventListView.setAdapter(adapter);
        // Message 4 then restores the saved position, or only clears isFromSelected after a
        // type-select result.
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.sendToTarget();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setClick(boolean click) {
        isClick = click;
    }

    public boolean getClick() {
        return isClick;
    }

    private void gotoLive() {
        Bundle data = new Bundle();
        try {
            ArrayList<ChannelInfo_t> mChannelListFromEvent  = (ArrayList<ChannelInfo_t>) GroupTreeManager.getInstance()
                    .getChannelsByDeviceId(eventMessageDBO.getDeviceId());
            data.putSerializable("ChannelInfo", mChannelListFromEvent);
            Intent intent = new Intent(getActivity(), GisLivePreviewActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionCancel() {
        adapter.setEditMode(false);
        alarmBar.setVisibility(View.GONE);
        setClick(true);
    }

    @Override
    public void onActionHandle() {
        // With nothing selected only a toast is shown. Otherwise edit mode is closed and the count
        // reset before the adapter runs batch handling.
        if (adapter.getSelectCounts() == 0) {
            showToast(R.string.please_select_item);
        } else {
            adapter.setEditMode(false);
            setClick(true);

            alarmBar.setVisibility(View.GONE);
            adapter.setSelectCounts();      //将选中个数改为0
            adapter.setMutilHandleType();   //批量处理消息
        }
    }

    @Override
    public void onActionDelete() {
        // The adapter deletes the selected items, then edit mode closes. Only the host listener is
        // notified here, and only while the main page is showing.
        if (adapter.getSelectCounts() == 0) {
            showToast(R.string.please_select_item);
        } else {
            showToast(R.string.event_list_menu_has_deleted);
            adapter.deleteMultiEvengMsg();
            adapter.setEditMode(false);
            setClick(true);
            alarmBar.setVisibility(View.GONE);
            adapter.setSelectCounts();      //将选中个数改为0
            if (mAlarmDataChangeListener != null &&isOnMain()){
                mAlarmDataChangeListener.OnAlarmDataChangeListener();
            }
        }
    }

    @Override
    public void onActionAll() {
        // Toggles: if every item is selected all are cleared, otherwise all are selected.
        boolean isAllSelected = adapter.isAllSelected();
        adapter.changeAllSelect(!isAllSelected);
    }

    @Override
    public void showToast(int id) {
        if (toast == null) {
            toast = Toast.makeText(this.getActivity(), id, Toast.LENGTH_SHORT);
        } else {
            toast.setText(id);
        }
        toast.show();
    }


    @Override
    public void onClickHorizontalItem(int position, boolean isButton) {
        if (isButton == true) {
            if (getClick()) {
                eventMessageDBO = adapter.getItem(position);
                // Stored under alarm_listview_position, which message 4 reads back to scroll here
                // after returning.
                AppConfig.putInt("alarm_listview_position",position);      //存item position
                long currentTime = System.currentTimeMillis();
                alarmInfo = new Alarm_Info_t();
                // FindAlarmLinkInfo fills alarmInfo. The number of linked video entries is stored
                // on the message whatever nRet is, since nRet is only logged.
                boolean nRet = AlarmManager.FindAlarmLinkInfo(eventMessageDBO.getAlarmId(), 3,
                        currentTime, alarmInfo);
                Log.i("打印一下alarminfo","alarminfo" + alarmInfo.mapAlarmLinkVideoInfo.size() + "啦啦啦"+
                alarmInfo.mapAlarmLinkVideoInfo.toString() + " nnnn" +nRet);
                eventMessageDBO.setAlarmLinkNum(alarmInfo.mapAlarmLinkVideoInfo.size());

                // An unread item is marked read in memory and in the database, then message 1
                // reloads the list and notifies with code 9. If the update fails, nothing is
                // posted.
                if (eventMessageDBO.getRead() == false) {
                    eventMessageDBO.setRead(true);                  //未读的已读掉
                    try {
                        dataBase.updateEventMessageIsRead(eventMessageDBO, true); //更新数据库
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.sendToTarget();
                    } catch (DatabaseException e) {
                        e.printStackTrace();
                    }
                }
                Bundle bundle = new Bundle();
                // The whole message object is passed to the detail screen as a serializable extra.
                bundle.putSerializable("detailMessage", eventMessageDBO);
                Intent intent = new Intent(getActivity(), EventDetailInfomationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                adapter.changeItemSelect(position);
            }
        }
    }

    @Override
    public void onClickScrollItem(int position) {
        // Tells the adapter which row is slid open.
        adapter.setPosition(position);
    }

    @Override
    public void itemToNormal() {
        // Closes the slid-open row, then message 3 reloads the list.
        eventListView.turnToNormal();
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.sendToTarget();

    }

    @Override
    public void startHandleActivity(Intent intent) {
        // Request code 2; the result lands in onActivityResult, which looks only at the result
        // code.
        startActivityForResult(intent, 2);
    }

    @Override
    public void startMutilHandleActivity(Intent intent) {
        // The action marks the intent as batch handling for the handle screen.
        intent.setAction(EventListAdapter.MUTIL_HANDLE_ACTION);
        startActivityForResult(intent, 2);
    }

    @Override
    public void setMessageNum() {
        // Message 2 notifies the host with code 9 without reloading the list.
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.sendToTarget();
    }

    @Override
    public void itemDelete(int position) {
        // The host is told only while the main page is showing. The position is stored and message
        // 4 scrolls back to the saved row.
        if (mAlarmDataChangeListener != null &&isOnMain()){
            mAlarmDataChangeListener.OnAlarmDataChangeListener();
        }
        msgPosition = position;
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.sendToTarget();

    }

    /**
     * Replaces any previous listener; passing null makes onActionDone fall back to the local
     * reload.
     */
    public static void setOnAlarmDataChangeListener(IOnAlarmDataChangeListener listener) {
        mAlarmDataChangeListener = listener;
    }
}
