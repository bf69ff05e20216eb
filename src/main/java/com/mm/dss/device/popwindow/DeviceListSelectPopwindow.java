/*
 * A popup for picking which group of the device tree the devices tab shows. Row 0 is always "all
 * devices", and the loaded top-level groups follow it in order. Until refreshData's asynchronous
 * load succeeds, that first row is the only one. A tap closes the popup and reports null for row
 * 0, or the group behind the row.
 */
package com.mm.dss.device.popwindow;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.GroupInfo;
import com.android.business.group.GroupModuleProxy;
import com.mm.android.commonlib.base.BasePopupWindow;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the devices tab's groups: "all devices" and the top groups of the device tree;
 * picking one reports it (null for all devices) to the listener, a failed group load reports the
 * failure.
 */
public class DeviceListSelectPopwindow extends BasePopupWindow {

    public interface onDeviceListSelectPopupWindowListener {
        void onGroupSelectedListener(GroupInfo groupInfo);

        void onGroupFailedListener();
    }

    /** The device tree (group module tree key) the devices tab shows. */
    private static final int TREE_KEY = 4;

    private final onDeviceListSelectPopupWindowListener listener;
    /**
     * Row i+1 shows groups.get(i), because row 0 is taken by "all devices".
     */
    private final List<GroupInfo> groups = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    private DeviceListSelectPopwindow(Activity activity, onDeviceListSelectPopupWindowListener listener) {
        super(activity);
        this.listener = listener;
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xFFFFFFFF);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // With the offset, tapping row 3 reports groups.get(2), and tapping row 0 reports
                // null.
                DeviceListSelectPopwindow.this.listener.onGroupSelectedListener(position == 0 ? null : groups.get(position - 1));
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the first row right away, so the popup is usable before any group is loaded.
        showGroups();
    }

    public static DeviceListSelectPopwindow newInstance(Activity activity, onDeviceListSelectPopupWindowListener listener) {
        return new DeviceListSelectPopwindow(activity, listener);
    }

    private void showGroups() {
        // The rows are rebuilt from scratch, so repeated refreshes do not pile up copies of "all
        // devices".
        adapter.clear();
        adapter.add(context.getString(R.string.device_list_all_devices));
        for (GroupInfo group : groups) {
            adapter.add(group.getGroupName());
        }
        adapter.notifyDataSetChanged();
    }

    /** Loads the groups again. */
    @SuppressWarnings("unchecked")
    public void refreshData() {
        GroupModuleProxy.getInstance().asynGetGroupList(TREE_KEY, null, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Groups are replaced only on success. On failure the earlier groups stay listed,
                // the listener is told, and the popup stays open.
                if (msg.what == 1 && msg.obj != null) {
                    groups.clear();
                    groups.addAll((List<GroupInfo>) msg.obj);
                    showGroups();
                } else {
                    listener.onGroupFailedListener();
                }
            }
        });
    }
}
