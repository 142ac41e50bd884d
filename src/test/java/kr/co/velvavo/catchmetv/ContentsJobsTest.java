/*
 * Logs in through the launcher and login screens, lands on MainActivity, then drives the contents
 * panel's child fragments (detail, reply, player, related, keyframe) by clicking views found by
 * their visible text. Every action that starts network work is followed by AppHost.waitFor or
 * settle, which keep running the main looper so that replies from background threads get
 * delivered. Results are checked twice: on screen, and by posting XML queries straight to
 * StubServer, whose data each test's login resets. Dialogs are found by their message text, and an
 * @After hook dismisses any that are left open.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.DragEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kakao.auth.Session;
import com.kakao.usermgmt.response.MeV2Response;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.ContentsUploadActivity;
import kr.co.velvavo.catchmetv.activity.JoinActivity;
import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.authentication.AuthenticationFragment;
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUser;
import kr.co.velvavo.catchmetv.popup.RatingPopupFragment;
import stubs.server.StubServer;

/** Contents detail jobs: a content opened from a list, driven through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContentsJobsTest {
    /**
     * Matches the host AppHost.post uses; server() appends an endpoint name, or for images a path
     * with a query string, to it.
     */
    private static final String BASE = "http://media-portal.example:8080/cms_catchme/";
    /**
     * Set by login() and read by every helper that looks up views or fragments, so each test must
     * call login first.
     */
    private MainActivity main;
    /**
     * Fragment in parent_fragment_contents; part() finds the detail, reply, player, related and
     * keyframe fragments in its child fragment manager.
     */
    private Fragment contents;

    /**
     * StubServer.reset runs before AppHost.login, so the login request and everything after it see
     * the server's initial data and not what an earlier test stored.
     */
    private void login(String id, String pw) throws Exception {
        AppHost.start();
        StubServer.reset();
        LoginActivity login = AppHost.login(id, pw);
        // next() fails the test unless the activity LoginActivity started last is MainActivity.
        main = AppHost.next(login, MainActivity.class);
        contents = main.getSupportFragmentManager().findFragmentById(R.id.parent_fragment_contents);
    }

    /** Clicks the list item showing the title (home list, channel list, related list) and waits for the detail to show it. */
    private void open(String title) throws Exception {
        // The list fills only after a server reply, hence the wait. Passing true limits matches to
        // text inside an ll_parent or cl_parent row, so the same title already shown in the detail
        // header or the mini player is not picked.
        AppHost.waitFor(() -> find(main.getWindow().getDecorView(), title, true) != null);
        // The lambda's result is not kept, so the search runs again to get the view itself.
        View v = find(main.getWindow().getDecorView(), title, true);
        while (v.getId() != R.id.ll_parent && v.getId() != R.id.cl_parent) v = (View) v.getParent();
        // The loop above climbs from the title TextView to its row, since the row holds the click
        // listener. find's inList check makes sure such an ancestor exists.
        v.performClick();
        // tv_title of the detail switching to the clicked title marks that the content has loaded.
        // This also works when another content was already open, as in the related-contents test.
        AppHost.waitFor(() -> title.equals(text(part(R.id.fragment_contents_detail), R.id.tv_title)));
        // Gives the follow-up requests the detail starts (anglers, replies, follow state) about a
        // second to finish.
        settle();
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * ends the search of its whole subtree, so text inside a GONE or INVISIBLE container is never
     * found even if the TextView itself is visible.
     */
    private static View find(View view, String text, boolean inList) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text is trimmed and then must equal the target exactly; a partial match does not
        // count. When inList is set, the view or one of its ancestors must be a row container.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                && (!inList || hasParent(view, R.id.ll_parent) || hasParent(view, R.id.cl_parent))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, inList);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Checks v itself first, then each parent, and stops at the first parent that is not a View,
     * which is the root of the view hierarchy.
     */
    private static boolean hasParent(View v, int id) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p.getId() == id) return true;
        return false;
    }

    /**
     * Fails with NullPointerException if the id is not a child fragment of the contents panel, or
     * if that fragment has no view yet.
     */
    private View part(int fragmentId) {
        return contents.getChildFragmentManager().findFragmentById(fragmentId).getView();
    }

    /**
     * Assumes the id is a TextView; any other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * 40 rounds of idling plus a 25 ms sleep, about one second of wall time. It waits for no
     * condition; it is used before checks that a state has not changed, or to let trailing
     * background work finish.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Waits for a dialog of the app showing the message and returns it. */
    private Dialog dialog(int message) throws Exception {
        // The message is a string resource, resolved through main so it matches the text the app
        // put in the dialog.
        String m = main.getString(message);
        AppHost.waitFor(() -> shown(m) != null);
        return shown(m);
    }

    /**
     * getShownDialogs can still list dialogs that were dismissed, so isShowing filters them out.
     * inList is false because dialog text is not inside list rows.
     */
    private static Dialog shown(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), message, false) != null) return d;
        }
        return null;
    }

    /** Asks the stand-in server what it stored. */
    private static String server(String path, String body) throws Exception {
        // Unlike AppHost.post, no Content-Type header is sent. The output stream is closed before
        // the reply is read.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status. That fails the test, except in the
        // view-history wait, which treats it as not yet.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The stored replies of AS0001, their HTML text decoded as the app shows it. */
    private static String comments() throws Exception {
        // Asks for page 1 with up to 50 replies of AS0001 / M0001, the content opened in the reply
        // tests.
        String xml = server("listComment", "<Comment><pg>1</pg><size>50</size><asset_id>AS0001</asset_id><mtrl_id>M0001</mtrl_id></Comment>");
        // The first part is the raw XML with every comment_text element removed, so tags such as
        // total can still be checked. The second part parses the whole XML as HTML after
        // un-escaping &amp;, so escaped reply text comes out as the app shows it. contains checks
        // can match in either part.
        return xml.replaceAll("<comment_text>(.*?)</comment_text>", "") + Html.fromHtml(xml.replace("&amp;", "&"), 0);
    }

    /**
     * Registers an activity named pkg + ".Main" with a MAIN/LAUNCHER filter in Robolectric's
     * package manager, so intent lookups find an app for pkg.
     */
    private static void installApp(String pkg) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** A message dialog left showing would be dismissed by the next test's first one, on a looper that is gone. */
    @After
    public void closeDialogs() {
        // Calls dismiss on every dialog in the shown list, including ones already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
    }

    @Test
    public void openContentShowsDetailUploaderChannelAnglersAndFollowState() throws Exception {
        login("angler02", "fish5678");
        open("여수 선상 참돔 타이라바");
        View detail = part(R.id.fragment_contents_detail);
        // The channel name comes from a separate reply after the title, so it is waited for.
        AppHost.waitFor(() -> text(detail, R.id.tv_channel_name).equals("바다사나이 낚시TV"));
        assertEquals("바다사나이", text(detail, R.id.tv_nickname));
        assertEquals("참돔", text(detail, R.id.tv_fish));
        assertEquals("여수 앞바다 선상에서 참돔 타이라바 낚시.", text(detail, R.id.tv_contents_text));
        // The uploader's content lists two anglers, and each gets a row in ll_angler.
        AppHost.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_angler)).getChildCount() == 2);
        // A selected bt_subscribe shows that angler02 already follows this uploader in the
        // server's initial data.
        AppHost.waitFor(() -> detail.findViewById(R.id.bt_subscribe).isSelected());
        assertEquals(View.VISIBLE, contents.getView().getVisibility());
        assertEquals("여수 선상 참돔 타이라바", text(part(R.id.fragment_video_player), R.id.tv_mini_controller_title));
    }

    @Test
    public void openingAContentRecordsViewHistory() throws Exception {
        login("angler02", "fish5678");
        open("거제 갯바위 감성돔 조행");
        // The history entry is written by a background request, so the query is retried until it
        // appears. Any exception counts as "not yet".
        AppHost.waitFor(() -> {
            try {
                return server("listUserHistory", "<UserHistory><pg>1</pg><size>50</size><user_id>angler02</user_id></UserHistory>").contains("<mtrl_id>M0001</mtrl_id>");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void repliesListWriteEditDelete() throws Exception {
        login("angler01", "fish1234");
        open("거제 갯바위 감성돔 조행");
        View reply = part(R.id.fragment_reply);
        // Opens the reply list, which loads the stored replies.
        reply.findViewById(R.id.bt_more_reply).performClick();
        AppHost.waitFor(() -> find(reply, "손맛 제대로네요!", false) != null);

        // Sending with an empty input stores nothing. It moves focus to the input and shows the
        // soft keyboard, and the total stays at the one existing reply.
        reply.findViewById(R.id.bt_send_reply).performClick();
        settle();
        assertTrue(reply.findViewById(R.id.et_input_reply).hasFocus());
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        assertTrue(comments().contains("<total>1</total>"));

        ((EditText) reply.findViewById(R.id.et_input_reply)).setText("새벽 물때 좋았습니다");
        reply.findViewById(R.id.bt_send_reply).performClick();
        AppHost.waitFor(() -> find(reply, "새벽 물때 좋았습니다", false) != null);
        assertTrue(comments().contains("새벽 물때 좋았습니다"));

        View own = find(reply, "새벽 물때 좋았습니다", false);
        while (own.getId() != R.id.ll_reply_text) own = (View) own.getParent();
        // A long press on the user's own reply shows an item dialog. This test uses item 0 to edit
        // and item 1 to delete.
        own.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) reply.findViewById(R.id.et_input_reply)).setText("고친 댓글");
        reply.findViewById(R.id.bt_send_reply).performClick();
        AppHost.waitFor(() -> find(reply, "고친 댓글", false) != null);
        assertTrue(comments().contains("고친 댓글"));

        View edited = find(reply, "고친 댓글", false);
        while (edited.getId() != R.id.ll_reply_text) edited = (View) edited.getParent();
        edited.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Delete asks for confirmation first. Afterwards only the one existing reply is left, so
        // the total is back to 1.
        dialog(R.string.contents_reply_delete_confirm).findViewById(R.id.bt_confirm1).performClick();
        AppHost.waitFor(() -> find(reply, "고친 댓글", false) == null);
        assertTrue(comments().contains("<total>1</total>"));
    }

    @Test
    public void uncertifiedUserGetsCertificationDialogForReplyAndLike() throws Exception {
        login("angler02", "fish5678");
        open("거제 갯바위 감성돔 조행");
        View reply = part(R.id.fragment_reply);
        reply.findViewById(R.id.bt_more_reply).performClick();
        ((EditText) reply.findViewById(R.id.et_input_reply)).setText("인증 없이");
        reply.findViewById(R.id.bt_send_reply).performClick();
        // Cancel on the reply's dialog does nothing more. Confirm on the like's dialog opens
        // JoinActivity, which the test picks up below.
        dialog(R.string.account_certification_info).findViewById(R.id.bt_confirm_cancel).performClick();
        part(R.id.fragment_contents_detail).findViewById(R.id.ll_like).performClick();
        dialog(R.string.account_certification_info).findViewById(R.id.bt_confirm1).performClick();
        // Proves the blocked reply never reached the server.
        assertFalse(comments().contains("인증 없이"));

        // Certification mode: the member's own identity is not held by a certified member.
        JoinActivity join = AppHost.next(main, JoinActivity.class);
        ((AuthenticationFragment) join.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onCertification("이강산", "1", "010-9876-5432", "19900823");
        // onCertification is called on the authentication fragment directly, with test identity
        // data, in place of an external certification flow.
        AppHost.waitFor(() -> shown(join.getString(R.string.complete_certification)) != null);
        // After certification the logged-in user info held by MyInfo reports the member as
        // certified.
        assertTrue(MyInfo.getInstance().getLoginUserInfo().isCertification());
    }

    @Test
    public void likeAndBookmarkToggleOnTheServer() throws Exception {
        login("angler01", "fish1234");
        open("거제 갯바위 감성돔 조행");
        View detail = part(R.id.fragment_contents_detail);
        // like_tp L checks the like and B the bookmark. The server answers with the plain text
        // TRUE or FALSE.
        String check = "<Material><asset_id>AS0001</asset_id><mtrl_id>M0001</mtrl_id><user_id>angler01</user_id><like_tp>%s</like_tp></Material>";
        detail.findViewById(R.id.ll_like).performClick();
        AppHost.waitFor(() -> detail.findViewById(R.id.iv_like_count).isSelected());
        // The like count goes from 1 to 2, and back to 1 after the second click.
        assertEquals("2", text(detail, R.id.tv_like_count));
        assertEquals("TRUE", server("checkAppraisalLike", String.format(check, "L")));
        detail.findViewById(R.id.ll_bookmark).performClick();
        AppHost.waitFor(() -> detail.findViewById(R.id.iv_bookmark).isSelected());
        assertEquals("TRUE", server("checkAppraisalLike", String.format(check, "B")));
        detail.findViewById(R.id.ll_like).performClick();
        AppHost.waitFor(() -> !detail.findViewById(R.id.iv_like_count).isSelected());
        assertEquals("1", text(detail, R.id.tv_like_count));
        assertEquals("FALSE", server("checkAppraisalLike", String.format(check, "L")));
    }

    @Test
    public void followAndUnfollowFromTheDetail() throws Exception {
        login("admin01", "admin1234");
        open("여수 선상 참돔 타이라바");
        View subscribe = part(R.id.fragment_contents_detail).findViewById(R.id.bt_subscribe);
        // Query for whether admin01 follows angler01, the uploader of the opened content.
        String check = "<User><user_id>admin01</user_id><following_user_id>angler01</following_user_id></User>";
        // The button becomes visible only after the follow state has loaded; clicking earlier
        // could be lost.
        AppHost.waitFor(() -> subscribe.getVisibility() == View.VISIBLE);
        subscribe.performClick();
        AppHost.waitFor(subscribe::isSelected);
        assertEquals("TRUE", server("checkFollowing", check));
        subscribe.performClick();
        AppHost.waitFor(() -> !subscribe.isSelected());
        assertEquals("FALSE", server("checkFollowing", check));
    }

    @Test
    public void relatedContentOpensInThePlayer() throws Exception {
        login("angler02", "fish5678");
        open("여수 선상 참돔 타이라바");
        // The related list shows the other content, so open() can click its row there. The row
        // matches because it sits inside a list row container.
        View related = part(R.id.fragment_related_contents);
        AppHost.waitFor(() -> find(related, "거제 갯바위 감성돔 조행", true) != null);
        open("거제 갯바위 감성돔 조행");
    }

    /** From the open video's angler rows to that angler's channel, then the photo content in its list. */
    private void openPhotoContentOfAngler02() throws Exception {
        // angler02's photo content is reached through the video's angler rows: the "강태공" row opens
        // that angler's channel, and open() then clicks the photo content in its list.
        open("여수 선상 참돔 타이라바");
        ViewGroup anglers = part(R.id.fragment_contents_detail).findViewById(R.id.ll_angler);
        AppHost.waitFor(() -> anglers.getChildCount() == 2);
        // inList is false because the row's text need not be inside a row container; the loop then
        // climbs to the row's ll_parent.
        View row = find(anglers, "강태공", false);
        while (row.getId() != R.id.ll_parent) row = (View) row.getParent();
        row.performClick();
        open("통영 방파제 우럭 포인트");
    }

    @Test
    public void reportNeedsAReasonAndIsStored() throws Exception {
        login("angler01", "fish1234");
        openPhotoContentOfAngler02();
        part(R.id.fragment_video_player).findViewById(R.id.bt_menu).performClick();
        // Confirming the report with an empty reason shows a prompt to enter one instead of
        // storing anything.
        Dialog input = dialog(R.string.protest_info);
        input.findViewById(R.id.bt_confirm1).performClick();
        dialog(R.string.protest_reason_input).findViewById(R.id.bt_confirm).performClick();
        part(R.id.fragment_video_player).findViewById(R.id.bt_menu).performClick();
        // Pressing the menu again creates a new report dialog. The wait excludes the first
        // instance so the reason is typed into the one now shown.
        AppHost.waitFor(() -> shown(main.getString(R.string.protest_info)) != null && shown(main.getString(R.string.protest_info)) != input);
        Dialog second = shown(main.getString(R.string.protest_info));
        ((EditText) second.findViewById(R.id.et_input)).setText("광고성 게시물");
        second.findViewById(R.id.bt_confirm1).performClick();
        dialog(R.string.complete_protest);
        // Lists the boards of the given board_cd written by angler01. Exactly one stored report
        // containing the reason is expected.
        String boards = server("listBoard", "<Board><board_cd>BC2015010200003</board_cd><reg_user_id>angler01</reg_user_id></Board>");
        assertTrue(boards, boards.contains("광고성 게시물") && boards.contains("<total>1</total>"));
    }

    @Test
    public void ownerDeletesTheContent() throws Exception {
        login("angler01", "fish1234");
        open("여수 선상 참돔 타이라바");
        // For the content's owner the menu shows the modify/delete dialog: confirm2 deletes and
        // confirm1 modifies, as this test and the next one use them.
        part(R.id.fragment_video_player).findViewById(R.id.bt_menu).performClick();
        dialog(R.string.modify_delete).findViewById(R.id.bt_confirm2).performClick();
        dialog(R.string.delete_contents_confirm).findViewById(R.id.bt_confirm1).performClick();
        dialog(R.string.complete_delete);
        // Deleting is checked through angler01's stored request with req_tp 15 and the content's
        // title.
        String requests = server("listRequest", "<Request><req_user_id>angler01</req_user_id></Request>");
        assertTrue(requests, requests.contains("<req_tp>15</req_tp>") && requests.contains("<req_title>여수 선상 참돔 타이라바</req_title>"));
    }

    @Test
    public void ownerEditOpensUploadInModifyMode() throws Exception {
        login("angler01", "fish1234");
        open("여수 선상 참돔 타이라바");
        part(R.id.fragment_video_player).findViewById(R.id.bt_menu).performClick();
        dialog(R.string.modify_delete).findViewById(R.id.bt_confirm1).performClick();
        // peekNextStartedActivity leaves the intent in the queue; getNextStartedActivity then
        // takes it out.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent upload = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentsUploadActivity.class.getName(), upload.getComponent().getClassName());
        // The CONTENTS_INFO extra carries the opened content; its material id M0002 belongs to the
        // title opened above.
        ContentsInfo info = (ContentsInfo) upload.getSerializableExtra("CONTENTS_INFO");
        assertEquals("M0002", info.getMaterialID());
        assertEquals("여수 선상 참돔 타이라바", info.getTitle());
    }

    @Test
    public void shareToKakaoTalkAndKakaoStory() throws Exception {
        login("angler02", "fish5678");
        open("여수 선상 참돔 타이라바");
        // Makes the package manager report KakaoTalk as installed, so the share path does not stop
        // for a missing app.
        installApp("com.kakao.talk");
        // Gives the Kakao session an account before sharing, so the story posting can complete.
        Session.setTestAccount(new MeV2Response(1L, "kakao", null));
        View detail = part(R.id.fragment_contents_detail);
        detail.findViewById(R.id.ll_share).performClick();
        detail.findViewById(R.id.iv_share_kakaotalk).performClick();
        dialog(R.string.share_kakao_talk).findViewById(R.id.bt_confirm1).performClick();
        dialog(R.string.complete_kakao_talk_posting);
        detail.findViewById(R.id.iv_share_kakaostory).performClick();
        dialog(R.string.complete_kakaostory_posting);
    }

    /**
     * Returns the first RatingPopupFragment that is still added; one that has been removed is
     * skipped.
     */
    private RatingPopupFragment ratingPopup() {
        for (Fragment f : contents.getChildFragmentManager().getFragments()) if (f instanceof RatingPopupFragment && f.isAdded()) return (RatingPopupFragment) f;
        return null;
    }

    @Test
    public void rateAPhotoContentThenTheRatingOpensInModifyMode() throws Exception {
        login("angler01", "fish1234");
        openPhotoContentOfAngler02();
        View detail = part(R.id.fragment_contents_detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_average_rating_parent).getVisibility());
        detail.findViewById(R.id.tv_rating).performClick();
        // The fragment is added before its dialog exists, so both are waited for.
        AppHost.waitFor(() -> ratingPopup() != null && ratingPopup().getDialog() != null);
        Dialog popup = ratingPopup().getDialog();
        assertEquals(main.getString(R.string.rating_new_popup_title), text(popup.getWindow().getDecorView(), R.id.tv_rating_title));
        ((ViewGroup) popup.findViewById(R.id.ll_write_rating)).getChildAt(3).performClick();
        // The star clicked just above is child index 3 of ll_write_rating, and the server then
        // stores score 4.
        popup.findViewById(R.id.tv_save_rating).performClick();
        dialog(R.string.complete_insert_rating).findViewById(R.id.bt_confirm).performClick();
        String score = server("selectAppraisalByUser", "<Appraisal><asset_id>AS0003</asset_id><mtrl_id>M0003</mtrl_id><user_id>angler01</user_id></Appraisal>");
        assertTrue(score, score.contains("<score>4</score>"));
        // The detail reloads the user's rating after saving; reopening too early could still show
        // the new-rating popup.
        settle();
        detail.findViewById(R.id.tv_rating).performClick();
        // The reopened popup must be a new dialog, and its title switches to the modify title.
        AppHost.waitFor(() -> ratingPopup() != null && ratingPopup().getDialog() != null && ratingPopup().getDialog() != popup);
        assertEquals(main.getString(R.string.rating_modify_popup_title), text(ratingPopup().getDialog().getWindow().getDecorView(), R.id.tv_rating_title));
    }

    @Test
    public void ownVideoShowsItsKeyFrames() throws Exception {
        login("angler01", "fish1234");
        open("여수 선상 참돔 타이라바");
        // The key frame part is visible only for the owner's own video.
        View keyFrames = part(R.id.fragment_keyframe);
        assertEquals(View.VISIBLE, keyFrames.getVisibility());
        ((View) keyFrames.findViewById(R.id.bt_expand_layout).getParent()).performClick();
        // The expand click above goes to the parent of bt_expand_layout, which is where the
        // listener sits. The video has 35 key frames.
        androidx.recyclerview.widget.RecyclerView list = keyFrames.findViewById(R.id.rcv_key_frame);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 35);
    }

    @Test
    public void followFromTheChannelListUnfollowFromTheChannelHeader() throws Exception {
        login("admin01", "admin1234");
        String check = "<User><user_id>admin01</user_id><following_user_id>angler01</following_user_id></User>";
        // Switches the main screen to the channel list, which loads its rows from the server.
        main.showMainActivityForChannelList();
        View channels = main.getSupportFragmentManager().findFragmentById(R.id.fragment_channel_list).getView();
        AppHost.waitFor(() -> find(channels, "바다사나이", true) != null);
        View row = find(channels, "바다사나이", true);
        while (row.getId() != R.id.ll_parent) row = (View) row.getParent();
        // This row's own follow button, not the one in the detail or the channel header.
        View listButton = row.findViewById(R.id.bt_subscribe);
        AppHost.waitFor(() -> listButton.getVisibility() == View.VISIBLE);
        // Lets a late follow-state reply land before the assert, so it cannot flip the button
        // after the check.
        settle();
        assertFalse(listButton.isSelected());
        listButton.performClick();
        AppHost.waitFor(listButton::isSelected);
        assertEquals("TRUE", server("checkFollowing", check));

        // Clicking the row opens the channel screen, a ParentFragmentUser.
        row.performClick();
        View channel = null;
        // Keeps the last ParentFragmentUser in the manager's fragment order.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ParentFragmentUser) channel = f.getView();
        // Copied into an effectively final local because channel is reassigned and lambdas cannot
        // capture it.
        View header = channel;
        // The header must show the follow made from the list as selected before it is clicked to
        // unfollow.
        AppHost.waitFor(() -> find(header, "바다사나이", false) != null && header.findViewById(R.id.bt_following).isSelected());
        header.findViewById(R.id.bt_following).performClick();
        AppHost.waitFor(() -> !header.findViewById(R.id.bt_following).isSelected());
        assertEquals("FALSE", server("checkFollowing", check));
    }

    @Test
    public void relatedContentsLoadTwentyAPageWithTheMoreButton() throws Exception {
        login("angler02", "fish5678");
        // the home list is loaded before the newer contents would push the item off its first screen
        AppHost.waitFor(() -> find(main.getWindow().getDecorView(), "여수 선상 참돔 타이라바", true) != null);
        // Inserts 22 videos, ASR00 to ASR21, each with keyword 참돔. Together with the one related
        // content already stored, that makes 23 related items: 20 on the first page and 3 more
        // after one press.
        for (int i = 0; i < 22; i++) {
            server("insertContents", String.format("<Contents><material><asset_id>ASR%1$02d</asset_id><mtrl_id>MR%1$02d</mtrl_id><asset_tp>V</asset_tp>"
                    + "<mtrl_tp>V</mtrl_tp><status>02</status><title>참돔 %1$d</title><reg_user_id>angler01</reg_user_id><use_yn>Y</use_yn></material>"
                    + "<video><keyword>참돔</keyword></video></Contents>", i));
        }
        open("여수 선상 참돔 타이라바");
        View related = part(R.id.fragment_related_contents);
        androidx.recyclerview.widget.RecyclerView list = related.findViewById(R.id.rcv_related);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The related fragment reuses the bt_more_reply id for its own "more" button.
        View more = related.findViewById(R.id.bt_more_reply);
        AppHost.waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 23);
        settle();
        // After the short last page (3 of 20) the button is hidden.
        assertEquals(View.GONE, more.getVisibility());
    }

    /** A drop event as the framework hands it to a drop target (the obtain factory is hidden). */
    private static DragEvent drop(Object localState) throws Exception {
        // Uses the first declared obtain overload with at least five parameters.
        // getDeclaredMethods has no fixed order, so it is whichever such overload is listed first.
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (!m.getName().equals("obtain") || m.getParameterCount() < 5) continue;
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Parameter 0 gets ACTION_DROP if it is an int; other ints are 0, floats 0,
                // booleans false, and Object parameters carry localState. Any other reference
                // parameter stays null.
                if (types[i] == int.class) args[i] = i == 0 ? DragEvent.ACTION_DROP : 0;
                else if (types[i] == float.class) args[i] = 0f;
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == Object.class) args[i] = localState;
            }
            // The factory is not public, so it needs setAccessible. It is static, so invoke takes
            // a null receiver.
            m.setAccessible(true);
            return (DragEvent) m.invoke(null, args);
        }
        // Reached only if no obtain overload with five or more parameters exists.
        throw new AssertionError("no DragEvent.obtain");
    }

    @Test
    public void droppingAKeyFrameOnATitleSlotStoresItAsPngThumbnail() throws Exception {
        login("angler01", "fish1234");
        open("여수 선상 참돔 타이라바");
        View keyFrames = part(R.id.fragment_keyframe);
        ((View) keyFrames.findViewById(R.id.bt_expand_layout).getParent()).performClick();
        androidx.recyclerview.widget.RecyclerView list = keyFrames.findViewById(R.id.rcv_key_frame);
        // The child count must be above zero so a laid-out row exists to supply the dragged
        // ImageView.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 35 && list.getChildCount() > 0);
        String material = "<Material><asset_id>AS0002</asset_id><mtrl_id>M0002</mtrl_id></Material>";
        // Before the drop, title thumbnail slot 2 of M0002 has size 0.
        assertTrue(server("selectMaterial", material).contains("<thumbnail_size2>0</thumbnail_size2>"));
        // The drop's local state is the ImageView of the first key frame row, dropped on title
        // slot 2.
        keyFrames.findViewById(R.id.iv_title_thumbnail2).dispatchDragEvent(drop(list.getChildAt(0).findViewById(R.id.iv_key_frame)));
        // The loading indicator shows as soon as the drop is handled, before the upload finishes.
        assertEquals(View.VISIBLE, keyFrames.findViewById(R.id.pb_loading_thumbnail2).getVisibility());
        // The indicator returning to INVISIBLE marks the end of the upload.
        AppHost.waitFor(() -> keyFrames.findViewById(R.id.pb_loading_thumbnail2).getVisibility() == View.INVISIBLE);
        assertFalse(server("selectMaterial", material).contains("<thumbnail_size2>0</thumbnail_size2>"));
        // Reads the stored thumbnail image. Bytes 1 to 3 of the PNG file signature are the ASCII
        // "PNG", and byte 0 decodes to a single character, so substring(1, 4) yields "PNG".
        assertEquals("PNG", server("image?f=t_M0002_2", "").substring(1, 4));
    }
}
