/*
 * A popup listing the names of favourite channels. It is empty until refreshData reads the
 * favourites database asynchronously. The callback rebuilds the channel list and the adapter's
 * names in the same order, so a tapped row's position is also its index in favorites. A tap closes
 * the popup, then looks up the channel's current state before starting live play.
 */
package com.mm.dss.device.popwindow;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.dahua.dhplaymodule.servicebus.PlayModuleProxy;
import com.mm.android.commonlib.base.BasePopupWindow;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the favourite channels; picking one plays it live when it is online.
 */
public class DeviceFavoritePopwindow extends BasePopupWindow {
    private final Activity activity;
    /**
     * Runs parallel to the adapter's rows: row i shows favorites.get(i).
     */
    private final List<ChannelDBO> favorites = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    private DeviceFavoritePopwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        ListView list = new ListView(activity);
        // The background is opaque white, so content behind the popup does not show through.
        list.setBackgroundColor(0xFFFFFFFF);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the lookup starts. The play or toast outcome arrives
                // later, from the handler.
                dismiss();
                play(favorites.get(position));
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static DeviceFavoritePopwindow newInstance(Activity activity) {
        return new DeviceFavoritePopwindow(activity);
    }

    /** Loads the favourite channels again. */
    @SuppressWarnings("unchecked")
    public void refreshData() {
        FavoriteDBProxy.getInstance().getAllChannelsAsync(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The list is cleared before the result is checked, so a failed load leaves the
                // popup empty rather than stale.
                favorites.clear();
                if (msg.what == 1 && msg.obj != null) {
                    favorites.addAll((List<ChannelDBO>) msg.obj);
                }
                adapter.clear();
                for (ChannelDBO channel : favorites) {
                    adapter.add(channel.getChannelName());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void play(ChannelDBO favorite) {
        // The stored favourite gives only an id. The channel is loaded again so that its current
        // online state decides what happens.
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(favorite.getChannelId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // A failed load counts the same as an offline channel and only shows the toast.
                ChannelInfo channel = msg.what == 1 ? (ChannelInfo) msg.obj : null;
                if (channel != null && channel.getState() == ChannelInfo.ChannelState.Online) {
                    List<ChannelInfo> channels = new ArrayList<>();
                    channels.add(channel);
                    // Live play takes a list, so the single channel is wrapped in one.
                    PlayModuleProxy.getInstance().startPlayOnlineActivity(activity, channels);
                } else {
                    Toast.makeText(activity, R.string.common_channel_not_online, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
