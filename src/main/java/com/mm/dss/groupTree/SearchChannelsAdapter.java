/*
 * Holds channel search results for a ListView, with one selection flag per result at the same
 * position in a parallel list. Pages are appended by addItemList and removed all at once by
 * clearData. Rows draw names, colours and check boxes according to the current AdapterMode. Clicks
 * flip a flag, update a running count of checked channels capped at 32, and report to the
 * IOnSearchChannelsClick listener. getSearchList turns the checked results into ChannelInfo_t
 * objects.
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
import com.jalnovo.dcmbase.group.QueryChnlInfoResult_t;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelsAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<QueryChnlInfoResult_t> mSearchList;
    /**
     * Same length and order as mSearchList; true means the row is checked.
     */
    private List<Boolean> mSelectedList;
    private final Context mContext;
    private IOnSearchChannelsClick onSearchChannelsClick;
    /**
     * Counts checked rows across all loaded pages; only clearData resets it.
     */
    private int mSelectedChlCount = 0;
    private static final int MAX_SEL_CHANNLE_COUNT = 32;
    private AdapterMode mode;

    public SearchChannelsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSearchList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        // A default mode is used until setMode replaces it.
        mode = new AdapterMode();
    }

    /**
     * Each appended result gets an unchecked flag, so both lists keep the same length and
     * positions.
     */
    public void addItemList(List<QueryChnlInfoResult_t> selectedList) {
        mSearchList.addAll(selectedList);
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                mSelectedList.add(false);
            }
        }
    }

    public void setListner(IOnSearchChannelsClick searchChannelsClick) {
        onSearchChannelsClick = searchChannelsClick;
    }

    @Override
    public int getCount() {
        return mSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchList.get(position);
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
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.group_list_search_item, null);
            viewHolder.searchRlt = (RelativeLayout) convertView.findViewById(R.id.grouplist_search_rlt);
            viewHolder.channelNameTv = (TextView) convertView.findViewById(R.id.channel_name_tv);
            viewHolder.searchCb = (CheckBox) convertView.findViewById(R.id.search_channel_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final QueryChnlInfoResult_t channelInfoExt = mSearchList.get(position);
        if (channelInfoExt != null) {
            viewHolder.channelNameTv.setText(channelInfoExt.strChnlName);
            // Disabled rows get the other colour and no check box.
            if (isEnabled(channelInfoExt)) {
                viewHolder.channelNameTv.setTextColor(mContext.getResources().getColorStateList(R.color
                        .common_group_name_color));
                viewHolder.searchCb.setVisibility(View.VISIBLE);
            } else {
                viewHolder.channelNameTv.setTextColor(mContext.getResources().getColorStateList(R.color
                        .common_device_name_color));
                viewHolder.searchCb.setVisibility(View.GONE);
            }
            // Both views carry the position as a tag so the click handlers can find the row's
            // flag.
            viewHolder.searchRlt.setTag(position);
            viewHolder.searchCb.setTag(position);
            viewHolder.searchCb.setChecked(mSelectedList.get(position));
            // Single-select mode never shows a check box; selection then comes only from row taps.
            if (mode.isSingleSelected()) {
                viewHolder.searchCb.setVisibility(View.GONE);
            }

            viewHolder.searchCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox chlCheckBox = (CheckBox) v;
                    // The check box has already toggled itself, so isChecked gives the new state.
                    boolean bSel = chlCheckBox.isChecked();
                    // Checking a 33rd channel (count already 32) undoes the tick and asks the
                    // listener for a toast; unchecking is always allowed.
                    if (bSel && mSelectedChlCount >= MAX_SEL_CHANNLE_COUNT) {//最多选择32个通道
                        chlCheckBox.setChecked(false);
                        onSearchChannelsClick.onShowToastExceedMaxChannles();
                    } else {
                        if (bSel) {
                            mSelectedChlCount++;
                        } else {
                            mSelectedChlCount--;
                        }
                        int n = (Integer) v.getTag();
                        // Flips the stored flag, then notifyDataSetChanged redraws the rows.
                        mSelectedList.set(n, !mSelectedList.get(n));
                        notifyDataSetChanged();
                        onSearchChannelsClick.onSearchChannelsClick(channelInfoExt, mSelectedList.get(n), mode);
                    }
                }
            });

            viewHolder.searchRlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = (Integer) v.getTag();
                    // Taps on a disabled channel's row do nothing.
                    if (isEnabled(mSearchList.get(n))) {
                        boolean bSel = !mSelectedList.get(n);
                        // The cap and the count apply only outside single-select; in single-select
                        // the flag just flips.
                        if (!mode.isSingleSelected()) {
                            if (bSel && mSelectedChlCount >= MAX_SEL_CHANNLE_COUNT) {//最多选择32个通道
                                onSearchChannelsClick.onShowToastExceedMaxChannles();
                                return;
                            }
                            mSelectedChlCount += bSel ? 1 : -1;
                        }
                        mSelectedList.set(n, bSel);
                        notifyDataSetChanged();
                        onSearchChannelsClick.onSearchChannelsClick(channelInfoExt, mSelectedList.get(n), mode);
                    }
                }
            });
        }
        return convertView;
    }

    private boolean isEnabled(QueryChnlInfoResult_t channelInfoExt) {
        // Every row is enabled unless the mode disables offline nodes, in which case only rows
        // with status 1 are enabled.
        return (!mode.isDisableOfflineNode() || channelInfoExt.iStatus == 1);
    }

    public List<ChannelInfo_t> getSearchList() {
        List<ChannelInfo_t> nodes = null;
        // Returns null when there are no results, and an empty list when there are results but
        // none is checked.
        if (mSearchList.size() == 0) {
            return null;
        }
        nodes = new ArrayList<>();
        for (int i = 0; i < mSearchList.size(); i++) {
            if (mSelectedList.get(i) == true) {
                ChannelInfo_t chnlInfo = new ChannelInfo_t();
                chnlInfo.codeChannel = mSearchList.get(i).codeChannel;
                chnlInfo.strChnlName = mSearchList.get(i).strChnlName;
                chnlInfo.enumStatus = mSearchList.get(i).iStatus;
                nodes.add(chnlInfo);
            }
        }
        return nodes;
    }

    private static class ViewHolder {
        private RelativeLayout searchRlt;
        public TextView channelNameTv;
        public CheckBox searchCb;
    }

    public interface IOnSearchChannelsClick {
        void onSearchChannelsClick(QueryChnlInfoResult_t queryChannelInfo, boolean flag, AdapterMode mode);

        void onShowToastExceedMaxChannles();
    }

    public void setMode(AdapterMode mode) {
        this.mode = mode;
    }

    public AdapterMode getMode() {
        return mode;
    }

    /**
     * Clears results, flags and count together so they stay in step.
     */
    public void clearData() {
        mSearchList.clear();
        mSelectedList.clear();
        mSelectedChlCount = 0;
    }
}
