/*
 * Tests the message box, the notification list and push handling against StubServer. Each test
 * seeds data by posting XML to server endpoints, then logs in as angler01 through the logo and
 * login screens. It drives views with clicks, real long presses and a refresh listener reached by
 * reflection, and lets the main looper run with settle or AppHost.waitFor. listMessage and
 * listAlram replies are then read back to confirm reads and deletions on the server. setUp starts
 * the app and resets the server before every test, and login keeps the logo controller in a field.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.ConfigActivity;
import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.LogoActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.activity.MessageActivity;
import kr.co.velvavo.catchmetv.fcm.CatchmeFirebaseMessagingService;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUser;
import stubs.server.StubServer;

/** Messages, notifications and push, logged in as angler01 against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private Application app;
    /**
     * Set by login. The first push test destroys this screen before the push is received.
     */
    private ActivityController<? extends Activity> logo;

    @Before
    public void setUp() throws Exception {
        app = AppHost.start();
        // Reset after start, so every test begins from the server's initial data.
        StubServer.reset();
    }

    @Test
    public void inboxAndOutboxListAndRead() throws Exception {
        // Sends one message to angler01 and one from angler01, so the inbox and the sent list each
        // hold one row.
        send("angler02", "angler01", "내일 거제 가시나요?");
        send("angler01", "admin01", "공지 문의드립니다");
        MessageActivity msg = openMessages(login());
        ListView list = msg.findViewById(R.id.lv_message);
        AppHost.waitFor(() -> list.getCount() == 1);
        assertEquals("강태공", text(row(list, 0), R.id.tv_nickname));
        row(list, 0).performClick();
        View detail = fragmentView(msg, R.id.fragment_message_detail);
        assertEquals("내일 거제 가시나요?", text(detail, R.id.tv_contents_text));
        // Opening the detail marks the message read on the server. The poll queries listMessage
        // again until read_yn is Y.
        AppHost.waitFor(() -> post("listMessage", "<Message><receiver_id>angler01</receiver_id></Message>").contains("<read_yn>Y</read_yn>"));

        msg.onBackPressed();
        // bt_message_list switches the box to the sent list, whose only row is the message to
        // admin01.
        msg.findViewById(R.id.bt_message_list).performClick();
        AppHost.waitFor(() -> list.getCount() == 1 && "캐치운영자".equals(text(row(list, 0), R.id.tv_nickname)));
        row(list, 0).performClick();
        // A sent message's detail has no reply button.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_message_reply).getVisibility());
        // Tapping the receiver's profile image starts their channel screen, with the user id in
        // USER_ID.
        row(list, 0).findViewById(R.id.iv_profile).performClick();
        Intent channel = shadowOf(msg).getNextStartedActivity();
        assertEquals("admin01", channel.getStringExtra("USER_ID"));
        settle();
        // Viewing a sent message must not mark it read, so the outgoing row stays N.
        assertTrue(post("listMessage", "<Message><sender_id>angler01</sender_id></Message>").contains("<read_yn>N</read_yn>"));
    }

    @Test
    public void sendToFollowerAndTypedNicknameOnce() throws Exception {
        MessageActivity msg = openMessages(login());
        msg.findViewById(R.id.bt_message_send).performClick();
        View compose = fragmentView(msg, R.id.fragment_message_send);
        // Picks the single follower from the follow list. A nickname followed by a space is then
        // typed as a second receiver.
        compose.findViewById(R.id.bt_select_follower).performClick();
        ListView follow = fragmentView(msg, R.id.fragment_follow).findViewById(R.id.lv_follow);
        AppHost.waitFor(() -> follow.getCount() == 1);
        row(follow, 0).performClick();
        msg.findViewById(R.id.bt_select_complete).performClick();
        ((EditText) compose.findViewById(R.id.et_receiver)).getText().append("캐치운영자 ");
        ((EditText) compose.findViewById(R.id.et_message)).setText("주말 출조 같이 가요");
        compose.findViewById(R.id.bt_message_send).performClick();

        // Waits for the sent dialog, then checks that each of the two receivers got exactly one
        // message.
        AppHost.waitFor(() -> app.getString(R.string.complete_send_message).equals(dialogText()));
        settle();
        assertTrue(post("listMessage", "<Message><receiver_id>angler02</receiver_id></Message>").contains("<total>1</total>"));
        assertTrue(post("listMessage", "<Message><receiver_id>admin01</receiver_id></Message>").contains("<total>1</total>"));
    }

    @Test
    public void pastedNicknamesEachBecomeAReceiver() throws Exception {
        // Adds a third member, so that all three pasted nicknames can resolve to users.
        post("insertUser", "<User><user_id>diver03</user_id><user_nm>박잠수</user_nm><phone>01055556666</phone>"
                + "<nickname>잠수부</nickname><passwd>dive1234</passwd><use_yn>Y</use_yn></User>");
        MessageActivity msg = openMessages(login());
        msg.findViewById(R.id.bt_message_send).performClick();
        View compose = fragmentView(msg, R.id.fragment_message_send);
        EditText receiver = compose.findViewById(R.id.et_receiver);
        receiver.getText().append("캐치운영자 강태공 잠수부");
        // the space typed after the pasted names makes them chips
        receiver.getText().append(" ");
        // The count label must read the three-receiver string, which shows that every pasted name
        // became a receiver.
        AppHost.waitFor(() -> app.getString(R.string.message_receiver_count, 3).equals(text(compose, R.id.tv_receiver_count)));
    }

    @Test
    public void deleteSelectedMessages() throws Exception {
        for (String text : new String[] {"하나", "둘", "셋"}) send("angler02", "angler01", text);
        MessageActivity msg = openMessages(login());
        ListView list = msg.findViewById(R.id.lv_message);
        AppHost.waitFor(() -> list.getCount() == 3);
        // The long press enters delete mode with row 0 selected, shown as 1/3. Clicking row 2 adds
        // it to the selection, so two of the three messages are deleted.
        longPress(list, 0);
        assertEquals("1/3", ((TextView) msg.findViewById(R.id.tv_delete_title)).getText().toString());
        row(list, 2).performClick();
        deleteButton(msg).performClick();

        AppHost.waitFor(() -> app.getString(R.string.complete_delete).equals(dialogText()) && list.getCount() == 1);
        // The one row left is the middle message, which confirms that rows 0 and 2 were removed.
        assertEquals("둘", text(row(list, 0), R.id.tv_message_preview));
        assertTrue(post("listMessage", "<Message><receiver_id>angler01</receiver_id></Message>").contains("<total>1</total>"));

        // a pull refresh ends delete mode, so the new row at the top is not deleted
        longPress(list, 0);
        // The new message arrives after delete mode has started, and it shows up only once the
        // list refreshes.
        send("angler02", "angler01", "넷");
        pullToRefresh(fragmentView(msg, R.id.fragment_message_list).findViewById(R.id.srl_parent));
        AppHost.waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, msg.findViewById(R.id.fl_delete).getVisibility());
        deleteButton(msg).performClick();
        settle();
        // The server total of 2 shows that the delete click after the refresh removed nothing.
        assertTrue(post("listMessage", "<Message><receiver_id>angler01</receiver_id></Message>").contains("<total>2</total>"));
    }

    @Test
    public void notificationListPages() throws Exception {
        // 55 messages make 55 notifications. The first page loads 50, and selecting the last
        // loaded row (49) fetches the remaining 5.
        for (int i = 0; i < 55; i++) send("angler02", "angler01", "메시지 " + i);
        MainActivity main = login();
        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(4).select();
        AppHost.waitFor(() -> main.findViewById(R.id.ll_notifications) != null);
        main.findViewById(R.id.ll_notifications).performClick();
        settle();
        ListView list = fragmentView(main, R.id.fragment_notification).findViewById(R.id.lv_notification);
        AppHost.waitFor(() -> list.getCount() == 50);
        list.setSelection(49);
        AppHost.waitFor(() -> list.getCount() == 55);
    }

    @Test
    public void notificationOpensByType() throws Exception {
        // An admin follow of angler01 and one message make two notifications. The message sits at
        // row 0 and opens MessageActivity; the follow sits at row 1 and selects the channel tab 4.
        post("followingUser", "<User><user_id>admin01</user_id><following_user_id>angler01</following_user_id></User>");
        send("angler02", "angler01", "안녕하세요");
        MainActivity main = login();
        ListView list = openNotifications(main);
        AppHost.waitFor(() -> list.getCount() == 2);
        row(list, 0).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(list, 1).performClick();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tl_gnb)).getSelectedTabPosition());
    }

    @Test
    public void deleteNotifications() throws Exception {
        for (int i = 0; i < 3; i++) send("angler02", "angler01", "메시지 " + i);
        MainActivity main = login();
        ListView list = openNotifications(main);
        AppHost.waitFor(() -> list.getCount() == 3);
        longPress(list, 0);
        // Clicking the long-pressed row again clears its selection, so delete with nothing chosen
        // shows the delete_item_choice dialog instead.
        row(list, 0).performClick();
        deleteButton(main).performClick();
        assertEquals(app.getString(R.string.delete_item_choice), dialogText());

        // Selecting row 1 alone then deletes one of the three, leaving two in the list and on the
        // server.
        row(list, 1).performClick();
        deleteButton(main).performClick();
        AppHost.waitFor(() -> app.getString(R.string.complete_delete).equals(dialogText()) && list.getCount() == 2);
        assertTrue(post("listAlram", "<Alram><user_id>angler01</user_id></Alram>").contains("<total>2</total>"));

        longPress(list, 0);
        // As in the message test, a notification added after the long press shows up only on
        // refresh. The later delete must leave the server total at 3.
        send("angler02", "angler01", "메시지 3");
        pullToRefresh(fragmentView(main, R.id.fragment_notification).findViewById(R.id.srl_parent));
        AppHost.waitFor(() -> list.getCount() == 3);
        deleteButton(main).performClick();
        settle();
        assertTrue(post("listAlram", "<Alram><user_id>angler01</user_id></Alram>").contains("<total>3</total>"));
    }

    @Test
    public void pushPostsNotificationAndTapOpensMessages() throws Exception {
        login();
        // Destroys the logo screen before the push is received.
        logo.destroy();
        CatchmeFirebaseMessagingService service = Robolectric.setupService(CatchmeFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("angler01").addData("alram_tp", "07")
                .addData("contents", "강태공님이 메시지를 보냈습니다.").addData("reg_user_id", "angler02").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // One push posts two notifications, an item and its group summary. The item is the one
        // without FLAG_GROUP_SUMMARY.
        assertEquals(2, posted.size());
        Notification item = posted.stream().filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0).findFirst().get();
        assertEquals("CATCHME_CHANNEL_DEFAULT", item.getChannelId());
        assertTrue(nm.getNotificationChannel("CATCHME_CHANNEL_DEFAULT") != null);
        assertEquals("강태공님이 메시지를 보냈습니다.", item.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // The tap is replayed by building MainActivity from the PendingIntent's saved intent. That
        // activity hands off to LogoActivity, which then starts the two screens.
        Intent tap = shadowOf(item.contentIntent).getSavedIntent();
        MainActivity forward = Robolectric.buildActivity(MainActivity.class, tap).create().get();
        LogoActivity again = AppHost.next(forward, LogoActivity.class);
        AppHost.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        settle();
        // Started last first: MessageActivity on top of MainActivity.
        assertEquals(MessageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTapOpensItsTargetWithAnotherScreenOnTop() throws Exception {
        login();
        CatchmeFirebaseMessagingService service = Robolectric.setupService(CatchmeFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // type, reg_user_id, mtrl_id; "99" taps the group summary of a message push.
        for (String[] push : new String[][] {{"07", "angler02", null}, {"03", "angler02", null}, {"01", "angler02", "M0001"},
                {"02", "angler02", "M0001"}, {"06", "admin01", null}, {"99", "angler02", null}}) {
            // Clears the notifications of the previous round, so each round sees only its own.
            nm.cancelAll();
            RemoteMessage.Builder data = new RemoteMessage.Builder("angler01").addData("contents", "알림 " + push[0])
                    .addData("alram_tp", push[0].equals("99") ? "07" : push[0]).addData("reg_user_id", push[1]);
            // Contents pushes carry mtrl_id and an asset_id made of AS plus the mtrl_id without
            // its first character, so M0001 gives AS0001.
            if (push[2] != null) data.addData("mtrl_id", push[2]).addData("asset_id", "AS" + push[2].substring(1));
            service.onMessageReceived(data.build());
            List<Notification> posted = shadowOf(nm).getAllNotifications();
            for (Notification n : posted) {
                // Every posted PendingIntent, summary included, must be live and immutable. The
                // push type is the failure message.
                assertTrue(push[0], !shadowOf(n.contentIntent).isCanceled() && shadowOf(n.contentIntent).isImmutable());
            }
            // For 99 the group summary is tapped; for the other types the item is tapped.
            Notification tapped = posted.stream().filter(n -> push[0].equals("99") == ((n.flags & Notification.FLAG_GROUP_SUMMARY) != 0)).findFirst().get();

            // Another screen is above MainActivity: the singleTop launch creates a new instance.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(tapped.contentIntent).getSavedIntent()).setup().get();
            // Type 07 starts MessageActivity and 06 starts ConfigActivity with the notice flag,
            // which only 06 sets. Type 03 selects tab 4 on angler02's channel, and 99 shows the
            // notification fragment. Types 01 and 02 fall to default and must show the pushed
            // contents in parent_fragment_contents.
            switch (push[0]) {
                case "07":
                case "06":
                    AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
                    Intent next = shadowOf(main).getNextStartedActivity();
                    assertEquals(push[0].equals("07") ? MessageActivity.class.getName() : ConfigActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals(push[0].equals("06"), next.getBooleanExtra("IS_SHOW_CONFIG_NOTICE", false));
                    break;
                case "03":
                    AppHost.waitFor(() -> ((TabLayout) main.findViewById(R.id.tl_gnb)).getSelectedTabPosition() == 4);
                    ParentFragmentUser channel = (ParentFragmentUser) main.getSupportFragmentManager().getFragments().stream()
                            .filter(f -> f instanceof ParentFragmentUser).findFirst().get();
                    assertEquals("angler02", channel.getMUserID());
                    break;
                case "99":
                    AppHost.waitFor(() -> fragmentView(main, R.id.fragment_notification).getVisibility() == View.VISIBLE);
                    break;
                default:
                    View contents = main.findViewById(R.id.parent_fragment_contents);
                    AppHost.waitFor(() -> shows(contents, "거제 갯바위 감성돔 조행"));
            }
        }
    }

    // ---------------------------------------------------------------------------------------

    private static boolean shows(View root, String text) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, rather
        // than only an exact match.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }


    private MainActivity login() throws Exception {
        // Enters through the logo screen's login button and signs in as angler01. It waits until
        // the login screen has queued its next activity, then returns that activity as
        // MainActivity.
        logo = AppHost.launch(app);
        logo.get().findViewById(R.id.ll_catchme_login).performClick();
        LoginActivity login = AppHost.next(logo.get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_id)).setText("angler01");
        ((EditText) login.findViewById(R.id.login_user_pw)).setText("fish1234");
        login.findViewById(R.id.bt_login_user).performClick();
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppHost.next(login, MainActivity.class);
    }

    /** Own channel tab → message box in the channel header. */
    private MessageActivity openMessages(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tl_gnb)).getTabAt(4).select();
        // The message box view exists only once the channel page has built its header, so the test
        // waits for it before clicking.
        AppHost.waitFor(() -> main.findViewById(R.id.ll_message_box) != null);
        main.findViewById(R.id.ll_message_box).performClick();
        return AppHost.next(main, MessageActivity.class);
    }

    /** Slide menu → notifications. */
    private ListView openNotifications(MainActivity main) {
        main.findViewById(R.id.bt_slide_menu).performClick();
        // Runs the looper after each click, so the slide menu and then the notification fragment
        // are in place before the list is read.
        settle();
        main.findViewById(R.id.bt_alarm).performClick();
        settle();
        return fragmentView(main, R.id.fragment_notification).findViewById(R.id.lv_notification);
    }

    private static View fragmentView(FragmentActivity activity, int id) {
        // Throws NullPointerException when no fragment has that id.
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

    private static View row(ListView list, int position) {
        // Settles first so the list has laid out its rows. The adapter position becomes a child
        // index by subtracting the first visible position, so position 49 with 45 first visible is
        // child 4. Inside that child, ll_parent is the part that takes clicks.
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.ll_parent);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Returns null when no dialog has been shown or the dialog has no tv_message, so waitFor
        // conditions can compare with equals on the expected string.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /** The navigator delete bar's "delete" button. */
    private static View deleteButton(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.fl_delete);
        // Found by position rather than by id: the third child of the fl_delete bar, then that
        // child's second child.
        return ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
    }

    /** A real long press on a row, through the list: down, held past the long-press timeout, up. */
    private static void longPress(ListView list, int position) {
        View row = row(list, position);
        // x is the middle of the row. For y, half the row height is added to the top of the list
        // child, since the events are dispatched in list coordinates.
        float x = row.getWidth() / 2f, y = list.getChildAt(position - list.getFirstVisiblePosition()).getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, so the list treats them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The pull-down gesture's end: the refresh layout calls its listener. */
    private static void pullToRefresh(View refreshLayout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh directly, without any
        // drag.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    private static void settle() {
        // Moves the main looper clock 500 ms without a real wait. Replies still being made on
        // other threads are therefore not waited for here; AppHost.waitFor covers those.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void send(String from, String to, String text) throws Exception {
        // The text goes into the XML as it is, so it must not hold < or &. Every message is stored
        // in use, unread and with message_tp 01.
        post("insertMessage", "<Message><sender_id>" + from + "</sender_id><receiver_id>" + to + "</receiver_id><message>" + text
                + "</message><message_tp>01</message_tp><use_yn>Y</use_yn><read_yn>N</read_yn></Message>");
    }

    /** A request to the stand-in server, as the app sends them. */
    private static String post(String path, String xml) {
        try {
            // Posts the UTF-8 XML body to the server path and returns the whole reply as a string.
            // Any failure, including an error status that makes getInputStream throw, becomes an
            // AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL("http://media-portal.example:8080/cms_catchme/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            c.getOutputStream().write(xml.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
