/*
 * Drives the main screen under Robolectric against StubServer. Each test logs in, or enters as a
 * visitor, through AppHost and clicks real views. It then lets the main looper run with settled or
 * until before it asserts on visible texts, pager pages, selected tabs and dialog messages. The
 * texts and byText helpers walk the view tree so that checks read what a user would see, and
 * fragment picks out the pages hosted in the vp_contents pager. Some tests change server data
 * mid-test by reaching StubServer's private store through reflection. restore resets the server
 * and the visitor flag after every test, so each test starts from the same data.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.LogoActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter;
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapterListener;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.contents.ContentsListFragment;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentCommunity;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUsedSale;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUser;
import kr.co.velvavo.catchmetv.listener.SubscribeMode;
import stubs.maps.MapEngine;
import stubs.server.StubServer;

/** Main screen jobs: tabs, lists, search, channels, community, shop, slide menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @After
    public void restore() {
        // The visitor flag lives on the MyInfo singleton, so a visitor test would otherwise carry
        // visit mode into the next test. The server is reset after each test for the same reason.
        MyInfo.getInstance().setVisit(false);
        StubServer.reset();
    }

    /**
     * Signs in through AppHost, then takes the MainActivity that the login screen started. It lets
     * that activity load its first lists before returning it, so callers can assert on the home
     * page at once.
     */
    private static MainActivity login(String id, String pw) throws Exception {
        LoginActivity login = AppHost.login(id, pw);
        return settled(AppHost.next(login, MainActivity.class));
    }

    /** Lets replies, animations and layout run (the clock moves on) for about a second. */
    private static <T> T settled(T t) throws InterruptedException {
        // Runs 40 rounds of a 25 ms real sleep plus 50 ms of looper time: about one real second
        // and two seconds of looper clock. The sleeps let background reply threads finish, and
        // each idle runs whatever those threads posted to the main thread.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return t;
    }

    /**
     * Polls every 20 ms of real time and moves the main looper on 50 ms between polls. It fails
     * with "timed out" after 20 real seconds. A condition that is already true returns at once,
     * without any idling.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Turns the bare timeout into a message that shows the texts the view did show and its
     * visibility. A GONE or INVISIBLE view shows no texts at all, and the visibility code in the
     * message makes that case plain.
     */
    private static void untilShows(View view, String... wanted) throws InterruptedException {
        try {
            until(() -> texts(view).containsAll(List.of(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("shows " + texts(view) + " (visibility " + view.getVisibility() + ")");
        }
    }

    /** Visible texts under root, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // isShown also checks the ancestors, so texts on hidden pages or GONE panels never count,
        // even when the TextView itself is VISIBLE.
        if (!root.isShown()) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string, or
     * null. Unlike texts, it ignores visibility, so it can return a view that is not on screen.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments whose id is the vp_contents pager's id count, which limits the search
            // to the main pages. The first match of the type wins, and no match fails the test.
            if (type.isInstance(f) && f.getId() == R.id.vp_contents) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String dialogMessage() {
        // Reads tv_message of the most recent dialog. It throws if no dialog has been shown yet or
        // if that dialog lacks the view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndAVisitorIsAskedToJoinOnTheChannelTab() throws Exception {
        Application app = AppHost.start();
        LogoActivity logo = (LogoActivity) AppHost.launch(app).get();
        logo.findViewById(R.id.tv_login_visit).performClick();
        // The visit click starts MainActivity asynchronously, so the test waits until the logo
        // screen has queued a started activity before taking it.
        until(() -> shadowOf(logo).peekNextStartedActivity() != null);
        MainActivity main = settled(AppHost.next(logo, MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tl_gnb);
        ViewPager pager = main.findViewById(R.id.vp_contents);

        tabs.getTabAt(1).select();
        settled(main);
        assertEquals(1, pager.getCurrentItem());

        tabs.getTabAt(4).select();
        settled(main);
        assertEquals(app.getString(R.string.info_need_login), dialogMessage());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void homeListSortsByPopularityAndFiltersByCategoryChip() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        View home = fragment(main, ParentFragmentHome.class).getView();
        RecyclerView list = home.findViewById(R.id.trv_contents);
        assertEquals(2, list.getAdapter().getItemCount());
        // Order is read from each title's index in the visible texts. A title that is not shown
        // gets index -1.
        assertTrue(texts(list).indexOf("여수 선상 참돔 타이라바") < texts(list).indexOf("거제 갯바위 감성돔 조행"));

        ((View) home.findViewById(R.id.tv_sort_popular).getParent()).performClick();
        settled(main);
        // After the popular sort, the second title must come before the first, the reverse of the
        // default order.
        assertTrue(texts(list).indexOf("거제 갯바위 감성돔 조행") < texts(list).indexOf("여수 선상 참돔 타이라바"));

        ((View) byText(home.findViewById(R.id.hsm_category_menu), "참돔").getParent()).performClick();
        settled(main);
        // The chip whose label matches one title leaves one item in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("여수 선상 참돔 타이라바"));
    }

    @Test
    public void searchListsMatchingContentsAndASortKeepsTheSearch() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        // The search button is clicked once before the keyword is typed and once after. The
        // results are then read from the search container's own list.
        main.findViewById(R.id.bt_search).performClick();
        ((EditText) main.findViewById(R.id.et_search)).setText("참돔");
        main.findViewById(R.id.bt_search).performClick();
        View search = settled(main.findViewById(R.id.fl_parent_fragment_contents_search_container));
        RecyclerView list = search.findViewById(R.id.trv_contents);
        // Polls until the search reply has filled the list with the single matching item.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("여수 선상 참돔 타이라바"));
        assertEquals("참돔", ((TextView) main.findViewById(R.id.tv_keyword)).getText().toString());

        ((View) search.findViewById(R.id.tv_sort_popular).getParent()).performClick();
        // A popular sort inside the search must keep the keyword filter, so the count stays at one
        // rather than going back to the full list.
        settled(main);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void channelTabShowsTheOwnChannelAndItsFollowerLists() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(4).select();
        View channel = settled(main).findViewById(R.id.vp_contents);
        // The own channel page shows the channel name, the nickname, the follower count label and
        // the member's own contents.
        assertTrue(texts(channel).containsAll(List.of("바다사나이 낚시TV", "바다사나이", "구독자 1명", "여수 선상 참돔 타이라바")));

        ((View) byText(channel, "구독자 1명").getParent()).performClick();
        // Clicking the follower-count label's parent opens the subscribe-list fragment, which
        // fills asynchronously.
        View follows = main.getSupportFragmentManager().findFragmentById(R.id.fragment_subscribe_list).getView();
        untilShows(follows, "강태공");

        // Reopening the list for angler02's user list must replace the earlier rows, not add to
        // them: the other member appears and the first entry is gone.
        main.showMainActivityForSubscribeList("angler02", SubscribeMode.SM_USER_LIST, true);
        untilShows(follows, "바다사나이");
        assertFalse(texts(follows).contains("강태공"));
    }

    @Test
    public void slideMenuOpensSubscriptionsAndTheChannelList() throws Exception {
        MainActivity main = login("angler02", "fish5678");
        main.findViewById(R.id.bt_slide_menu).performClick();
        View menu = settled(main).findViewById(R.id.fragment_slidemenu);
        // Menu entries are found by their label text. The subscription panel fills asynchronously
        // with both contents.
        byText(menu, "구독").performClick();
        View subscribe = main.findViewById(R.id.fragment_subscribe);
        untilShows(subscribe, "여수 선상 참돔 타이라바", "거제 갯바위 감성돔 조행");

        // Back closes the subscription panel and sets it GONE. The slide menu is then opened again
        // to reach the channel list.
        main.onBackPressed();
        assertEquals(View.GONE, settled(subscribe).getVisibility());
        main.findViewById(R.id.bt_slide_menu).performClick();
        byText(settled(menu), "채널 목록").performClick();
        View channels = main.getSupportFragmentManager().findFragmentById(R.id.fragment_channel_list).getView();
        untilShows(channels, "바다사나이", "강태공", "캐치운영자");
        // The count label only has to contain the digit 3, which matches the three channels
        // listed.
        assertTrue(((TextView) channels.findViewById(R.id.tv_channel_count)).getText().toString().contains("3"));
    }

    @Test
    public void communityAndUsedSaleTabsListTheirPosts() throws Exception {
        LoginActivity login = AppHost.login("angler02", "fish5678");
        // Builds MainActivity from the login screen's next intent through an ActivityController,
        // so the test can later call recreate on the same screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = settled(screen.get());
        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(1).select();
        View talk = settled(main).findViewById(R.id.vp_contents);
        // Each tab lists only its own posts: the community page excludes the sale post, and the
        // used-sale page excludes the community post.
        List<String> community = texts(fragment(main, ParentFragmentCommunity.class).getView());
        assertTrue(community.contains("통영 방파제 우럭 포인트"));
        assertFalse(community.contains("릴 낚싯대 세트 판매"));

        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(3).select();
        List<String> usedSale = texts(fragment(settled(main), ParentFragmentUsedSale.class).getView());
        assertTrue(usedSale.contains("릴 낚싯대 세트 판매"));
        assertFalse(usedSale.contains("통영 방파제 우럭 포인트"));
        // talk is the same vp_contents pager that was read after the first tab switch, and it now
        // sits on page 3.
        assertEquals(3, ((ViewPager) talk).getCurrentItem());

        // the system recreates the screen (a rotation) with the talk lists in it
        screen.recreate();
        // The used-sale fragment restored after recreate must load its posts again.
        untilShows(fragment(settled(screen.get()), ParentFragmentUsedSale.class).getView(), "릴 낚싯대 세트 판매");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shopTabOpensOnlyWhileTheMallCodeAllowsIt() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        TabLayout tabs = main.findViewById(R.id.tl_gnb);
        ViewPager pager = main.findViewById(R.id.vp_contents);
        tabs.getTabAt(2).select();
        settled(main);
        assertEquals(2, pager.getCurrentItem());
        // While the mall code allows the shop, page 2 loads the mall index into the wb_mall
        // WebView.
        assertEquals("http://www.video-service.example/mall/index.html",
                shadowOf((WebView) main.findViewById(R.id.wb_mall)).getLastLoadedUrl());

        // Gets the running server's private store by reflection. It then calls its private find
        // for the code record that matches the hcode pair and sets that record's param1 to N.
        Object store = field(StubServer.start(), "store");
        java.lang.reflect.Method find = store.getClass().getDeclaredMethod("find", String.class, String[].class);
        find.setAccessible(true);
        ((Map<String, String>) find.invoke(store, "code", new String[] {"hcode", "CMAM016"})).put("param1", "N");
        // The shop tab is left and then selected again. With param1 now N, the test expects the
        // not-ready dialog and a fall-back to tab 0 and page 0.
        tabs.getTabAt(0).select();
        settled(main);
        tabs.getTabAt(2).select();
        settled(main);
        assertEquals("캐치몰 준비 중입니다.", dialogMessage());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so an inherited field is not
        // found here.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void imageListsCountHeadersOnceAndKeepOneSetOfDecorations() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        // One page of 30 items with a total of 60. Since more items remain, the last row is a
        // point at which the adapter should ask for the next page.
        List<ContentsListInfo> page = DataManager.getInstance().createContentsList(
                "<Root><total>60</total>" + "<material><asset_id>A</asset_id></material>".repeat(30) + "</Root>");
        List<Boolean> pagedAt = new ArrayList<>();
        List<Integer> insertedAt = new ArrayList<>();
        // Builds one adapter without a channel and one for angler01's channel. The plain adapter
        // reports its insert at 0, and the channel adapter at 2, after its header rows.
        for (String channel : new String[] {null, "angler01"}) {
            ContentsImageListAdapter adapter = new ContentsImageListAdapter(main, 2, channel, null, new ContentsImageListAdapterListener() {
                public void onContentsItemClick(ContentsListInfo i) {}
                public void onDeleteFavoritesList(ContentsListInfo i, int n) {}
                public void onContentsModifyClick(ContentsListInfo i) {}
                public void onContentsProtestClick(ContentsListInfo i) {}
                public void onContentsDeleteClick(ContentsListInfo i, int n) {}
                public void onScrollLastPosition(boolean isLastItem) {
                    pagedAt.add(isLastItem);
                }
            }, null, null);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    insertedAt.add(start);
                }
            });
            adapter.addList(page, ContentsImageListAdapter.MenuType.NONE);
            RecyclerView parent = new RecyclerView(main);
            parent.setLayoutManager(new LinearLayoutManager(main));
            // Binding the last position must call onScrollLastPosition with true in both adapters,
            // because only 30 of the 60 items are loaded.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getViewTypeContents()), adapter.getItemCount() - 1);
        }
        assertEquals(List.of(0, 2), insertedAt);
        assertEquals(List.of(true, true), pagedAt);

        // The home page's child ContentsListFragment gets a large-list page and then a small-list
        // page. Changing the list type must leave exactly two item decorations on the
        // RecyclerView.
        ContentsListFragment home = (ContentsListFragment) fragment(main, ParentFragmentHome.class)
                .getChildFragmentManager().findFragmentById(R.id.fl_contents_fragment_container);
        home.addList(page, ContentsListFragment.ListType.LtLarge, ContentsImageListAdapter.MenuType.NONE);
        home.addList(page, ContentsListFragment.ListType.LtSmall, ContentsImageListAdapter.MenuType.NONE);
        assertEquals(2, ((RecyclerView) home.getView().findViewById(R.id.trv_contents)).getItemDecorationCount());
    }

    @Test
    public void contentsTakenFromTheDetailKeepOneTimeSuffixOnTheProfilePhoto() throws Exception {
        // The profile image URL already has a query string, and the XML also carries a user update
        // time.
        String xml = "<Material><asset_id>AS0001</asset_id><userimage_url>http://img.example/p?id=1</userimage_url>"
                + "<user_upd_time>20240102100000</user_upd_time></Material>";
        ContentsInfo detail = new ContentsInfo();
        detail.loadFromXml(kr.co.velvavo.catchmetv.common.CommonXmlLib.getXmlRootNodeFromString(xml));
        ContentsListInfo row = DataManager.getInstance().createContentsList("<Root><material>" + xml + "</material></Root>").get(0);
        // The list row is built from the same XML and is then filled from the detail. The expected
        // name has the time appended once with &, because the URL already has a ?.
        row.initializeFromContentsInfo(detail);
        assertEquals("http://img.example/p?id=1&time=20240102100000", row.getProfilePhotoFileName());
    }

    @Test
    public void ownChannelMenuShowsBookmarksViewHistoryAndPoints() throws Exception {
        AppHost.start();
        // Seeds one appraisal like of type B and one view-history entry for angler01 before login.
        // The two channel menus should then each list a different single content.
        AppHost.post("insertAppraisalLike", "<Appraisal><asset_id>AS0002</asset_id><mtrl_id>M0002</mtrl_id>"
                + "<user_id>angler01</user_id><like_tp>B</like_tp></Appraisal>");
        AppHost.post("insertUserHistory", "<UserHistory><user_id>angler01</user_id><his_tp>01</his_tp>"
                + "<asset_id>AS0001</asset_id><mtrl_id>M0001</mtrl_id></UserHistory>");
        MainActivity main = login("angler01", "fish1234");
        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(4).select();
        ParentFragmentUser channel = fragment(settled(main), ParentFragmentUser.class);
        RecyclerView list = channel.getView().findViewById(R.id.trv_contents);

        // Each menu label is clicked inside the list, and the list is polled until only the
        // expected title is shown.
        byText(list, "북마크").performClick();
        until(() -> texts(list).contains("여수 선상 참돔 타이라바") && !texts(list).contains("거제 갯바위 감성돔 조행"));
        byText(list, "즐겨찾기").performClick();
        until(() -> texts(list).contains("거제 갯바위 감성돔 조행") && !texts(list).contains("여수 선상 참돔 타이라바"));

        byText(list, "포인트").performClick();
        // The point menu makes the point-map panel visible.
        assertEquals(View.VISIBLE, channel.getView().findViewById(R.id.ll_point_map).getVisibility());
        // the member's two points, one cluster on the map engine stand-in, are two markers when zoomed in
        MapEngine map = MapEngine.of(channel.getChildFragmentManager().findFragmentById(R.id.fragment_point_map)
                .getChildFragmentManager().findFragmentById(R.id.map));
        // The map is reached through two nested child fragment managers: first the point-map
        // fragment, then its map.
        until(() -> map.markers().size() == 1);
        map.pinch(9);
        Set<LatLng> points = Set.of(new LatLng(34.7604, 128.621), new LatLng(34.7362, 127.746));
        // Positions are compared as a set, so marker order does not matter. LatLng equality needs
        // the exact coordinates.
        until(() -> map.markers().stream().map(Marker::getPosition).collect(Collectors.toSet()).equals(points));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewerAppVersionOnTheServerAsksForTheUpdate() throws Exception {
        // Sets app_new_version to 56 on the server's app record before login, so that the login
        // flow shows the config_version_update dialog.
        Object store = field(StubServer.start(), "store");
        java.lang.reflect.Method find = store.getClass().getDeclaredMethod("find", String.class, String[].class);
        find.setAccessible(true);
        ((Map<String, String>) find.invoke(store, "app", new String[0])).put("app_new_version", "56");
        try {
            MainActivity main = login("angler01", "fish1234");
            assertEquals(main.getString(R.string.config_version_update), dialogMessage());
        } finally {
            // mEnableUpdateConfirm is a field on the DataManager singleton. It is cleared in
            // finally so the flag does not carry into later tests, even when the assertion fails.
            DataManager.getInstance().mEnableUpdateConfirm = false;
        }
    }

    /** Draws the tag view (each chip is a round rect, then its text) and taps the chip drawn with the text. */
    private static void tapTag(View tags, String text) throws Exception {
        // Maps each drawn label to the round rect drawn just before it. The rect is copied at
        // drawText time, because last is reused for every chip.
        Map<String, RectF> chips = new HashMap<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)) {
            final RectF last = new RectF();

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                last.set(rect);
            }

            @Override
            public void drawText(String chip, float x, float y, Paint paint) {
                chips.put(chip, new RectF(last));
            }
        };
        // Draws again and lets the looper run between tries until the wanted label has been drawn
        // at least once.
        until(() -> {
            tags.draw(canvas);
            return chips.containsKey(text);
        });
        RectF r = chips.get(text);
        // A DOWN and then an UP at the chip's center, both with time 0, form a tap on that chip.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tags.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
        }
    }

    @Test
    public void aContentsTagOpensTheSearchAndARecommendedTagTheHomeChip() throws Exception {
        MainActivity main = login("angler02", "fish5678");
        View home = fragment(main, ParentFragmentHome.class).getView();
        View row = byText(home.findViewById(R.id.trv_contents), "여수 선상 참돔 타이라바");
        while (row.getId() != R.id.ll_parent) row = (View) row.getParent();
        // The click listener sits on the row's ll_parent ancestor, which the loop above climbs to
        // from the title.
        row.performClick();
        View tags = main.findViewById(R.id.fragment_contents_detail).findViewById(R.id.tv_tag);

        // A tag in the contents detail opens the search with that tag as the keyword, and the
        // search finds the one tagged content.
        tapTag(tags, "#여수");
        View search = settled(main.findViewById(R.id.fl_parent_fragment_contents_search_container));
        RecyclerView found = search.findViewById(R.id.trv_contents);
        until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertTrue(texts(found).contains("여수 선상 참돔 타이라바"));
        assertEquals("#여수", ((TextView) main.findViewById(R.id.tv_keyword)).getText().toString());

        // The second tag is expected to switch to the home page (page 0) and narrow its list to
        // the one matching content.
        tapTag(tags, "#참돔");
        settled(main);
        RecyclerView list = home.findViewById(R.id.trv_contents);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("여수 선상 참돔 타이라바"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_contents)).getCurrentItem());
    }
}
