package com.android.dahua.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.dahua.map.servicebus.MapModuleProxy;
import org.robolectric.RuntimeEnvironment;
import com.android.dahua.map.gis.MapSignActivity;
import com.android.dahua.map.grating.GratingMapSearchActivity;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.business.user.UserModuleProxy;
import com.android.business.entity.LoginInfo;
import android.widget.TextView;
import android.widget.EditText;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.android.dahua.map.trajectory.TrajectoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import alarmmap.AlarmMapSupport;
import lib.common.map.core.CommonMap;

@RunWith(RobolectricTestRunner.class)
public class AlarmMapMapTest {

    @Before
    public void loggedIn() throws Exception {
        AlarmMapSupport.login();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void mapTabShowsTheChannelsOfThePlatformsMap() {
        MapModuleProxy.getInstance().getMapTypeAsync();
        Fragment tab = MapModuleProxy.getInstance().getMapFragment(null);
        AppCompatActivity activity = host(tab);
        tab.setUserVisibleHint(true);
        AlarmMapSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlarmMapSupport.waitFor(() -> !AlarmMapSupport.find(activity.getWindow().getDecorView(), CommonMap.class).isEmpty()
                && !AlarmMapSupport.find(activity.getWindow().getDecorView(), CommonMap.class).get(0).getMarkers().isEmpty());
        CommonMap map = AlarmMapSupport.find(activity.getWindow().getDecorView(), CommonMap.class).get(0);
        // The platform's map has one GIS channel (the others sit on raster maps).
        assertEquals(1, map.getMarkers().size());
        assertEquals(120.1551, map.getMarkers().get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void gratingMapListsItsPointsAndFindsOneByName() throws Exception {
        // The user chose the raster (grating) maps last time.
        LoginInfo login = UserModuleProxy.instance().getLoginInfo();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .putBoolean(login.getIp() + login.getUserName() + "Key_Default_Map_Type_Gis", false);
        Fragment tab = MapModuleProxy.getInstance().getMapFragment(null);
        AppCompatActivity activity = host(tab);
        tab.setUserVisibleHint(true);
        AlarmMapSupport.waitFor(() -> activity.findViewById(R.id.container_map) != null);
        ViewGroup container = activity.findViewById(R.id.container_map);
        // The base picture, the spot of its child map and one marker per channel point.
        AlarmMapSupport.waitFor(() -> container.getChildCount() == 4);

        activity.findViewById(R.id.layout_group_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GratingMapSearchActivity.class.getName(), search.getComponent().getClassName());

        GratingMapSearchActivity searchScreen = Robolectric.buildActivity(GratingMapSearchActivity.class, search).setup().get();
        RecyclerView list = searchScreen.findViewById(R.id.recycler_channels);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) searchScreen.findViewById(R.id.edit_search_input)).setText("PTZ");
        AlarmMapSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Lobby PTZ", ((TextView) list.getChildAt(0).findViewById(R.id.tx_channel_name)).getText().toString());
    }

    @Test
    public void aPlaceOpensOnTheMapWithOneMarker() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapModuleProxy.getInstance().startMapSignActivity(from, 120.1551, 30.2741, "");
        Intent sign = shadowOf(from).getNextStartedActivity();
        AppCompatActivity place = Robolectric.buildActivity(MapSignActivity.class, sign).setup().get();
        AlarmMapSupport.waitFor(() -> !AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).isEmpty()
                && !AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).get(0).getMarkers().isEmpty());
        CommonMap map = AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).get(0);
        assertEquals(1, map.getMarkers().size());
        assertEquals(30.2741, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(120.1551, map.getMapStatus().getTarget().longitude, 1e-6);
        assertEquals(15f, map.getMapStatus().getZoom(), 0f);
    }

    @Test
    public void trajectoryQueryDrawsTheTrackOnlyWhenThereArePoints() {
        EMapChannelPoint car = new EMapChannelPoint();
        car.setDeviceCode("1000003");
        car.setGPSX(120.1551);
        car.setGPSY(30.2741);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Map_ChannelEntity", car);
        MapTrajectoryActivity activity = Robolectric.buildActivity(MapTrajectoryActivity.class,
                new Intent().putExtra("Key_Map_ChannelEntity", bundle)).setup().get();
        TrajectoryFragment trajectory = (TrajectoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_layout);
        CommonMap map = AlarmMapSupport.find(activity.getWindow().getDecorView(), CommonMap.class).get(0);
        int linesBefore = map.getPolylines().size();

        trajectory.onTimeSelected("2026-12-14 07:00:00", "2026-12-14 07:30:00");
        AlarmMapSupport.waitFor(() -> true);
        assertEquals(linesBefore, map.getPolylines().size());

        trajectory.onTimeSelected("2026-12-14 08:00:00", "2026-12-14 08:30:00");
        AlarmMapSupport.waitFor(() -> map.getPolylines().size() > linesBefore);
        assertEquals(3, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());
        assertTrue(activity.findViewById(R.id.btn_history).isSelected());
    }
}
