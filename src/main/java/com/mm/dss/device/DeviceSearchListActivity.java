/*
 * Searches the device tree through GroupModuleProxy and shows the matching channels in a
 * DeviceChannelAdapter list, with a progress dialog until the answer arrives. The intent's search
 * text becomes the title and the search key. Tapping a result hands that single channel to the
 * play module only when it is online; otherwise a toast is shown.
 */
package com.mm.dss.device;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhplaymodule.servicebus.PlayModuleProxy;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.R;
import com.mm.dss.device.adapter.DeviceChannelAdapter;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the device tree (within the group of "Key_Device_GroupUuid", empty: all) whose
 * name contains "Key_Device_SearchContent"; an online channel plays live when tapped.
 */
public class DeviceSearchListActivity extends BaseActivity implements CommonTitle.OnTitleClickListener {
    private DeviceChannelAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search_list);
        CommonTitle title = (CommonTitle) findViewById(R.id.device_search_title);
        title.setOnTitleClickListener(this);
        String key = getIntent().getStringExtra("Key_Device_SearchContent");
        String groupUuid = getIntent().getStringExtra("Key_Device_GroupUuid");
        title.setTitle(key);
        emptyText = (TextView) findViewById(R.id.device_search_empty);
        ListView list = (ListView) findViewById(R.id.device_search_list);
        // Shown while the adapter is empty, which includes a failed search.
        list.setEmptyView(emptyText);
        adapter = new DeviceChannelAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search fills the adapter with ChannelInfo results, so the item is read as a
                // channel.
                ChannelInfo channel = (ChannelInfo) adapter.getItem(position);
                if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    List<ChannelInfo> channels = new ArrayList<>();
                    channels.add(channel);
                    PlayModuleProxy.getInstance().startPlayOnlineActivity(DeviceSearchListActivity.this, channels);
                } else {
                    toast(R.string.common_channel_not_online);
                }
            }
        });
        showProgressDialog();
        // An empty group uuid is passed as null, and a null key as "".
        GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth("4", TextUtils.isEmpty(groupUuid) ? null : groupUuid,
                key == null ? "" : key, new BaseHandler() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void handleBusiness(Message msg) {
                        dissmissProgressDialog();
                        // Only a message whose what is 3 with a non-null obj fills the list; any
                        // other message just closes the dialog and leaves the empty view.
                        if (msg.what == 3 && msg.obj != null) {
                            // The results are copied into a new list as DataInfo before the
                            // adapter gets them.
                            adapter.setDataSet(new ArrayList<DataInfo>((List<ChannelInfo>) msg.obj));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onCommonTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }
}
