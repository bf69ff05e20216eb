/*
 * A filter screen offers ten toggle buttons, five for alarm levels and five for handling states,
 * plus reset and ensure buttons. initView binds the buttons, collects the ten toggles in btn_arr
 * and loads every event message from the Database singleton; setContainsButton then pre-selects
 * toggles whose ids are in btnselectedIdList. On ensure, getSelectedBtn turns the selected buttons
 * into codes in selectedAlarmlist, an empty group is widened to all five of its codes, and
 * messages matching both a level and a state are copied into messageList. The activity then
 * finishes with result code 1, and the static lists stay shared across instances.
 */
package com.mm.dss.eventlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.database.Database;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class AlarmEventTypeSelectActivity extends BaseActivity
        implements CommonTitle.OnTitleClickListener , View.OnClickListener {
    
    private CommonTitle title;
    private  Button alarmLv_first;
    private  Button alarmLv_second;
    private  Button alarmLv_third;
    private  Button alarmLv_fouth;
    private  Button alarmLv_fifth;
    private  Button has_andle;
    private  Button not_handle;
    private  Button is_handle;
    private  Button error_handle;  
    private  Button ignore_handle;
    private  Button reset_btn;
    private  Button ensure_btn;
    /**
     * The ten toggles in a fixed order, five levels and then five states; reset and ensure are
     * left out, so setAllreset and getSelectedBtn never touch them.
     */
    private ArrayList<Button> btn_arr;
    private Database database;  //local database
    /**
     * Every event message loaded in initView; it is the source list that the ensure branch
     * filters.
     */
    public List<EventMessageDBO> selectedEventMessages;
    /**
     * Because it is static, it outlives the activity; initView replaces it with an empty list, and
     * so does the end of onCreate.
     */
    public static ArrayList<Integer> btnselectedIdList;//记录上次被选中的按钮ID列表
    /**
     * Recreated empty on every click and filled only by the ensure branch.
     */
    public static ArrayList<EventMessageDBO> messageList; //要发送去筛选的记录信息列表
    /**
     * Holds mixed codes, ALARM_LV_* values for levels and EventMessageDBO handle constants for
     * states, and a message passes the filter only when both its level and its handle type are in
     * it.
     */
    public static ArrayList<Integer> selectedAlarmlist;//被选中的按钮
    /**
     * Level filter codes compared with EventMessageDBO.getAlarmLv() in the ensure branch; they are
     * static but not final.
     */
    public static  int ALARM_LV_ONE = 10000;
    public static  int ALARM_LV_TWO = 10001;
    public static  int ALARM_LV_THREE = 10002;
    public static  int ALARM_LV_FOUR = 10003;
    public static  int ALARM_LV_FIVE = 10004;
    
    OnSelectedAlarmTypeListener alarmTypeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // The intent may carry an Integer list under "lastSelectedType" holding button view ids.
        Intent lastIntent = getIntent();
        setContentView(R.layout.event_list_alarmtype_select_layout);
        // This must run first, because it fills btn_arr, which setContainsButton walks, and it
        // resets btnselectedIdList to empty, so only the intent extra read next decides the
        // pre-selection.
        initView();
        if(null != lastIntent&& null != lastIntent.getIntegerArrayListExtra("lastSelectedType")){
            btnselectedIdList = lastIntent.getIntegerArrayListExtra("lastSelectedType");//初始化被选中的按钮
        }
        // Pre-selects the buttons whose ids came from the intent; without the extra, the list is
        // the empty one from initView and nothing is selected.
        setContainsButton();
        // Once the buttons show their state, the list is emptied so getSelectedBtn collects ids
        // from zero.
        btnselectedIdList = new ArrayList<Integer>();
    }
    
    public void setOnAlarmTypeChangeListener(OnSelectedAlarmTypeListener listener) {
        alarmTypeListener = listener;
    }

    public void initView() {
        
        title = (CommonTitle)findViewById(R.id.event_alarm_select_title);
        // Each lookup is cast to Button, and every id must exist in the layout or the
        // setOnClickListener calls below throw NullPointerException.
        alarmLv_first = findButtonbyId(R.id.alarm_lv_first_btn);
        alarmLv_second =  findButtonbyId(R.id.alarm_lv_second_btn);
        alarmLv_third =findButtonbyId(R.id.alarm_lv_third_btn); 
        alarmLv_fouth = findButtonbyId(R.id.alarm_lv_fourth_btn);
        alarmLv_fifth =findButtonbyId(R.id.alarm_lv_fifth_btn);
        has_andle =  findButtonbyId(R.id.alarm_has_handle_btn);
        not_handle =  findButtonbyId(R.id.alarm_hasnot_handle_btn);
        is_handle =  findButtonbyId(R.id.alarm_is_handling_btn);
        error_handle =  findButtonbyId(R.id.alarm_error_btn);
        ignore_handle = findButtonbyId(R.id.alarm_ignore_msg_btn);
        reset_btn = findButtonbyId(R.id.alarm_select_reset);
        ensure_btn = findButtonbyId(R.id.alarm_select_ensure);
        alarmLv_first.setOnClickListener(this);
        alarmLv_second.setOnClickListener(this);
        alarmLv_third.setOnClickListener(this);
        alarmLv_fouth.setOnClickListener(this);
        alarmLv_fifth.setOnClickListener(this);
        has_andle.setOnClickListener(this);
        not_handle.setOnClickListener(this);
        is_handle.setOnClickListener(this);
        error_handle.setOnClickListener(this);
        ignore_handle.setOnClickListener(this);
        reset_btn.setOnClickListener(this);
        ensure_btn.setOnClickListener(this);
        title.setOnTitleClickListener(this);
        // Must follow the lookups above, since it stores the button references they return.
        createBtnArray();
        selectedAlarmlist = new ArrayList<Integer>();
        btnselectedIdList = new ArrayList<Integer>();
        database = Database.getInstance();
        selectedEventMessages = database.getEventMessages();
    }
    
    /**
     * 把按钮添加到数组里面，初始化
     */
    private void createBtnArray() {
        
        btn_arr = new ArrayList<Button>(); 
        btn_arr.add(alarmLv_first);
        btn_arr.add(alarmLv_second);
        btn_arr.add(alarmLv_third);
        btn_arr.add(alarmLv_fouth);
        btn_arr.add(alarmLv_fifth);
        btn_arr.add(has_andle);
        btn_arr.add(not_handle);
        btn_arr.add(is_handle);
        btn_arr.add(error_handle);
        btn_arr.add(ignore_handle);
    }
    
    public Button findButtonbyId(int alarm_lv_first_btn) {
        
        return (Button)findViewById(alarm_lv_first_btn);
    }

    /**
     * set the seleted button NO seleted.
     */
    public void setAllreset() {
        for(Button btn :btn_arr) {
            btn.setSelected(false);
        }
    }
    
    /**
     * Appends to both lists without clearing them: for each selected toggle, its view id goes to
     * btnselectedIdList and its code to selectedAlarmlist. For example, with level two and
     * has-handled selected, it adds ALARM_LV_TWO (10001) and EventMessageDBO.HAS_HANDLED.
     */
    public void getSelectedBtn() {     
        for(Button btn :btn_arr) {
            if(btn.isSelected()){
                btnselectedIdList.add(btn.getId());
                switch(btn.getId()){
                case R.id.alarm_lv_first_btn:
                    selectedAlarmlist.add(ALARM_LV_ONE);
                    break;
                case R.id.alarm_lv_second_btn:
                    selectedAlarmlist.add(ALARM_LV_TWO);
                    break;
                case R.id.alarm_lv_third_btn:
                    selectedAlarmlist.add(ALARM_LV_THREE);
                    break;
                case R.id.alarm_lv_fourth_btn:
                    selectedAlarmlist.add(ALARM_LV_FOUR);
                    break;
                case R.id.alarm_lv_fifth_btn:
                    selectedAlarmlist.add(ALARM_LV_FIVE);
                    break;
                case R.id.alarm_has_handle_btn:
                    selectedAlarmlist.add(EventMessageDBO.HAS_HANDLED);
                    break;
                case R.id.alarm_hasnot_handle_btn:
                    selectedAlarmlist.add(EventMessageDBO.HAS_NOT_HANDLED);
                    break;
                case R.id.alarm_is_handling_btn:
                    selectedAlarmlist.add(EventMessageDBO.IS_HANDLING);
                    break;
                case R.id.alarm_error_btn:
                    selectedAlarmlist.add(EventMessageDBO.IS_ERROR_ALARM);
                    break;
                case R.id.alarm_ignore_msg_btn:
                    selectedAlarmlist.add(EventMessageDBO.IGNORE_MSG);
                    break;
                }
            }
        }
               
    }
    
    
   
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 点击事件监听
     */
    @Override
    public void onCommonTitleClick(int id) {

        // Title click id 0 closes the screen, and other ids do nothing.
        switch (id) {
        case 0:
            finish();
            break;
        }
    }
    
    /**
     * Marks every button whose id is in btnselectedIdList as selected.
     */
    private void setContainsButton() {
        
        // Matching is by view id, so the ids passed in the intent must be the resource ids of
        // these buttons.
        for(int i = 0; i < btn_arr.size();  i++){
           if(btnselectedIdList != null && btnselectedIdList.contains(btn_arr.get(i).getId())){
               btn_arr.get(i).setSelected(true);            
            }       
        }
    }

    @Override
    public void onClick(View v) {
        
        // Replaced on every click, so a reset or toggle tap leaves messageList empty.
        messageList = new ArrayList<EventMessageDBO>();
        // Runs before the switch for every clicked view, including reset and ensure, so those two
        // also flip their own selected state; for the ten toggles, this flip is the whole effect
        // of a tap.
        v.setSelected(!v.isSelected());//点击之后按钮翻转 
        switch(v.getId()) {
        case R.id.alarm_select_reset:
            setAllreset();
            break;
        case R.id.alarm_select_ensure:
            getSelectedBtn();//获取被选中的按钮
            // When no level is chosen, no level restriction applies, so all five level codes are
            // added; for example, with only has-handled selected the list becomes HAS_HANDLED plus
            // 10000 to 10004.
            if(!(selectedAlarmlist.contains(ALARM_LV_ONE) 
                    || selectedAlarmlist.contains(ALARM_LV_TWO) 
                    || selectedAlarmlist.contains(ALARM_LV_THREE)
                    || selectedAlarmlist.contains(ALARM_LV_FOUR) 
                    || selectedAlarmlist.contains(ALARM_LV_FIVE))) {
                selectedAlarmlist.add(ALARM_LV_ONE);
                selectedAlarmlist.add(ALARM_LV_TWO);
                selectedAlarmlist.add(ALARM_LV_THREE);
                selectedAlarmlist.add(ALARM_LV_FOUR);
                selectedAlarmlist.add(ALARM_LV_FIVE);
            }
            // The same rule applies to handling states: when none is selected, all five states
            // pass.
            if(!(selectedAlarmlist.contains(EventMessageDBO.HAS_HANDLED) 
                    || selectedAlarmlist.contains(EventMessageDBO.HAS_NOT_HANDLED) 
                    || selectedAlarmlist.contains(EventMessageDBO.IGNORE_MSG)
                    || selectedAlarmlist.contains(EventMessageDBO.IS_ERROR_ALARM) 
                    || selectedAlarmlist.contains(EventMessageDBO.IS_HANDLING))) {
                selectedAlarmlist.add(EventMessageDBO.HAS_HANDLED);
                selectedAlarmlist.add(EventMessageDBO.HAS_NOT_HANDLED);
                selectedAlarmlist.add(EventMessageDBO.IGNORE_MSG);
                selectedAlarmlist.add(EventMessageDBO.IS_ERROR_ALARM);
                selectedAlarmlist.add(EventMessageDBO.IS_HANDLING);
            }
            // A message is kept only when its level and its handle type are both in the list; with
            // nothing selected at all, every message whose level is 10000 to 10004 and whose type
            // is one of the five states passes.
            for (int i = 0; i < selectedEventMessages.size(); i++) {
                if(selectedAlarmlist.contains(selectedEventMessages.get(i).getAlarmLv()) 
                    && (selectedAlarmlist.contains(selectedEventMessages.get(i).getHandleType()))) {
                    messageList.add(selectedEventMessages.get(i));
                }                           
            }
            // The result intent carries no extras, and the filtered list stays in the static
            // messageList field.
            Intent mIntent = new Intent();
            setResult(1, mIntent);
            finish();
            break;
        }        
    }
    
    /**
     * Callback shape for handing over a filtered message list.
     */
    public interface OnSelectedAlarmTypeListener {
        public void selectType(ArrayList<EventMessageDBO> messages);
    }

 
}
