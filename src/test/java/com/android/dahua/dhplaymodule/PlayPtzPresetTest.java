/*
 * Checks that picking a preset in the PTZ control dialog reaches the local platform. After a
 * login, a dialog bound to one channel is shown, its locate icon opens the preset list, and
 * clicking the second preset must add one PTZ log entry that names that channel with the kind
 * preset. The log size is read before the click, so only the entry this click adds is checked.
 */
package com.android.dahua.dhplaymodule;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhplaymodule.common.dialog.PtzControlDialog;
import com.talberel.login.FrameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayPtzPresetTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each one starts from a fresh login to the platform the dialog
        // sends its commands to.
        PlayTestSupport.login();
    }

    @Test
    public void presetFromThePtzPanelReachesThePlatform() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ChannelInfo channel = new ChannelInfo();
        channel.setUuid("1000001$1$0$1");
        channel.setName("Lobby PTZ");
        PtzControlDialog dialog = new PtzControlDialog();
        dialog.setChannelInfo(channel);
        dialog.show(activity.getSupportFragmentManager(), "ptz");
        FrameTestSupport.waitUntil(() -> dialog.getView() != null);

        dialog.getView().findViewById(R.id.iv_play_online_ptz_locate_dialog).performClick();
        final ListView presets = (ListView) dialog.getView().findViewById(R.id.lv_play_online_ptz_preset_dialog);
        FrameTestSupport.waitUntil(() -> presets.getAdapter().getCount() == 2);

        // The log may already hold entries from earlier actions, so its size now is the index at
        // which the new entry is read afterwards.
        int before = LocalPlatform.get().ptzLog().size();
        // Clicks position 1, the second of the two presets, with id 1, using a view the adapter
        // builds for that position.
        presets.performItemClick(presets.getAdapter().getView(1, null, presets), 1, 1);
        FrameTestSupport.waitUntil(() -> LocalPlatform.get().ptzLog().size() > before);

        assertEquals("1000001$1$0$1", LocalPlatform.get().ptzLog().get(before).get("channel").getAsString());
        assertEquals("preset", LocalPlatform.get().ptzLog().get(before).get("kind").getAsString());
    }
}
