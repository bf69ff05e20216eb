/*
 * Shows a given list of chosen channels, each with a check box that starts checked, so the user
 * can untick some. Check states live in a boolean array aligned with the list; the constructor and
 * setItemList both rebuild it with every entry true. Tapping a row or its box flips that entry and
 * reports the channel and its new state to IOnSelectedChannelsClick.
 */
package com.mm.dss.groupTree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;

import java.util.List;

/**
 * 选择界面的选择列表适配类
 *
 */
public class SelectedChannelsAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<ChannelInfo_t> mSelectedList;
    private final Context mContext;
    private IOnSelectedChannelsClick onSelectedChannelsClick;
    private boolean[] mCheckStates;//item选中状态

    /**
     * The list must not be null, since its size fixes the length of the state array.
     */
    public SelectedChannelsAdapter(Context context, List<ChannelInfo_t> selectedList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSelectedList = selectedList;
        mCheckStates = new boolean[selectedList.size()];
        for (int i = 0; i < mCheckStates.length; i++) {
            mCheckStates[i] = true;
        }
    }
    private static class ViewHolder {
        private RelativeLayout selectedRlt;
        public TextView channelNameTv;
        public CheckBox selectedCb;
    }

    public interface IOnSelectedChannelsClick {
        void onSelectedChannelsClick(ChannelInfo_t channelInfo, boolean isChecked);
    }

    /**
     * 修改被选择的项
     * @param selectedList
     */
    public void setItemList(List<ChannelInfo_t> selectedList) {
        // Replacing the list drops the earlier check states, so every channel starts checked
        // again.
        mSelectedList = selectedList;
        mCheckStates = new boolean[selectedList.size()];
        for (int i = 0; i < mCheckStates.length; i++) {
            mCheckStates[i] = true;
        }
    }

    public void setListner(IOnSelectedChannelsClick selectedChannelsClick) {
        // Must be set before any tap, because both click handlers call it without a null check.
        onSelectedChannelsClick = selectedChannelsClick;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mSelectedList != null ? mSelectedList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSelectedList != null ? mSelectedList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        //初始化控件
        if (convertView == null) {
            // Recycled rows keep their holder, so the name, state and listeners are set again for
            // each position.
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.group_list_selected_channels_item, null);
            viewHolder.selectedRlt = (RelativeLayout) convertView.findViewById(R.id.grouplist_select_rlt);
            viewHolder.channelNameTv = (TextView) convertView.findViewById(R.id.channel_name_tv);
            viewHolder.selectedCb = (CheckBox) convertView.findViewById(R.id.select_channel_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChannelInfo_t item = mSelectedList.get(position);
        if (item != null) {
            viewHolder.channelNameTv.setText(item.strChnlName);
            viewHolder.selectedCb.setChecked(mCheckStates[position]);
            viewHolder.selectedCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already redrawn itself, so only the stored state is flipped
                    // before it is reported.
                    mCheckStates[position] = !mCheckStates[position];
                    onSelectedChannelsClick.onSelectedChannelsClick(item, mCheckStates[position]);
                }
            });

            //翻转item选中状态
            viewHolder.selectedRlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckStates[position] = !mCheckStates[position];
                    onSelectedChannelsClick.onSelectedChannelsClick(item, mCheckStates[position]);
                    // A row tap does not touch the box, so the list is redrawn to show the new
                    // state.
                    SelectedChannelsAdapter.this.notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

}
