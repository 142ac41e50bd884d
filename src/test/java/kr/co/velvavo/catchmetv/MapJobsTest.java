/*
 * Drives the GPS point map screen under Robolectric: each test logs in through AppHost, opens the
 * map from the slide menu, then acts through MapEngine (drag, pinch, tap) and through the
 * fragment's own views, checking markers, the contents list, the camera and message dialogs. The
 * StubServer state is reset before each test, so contents or favourite locations posted by one
 * test are not seen by the next. Marker clustering and rendering run on the main looper, so settle
 * pumps that looper until a condition holds, with a wall-clock cap. Dialogs still showing are
 * dismissed after each test.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.fragment.gps.GPSPointMapFragment;

import stubs.maps.MapEngine;
import stubs.server.StubServer;

/**
 * GPS point map jobs from the slide menu, on the map engine stand-in: the user's taps and camera
 * moves go through the engine to the listeners the screen set.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    // seed points: Geoje (G00), Yeosu (G00), Tongyeong (G01), Busan (G09)
    private static final LatLng GEOJE = new LatLng(34.7604, 128.6210), YEOSU = new LatLng(34.7362, 127.7460);
    /**
     * LatLng equality compares the exact doubles, so these constants must match the seeded
     * coordinates digit for digit for the set and camera comparisons below to pass.
     */
    private static final LatLng TONGYEONG = new LatLng(34.8280, 128.4330), BUSAN = new LatLng(35.1796, 129.0756);

    /** A message dialog left showing would be dismissed by the next test's first one, on a looper that is gone. */
    @After
    public void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
    }

    @Before
    public void freshServer() {
        // reset clears what earlier tests posted, so the Geoje cluster test below can count
        // exactly 12 points: one seeded and eleven posted.
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Logs in as angler01, takes the MainActivity that login starts and opens the "포인트 지도" slide
     * menu entry. It fails here, not later on a null view, if the map fragment is not visible.
     */
    private static MainActivity openPointMap() throws Exception {
        LoginActivity login = AppHost.login("angler01", "fish1234");
        MainActivity main = AppHost.next(login, MainActivity.class);
        AppHost.slideMenu(main, "포인트 지도");
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_gps_point_map).getVisibility());
        return main;
    }

    /**
     * Lookups go through the point map fragment's view, so ids are searched only inside that
     * screen and not in the whole activity.
     */
    private static View mapScreen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_gps_point_map).getView();
    }

    /**
     * The SupportMapFragment is a child of GPSPointMapFragment, so it is found through the child
     * fragment manager rather than the activity's; MapEngine.of returns the engine behind that
     * fragment.
     */
    private static MapEngine engine(MainActivity main) {
        GPSPointMapFragment map = (GPSPointMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_gps_point_map);
        return MapEngine.of((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map));
    }

    /** Lets the main looper and its clock run (camera animations, marker rendering) until the condition holds. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time, not looper time: each round advances the shadow clock by 50
        // ms, and the 10 ms sleep gives work on other threads, such as server replies, time to
        // post back. The loop gives up after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Markers at the same position count once. Because LatLng equality is exact, a cluster drawn
     * at one of its member points shows up here as that point.
     */
    private static Set<LatLng> markerPositions(MapEngine engine) {
        Set<LatLng> at = new HashSet<>();
        for (Marker m : engine.markers()) at.add(m.getPosition());
        return at;
    }

    /**
     * Linear scan that keeps the first of equally near markers and returns null when there are
     * none.
     */
    private static Marker markerNearest(MapEngine engine, LatLng point) {
        Marker nearest = null;
        for (Marker m : engine.markers()) {
            if (nearest == null || distance(m.getPosition(), point) < distance(nearest.getPosition(), point)) nearest = m;
        }
        return nearest;
    }

    /**
     * Plain Euclidean distance in degrees, used only to compare. Geoje to Tongyeong is
     * hypot(0.0676, 0.188) ≈ 0.20, well apart from Geoje to Yeosu at about 0.875.
     */
    private static double distance(LatLng a, LatLng b) {
        return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
    }

    @Test
    public void pointMapPutsTheSeedPointsOnTheMapAndTypeButtonsFilterThem() throws Exception {
        MainActivity main = openPointMap();
        MapEngine engine = engine(main);
        // at the opening zoom Geoje and Tongyeong always share a cluster, drawn at one of them; Yeosu stands alone
        settle(() -> markerPositions(engine).contains(YEOSU)
                && (markerPositions(engine).contains(GEOJE) || markerPositions(engine).contains(TONGYEONG)));
        // No error dialog may have appeared while the points loaded.
        assertNull(ShadowDialog.getLatestDialog());

        // The expected set afterwards is exactly Tongyeong (G01) and Busan (G09), so both G00
        // points, Geoje and Yeosu, must have left the map.
        mapScreen(main).findViewById(R.id.bt_point_video).performClick();
        Set<LatLng> withoutVideo = new HashSet<>(List.of(TONGYEONG, BUSAN));
        settle(() -> markerPositions(engine).equals(withoutVideo));
    }

    @Test
    public void clusterTapListsItsContentsTenAtATimeAndAMarkerTapShowsOne() throws Exception {
        // Eleven contents are posted at Geoje's exact coordinates, with ids built by appending i
        // (AS011 up to AS0111). With the seeded point, 12 contents share that position.
        for (int i = 1; i <= 11; i++) {
            AppHost.post("insertContentsMetadataFile", "<Contents><material><asset_id>AS01" + i + "</asset_id><mtrl_id>MG01" + i
                    + "</mtrl_id><status>02</status><asset_tp>G</asset_tp><mtrl_tp>G01</mtrl_tp><title>거제 갯바위 " + i
                    + "</title><reg_user_id>angler02</reg_user_id><use_yn>Y</use_yn></material><geometry><latitude>34.7604</latitude>"
                    + "<longitude>128.6210</longitude><address>경상남도 거제시 남부면 갈곶리</address><geo_info_tp>G01</geo_info_tp></geometry></Contents>");
        }
        MainActivity main = openPointMap();
        MapEngine engine = engine(main);
        settle(() -> markerPositions(engine).contains(YEOSU));
        // the user zooms in on Geoje: its 12 points stay one cluster, Tongyeong becomes a marker of its own
        engine.drag(GEOJE);
        engine.pinch(9);
        settle(() -> markerPositions(engine).containsAll(List.of(GEOJE, TONGYEONG)));

        ListView contents = mapScreen(main).findViewById(R.id.lv_contents);
        engine.tap(markerNearest(engine, GEOJE));
        // The cluster holds 12 contents but the list shows the first 10, and the resize button
        // appears.
        settle(() -> contents.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, mapScreen(main).findViewById(R.id.bt_contents_resize).getVisibility());
        // Building a row view is what this test uses to get the next page; afterwards the count
        // reaches all 12.
        contents.getAdapter().getView(2, null, contents);
        settle(() -> contents.getAdapter().getCount() == 12);

        // A tap on open sea away from any marker empties the list. This is checked without
        // settling, so the clearing is expected to happen during the tap.
        engine.tap(new LatLng(34.70, 128.50));
        assertEquals(0, contents.getAdapter().getCount());

        // A lone marker lists its single content, and the resize button is hidden for one row.
        engine.tap(markerNearest(engine, TONGYEONG));
        settle(() -> contents.getAdapter().getCount() == 1);
        assertEquals(View.GONE, mapScreen(main).findViewById(R.id.bt_contents_resize).getVisibility());
        View row = contents.getAdapter().getView(0, null, contents);
        assertEquals("통영 방파제 우럭 포인트", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
    }

    @Test
    public void areaFilterListsProvincesAndCitiesThenMovesTheMapToTheFirst() throws Exception {
        MainActivity main = openPointMap();
        mapScreen(main).findViewById(R.id.tv_location_contents).performClick();
        View areaList = mapScreen(main).findViewById(R.id.fragment_area_contents);
        LinearLayout left = areaList.findViewById(R.id.ll_menu_left);
        LinearLayout right = areaList.findViewById(R.id.ll_menu_right);
        // Waits for the area panel to show and for its city column to be filled, because the lists
        // arrive asynchronously.
        AppHost.waitFor(() -> areaList.getVisibility() == View.VISIBLE && right.getChildCount() > 0);

        LinearLayout province = (LinearLayout) left.getChildAt(0);
        assertEquals("경상남도", ((TextView) province.getChildAt(0)).getText().toString());
        // The count beside the first province is 2, matching the two city rows asserted next.
        assertEquals("2", ((TextView) province.getChildAt(1)).getText().toString());
        assertEquals(2, right.getChildCount());
        LinearLayout city = (LinearLayout) ((LinearLayout) right.getChildAt(0)).getChildAt(0);
        assertEquals("거제시", ((TextView) city.getChildAt(0)).getText().toString());

        // A tap on the first city (거제시) hides the area list, lists its one content and moves the
        // camera. The camera comparison needs zoom 9 with zero tilt and bearing, since
        // CameraPosition equality covers every field.
        right.getChildAt(0).performClick();
        ListView contents = mapScreen(main).findViewById(R.id.lv_contents);
        AppHost.waitFor(() -> contents.getAdapter().getCount() > 0);
        assertEquals(View.GONE, areaList.getVisibility());
        assertEquals(1, contents.getAdapter().getCount());
        assertEquals(CameraPosition.fromLatLngZoom(GEOJE, 9), engine(main).getCameraPosition());
        View row = contents.getAdapter().getView(0, null, contents);
        assertEquals("감성돔", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("경상남도 거제시 남부면 갈곶리", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // Tapping the row opens the contents detail fragment in MainActivity.
        row.findViewById(R.id.ll_parent).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.parent_fragment_contents).getVisibility() == View.VISIBLE);
    }

    /** The search key on a typed address: a known place moves the map there, an unknown one is reported. */
    @Test
    public void addressSearchFindsAKnownPlaceAndReportsAnUnknownOne() throws Exception {
        MainActivity main = openPointMap();
        AutoCompleteTextView address = main.findViewById(R.id.actv_search_address);
        // The dialog shown before the search is kept, so assertSame below proves that a known
        // place shows no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        address.setText("척포항");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSame(before, ShadowDialog.getLatestDialog());
        // A known place moves the camera to the geocoded coordinates exactly.
        assertEquals(new LatLng(34.7671, 128.4165), engine(main).getCameraPosition().target);

        address.setText("없는섬 선착장");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown place shows a new message dialog with the not-found text.
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error_not_found_address), ((TextView) notFound.findViewById(R.id.tv_message)).getText().toString());
        // closed as a user does: CommonMessageDialog keeps the last one shown and dismisses it when the next one shows
        notFound.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void mapTypeButtonSwitchesTheMapAndADragUpdatesTheAddress() throws Exception {
        MainActivity main = openPointMap();
        MapEngine engine = engine(main);
        TextView mapType = mapScreen(main).findViewById(R.id.tv_map_type);
        // Each click toggles between satellite and normal, and the label names the current type.
        mapType.performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, engine.getMapType());
        assertEquals(main.getString(R.string.map_type_satellite), mapType.getText().toString());
        mapType.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, engine.getMapType());

        TextView address = mapScreen(main).findViewById(R.id.tv_current_address);
        // Waits for the first address so that the comparison after the drag is not against an
        // empty text.
        settle(() -> address.length() > 0);
        String before = address.getText().toString();
        engine.drag(BUSAN);
        settle(() -> !address.getText().toString().equals(before));
        assertNotEquals("", address.getText().toString());
    }

    @Test
    public void interestPointsShowSavedPointsAndCurrentLocationNeedsAFix() throws Exception {
        // A favourite location near Geoje is saved before the screen opens; loc_id is sent empty.
        AppHost.post("insertUserFavorLocation", "<UserFavorLocation><user_id>angler01</user_id><loc_id></loc_id><latitude>34.76</latitude>"
                + "<longitude>128.62</longitude><address>경상남도 거제시 남부면</address><loc_tp>02</loc_tp></UserFavorLocation>");
        MainActivity main = openPointMap();
        mapScreen(main).findViewById(R.id.tv_interest_location).performClick();
        View interest = mapScreen(main).findViewById(R.id.fragment_interest_area);
        // Checked without waiting, so the interest panel must be visible as soon as the click
        // returns.
        assertEquals(View.VISIBLE, interest.getVisibility());
        LinearLayout left = interest.findViewById(R.id.ll_menu_left);
        assertEquals("경상남도", ((TextView) ((LinearLayout) left.getChildAt(0)).getChildAt(0)).getText().toString());
        LinearLayout right = interest.findViewById(R.id.ll_menu_right);
        assertEquals("거제시", ((TextView) ((LinearLayout) ((LinearLayout) right.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
        right.getChildAt(0).performClick();
        assertEquals(View.GONE, interest.getVisibility());
        // A tap on the saved city moves the camera to the saved coordinates at zoom 9 and hides
        // the panel.
        assertEquals(CameraPosition.fromLatLngZoom(new LatLng(34.76, 128.62), 9), engine(main).getCameraPosition());

        // With no location fix, the current-location button shows the request-position error
        // message.
        mapScreen(main).findViewById(R.id.bt_current_location).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.error_request_current_position), message.getText().toString());
    }
}
