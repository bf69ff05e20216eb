/*
 * Drives the main frame's map tab and the map screens it starts under Robolectric, after a login
 * that runs before each test. Most tests start from the GIS map: they build the main activity,
 * pick the map tab by its title, accept the terms dialog and wait until a map view with markers
 * exists. From there they open the channel sheet, the trajectory screen with its time popup, or
 * the side menu's grating map and its search screen; the place tests start the place screen
 * through the map proxy instead. Waits poll because maps and lists fill asynchronously, and each
 * started screen is built from the intent its shadow recorded.
 */
package com.android.dahua.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.map.gis.MapSignActivity;
import com.android.dahua.map.grating.GratingMapSearchActivity;
import com.android.dahua.map.servicebus.MapModuleProxy;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.velvara.ui.wheelview.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import alarmmap.AlarmMapSupport;
import lib.common.map.core.CommonMap;

/** The map tab of the main frame (logged in behind the integrity check) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMapMapTest {
    /**
     * Set by gisMapTab and read by the other helpers, so gisMapTab has to run first in any test
     * that uses them.
     */
    private MainActivity main;

    @Before
    public void loggedIn() throws Exception {
        AlarmMapSupport.login();
    }

    /** The main frame on its map tab, the map's consent to Baidu's terms given: its GIS map. */
    private CommonMap gisMapTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(com.mm.dss.R.id.tablayout);
        tabs.getTabAt(FrameTestSupport.tabTitles(tabs).indexOf(main.getString(R.string.map))).select();
        // The terms dialog shows up asynchronously, and the wait for markers comes only after its
        // positive button has been pressed.
        AlarmMapSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The map view is searched for across the whole window because it sits inside the tab's
        // fragment; requiring both a map and at least one marker keeps an empty map from being
        // returned.
        AlarmMapSupport.waitFor(() -> !AlarmMapSupport.find(main.getWindow().getDecorView(), CommonMap.class).isEmpty()
                && !AlarmMapSupport.find(main.getWindow().getDecorView(), CommonMap.class).get(0).getMarkers().isEmpty());
        return AlarmMapSupport.find(main.getWindow().getDecorView(), CommonMap.class).get(0);
    }

    private static View dialogView(FragmentManager manager, String tag) {
        // Right after a click the dialog fragment may not be added yet, so it is polled for by tag
        // before its dialog's window is read.
        AlarmMapSupport.waitFor(() -> manager.findFragmentByTag(tag) != null);
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private String nextScreen(AppCompatActivity from) {
        // peek checks without consuming, and getNext then consumes the intent, so successive calls
        // report successive starts.
        AlarmMapSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mapTabShowsTheChannelsOfThePlatformsMapAndAChannelsDialog() {
        CommonMap map = gisMapTab();
        // The platform's map has one GIS channel (the others sit on raster maps).
        assertEquals(1, map.getMarkers().size());
        // A tolerance of 1e-6 allows for rounding in the double coordinate.
        assertEquals(120.1551, map.getMarkers().get(0).getPosition().longitude, 1e-6);

        map.clickMarker(map.getMarkers().get(0));
        View sheet = dialogView(main.getSupportFragmentManager(), "BottomDetailFragment");
        assertEquals("Parking Entrance", ((TextView) sheet.findViewById(R.id.tx_channel_name)).getText().toString());
        sheet.findViewById(R.id.container_live_preview).performClick();
        assertEquals(PlayOnlineActivity.class.getName(), nextScreen(main));
        sheet.findViewById(R.id.container_play_back).performClick();
        // The earlier call consumed the live preview intent, so this check sees only the playback
        // start.
        assertEquals(PlayBackActivity.class.getName(), nextScreen(main));
        sheet.findViewById(R.id.container_trajectory).performClick();
        // peek leaves the trajectory intent in place for any later reader.
        assertEquals(MapTrajectoryActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Sets a wheel of the time popup to a value, as a user scrolls it. */
    private static void scroll(WheelView wheel, int value) {
        // Selects the adapter item equal to value; if none matches, the wheel stays where it was,
        // and items must be Integer or the cast throws.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (((Integer) wheel.getAdapter().getItem(i)) == value) {
                wheel.setCurrentItem(i);
            }
        }
    }

    /** Picks a time of 2026-12-14 in the popup's wheels (year, month, day, hour, minute) and goes on. */
    private static void pick(View popup, int hour, int minute) {
        List<WheelView> wheels = AlarmMapSupport.find(popup, WheelView.class);
        // The values must follow the order in which find returns the wheels: year, month, day,
        // hour, minute; the month is given as 12, as the wheel shows it.
        int[] values = {2026, 12, 14, hour, minute};
        for (int i = 0; i < values.length; i++) {
            scroll(wheels.get(i), values[i]);
        }
        // The first submit sets the start time and switches the title to the end-time prompt; the
        // second sets the end and starts the query.
        popup.findViewById(R.id.btnSubmit).performClick();
    }

    private MapTrajectoryActivity openTrajectoryOfTheFirstMarker() {
        CommonMap gis = gisMapTab();
        gis.clickMarker(gis.getMarkers().get(0));
        dialogView(main.getSupportFragmentManager(), "BottomDetailFragment").findViewById(R.id.container_trajectory).performClick();
        // Builds the trajectory screen from the intent the sheet's trajectory entry started,
        // consuming it.
        MapTrajectoryActivity screen = Robolectric.buildActivity(MapTrajectoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return screen;
    }

    private static View openTimePopup(MapTrajectoryActivity screen) {
        screen.findViewById(R.id.btn_history).performClick();
        // The popup is not part of the activity's view tree, so it is taken from the shadow
        // application as the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void trajectoryPickedWithTheTimePopupDrawsTheTrackOnlyWhenThereArePoints() {
        MapTrajectoryActivity screen = openTrajectoryOfTheFirstMarker();
        CommonMap map = AlarmMapSupport.find(screen.getWindow().getDecorView(), CommonMap.class).get(0);
        // Polylines are counted beforehand because the map may already hold some; later checks
        // compare against this count.
        int linesBefore = map.getPolylines().size();

        View popup = openTimePopup(screen);
        pick(popup, 7, 0);
        assertEquals(screen.getString(R.string.pickerview_choose_end_time), ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        pick(popup, 7, 30);
        AlarmMapSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // This first window has no points, so the query reports failure with a toast and no line
        // is added.
        assertEquals(screen.getString(R.string.map_trajectory_query_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(linesBefore, map.getPolylines().size());

        popup = openTimePopup(screen);
        pick(popup, 8, 0);
        pick(popup, 7, 30); // an end before the start is refused with the start time
        assertEquals(screen.getString(R.string.start_time_cannot_over_end, "2026-12-14 08:00:00"), ShadowToast.getTextOfLatestToast());
        // After the refused end, the popup still waits for an end time, so this pick sets it.
        pick(popup, 8, 30);
        AlarmMapSupport.waitFor(() -> map.getPolylines().size() > linesBefore);
        // The newest polyline is the last one in the list, and it holds the three points found in
        // the window.
        assertEquals(3, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());
        assertTrue(screen.findViewById(R.id.btn_history).isSelected());
    }

    @Test
    public void aTenMinuteTrajectoryDrawsAllItsPoints() {
        MapTrajectoryActivity screen = openTrajectoryOfTheFirstMarker();
        CommonMap map = AlarmMapSupport.find(screen.getWindow().getDecorView(), CommonMap.class).get(0);
        int linesBefore = map.getPolylines().size();

        View popup = openTimePopup(screen);
        pick(popup, 8, 0);
        pick(popup, 8, 10); // the car's points at 08:00, 08:05 and 08:10
        AlarmMapSupport.waitFor(() -> map.getPolylines().size() > linesBefore);
        assertEquals(3, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());
    }

    @Test
    public void gratingMapChosenInTheSideMenuListsItsPointsAndFindsOneByName() {
        gisMapTab();
        main.findViewById(R.id.img_map_exchange).performClick();
        MapFragment tab = null;
        // Keeps the last MapFragment among the fragments; tab stays null if there is none, and the
        // next line then throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MapFragment ? (MapFragment) f : tab;
        }
        // The side menu is a dialog fragment in the map fragment's child manager, not in the
        // activity's.
        View menu = dialogView(tab.getChildFragmentManager(), "SideMapMenuFragment");
        menu.findViewById(R.id.tx_grating_map).performClick();
        RecyclerView covers = menu.findViewById(R.id.recycler_map_child);
        // the platform's one top-level grating map in place of the GIS map
        AlarmMapSupport.waitFor(() -> covers.getChildCount() == 1
                && "Headquarters".equals(((TextView) covers.getChildAt(0).findViewById(R.id.tx_map_name)).getText().toString()));
        covers.getChildAt(0).performClick();

        // The container exists only once the grating map has replaced the GIS map.
        AlarmMapSupport.waitFor(() -> main.findViewById(R.id.container_map) != null);
        ViewGroup container = main.findViewById(R.id.container_map);
        // The base picture, the spot of its child map and one marker per channel point.
        AlarmMapSupport.waitFor(() -> container.getChildCount() == 4);
        // the two channel markers stand on their points of the picture, apart (not piled in its corner)
        AlarmMapSupport.waitFor(() -> true);
        // Children 2 and 3 are the two channel markers, after the base picture and the child map's
        // spot; the second must sit more than one pixel to the right of the first.
        assertTrue(container.getChildAt(2).getX() + 1 < container.getChildAt(3).getX());

        main.findViewById(R.id.layout_group_search).performClick();
        // The search intent is consumed, checked and then used to build the search screen.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(GratingMapSearchActivity.class.getName(), search.getComponent().getClassName());

        GratingMapSearchActivity searchScreen = Robolectric.buildActivity(GratingMapSearchActivity.class, search).setup().get();
        RecyclerView list = searchScreen.findViewById(R.id.recycler_channels);
        // Two channel points before any filter; typing PTZ leaves one.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) searchScreen.findViewById(R.id.edit_search_input)).setText("PTZ");
        AlarmMapSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // As with the mine tab's list, a layout pass is needed before a child exists to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Lobby PTZ", ((TextView) list.getChildAt(0).findViewById(R.id.tx_channel_name)).getText().toString());
    }

    /** The place screen the map proxy opens for 120.1551, 30.2741, once its map shows the marker. */
    private static AppCompatActivity openPlace() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapModuleProxy.getInstance().startMapSignActivity(from, 120.1551, 30.2741, "");
        Intent sign = shadowOf(from).getNextStartedActivity();
        // The coordinates reach the screen only through this intent, so the marker and centre
        // checks test what the proxy put into it.
        AppCompatActivity place = Robolectric.buildActivity(MapSignActivity.class, sign).setup().get();
        AlarmMapSupport.waitFor(() -> !AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).isEmpty()
                && !AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).get(0).getMarkers().isEmpty());
        return place;
    }

    @Test
    public void aPlaceOpensOnTheMapWithOneMarker() {
        AppCompatActivity place = openPlace();
        CommonMap map = AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).get(0);
        assertEquals(1, map.getMarkers().size());
        assertEquals(30.2741, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(120.1551, map.getMapStatus().getTarget().longitude, 1e-6);
        // The map centres on the place's longitude at zoom level 15.
        assertEquals(15f, map.getMapStatus().getZoom(), 0f);
    }

    @Test
    public void thePlacesZoomButtonsZoomTheMapAndKeepItsMarker() {
        AppCompatActivity place = openPlace();
        CommonMap map = AlarmMapSupport.find(place.getWindow().getDecorView(), CommonMap.class).get(0);
        place.findViewById(R.id.btn_larger).performClick();
        // Each click changes the zoom by one: 15 up to 16, then two clicks down to 14.
        assertEquals(16f, map.getMapStatus().getZoom(), 0f);
        place.findViewById(R.id.btn_smaller).performClick();
        place.findViewById(R.id.btn_smaller).performClick();
        assertEquals(14f, map.getMapStatus().getZoom(), 0f);
        // The marker count staying at one shows that zooming does not add markers again.
        assertEquals(1, map.getMarkers().size());
    }
}
