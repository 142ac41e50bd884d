/*
 * Drives the tide calendar under Robolectric: each test logs in, opens TideCalendarActivity from
 * the slide menu, picks a station from the right-hand list and checks the month grid, the selected
 * day's details and chart, and the weather panels. Grid cells are read from laid-out children, so
 * opening a station idles the main looper briefly after the adapter fills. The chart test draws
 * into a bitmap and reads the text the canvas recorded, which the LEGACY graphics mode makes
 * possible. The weather checks count the weather requests StubServer received for given
 * coordinates.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.activity.TideCalendarActivity;
import kr.co.velvavo.catchmetv.data.tideCalendar.DayInfo;

import stubs.server.StubServer;

/**
 * Tide calendar and weather jobs: slide menu → TideCalendarActivity against the stand-ins (the station's place is
 * geocoded by the device geocoder's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TideJobsTest {

    @Before
    public void freshServer() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Waits until the station groups fill the left column, because that list arrives after the
     * activity starts.
     */
    private static TideCalendarActivity openTideCalendar() throws Exception {
        LoginActivity login = AppHost.login("angler01", "fish1234");
        MainActivity main = AppHost.next(login, MainActivity.class);
        AppHost.slideMenu(main, "물때 달력");
        TideCalendarActivity tide = AppHost.next(main, TideCalendarActivity.class);
        AppHost.waitFor(() -> ((LinearLayout) tide.findViewById(R.id.ll_menu_left)).getChildCount() > 0);
        return tide;
    }

    /** Opens the first station of the list and waits for its month calendar. */
    private static GridView openFirstStation(TideCalendarActivity tide) throws Exception {
        return openStation(tide, 0);
    }

    /**
     * After the adapter has cells, a further 100 ms of looper time lets the grid lay out the child
     * views that dayCell searches.
     */
    private static GridView openStation(TideCalendarActivity tide, int index) throws Exception {
        ((LinearLayout) tide.findViewById(R.id.ll_menu_right)).getChildAt(index).performClick();
        GridView grid = tide.findViewById(R.id.gv_calendar_activity_gv_calendar);
        AppHost.waitFor(() -> grid.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid;
    }

    /**
     * Only laid-out children are searched, and matching is by whole text, so "1" never matches
     * "15". A missing day fails the test.
     */
    private static View dayCell(GridView grid, String day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_tide_day)).getText().toString().equals(day)) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void areaListShowsTideStationsByType() throws Exception {
        TideCalendarActivity tide = openTideCalendar();
        LinearLayout group = (LinearLayout) ((LinearLayout) tide.findViewById(R.id.ll_menu_left)).getChildAt(0);
        assertEquals(1, ((LinearLayout) tide.findViewById(R.id.ll_menu_left)).getChildCount());
        // There is one group, tide stations, whose count "5" equals the five station rows on the
        // right.
        assertEquals("조위관측소", ((TextView) group.getChildAt(0)).getText().toString());
        assertEquals("5", ((TextView) group.getChildAt(1)).getText().toString());
        assertEquals(5, ((LinearLayout) tide.findViewById(R.id.ll_menu_right)).getChildCount());
    }

    @Test
    public void monthCalendarShowsTidePhasesAndPagesMonths() throws Exception {
        GridView grid = openFirstStation(openTideCalendar());
        TideCalendarActivity tide = (TideCalendarActivity) grid.getContext();
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy.MM")), ((TextView) tide.findViewById(R.id.tv_calendar_date)).getText().toString());
        String mul = ((TextView) dayCell(grid, "1").findViewById(R.id.tv_tide_mul)).getText().toString();
        // A phase is a number followed by 물, or 조금, or 무쉬.
        assertTrue(mul, mul.matches("\\d+물|조금|무쉬"));

        tide.findViewById(R.id.bt_next_month).performClick();
        String next = today.plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy.MM"));
        AppHost.waitFor(() -> ((TextView) tide.findViewById(R.id.tv_calendar_date)).getText().toString().equals(next));
        // Grid cells before day 1 have an empty day, so counting the non-empty ones must give the
        // month length, for example 29 for a leap-year February.
        int days = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (!((DayInfo) grid.getAdapter().getItem(i)).getDay().isEmpty()) days++;
        }
        assertEquals(today.plusMonths(1).lengthOfMonth(), days);
    }

    @Test
    public void dayTapShowsDetailAndTideChart() throws Exception {
        GridView grid = openFirstStation(openTideCalendar());
        TideCalendarActivity tide = (TideCalendarActivity) grid.getContext();
        // Day 15 exists in every month, so withDayOfMonth(15) never throws.
        LocalDate day = LocalDate.now().withDayOfMonth(15);
        dayCell(grid, "15").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String gregorian = ((TextView) tide.findViewById(R.id.tv_selected_date_gregorian)).getText().toString();
        // The header is the year, the two-digit month and 15일, followed by an opening parenthesis
        // before the weekday.
        assertTrue(gregorian, gregorian.startsWith(day.getYear() + "년 " + day.format(DateTimeFormatter.ofPattern("MM")) + "월 15일 ("));
        assertTrue(((TextView) tide.findViewById(R.id.tv_selected_date_lunar)).getText().toString().startsWith("음력 "));
        assertTrue(((TextView) tide.findViewById(R.id.tv_selected_info_tide)).getText().toString().matches("\\d+물|조금|무쉬"));
        View chart = tide.findViewById(R.id.lcv_tide);
        AppHost.waitFor(() -> chart.getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
        // The chart is drawn into a 400×200 bitmap only so that the shadow canvas records its text
        // calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) drawn.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
        // A high-tide label "HH:mm 고" and a low-tide label "HH:mm 저" must both be drawn, in either
        // order.
        assertTrue(drawn.toString(), drawn.toString().matches("(?s).*\\d\\d:\\d\\d 고.*\\d\\d:\\d\\d 저.*|(?s).*\\d\\d:\\d\\d 저.*\\d\\d:\\d\\d 고.*"));
    }

    /** The weekly texts once the weather asked for at the coordinates has come, daily and 3-hourly. */
    private static String weatherAt(TideCalendarActivity tide, String latLon) throws Exception {
        LinearLayout weekly = tide.findViewById(R.id.ll_weekly_weather);
        LinearLayout today = tide.findViewById(R.id.ll_today_weather);
        AppHost.waitFor(() -> StubServer.received().stream().filter(u -> u.startsWith("api.openweathermap.org") && u.contains(latLon)).count() >= 2
                && weekly.getVisibility() == View.VISIBLE && today.getVisibility() == View.VISIBLE);
        ArrayList<View> texts = new ArrayList<>();
        weekly.findViewsWithText(texts, "℃", View.FIND_VIEWS_WITH_TEXT);
        StringBuilder shown = new StringBuilder();
        for (View v : texts) shown.append(((TextView) v).getText()).append('|');
        return shown.toString();
    }

    @Test
    public void weatherShowsWeekAndTodaysHours() throws Exception {
        GridView grid = openFirstStation(openTideCalendar());
        TideCalendarActivity tide = (TideCalendarActivity) grid.getContext();
        LinearLayout weekly = tide.findViewById(R.id.ll_weekly_weather);
        LinearLayout today = tide.findViewById(R.id.ll_today_weather);
        // 인천 (37.451, 126.592) and 부산 (35.096, 129.035) are each asked for at their own place
        String incheon = weatherAt(tide, "&lat=37.451&lon=126.592&");

        // The weekly panel is expected to hold 31 children, written as 16 * 2 - 1, with today's
        // date first.
        assertEquals(16 * 2 - 1, weekly.getChildCount());
        LocalDate now = LocalDate.now();
        String date = ((TextView) weekly.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(date, date.startsWith(now.format(DateTimeFormatter.ofPattern("MM.dd("))));
        String hour = ((TextView) today.getChildAt(today.getChildCount() - 1).findViewById(R.id.tv_time)).getText().toString();
        // The last 3-hourly entry of today is 21시, the final slot in steps of three hours from 0시.
        assertEquals("21시", hour);
        assertTrue(((TextView) today.getChildAt(0).findViewById(R.id.tv_humidity)).getText().toString().endsWith("%"));

        // The search button returns to the station list; the second station's weather is asked for
        // at Busan's coordinates and must differ from Incheon's.
        tide.findViewById(R.id.bt_search).performClick();
        openStation(tide, 1);
        assertNotEquals(incheon, weatherAt(tide, "&lat=35.096&lon=129.035&"));
    }
}
