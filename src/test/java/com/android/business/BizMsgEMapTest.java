/*
 * Checks grating maps and their channel points through the e-map module against a local map web
 * server. The test starts that server, logs the platform out and back in so the session gets the
 * served web port, and then points the map client at it before querying. The map tree answers with
 * one root and its first child, and map "1" carries two channel points.
 */
package com.android.business;

import android.os.Message;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.GratingMap;
import com.android.business.entity.emap.EMapChannelPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import platformserver.PlatformMapWebServer;

import static com.android.business.BizMsgTestSupport.await;
import static com.android.business.BizMsgTestSupport.handler;
import static org.junit.Assert.assertEquals;

/** Grating maps and their channel points, as the map component asks the e-map module for them. */
@RunWith(RobolectricTestRunner.class)
public class BizMsgEMapTest {

    @Test
    @SuppressWarnings("unchecked")
    public void gratingMapsAndTheirChannelPoints() throws Exception {
        try {
            PlatformMapWebServer.start();
        } catch (java.net.BindException alreadyServing) {
            // the platform's web port is already served on this machine
        }
        // a login of an earlier test took the web port before the server started: log in again to get the one served
        com.android.business.dpsdk.platform.LocalPlatform.get().logout();
        BizMsgTestSupport.startLoggedIn();
        // what the user module's login init does when the app layer protocol is set: point the map client at the web port
        DataAdapterImpl.getInstance().getMapServerInfo(true);

        AtomicReference<Message> maps = new AtomicReference<>();
        EMapModuleProxy.getInstance().asynQueryGratingMaps(true, handler(maps));
        Message m = await(maps);
        // The failure message prints obj, so a failed query shows the error the module returned.
        assertEquals(String.valueOf(m.obj), 1, m.what);
        List<GratingMap> roots = (List<GratingMap>) m.obj;
        assertEquals(1, roots.size());
        assertEquals("Headquarters", roots.get(0).getName());
        assertEquals("Building A floor 1", roots.get(0).getChilds().get(0).getName());

        AtomicReference<Message> points = new AtomicReference<>();
        // Asks for the channel points on grating map "1"; the first point is the lobby camera.
        EMapModuleProxy.getInstance().asynQueryGratingChannels("1", handler(points), false);
        List<EMapPoint> onMap = (List<EMapPoint>) await(points).obj;
        assertEquals(2, onMap.size());
        assertEquals("Lobby Camera", ((EMapChannelPoint) onMap.get(0)).getName());
    }
}
