/*
 * Lists the PTZ presets of one channel and turns the camera to the one tapped. setChannel empties
 * the list and asks the channel module for the presets asynchronously; the handler fills the
 * adapter or shows a failure toast. A tap calls locate, which sends a locate operation with the
 * preset's code and name for the stored channel and toasts the outcome. The vertical flag chooses
 * both the list style and the popup size.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PresetListAdapter;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.List;

/**
 * The presets of the selected PTZ channel (landscape, at the side): loaded from the platform when
 * the channel is set; choosing one turns the camera to it.
 */
public class PresetPopup extends BasePopupWindow {
    private final PresetListAdapter adapter;
    private final ListView listView;
    /**
     * Set by setChannel and read by locate; it is null until then, so taps before it do nothing.
     */
    private ChannelInfo channel;

    protected PresetPopup(Context context, boolean vertical) {
        super(context);
        adapter = new PresetListAdapter(context, vertical);
        listView = new ListView(context);
        listView.setBackgroundColor(vertical ? 0xFFFFFFFF : 0xCC000000);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locate(adapter.getItem(position));
            }
        });
        setContentView(listView);
        // Landscape is a 240dp-wide side strip the full height of the window; portrait spans the
        // width and wraps its rows.
        setWidth(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (240 * context.getResources().getDisplayMetrics().density));
        setHeight(vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static PresetPopup create(Context context) {
        return new PresetPopup(context, false);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The channel must not be null, since its uuid is read at once.
     */
    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
        // Emptied before the query so the previous channel's presets are not shown while it runs.
        adapter.clear();
        adapter.notifyDataSetChanged();
        ChannelModuleProxy.getInstance().asynQueryPrePoint(channel.getUuid(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // A what of 1 with a non-null object is the only case treated as success; anything
                // else toasts and leaves the list empty.
                if (msg.what == 1 && msg.obj != null) {
                    adapter.setItems((List<PtzPrePointInfo>) msg.obj);
                } else {
                    Toast.makeText(context, R.string.play_module_ptz_preset_get_failed, Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void locate(PtzPrePointInfo preset) {
        if (channel == null || preset == null) {
            return;
        }
        ChannelModuleProxy.getInstance().asynOperatePrePoint(channel.getUuid(), PtzPrePointInfo.PtzPrePointOperation.locate,
                preset.getCode(), preset.getName(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // Success needs what 1 and an object equal to Boolean.TRUE; any other
                        // reply toasts the failure text.
                        boolean ok = msg.what == 1 && Boolean.TRUE.equals(msg.obj);
                        Toast.makeText(context, ok ? R.string.play_module_ptz_preset_success : R.string.play_module_ptz_preset_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
