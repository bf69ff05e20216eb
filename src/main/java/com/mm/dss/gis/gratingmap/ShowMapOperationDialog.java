/*
 * Bottom-anchored, full-width dialog fragment that shows one channel's name, device code and
 * channel number and offers live and playback actions. The status passed to the constructor
 * decides whether live playback is enabled, and the channel comes from the "channel" Serializable
 * argument. Subclasses supply the three callbacks. A button click runs its callback and then
 * dismisses, and every dismissal runs onStatusChanged.
 */
package com.mm.dss.gis.gratingmap;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.webservice.entity.ChannelEntity;

/**
 *@function 显示操作dialog，拖动到地图界面以后，显示播放等操作
 *
 */
public abstract class ShowMapOperationDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * 通道实体
     */
    private ChannelEntity channel;
    
    /**
     * 通道名称
     */
    private TextView mChannelNameTv;
    
    /**
     * 资产编码
     */
    private TextView mAssetNoTv;
    
    /**
     * 通道号
     */
    private TextView mChannelNoTv;
    
    /**
     * 实时播放按钮
     */
    private Button mLiveBtn;
    
    /**
     * 回放按钮
     */
    private Button mPlaybackBtn;
    
    /**
     * 当前状态，为1时才可实时播放
     */
    private int mStatus;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Without arguments, channel stays null and the labels are left unset.
        if (getArguments() != null)
        {
            channel = (ChannelEntity)getArguments().getSerializable("channel");
        }
        setCancelable(true);
        
        final Dialog dialog = new Dialog(getActivity(), R.style.checks_dialog);
        
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.emap_item_operation_layout, null, false);
        // initView reads channel and mStatus, so the argument read above has to come before this
        // call.
        initView(view);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        
        return dialog;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Retaining the instance keeps mStatus, which only the constructor sets, across
        // configuration changes instead of recreating the fragment.
        setRetainInstance(true);
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The status callback runs before the base class finishes the dismissal, whether the
        // dialog closes by a button or is dismissed some other way.
        onStatusChanged();
        super.onDismiss(dialog);
    }
    
    private void initView(View mView)
    {
        mChannelNameTv = (TextView)mView.findViewById(R.id.tv_channel_name);
        mAssetNoTv = (TextView)mView.findViewById(R.id.tv_asset_no);
        mChannelNoTv = (TextView)mView.findViewById(R.id.tv_channel_no);
        mLiveBtn = (Button)mView.findViewById(R.id.btn_live);
        mPlaybackBtn = (Button)mView.findViewById(R.id.btn_playback);
        
        mLiveBtn.setOnClickListener(this);
        mPlaybackBtn.setOnClickListener(this);
        
        // Only a status of exactly 1 leaves the live button enabled; the playback button stays
        // enabled in every case.
        if (mStatus != 1)
        {
            mLiveBtn.setEnabled(false);
        }
        
        if (channel != null)
        {
            mChannelNameTv.setText(channel.getName().trim().toString());
            mAssetNoTv.setText(channel.getDeviceCode());
            // The stored channel number is shown one higher, so a stored 0 is displayed as "1".
            mChannelNoTv.setText("" + (Integer.valueOf(channel.getChannelNum()) + 1));
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // Each button runs its callback while the dialog is still showing, and the dismiss that
        // follows then triggers onStatusChanged.
        switch (view.getId())
        {
            case R.id.btn_live:
                onLiveClick();
                dismiss();
                break;
            
            case R.id.btn_playback:
                onPlayBackClick(view);
                dismiss();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * The status is fixed at construction; a value of 1 enables live playback.
     */
    public ShowMapOperationDialog(int status)
    {
        this.mStatus = status;
    }
    
    /**
     * 实时播放界面点击事件
     */
    public abstract void onLiveClick();
    
    /**
     * 回放界面点击事件
     */
    public abstract void onPlayBackClick(View view);
    
    /**
     * 状态变化回调
     */
    public abstract void onStatusChanged();
}
