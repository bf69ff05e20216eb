/*
 * Loads one event message's alarm, lets the user pick a handling state and write a note, and then
 * confirms the alarm through AlarmManager. onCreate finds the message by the id passed in the
 * intent, queries the alarm session for it and shows a spinner. When the query observer reports
 * completion, it posts the description and state to the handler, which fills the text box and
 * checks the matching radio button. Pressing the title's right text runs HandleTask, which sends
 * the confirmation on a background thread and then updates the local database on the main thread.
 */
package com.mm.dss.eventlist;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalnovo.dcmbase.alarm.AlarmConfirmInfo_t;
import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.AlarmQueryObserver;
import com.jalnovo.dcmbase.alarm.AlarmQuerySession;
import com.jalnovo.dcmbase.alarm.Alarm_Info_t;
import com.jalnovo.dcmbase.alarm.QueryAlarmInfo_t;
import com.jalnovo.dcmbase.alarm.QueryAlarmMobileInfo_t;
import com.jalnovo.dcmbase.oprlog.OprLogListener;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.database.DataService;
import com.mm.dss.database.Database;
import com.mm.dss.database.DatabaseException;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;

import java.util.List;
import java.util.Vector;

public class EventHandleMessageActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,OprLogListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    
	/**
	 * Taken from the "messageId" extra; a nonzero value sets isFromScrollHandle, which is what
	 * makes commitHandleMsg actually call confirm.
	 */
	public long messageId;
	private List<EventMessageDBO> messageList;
	public EventMessageDBO message;
	private CommonTitle title;
	private EditText msg_text;
	private RadioGroup radioGroup;
	private int text_count=0;
	public Database dataBase;
	public DataService service;
	/**
	 * Snapshot of handleMsg taken at commit time; onPostExecute writes this value to the database.
	 */
	public static int handleType; 			//表示当前的处理状态
	private List<EventMessageDBO> confirmMessageList;
	private long currentTime;
	private AlarmConfirmInfo_t struAlarmConfim;
	/**
	 * Current handling state. The query result sets it first, and each radio change then
	 * overwrites it, so a commit uses whichever happened last.
	 */
	private static int handleMsg;     //处理的消息类型
    private String MessageContent;  //编辑框中的内容
    
    /**
     * Set through setHandleListener and called with no null check, so it must be set before a
     * commit reaches selectToPosition or hanleCallback.
     */
    public static HandleOnClickListener handleListener;
    private int messagePosition;
    public static final int RECEIVER_ALARM_QUERY_MSG = 3;
    private AlarmQuerySession alarmSession;
    private QueryAlarmInfo_t queryAlarmInfo;
    private Alarm_Info_t alarmInfo;
    private String alarmId;
    
    QueryAlarmMobileInfo_t queryAlarm;
    int iSessionId;
    public String strDesc;
    private int iAlarmType;

    private boolean isFromScrollHandle = false;
    public static boolean isFromDetailFragment = false;
    protected CustomProgress mProgressDialog;
    /**
     * Counts extra show calls stacked on the dialog that is already visible; the dialog closes
     * only when a dismiss finds it at zero.
     */
    int mLoadingCount = 0;
    /**
     * Set by the AlarmManager observer when it reports a confirmed alarm; onPostExecute finishes
     * the activity only if it is already true.
     */
    private boolean isCommitSuccess = false;
    Handler handler = null;
    private boolean isReceiveMsg = false;
    private long mAlarmListenerId;
    private long mQueryObserverId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			messageId = intent.getExtras().getLong("messageId");
			messagePosition = intent.getExtras().getInt("messagePosition");
			Log.i("messagePosition","messagePosition" + messagePosition);
			if(messageId != 0){
			    isFromScrollHandle = true;
			    isFromDetailFragment = true;
			}
		}
		setContentView(R.layout.event_list_handle_msg_layout);
		dataBase = Database.getInstance();
		messageList = dataBase.getEventMessages();
		service = DataService.getInstance();
		
		title = (CommonTitle)findViewById(R.id.handlemsg_title);
		msg_text = (EditText)findViewById(R.id.event_handle_msg_text);
		radioGroup = (RadioGroup)findViewById(R.id.event_radioGroup);
		
		
		title.setOnTitleClickListener(this);
		msg_text.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		
		handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                // Message codes: 1 shows the success toast, 2 shows the failure toast, and
                // RECEIVER_ALARM_QUERY_MSG applies the query result.
                int what = msg.what;
                if(what == 1){
                    Toast.makeText(EventHandleMessageActivity.this,R.string.event_list_menu_handle_success,Toast.LENGTH_SHORT).show();
                }
                
                if(what == 2){
                    Toast.makeText(EventHandleMessageActivity.this,R.string.event_list_menu_handle_failed,Toast.LENGTH_SHORT).show();
                }
                
                // The query observer only stores strDesc and handleMsg, so the views are updated
                // here on the main thread.
                if(what == RECEIVER_ALARM_QUERY_MSG){
                    Toast.makeText(EventHandleMessageActivity.this, R.string.event_list_menu_query_success, Toast.LENGTH_SHORT).show();
                    dismissLoadingProgress1(); //隐藏转圈的加载框
                    msg_text.setText(strDesc);
                    // For example, handleMsg 3 checks ignore_handle. Checking a button fires
                    // onCheckedChanged, which rewrites handleMsg with that button's
                    // EventMessageDBO constant. A value outside 0 to 4 leaves the group unchanged.
                    switch (handleMsg) {
                    case 0:
                        radioGroup.check(R.id.is_handling);
                        break;
                    case 1:
                        radioGroup.check(R.id.has_handled);
                        break;
                    case 2:
                        radioGroup.check(R.id.error_msg);
                        break;        
                    case 3:
                        radioGroup.check(R.id.ignore_handle);
                        break;
                    case 4:
                        radioGroup.check(R.id.has_not_handled);
                        break;
                    default:
                        break;
                    }
                }
            }
		    
		};
		
		// This observer and the query observer below are removed in onDestroy.
		mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver(){  //接收AlarmManager消息

            @Override
            public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) {
                switch (struParam.enumState) {
                case 14: // alarm confirmed
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.sendToTarget();
                    // The success toast is posted before this flag is set; HandleTask reads the
                    // flag after its background step.
                    isCommitSuccess = true;
                    break;
                default:
                    break;
                }
            }
        });
		
		// A miss sets message to null and a match breaks out, so message ends as the matching
		// entry or null; an empty list leaves it unchanged.
		for(EventMessageDBO msg: messageList)
		{
			if(msg.getId() == messageId)
			{
				message = msg;
				break;
			}else {
				message = null;
			}
		}     
		
		alarmSession = AlarmManager.CreateAlarmQuerySession();
		queryAlarmInfo = new QueryAlarmInfo_t();
		// The channel key is the device id, then "$1$0$", then the channel id, which is the same
		// form that confirm builds.
		queryAlarmInfo.codeChannelId = message.getDeviceId() + "$1$0$" + message.getChannelId();
		queryAlarmInfo.iAlarmType = Integer.valueOf(message.getAlarmType());
		queryAlarmInfo.uiDealWith = 0xFFFFFFFF;
		// The start and end times are both the message time, so the query is pinned to that one
		// timestamp.
		queryAlarmInfo.iStartTime = Long.valueOf(message.getTime());
	    queryAlarmInfo.iEndTime = Long.valueOf(message.getTime());
	    alarmSession.SetQueryParam(queryAlarmInfo);
	    alarmSession.Query(0, 1);
	    mQueryObserverId = alarmSession.RegisterObserver(new AlarmQueryObserver(){

            @Override
            public void NotifyAlarmQueryState(AlarmQueryObserver.Param struParam) {
                
                switch (struParam.enumState) {
                case 0: // query finished
                    Vector<Alarm_Info_t> vector = new Vector<Alarm_Info_t>();
                    // Runs on the observer's thread; the alarm is picked from the session results
                    // by the message's alarm id.
                    alarmInfo = alarmSession.GetAlarmInfoByAlarmID(message.getAlarmId());
                    strDesc = alarmInfo.strDesc;
                    handleMsg = alarmInfo.enumState;
                    isReceiveMsg = true;
                    Message msg = handler.obtainMessage();
                    msg.what = RECEIVER_ALARM_QUERY_MSG;
                    msg.sendToTarget();
                    break;
                default:
                    break;
                }
            }
	        
	    });
		
		// This spinner is closed by the dismissLoadingProgress1 call in the handler once the query
		// result arrives.
		showLoadingProgress1(); //显示转圈的加载框
	}
	
	@Override
	public void onCommonTitleClick(int id) {
	    switch (id) {
		case 0: // left title icon
			finish();
			break;
		case 1: // right title text
		    // A fresh task is created on each press because an AsyncTask instance can be executed
		    // only once.
		    HandleTask task = new HandleTask();
		    task.execute();
			break;
		default:
			break;
		}
	}
	
	public interface HandleOnClickListener{
	    public void hanleCallback();
	    public void selectToPosition(int position);
	}
	
	public static void setHandleListener(HandleOnClickListener listener){
	    handleListener = listener;
	}

	private void commitHandleMsg() {
	    // Converts milliseconds to whole seconds by integer division, e.g. 1,700,000,000,123 ms
	    // becomes 1,700,000,000.
	    currentTime = System.currentTimeMillis()/1000;
	    struAlarmConfim = new AlarmConfirmInfo_t();
	    handleType = handleMsg;
        MessageContent = msg_text.getText().toString();
        if(isFromScrollHandle){
            confirm();
            handleListener.selectToPosition(messagePosition);
        }
        Intent mIntent = new Intent();
        // Returns result code 2 with an empty intent to the caller.
        setResult(2, mIntent);
	}
    
	/**
	 * Reads struAlarmConfim, currentTime and MessageContent, so it depends on commitHandleMsg
	 * having set them first. The return code goes into confirmRet, which doInBackground returns.
	 */
	public void confirm(){
	    if(message != null){
	        struAlarmConfim.codeChannelId = message.getDeviceId() + "$1$0$" + message.getChannelId();
	        struAlarmConfim.iAlarmTime = Long.parseLong(message.getTime());
	        struAlarmConfim.iConfirmTime = currentTime;
	        struAlarmConfim.iDealWith = getHandleType(handleMsg);
	        struAlarmConfim.strAlarmMessage = MessageContent;
	        struAlarmConfim.iAlarmType = Integer.parseInt(message.getAlarmType());
	        struAlarmConfim.strAlarmId = message.getAlarmId();
	        struAlarmConfim.iEventType = 1;
	        struAlarmConfim.strUserName = " ";
	        struAlarmConfim.bAlarmFlag = false;
	        struAlarmConfim.strDealPeople = " ";
	        struAlarmConfim.strDealMemo = " ";
	        struAlarmConfim.strDealPeople2 = " ";
	        struAlarmConfim.strDealMemo2 = " ";
	        struAlarmConfim.strDealMessage2 = " ";
	        struAlarmConfim.iChnlAlarmLevel = 0;
	        struAlarmConfim.bCurtainSignal = false;
	        confirmRet = AlarmManager.ConfirmAlarm(struAlarmConfim);
	        Log.i("ConfirmAlarm","ConfirmAlarm" + confirmRet);
	    }
	}

    int confirmRet = 0;
	/**
	 * Passes 1, 2, 8 and 16 through unchanged and turns any other value into 4, so 0 or 3 both
	 * give 4.
	 */
	public int getHandleType(int handleType){
	    int num;
	    switch (handleType) {
        case 1:
            num = 1;
            break;
        case 2:
            num = 2;
            break;
        case 8:
            num = 8;
            break;
        case 16:
            num = 16;
            break;
        default:
            num = 4;
            break;
        }
	    return num;
	}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its EventMessageDBO state; an unknown id falls back to
        // HAS_HANDLED.
        switch (checkedId) {
        case R.id.is_handling:
            handleMsg = EventMessageDBO.IS_HANDLING;
            break;
        case R.id.has_handled:
            handleMsg = EventMessageDBO.HAS_HANDLED;
            break;
        case R.id.ignore_handle:
            handleMsg = EventMessageDBO.IGNORE_MSG;
            break;
        case R.id.error_msg:
            handleMsg = EventMessageDBO.IS_ERROR_ALARM;
            break;
        case R.id.has_not_handled:
            handleMsg = EventMessageDBO.HAS_NOT_HANDLED;
            break;
        default:
            handleMsg = EventMessageDBO.HAS_HANDLED;
            break;
        }
    }

    @Override
    public void onClick(View v) {
       
        text_count++;
        if(text_count == 1){
        }
    }
    
    @Override
    public int OnUploadOptLogResult(int nSequence, int nResult) {
        Message msg = new Message();
        if(nResult == 0){
            msg.what = 1;    //处理成功
        }else{
            msg.what = 2;	//处理失败
        } 
        return 0;
    }
    
    /**
     * Runs these steps in order: show the spinner, commit on a worker thread, then on the main
     * thread dismiss the spinner, update the database and possibly finish. The returned code is
     * not inspected.
     */
    class HandleTask extends AsyncTask<Void, Integer, Integer>{

        Context mContext;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingProgress1();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            commitHandleMsg();
            return confirmRet;
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dismissLoadingProgress1();
            // If the message is unread, this branch notifies the listener, marks the message read
            // and stores the handling type. Otherwise it only updates the handling state by
            // messageId.
            if(message != null && !message.getRead()){
                handleListener.hanleCallback();
                try {
                    dataBase.updateEventMessageIsReadFromHandle(message, true, handleType);
                } catch (DatabaseException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    dataBase.updateMessageHandle(messageId, handleType);
                } catch (DatabaseException e) {
                    e.printStackTrace();
                }
            }
            // If the confirmation event has not arrived yet, the activity stays open; the flag is
            // reset before finishing.
            if(isCommitSuccess){
                    isCommitSuccess = false;
                    finish();
            }
        }
        
    }
   
    /**
     * For example, onCreate shows the dialog with the count at 0, and a commit while the dialog is
     * still visible raises the count to 1. The first dismiss then lowers it to 0, and the second
     * dismiss closes the dialog.
     */
    protected void showLoadingProgress1() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            ++mLoadingCount;
        } else {
            mProgressDialog = new CustomProgress(this, getString(R.string.event_list_is_handling));
            mProgressDialog.setCancelable(false);
            mLoadingCount = 0;
            mProgressDialog.show();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Closes the dialog before the AlarmManager listener and the query observer are removed by
        // their stored ids.
        dismissLoadingProgress1();
        AlarmManager.DeleteListen(mAlarmListenerId);
        alarmSession.UnRegisterObserver(mQueryObserverId);
        super.onDestroy();
    }

    /**
     * Does nothing when no dialog exists or it is hidden, so extra calls are harmless.
     */
    protected void dismissLoadingProgress1() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (0 == mLoadingCount) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } else {
                --mLoadingCount;
            }
        }
    }
    

}
