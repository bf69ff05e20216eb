/*
 * A bottom bar of four image buttons (cancel, handle, delete, select-all) is inflated into this
 * LinearLayout, and each tap is routed to a single OnAlarmActionBarClickListener. The constructor
 * inflates the layout and wires every button to this view's onClick, which maps the tapped view's
 * resource id to one listener callback. Callers can also hide or show a button by its resource id,
 * and can read or set the select-all button's selected flag, which acts as the bar's all-selected
 * state.
 */
package com.mm.dss.eventlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.dss.R;

public class AlarmActionBar extends LinearLayout implements View.OnClickListener{
    
    /**
     * Receives taps; it is null until setOnAlarmActionClickListener is called, and taps are
     * dropped while it is null.
     */
    OnAlarmActionBarClickListener alarmActionListener;
    
    /**
     * Public action codes that nothing in this class reads, because onClick and setItemVisibility
     * switch on view resource ids instead.
     */
    public static final int CANCEL = 0;
    public static final int HANDLE = 1;
    public static final int DELETE = 2;
    public static final int SELECTALL = 3;
    
    private ImageView mCancel;
    private ImageView mHandle;
    private ImageView mDelete;
    private ImageView mSelectAll;
    
    public AlarmActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them; any of the four ids missing from the layout
        // makes its setOnClickListener call throw NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.alarm_bottom_action_bar, this);
        
        mCancel = (ImageView)findViewById(R.id.alarm_cancel);
        mHandle = (ImageView)findViewById(R.id.alarm_handle);
        mDelete = (ImageView)findViewById(R.id.alarm_delete);
        mSelectAll = (ImageView)findViewById(R.id.alarm_all);
        
        mCancel.setOnClickListener(this);
        mHandle.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
    }

    public void setOnAlarmActionClickListener(OnAlarmActionBarClickListener listener) {
        alarmActionListener = listener;
    }
    
    @Override
    public void onClick(View view) {
        if(alarmActionListener != null && view != null) {
            switch(view.getId()) {
            case R.id.alarm_delete:
                alarmActionListener.onActionDelete();
                break;
            case R.id.alarm_handle:
                alarmActionListener.onActionHandle();
                break; 
            case R.id.alarm_cancel:
                alarmActionListener.onActionCancel();
                break;
            case R.id.alarm_all:
                alarmActionListener.onActionAll();
                break;
            }
        }
    }
    
    
    /**
     * The id must be one of the four button resource ids, not the CANCEL to SELECTALL codes; any
     * other id leaves every button unchanged, and visibility takes View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setItemVisibility(int id, int visibility) {
        switch(id) {
        case R.id.alarm_delete:
            mDelete.setVisibility(visibility);
            break;
        case R.id.alarm_handle:
            mHandle.setVisibility(visibility);
            break; 
        case R.id.alarm_cancel:
            mCancel.setVisibility(visibility);
            break;
        case R.id.alarm_all:
            mSelectAll.setVisibility(visibility);
            break;
        }
    }
    
    /**
     * The bar never flips this flag on a tap, so it only changes through setAllSelectedState.
     */
    public boolean getAllSelectedState() {
        return mSelectAll.isSelected();
    }
    
    public void setAllSelectedState(boolean isSelected) {
        mSelectAll.setSelected(isSelected);
    }
    
    public interface OnAlarmActionBarClickListener {
        void onActionCancel();
        void onActionHandle();
        void onActionDelete();
        void onActionAll();
    }
}
