package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.fragment.gps.GPSPointMapFragment;

import stubs.server.StubServer;

/**
 * GPS point map jobs from the slide menu. Google Maps' map needs Play services, which Robolectric lacks, so
 * getMapAsync never answers here: the tests follow the fragment's own code up to its map calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    @Before
    public void freshServer() {
        StubServer.start();
        StubServer.reset();
    }

    private static MainActivity openPointMap() throws Exception {
        LoginActivity login = AppHost.login("angler01", "fish1234");
        MainActivity main = AppHost.next(login, MainActivity.class);

        main.findViewById(R.id.bt_slide_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> item = new ArrayList<>();
        main.findViewById(R.id.fragment_slidemenu).findViewsWithText(item, "포인트 지도", View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_gps_point_map).getVisibility());
        return main;
    }

    private static GPSPointMapFragment mapFragment(MainActivity main) {
        return (GPSPointMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_gps_point_map);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pointMapLoadsAllPointsGroupedByType() throws Exception {
        GPSPointMapFragment map = mapFragment(openPointMap());
        // The grouped points are what the fragment hands to its cluster manager, which only the map creates.
        Field field = GPSPointMapFragment.class.getDeclaredField("mGeometryInfoList");
        field.setAccessible(true);
        AppHost.waitFor(() -> {
            try {
                return field.get(map) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Map<String, List<?>> byType = (Map<String, List<?>>) field.get(map);
        assertEquals(3, byType.size());
        assertEquals(2, byType.get("G00").size());
        assertEquals(1, byType.get("G01").size());
        assertEquals(1, byType.get("G09").size());
    }

    @Test
    public void areaFilterListsProvincesAndCitiesThenOpensContents() throws Exception {
        MainActivity main = openPointMap();
        main.findViewById(R.id.tv_location_contents).performClick();
        View areaList = main.findViewById(R.id.fragment_area_contents);
        LinearLayout left = areaList.findViewById(R.id.ll_menu_left);
        LinearLayout right = areaList.findViewById(R.id.ll_menu_right);
        AppHost.waitFor(() -> areaList.getVisibility() == View.VISIBLE && right.getChildCount() > 0);

        LinearLayout province = (LinearLayout) left.getChildAt(0);
        assertEquals("경상남도", ((TextView) province.getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) province.getChildAt(1)).getText().toString());
        assertEquals(2, right.getChildCount());
        LinearLayout city = (LinearLayout) ((LinearLayout) right.getChildAt(0)).getChildAt(0);
        assertEquals("거제시", ((TextView) city.getChildAt(0)).getText().toString());

        right.getChildAt(0).performClick();
        ListView contents = main.findViewById(R.id.lv_contents);
        AppHost.waitFor(() -> contents.getAdapter().getCount() > 0);
        assertEquals(View.GONE, areaList.getVisibility());
        assertEquals(1, contents.getAdapter().getCount());
        View row = contents.getAdapter().getView(0, null, contents);
        assertEquals("감성돔", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("경상남도 거제시 남부면 갈곶리", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.findViewById(R.id.ll_parent).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.parent_fragment_contents).getVisibility() == View.VISIBLE);
    }

    /** The search key on a typed address: a known place is found (no message), an unknown one is reported. */
    @Test
    public void addressSearchFindsAKnownPlaceAndReportsAnUnknownOne() throws Exception {
        MainActivity main = openPointMap();
        AutoCompleteTextView address = main.findViewById(R.id.actv_search_address);
        Dialog before = ShadowDialog.getLatestDialog();
        address.setText("척포항");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSame(before, ShadowDialog.getLatestDialog());

        address.setText("없는섬 선착장");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error_not_found_address), ((TextView) notFound.findViewById(R.id.tv_message)).getText().toString());
        // closed as a user does: CommonMessageDialog keeps the last one shown and dismisses it when the next one shows
        notFound.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void interestPointsShowSavedPointsAndCurrentLocationNeedsAFix() throws Exception {
        AppHost.post("insertUserFavorLocation", "<UserFavorLocation><user_id>angler01</user_id><loc_id></loc_id><latitude>34.76</latitude>"
                + "<longitude>128.62</longitude><address>경상남도 거제시 남부면</address><loc_tp>02</loc_tp></UserFavorLocation>");
        MainActivity main = openPointMap();
        main.findViewById(R.id.tv_interest_location).performClick();
        View interest = main.findViewById(R.id.fragment_interest_area);
        assertEquals(View.VISIBLE, interest.getVisibility());
        LinearLayout left = interest.findViewById(R.id.ll_menu_left);
        assertEquals("경상남도", ((TextView) ((LinearLayout) left.getChildAt(0)).getChildAt(0)).getText().toString());
        LinearLayout right = interest.findViewById(R.id.ll_menu_right);
        assertEquals("거제시", ((TextView) ((LinearLayout) ((LinearLayout) right.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
        right.getChildAt(0).performClick();
        assertEquals(View.GONE, interest.getVisibility());

        main.findViewById(R.id.bt_current_location).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.error_request_current_position), message.getText().toString());
    }
}
