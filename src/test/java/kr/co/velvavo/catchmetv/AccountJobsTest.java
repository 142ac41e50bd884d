/*
 * Drives the app's account screens under Robolectric. Each test starts the app through AppHost,
 * taps views by id and fills text fields. It then waits for message dialogs or started activities
 * and checks the logged-in member in MyInfo or a server reply. Members a test needs are first
 * added with an insertUser post. Work posted to the main looper runs only when idle() drains it,
 * so clicks and certification calls are followed by idle(), and slower replies are awaited with
 * AppHost.waitFor. dialogText and press read and operate the latest dialog through ShadowDialog.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.auth.Session;
import com.kakao.usermgmt.response.MeV2Response;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.FindUserActivity;
import kr.co.velvavo.catchmetv.activity.JoinActivity;
import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.activity.TermsActivity;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.authentication.AuthenticationFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;

/** Account jobs: join, SNS join, find id, password change, restore, social logins, terms. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** A message dialog left showing would be dismissed by the next test's first one, on a looper that is gone. */
    @After
    public void closeDialogs() {
        // Every shown dialog is dismissed, not only the latest, so none is left for ShadowDialog
        // to report in the next test.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
    }

    @Test
    public void ownJoinIsLoggedInByLogoActivity() throws Exception {
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        JoinActivity join = openJoin(logo, R.id.ll_catchme_join);
        // Pressing Next before accepting the terms must stop on the service-terms dialog. The
        // all-terms row then accepts them, and the second Next moves on.
        click(join, R.id.bt_next);
        assertEquals(app.getString(R.string.acceptance_service_terms), dialogText());
        click(join, R.id.ll_all_terms);
        click(join, R.id.bt_next);
        check(join, R.id.new_pdnm, "새물결", R.id.bt_check_pdnm);
        // The test expects angler01 to be taken already, so its check ends in the duplicate-id
        // dialog and the next check uses a new id.
        type(join, R.id.new_user_id, "angler01");
        click(join, R.id.bt_check_id);
        AppHost.waitFor(() -> app.getString(R.string.error_duplicated_id).equals(dialogText()));
        check(join, R.id.new_user_id, "newbie01", R.id.bt_check_id);
        check(join, R.id.new_user_email, "newbie01@mail.example", R.id.bt_check_email);
        // This six-letter password is entered now but is rejected only when complete is pressed,
        // after certification and categories are done.
        type(join, R.id.new_pw, "abcdef");
        type(join, R.id.new_pw_check, "abcdef");

        // Certification and categories rebuild the profile's view: the checks made stay confirmed.
        click(join, R.id.ll_certification);
        WebView page = join.findViewById(R.id.wv_authentication);
        assertEquals(CommonFilePath.getInstance().getCertificationCallbackURI(), shadowOf(page).getLastLoadedUrl());
        ((AuthenticationFragment) join.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onCertification("한바다", "0", "010-2222-3333", "19990505");
        // onCertification posts to the main looper, so idle() must run before the certification
        // mark can change.
        idle();
        AppHost.waitFor(() -> shown(join, R.id.iv_certification) == R.drawable.join_certify_ok);
        click(join, R.id.ll_category);
        // The category list fills asynchronously, so the test waits for the label to exist before
        // clicking the view that contains it.
        AppHost.waitFor(() -> withText(join.getWindow().getDecorView(), "참돔") != null);
        ((View) withText(join.getWindow().getDecorView(), "참돔").getParent()).performClick();
        click(join, R.id.bt_back);
        // Leaving the category screen with bt_back keeps the choice, which the category mark
        // shows.
        assertEquals(R.drawable.join_category_ok, shown(join, R.id.iv_category));
        complete(join);
        assertEquals(app.getString(R.string.input_check_invalid_password), dialogText());
        // Confirm closes the password message before the password is retyped.
        press(R.id.bt_confirm);
        type(join, R.id.new_pw, "sea12345");
        type(join, R.id.new_pw_check, "sea12345");

        finishJoin(logo, join);
        // After finishJoin, the login fills MyInfo with the joined member, including its
        // certification and the chosen category code.
        UserInfo me = MyInfo.getInstance().getLoginUserInfo();
        assertEquals("새물결", me.getmNickName());
        assertTrue(me.isCertification());
        assertTrue(me.getUserCategoryList().containsKey("C0102"));
    }

    @Test
    public void unknownKakaoAccountJoinsWithoutPhotoOrNickname() throws Exception {
        // Makes the Kakao login report account 5150 with no nickname or photo.
        Session.setTestAccount(new MeV2Response(5150L, null, null));
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        JoinActivity join = openJoin(logo, R.id.iv_login_kakao);
        assertEquals(UserInfo.LoginType.ltKakao, join.getIntent().getSerializableExtra("LOGIN_TYPE"));
        click(join, R.id.ll_all_terms);
        click(join, R.id.bt_next);
        // In an SNS join the user-id field is hidden, and the id is formed from the account, as
        // the check on kakao5150 below shows.
        assertEquals(View.GONE, join.findViewById(R.id.ll_user_id).getVisibility());

        check(join, R.id.new_pdnm, "카카오꾼", R.id.bt_check_pdnm);
        check(join, R.id.new_user_email, "kakao5150@mail.example", R.id.bt_check_email);
        finishJoin(logo, join);
        // For example, account 5150 gives the user id kakao5150, while the nickname is the one
        // typed in.
        assertEquals("kakao5150", MyInfo.getInstance().getLoginUserInfo().getmUserID());
        assertEquals("카카오꾼", MyInfo.getInstance().getLoginUserInfo().getmNickName());
    }

    @Test
    public void unknownNaverAccountOpensJoinPrefilled() throws Exception {
        OAuthLogin.setTestAccount("77aa");
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        JoinActivity join = openJoin(logo, R.id.iv_login_naver);
        click(join, R.id.ll_all_terms);
        click(join, R.id.bt_next);
        assertEquals("naver77aa", ((EditText) join.findViewById(R.id.new_pdnm)).getText().toString());
        assertEquals("77aa@naver.example", ((EditText) join.findViewById(R.id.new_user_email)).getText().toString());
    }

    @Test
    public void knownKakaoAccountLogsIn() throws Exception {
        Session.setTestAccount(new MeV2Response(9001L, "카톡조사", null));
        snsLogin("<User><user_id>kakao9001</user_id><nickname>카톡조사</nickname><sns>kakao</sns></User>", R.id.iv_login_kakao);
        assertEquals("kakao9001", MyInfo.getInstance().getLoginUserInfo().getmUserID());
    }

    @Test
    public void knownNaverAccountLogsIn() throws Exception {
        OAuthLogin.setTestAccount("9002");
        snsLogin("<User><user_id>naver9002</user_id><nickname>네이버조사</nickname><sns>naver</sns></User>", R.id.iv_login_naver);
        assertEquals("naver9002", MyInfo.getInstance().getLoginUserInfo().getmUserID());
    }

    @Test
    public void facebookAndGoogleStartTheirSignIn() throws Exception {
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        click(logo, R.id.iv_login_facebook);
        // Facebook's sign-in is started as a plain activity and Google's for a result, so each is
        // read from its own shadow queue.
        assertTrue(shadowOf(logo).getNextStartedActivity().getComponent().getClassName().startsWith("com.facebook."));
        click(logo, R.id.iv_login_google);
        Intent google = shadowOf(logo).getNextStartedActivityForResult().intent;
        assertTrue(google.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin."));
    }

    @Test
    public void findIdThenChangePassword() throws Exception {
        Application app = AppHost.start();
        // The stored phone is digits only, while the search below types it with dashes. The test
        // expects the two to match.
        AppHost.post("insertUser", "<User><user_id>finder01</user_id><user_nm>박물결</user_nm><email>finder01@mail.example</email>"
                + "<phone>01044445555</phone><nickname>물결찾기</nickname><passwd>old12345</passwd></User>");
        Activity logo = AppHost.launch(app).get();
        click(logo, R.id.ll_catchme_login);
        LoginActivity login = AppHost.next(logo, LoginActivity.class);
        click(login, R.id.ll_login_find_user);
        FindUserActivity find = AppHost.next(login, FindUserActivity.class);

        type(find, R.id.user_find_id_nm, "박물결");
        type(find, R.id.user_find_id_text, "nobody@mail.example");
        click(find, R.id.bt_find_id);
        // A wrong email for the name must end in the no-user dialog.
        AppHost.waitFor(() -> app.getString(R.string.error_nothing_user_id).equals(dialogText()));
        // Switching to phone search reuses the same text field for the phone number.
        click(find, R.id.ll_find_phone);
        type(find, R.id.user_find_id_text, "010-4444-5555");
        click(find, R.id.bt_find_id);
        AppHost.waitFor(() -> app.getString(R.string.account_user_id_info, "finder01").equals(dialogText()));
        // The found id is copied into the password-reset id field.
        assertEquals("finder01", ((EditText) find.findViewById(R.id.user_find_pw_id)).getText().toString());

        click(find, R.id.bt_find_pw);
        type(find, R.id.user_change_pw, "new12345");
        type(find, R.id.user_change_pwchk, "new12399");
        click(find, R.id.bt_user_change_pw);
        // The mismatch is caught before any request is made, so the dialog is read without
        // waiting.
        assertEquals(app.getString(R.string.input_check_diff_password), dialogText());
        type(find, R.id.user_change_pwchk, "new12345");
        click(find, R.id.bt_user_change_pw);
        AppHost.waitFor(() -> app.getString(R.string.complete_change_password).equals(dialogText()));
        press(R.id.bt_confirm);
        // Confirm finishes the screen. The loginCheck post then shows that the server accepts the
        // new password.
        assertTrue(find.isFinishing());
        assertTrue(AppHost.post("loginCheck", "<User><user_id>finder01</user_id><passwd>new12345</passwd><sns_yn>N</sns_yn></User>")
                .contains("returnCode=\"Y\""));
    }

    @Test
    public void leftAccountIsRestoredAndLoggedIn() throws Exception {
        Application app = AppHost.start();
        // use_yn N stores a left account, so login offers a restore instead of logging straight
        // in.
        AppHost.post("insertUser", "<User><user_id>sleeper01</user_id><nickname>잠든조사</nickname><passwd>nap12345</passwd><use_yn>N</use_yn></User>");
        Activity logo = AppHost.launch(app).get();
        click(logo, R.id.ll_catchme_login);
        LoginActivity login = AppHost.next(logo, LoginActivity.class);
        type(login, R.id.login_user_id, "sleeper01");
        type(login, R.id.login_user_pw, "nap12345");
        click(login, R.id.bt_login_user);
        AppHost.waitFor(() -> app.getString(R.string.account_restore_confirm).equals(dialogText()));
        // bt_confirm1 is the restore choice in the restore dialog.
        press(R.id.bt_confirm1);
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("sleeper01", MyInfo.getInstance().getLoginUserInfo().getmUserID());
        assertTrue(MyInfo.getInstance().getLoginUserInfo().isEnableAccount());
    }

    /** Certification that finds an existing member: restore logs it in, change password opens its reset. */
    @Test
    public void joinCertificationOffersRestoreOrPasswordChange() throws Exception {
        Application app = AppHost.start();
        AppHost.post("insertUser", "<User><user_id>sleeper02</user_id><user_nm>최잠수</user_nm><phone>01066667777</phone>"
                + "<nickname>잠수부</nickname><passwd>nap12345</passwd><use_yn>N</use_yn></User>");
        Activity logo = AppHost.launch(app).get();
        // The name and dashed phone match the stored member, so certification alone finds the left
        // account.
        JoinActivity join = certifiedJoin(logo, "최잠수", "010-6666-7777");
        AppHost.waitFor(() -> app.getString(R.string.account_restore_confirm).equals(dialogText()));
        press(R.id.bt_confirm1);
        AppHost.waitFor(join::isFinishing);
        // The join screen hands the restored id back in the USER_ID extra of its result.
        assertEquals("sleeper02", shadowOf(join).getResultIntent().getStringExtra("USER_ID"));
        assertEquals("sleeper02", MyInfo.getInstance().getLoginUserInfo().getmUserID());
        assertTrue(MyInfo.getInstance().getLoginUserInfo().isEnableAccount());

        // The test expects this person to exist already as angler02. Confirming then opens
        // FindUserActivity with that id for a password reset.
        JoinActivity again = certifiedJoin(logo, "이강산", "010-9876-5432");
        AppHost.waitFor(() -> app.getString(R.string.error_exists_account, "angler02").equals(dialogText()));
        press(R.id.bt_confirm1);
        Intent reset = shadowOf(again).getNextStartedActivity();
        assertEquals(FindUserActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("angler02", reset.getStringExtra("USER_ID"));

        // A Kakao member is found by its identity, nickname and email as well.
        AppHost.post("insertUser", "<User><user_id>kakao88</user_id><user_nm>정카톡</user_nm><phone>01088889999</phone>"
                + "<nickname>카톡꾼</nickname><email>k88@mail.example</email><sns>kakao</sns></User>");
        // A Kakao member found by certification gets its own message. Afterwards the nickname and
        // email checks also report that member's values as duplicates.
        JoinActivity kakao = certifiedJoin(logo, "정카톡", "010-8888-9999");
        AppHost.waitFor(() -> app.getString(R.string.error_exists_certification_kakao).equals(dialogText()));
        press(R.id.bt_confirm);
        type(kakao, R.id.new_pdnm, "카톡꾼");
        click(kakao, R.id.bt_check_pdnm);
        AppHost.waitFor(() -> app.getString(R.string.error_duplicated_nickname).equals(dialogText()));
        press(R.id.bt_confirm);
        type(kakao, R.id.new_user_email, "k88@mail.example");
        click(kakao, R.id.bt_check_email);
        AppHost.waitFor(() -> app.getString(R.string.error_duplicated_email).equals(dialogText()));
    }

    @Test
    public void termsShowEachType() throws Exception {
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        JoinActivity join = openJoin(logo, R.id.ll_catchme_join);
        int[] buttons = {R.id.bt_service_terms, R.id.bt_user_terms, R.id.bt_position_terms};
        int[] titles = {R.string.service_terms_title, R.string.user_terms_title, R.string.position_terms_title};
        // Each button opens its own TermsActivity, taken with AppHost.next, whose title must match
        // and whose web view must be visible.
        for (int i = 0; i < buttons.length; i++) {
            click(join, buttons[i]);
            TermsActivity terms = AppHost.next(join, TermsActivity.class);
            assertEquals(app.getString(titles[i]), ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.VISIBLE, terms.findViewById(R.id.wb_terms).getVisibility());
        }
        // The event types have no button here, so TermsActivity is built directly with the
        // TERMS_TYPE extra. Each must show non-empty text in its scroll view.
        for (TermsType type : new TermsType[] {TermsType.TT_EVENT_INFO, TermsType.TT_EVENT_TERMS}) {
            TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                    new Intent(app, TermsActivity.class).putExtra("TERMS_TYPE", type)).setup().get();
            idle();
            assertEquals(View.VISIBLE, terms.findViewById(R.id.sv_term).getVisibility());
            assertTrue(((TextView) terms.findViewById(R.id.terms_text)).getText().length() > 0);
        }
    }

    // ---------------------------------------------------------------------------------------

    private static void snsLogin(String member, int button) throws Exception {
        // A member already stored for the SNS account goes straight to MainActivity without
        // passing through the join screen.
        Application app = AppHost.start();
        AppHost.post("insertUser", member);
        Activity logo = AppHost.launch(app).get();
        click(logo, button);
        AppHost.waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    private static JoinActivity openJoin(Activity logo, int button) throws Exception {
        click(logo, button);
        // The join screen starts only after an asynchronous step, so the test polls peek before
        // AppHost.next takes the activity.
        AppHost.waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);
        return AppHost.next(logo, JoinActivity.class);
    }

    private static JoinActivity certifiedJoin(Activity logo, String name, String phone) throws Exception {
        // Runs a join up to certification and reports the given name and phone with gender "1" and
        // a fixed birth date. The caller waits for whatever dialog follows.
        JoinActivity join = openJoin(logo, R.id.ll_catchme_join);
        click(join, R.id.ll_all_terms);
        click(join, R.id.bt_next);
        click(join, R.id.ll_certification);
        ((AuthenticationFragment) join.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onCertification(name, "1", phone, "19900101");
        idle();
        return join;
    }

    /** Completes the profile, taps the join-complete mark and hands the result to LogoActivity, which logs in. */
    private static void finishJoin(Activity logo, JoinActivity join) throws Exception {
        complete(join);
        // Waits for either the join-complete mark or a message. Asserting an empty message then
        // puts a failed step's text into the failure.
        AppHost.waitFor(() -> join.findViewById(R.id.iv_join_complete).getVisibility() == View.VISIBLE || !dialogText().isEmpty());
        assertEquals("", dialogText());
        click(join, R.id.iv_join_complete);
        // Robolectric does not pass results between activities by itself, so the join's result
        // code and intent are handed to the logo screen here.
        shadowOf(logo).receiveResult(join.getIntent(), shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        AppHost.waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types a value and runs its duplicate check until the button shows it passed. */
    private static void check(Activity a, int field, String value, int button) throws Exception {
        type(a, field, value);
        click(a, button);
        String done = a.getString(R.string.duplication_check_complete);
        // The button's text changing to the completed label is the sign that the check passed. A
        // failed check leaves the text unchanged.
        AppHost.waitFor(() -> done.equals(((TextView) a.findViewById(button)).getText().toString()));
    }

    /** The profile's own complete button (the navigator bar has one under the same id). */
    private static void complete(JoinActivity join) {
        join.findViewById(R.id.fragment_container).findViewById(R.id.bt_complete).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle() runs what the click posted to the main looper. Replies that arrive later still
        // need AppHost.waitFor.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown(Activity a, int imageView) {
        // Identifies the shown image by the resource id it was loaded from, so tests can compare
        // it with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or dismissed latest dialog, or one without tv_message, reads as an empty
        // string. finishJoin relies on this.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_message);
        return message == null ? "" : message.getText().toString();
    }

    private static void press(int button) {
        // Assumes a dialog has been shown; with none, getLatestDialog returns null and this line
        // throws.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    private static TextView withText(View view, String text) {
        // Searches depth-first in child order and returns the first TextView whose text matches
        // exactly, or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
