/*
 * Drives the app's settings screens end to end under Robolectric and checks what reaches
 * StubServer. Each test logs in through AppHost, reaches ConfigActivity, works its views by
 * clicking and typing, and then queries StubServer over HTTP to see what was stored. The helpers
 * at the bottom follow one pattern. find looks up views only inside the fragment held in the
 * settings container, click and back advance the main looper with settle, and dialog waits for a
 * message dialog and dismisses it. StubServer is started and reset before every test, and a test
 * inserts any extra rows it needs before it opens the app.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import kr.co.velvavo.catchmetv.activity.ConfigActivity;
import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.LogoActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.activity.TermsActivity;
import kr.co.velvavo.catchmetv.component.MenuListView;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;
import kr.co.velvavo.catchmetv.fragment.authentication.AuthenticationFragment;
import kr.co.velvavo.catchmetv.listener.ConfigActivityParam;
import kr.co.velvavo.catchmetv.listener.TermsType;
import stubs.maps.MapEngine;
import stubs.server.StubServer;

/** Settings jobs: from the start through ConfigActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs before each test: start comes first, then reset, so every test sees the server in the
     * state reset leaves it in, whatever the previous test stored.
     */
    @Before
    public void freshServer() {
        StubServer.start();
        StubServer.reset();
    }

    // ---------------------------------------------------------------------------------------

    @Test
    public void settingsMainShowsTheInstalledVersionAsLatest() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        // the server's app version (55) is the manifest's versionCode
        assertEquals(config.getString(R.string.config_version_new, "1.5.4"), text(config, R.id.tv_version));
    }

    /** The crew user's PD row: no request → form (S13) → sent → back on the main screen "in progress". */
    @Test
    public void pdRequestIsSentAndShownInProgress() throws Exception {
        // The login and settings navigation happen inside openSettings, so the returned activity
        // already shows the settings main screen.
        ConfigActivity config = openSettings("angler01", "fish1234");
        // The PD request icon only becomes visible after the user's data arrives asynchronously,
        // so clicking the row any earlier could find it not yet set up.
        AppHost.waitFor(() -> find(config, R.id.iv_config_pd_request).getVisibility() == View.VISIBLE);
        click(config, R.id.ll_config_pd_request);
        // Submitting with both fields empty must stop at the title check first; the next two
        // submits show that the title is validated before the contents.
        click(config, R.id.bt_request);
        dialog(R.string.input_check_title);
        type(config, R.id.tv_config_pd_request_title, "PD 신청합니다");
        click(config, R.id.bt_request);
        dialog(R.string.input_check_description);
        type(config, R.id.tv_config_pd_request_contents, "갯바위 영상을 올리고 싶습니다");
        click(config, R.id.bt_request);

        // The null check is needed because, after the request is sent, the settings container
        // switches back to the main screen and the row can be briefly absent.
        AppHost.waitFor(() -> find(config, R.id.tv_config_pd_request) != null
                && text(config, R.id.tv_config_pd_request).equals(str(R.string.config_request_ing)));
        // Reads back the request by user and the same request type the app used, so the assertion
        // proves the typed title was sent and not only shown.
        String requests = server("listRequest", "<Request><req_user_id>angler01</req_user_id><req_tp>27</req_tp></Request>");
        assertTrue(requests.contains("<req_title>PD 신청합니다</req_title>"));
    }

    @Test
    public void profileChecksAndSaveReachTheServer() throws Exception {
        // Inserting a second user before the app opens makes this nickname and email already
        // taken, which is what produces the duplicate dialogs below.
        server("insertUser", "<User><user_id>kakao77</user_id><nickname>카톡강태공</nickname><email>k77@mail.example</email><sns>kakao</sns></User>");
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_profile);
        type(config, R.id.et_config_nickname, "카톡강태공");
        click(config, R.id.bt_config_nickname_check);
        dialog(R.string.error_duplicated_nickname);
        type(config, R.id.et_config_nickname, "갯바위왕");
        click(config, R.id.bt_config_nickname_check);
        // A passed check changes the check button's own text, so waiting on that text confirms the
        // server's answer was handled.
        waitText(config, R.id.bt_config_nickname_check, R.string.duplication_check_complete);

        // A malformed address is rejected locally with the invalid-email dialog before any
        // duplicate check, and then the other user's address is rejected as a duplicate.
        type(config, R.id.et_config_email, "bada@mail");
        click(config, R.id.bt_config_email_check);
        dialog(R.string.error_invalid_email);
        type(config, R.id.et_config_email, "k77@mail.example");
        click(config, R.id.bt_config_email_check);
        dialog(R.string.error_duplicated_email);
        type(config, R.id.et_config_email, "bada@mail.example");
        click(config, R.id.bt_config_email_check);
        waitText(config, R.id.bt_config_email_check, R.string.duplication_check_complete);

        type(config, R.id.et_channel_name, "캐치 공식채널");
        click(config, R.id.bt_channel_name_check);
        // This channel name is expected to exist already in the server's seeded data, so the check
        // fails.
        dialog(R.string.error_duplicated_channel);
        // Saving while the channel-name check has failed is refused with its own dialog, which
        // shows that the save requires a passed check.
        click(config, R.id.bt_select_complete);
        dialog(R.string.input_check_duplicated_channel_name);
        type(config, R.id.et_channel_name, "갯바위 채널");
        click(config, R.id.bt_channel_name_check);
        waitText(config, R.id.bt_channel_name_check, R.string.duplication_check_complete);

        click(config, R.id.bt_select_complete);
        dialog(R.string.complete_update);
        String me = user("angler01");
        assertTrue(me, me.contains("<nickname>갯바위왕</nickname>") && me.contains("<email>bada@mail.example</email>"));
        // The phone number was never edited, so finding the seeded value after saving shows the
        // save keeps fields it did not change.
        assertTrue(me, me.contains("<service_channel_nm>갯바위 채널</service_channel_nm>") && me.contains("<phone>01012345678</phone>"));
    }

    /** Checks made before authenticating survive the rebuilt profile view; a member with no channel name stays saveable. */
    @Test
    public void profilePhoneAuthenticationAndPhotoSurviveAnotherCheck() throws Exception {
        // A member with an empty channel name and no phone, used to show that such a profile can
        // still be edited and saved.
        server("insertUser", "<User><user_id>angler03</user_id><passwd>fish0000</passwd><nickname>새내기</nickname>"
                + "<email>a3@mail.example</email><channel_nm></channel_nm><type_id>100</type_id></User>");
        ConfigActivity config = openSettings("angler03", "fish0000");
        click(config, R.id.ll_config_profile);
        TextView phone = (TextView) find(config, R.id.tv_config_phone);
        // With no phone stored, the field is empty and its hint asks for authentication instead.
        assertEquals("", phone.getText().toString());
        assertEquals(str(R.string.join_Authentication), phone.getHint().toString());
        type(config, R.id.et_config_nickname, "새내기낚시");
        click(config, R.id.bt_config_nickname_check);
        waitText(config, R.id.bt_config_nickname_check, R.string.duplication_check_complete);
        type(config, R.id.et_channel_name, "새내기 채널");
        click(config, R.id.bt_channel_name_check);
        waitText(config, R.id.bt_channel_name_check, R.string.duplication_check_complete);

        // Opens the authentication screen in the settings container; the test then calls
        // onCertification on that fragment directly, as if the check had just returned, with
        // gender code "0" and a dashed phone number.
        click(config, R.id.ll_config_phone);
        ((AuthenticationFragment) config.getSupportFragmentManager().findFragmentById(R.id.fragment_config))
                .onCertification("김새내", "0", "010-2222-3333", "19950505");
        dialog(R.string.account_complete_certification);
        // The phone shown keeps the dashes exactly as passed in, and the save below sends the same
        // dashed form.
        assertEquals("010-2222-3333", text(config, R.id.tv_config_phone));

        // Writes a 64 by 64 JPEG where the crop result is expected; the picker below is answered
        // with an empty intent, so the uploaded image can only come from this file.
        File crop = new File(Environment.getExternalStorageDirectory(), "gallery_crop_temp.jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", crop);
        click(config, R.id.iv_config_profile_img);
        // Item 0 of the photo source dialog is chosen, and the activity it started for a result is
        // answered with RESULT_OK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(config).getNextStartedActivityForResult().intent;
        shadowOf(config).receiveResult(pick, Activity.RESULT_OK, new Intent());

        click(config, R.id.bt_select_complete);
        dialog(R.string.complete_update);
        String me = user("angler03");
        assertTrue(me, me.contains("<nickname>새내기낚시</nickname>") && me.contains("<phone>010-2222-3333</phone>"));
        assertTrue(me, me.contains("<service_channel_nm>새내기 채널</service_channel_nm>"));
        // The certification data ends up in the user record: "0" is expected to be stored as sex
        // M, with the name and birthday as passed.
        assertTrue(me, me.contains("<user_nm>김새내</user_nm>") && me.contains("<birthday>19950505</birthday>") && me.contains("<sex>M</sex>"));
        assertTrue(me, me.contains("<certificate_yn>Y</certificate_yn>") && me.contains("<userimage_url>http"));
    }

    @Test
    public void changePasswordChecksEachRuleThenSaves() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_profile);
        click(config, R.id.ll_config_change_pw);
        // With every field empty, the missing old password is reported as an error on that
        // EditText and not as a dialog.
        click(config, R.id.bt_config_change_pw);
        assertEquals(str(R.string.input_check_old_password), ((EditText) find(config, R.id.et_config_pre_pw)).getError().toString());
        // The new password and its confirmation match here, so the only fault left is the old
        // password, which the server rejects.
        type(config, R.id.et_config_pre_pw, "wrong99");
        type(config, R.id.et_config_new_pw, "abcdef");
        type(config, R.id.et_config_new_pw_check, "abcdef");
        click(config, R.id.bt_config_change_pw);
        dialog(R.string.input_check_wrong_old_password);
        type(config, R.id.et_config_pre_pw, "fish1234");
        click(config, R.id.bt_config_change_pw);
        // With the right old password, "abcdef" fails the new-password rule; after that the new
        // password and its confirmation differ, so each rule is reached in turn.
        dialog(R.string.input_check_invalid_password);
        type(config, R.id.et_config_new_pw, "newfish12");
        click(config, R.id.bt_config_change_pw);
        dialog(R.string.input_check_diff_password);
        type(config, R.id.et_config_new_pw_check, "newfish12");
        click(config, R.id.bt_config_change_pw);
        dialog(R.string.complete_change_password);

        // Logging in with the new password proves the server changed it, and the stored preference
        // shows the app also replaced its saved password.
        assertTrue(server("loginCheck", "<User><user_id>angler01</user_id><passwd>newfish12</passwd><sns_yn>N</sns_yn></User>")
                .contains("returnCode=\"Y\""));
        assertEquals("newfish12", config.getSharedPreferences(str(R.string.pref_user), 0).getString(str(R.string.pref_user_pw), ""));
        // The email must be unchanged, so the password change did not overwrite other profile
        // fields.
        assertTrue(user("angler01").contains("<email>angler01@mail.example</email>"));
    }

    @Test
    public void logOutReturnsToTheLauncher() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_profile);
        click(config, R.id.ll_config_login_setting);
        // Logout must clear the saved user id and start LogoActivity while this activity finishes.
        click(config, R.id.tv_config_logout);
        AppHost.next(config, LogoActivity.class);
        assertTrue(config.isFinishing());
        assertEquals("", config.getSharedPreferences(str(R.string.pref_user), 0).getString(str(R.string.pref_user_id), ""));
    }

    @Test
    public void leaveNeedsTheAgreementThenDisablesTheAccount() throws Exception {
        ConfigActivity config = openSettings("angler02", "fish5678");
        click(config, R.id.ll_config_profile);
        click(config, R.id.ll_config_login_setting);
        click(config, R.id.rl_config_leave);
        // Pressing leave before ticking the agreement box only shows the terms dialog; nothing is
        // sent.
        click(config, R.id.bt_config_leave_check);
        dialog(R.string.acceptance_service_terms);
        click(config, R.id.ck_config_leave_check);
        click(config, R.id.bt_config_leave_check);
        // The withdrawal is only complete once the server answers, so the test waits for the next
        // activity to be started before checking it.
        AppHost.waitFor(() -> shadowOf(config).peekNextStartedActivity() != null);
        AppHost.next(config, LogoActivity.class);
        assertEquals(str(R.string.complete_withdrawal), ShadowToast.getTextOfLatestToast());
        assertTrue(user("angler02").contains("<use_yn>N</use_yn>"));
    }

    @Test
    public void alarmBanAndDataSwitchesSendTheWholeSettings() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_alarm);
        // Each switch sends a request to the server, so every step waits for the server's stored
        // setting before the next click.
        click(config, R.id.bt_config_alarm_reply);
        AppHost.waitFor(() -> setting("angler01").contains("<reply_alarm_yn>N</reply_alarm_yn>"));
        click(config, R.id.bt_config_alarm_use);
        AppHost.waitFor(() -> setting("angler01").contains("<alarm_yn>N</alarm_yn>"));
        // Turning all alarms off makes the individual alarm switches, such as likes, unclickable.
        assertFalse(find(config, R.id.bt_config_alarm_like).isClickable());
        click(config, R.id.bt_config_alarm_use);
        AppHost.waitFor(() -> setting("angler01").contains("<alarm_yn>Y</alarm_yn>"));
        // The app keeps a change once the server's answer is back; the next screen starts from it.
        UserConfigInfo kept = MyInfo.getInstance().getUserConfigInfo();
        AppHost.waitFor(() -> !kept.getReply() && kept.mIsApproveNoti);

        click(config, R.id.ll_confing_alarm_ban);
        click(config, R.id.bt_config_alarm_ban);
        AppHost.waitFor(() -> setting("angler01").contains("<no_alarm_yn>Y</no_alarm_yn>"));
        click(config, R.id.tv_confing_alarm_start_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The server stores the start time as four digits of hour and minute, so 21:30 becomes
        // 2130, while the screen shows the time in a 12-hour form with its day-half.
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> setting("angler01").contains("<no_alarm_start_time>2130</no_alarm_start_time>"));
        assertEquals("오후 09:30", text(config, R.id.tv_confing_alarm_start_time));
        AppHost.waitFor(() -> MyInfo.getInstance().getUserConfigInfo().getDisturb());

        // Two back presses leave the alarm-ban screen and then the alarm screen, returning to the
        // settings main screen where the data row is.
        back(config);
        back(config);
        click(config, R.id.ll_config_save_data);
        click(config, R.id.bt_config_wifi_hd);
        AppHost.waitFor(() -> setting("angler01").contains("<hd_play_wifi_yn>Y</hd_play_wifi_yn>"));
        // The HD switch was the last change, yet the earlier reply and ban values are still
        // stored, so each change must have sent the whole settings record.
        String all = setting("angler01");
        assertTrue(all, all.contains("<reply_alarm_yn>N</reply_alarm_yn>") && all.contains("<no_alarm_yn>Y</no_alarm_yn>"));
    }

    @Test
    public void gpsPointsAndAlarmLocationsListAndDelete() throws Exception {
        // One location of each type at the same place; the checks below tie type "02" to the
        // points list and type "01" to the alarm locations list.
        for (String type : new String[] {"01", "02"}) {
            server("insertUserFavorLocation", "<UserFavorLocation><user_id>angler01</user_id><loc_id></loc_id><latitude>34.83</latitude>"
                    + "<longitude>128.70</longitude><address>경상남도 거제시 일운면</address><loc_tp>" + type + "</loc_tp></UserFavorLocation>");
        }
        MainActivity main = login("angler01", "fish1234");
        // The main screen's own settings button opens ConfigActivity straight on the points list,
        // not on the settings main screen.
        main.findViewById(R.id.bt_config).performClick();
        ConfigActivity points = AppHost.next(main, ConfigActivity.class);
        View row = row(points, R.id.tv_menu_list_point, 0);
        // The row shows only the first two words of the stored address.
        assertEquals("경상남도 거제시", ((TextView) row.findViewById(R.id.tv_menu_list_text)).getText().toString());
        row.findViewById(R.id.bt_menu_list_close).performClick();
        // Closing the points row must delete the type "02" location on the server, while the type
        // "01" one stays for the end of the test.
        AppHost.waitFor(() -> !locations("02").contains("<userfavorlocation>"));
        click(points, R.id.bt_add_point);
        assertEquals(View.VISIBLE, find(points, R.id.fl_config_gps_point).getVisibility());
        // the point is picked on the map engine stand-in by a tap, which the engine hands to the map's listener
        MapEngine map = MapEngine.of(points.getSupportFragmentManager().findFragmentById(R.id.fragment_config)
                .getChildFragmentManager().findFragmentById(R.id.fragment_config_gps_point).getChildFragmentManager().findFragmentById(R.id.map));
        map.tap(new LatLng(34.7604, 128.621));
        // The tap shows a dialog, which must be dismissed before the second press of the add
        // button saves the tapped point.
        ShadowDialog.getLatestDialog().dismiss();
        click(points, R.id.bt_add_point);
        AppHost.waitFor(() -> list(points, R.id.tv_menu_list_point).getCount() == 1);
        // The saved coordinates must be exactly the tapped ones.
        assertTrue(locations("02").contains("<latitude>34.7604</latitude><longitude>128.621</longitude>"));

        // A second ConfigActivity is opened through the slide menu to reach the settings main
        // screen.
        ConfigActivity config = settingsFrom(main);
        click(config, R.id.ll_config_gps);
        click(config, R.id.ll_config_gps_alarm);
        row(config, R.id.tv_menu_list, 0).findViewById(R.id.bt_menu_list_close).performClick();
        AppHost.waitFor(() -> !locations("01").contains("<userfavorlocation>"));
    }

    @Test
    public void historyListsDeletesOneBookmarksAndDeletesAll() throws Exception {
        for (String m : new String[] {"1", "2"}) {
            // Two watched items for angler02; their titles come from content already on the
            // server.
            server("insertUserHistory", "<UserHistory><user_id>angler02</user_id><asset_id>AS000" + m + "</asset_id><mtrl_id>M000" + m
                    + "</mtrl_id><his_tp>01</his_tp></UserHistory>");
        }
        ConfigActivity config = openSettings("angler02", "fish5678");
        click(config, R.id.ll_config_contents);
        click(config, R.id.ll_config_contents_history);
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() == 2);
        View first = row(config, R.id.tv_menu_list_history, 0);
        String title = ((TextView) first.findViewById(R.id.tv_menu_list_text)).getText().toString();
        // The list order is not fixed, so the title of row 0 decides which item the bookmark must
        // be checked against.
        String mtrl = title.equals("여수 선상 참돔 타이라바") ? "M0002" : "M0001";
        first.findViewById(R.id.bt_menu_list_select).performClick();
        // In the row's menu, item 1 bookmarks and item 0 deletes, as the two uses below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        dialog(R.string.complete_request_bookmark);
        // A bookmark is a like of type B on the item, so the like check must answer TRUE for that
        // item.
        assertTrue(server("checkAppraisalLike", "<AppraisalLike><mtrl_id>" + mtrl + "</mtrl_id><user_id>angler02</user_id><like_tp>B</like_tp></AppraisalLike>").contains("TRUE"));

        row(config, R.id.tv_menu_list_history, 0).findViewById(R.id.bt_menu_list_select).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() == 1);
        assertTrue(history("angler02").contains("<total>1</total>"));
        click(config, R.id.bt_delete_all_list);
        // The confirm dialog is returned already dismissed, but its button still runs the
        // delete-all action.
        dialog(R.string.config_contents_delete_all_history_list_confirm).findViewById(R.id.bt_confirm1).performClick();
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() == 0);
        assertTrue(history("angler02").contains("<total>0</total>"));
    }

    @Test
    public void historyPagesOnAfterADeleteWithoutRepeatingRows() throws Exception {
        // 51 items are watched: one more than the first page of 50 that the list loads.
        for (int i = 1; i <= 51; i++) {
            server("insertContentsMetadataFile", "<Contents><material><asset_id>AH" + i + "</asset_id><mtrl_id>MH" + i
                    + "</mtrl_id><status>02</status><title>기록 " + i + "</title><reg_user_id>angler01</reg_user_id><use_yn>Y</use_yn></material></Contents>");
            server("insertUserHistory", "<UserHistory><user_id>angler02</user_id><asset_id>AH" + i + "</asset_id><mtrl_id>MH" + i
                    + "</mtrl_id><his_tp>01</his_tp></UserHistory>");
        }
        ConfigActivity config = openSettings("angler02", "fish5678");
        click(config, R.id.ll_config_contents);
        click(config, R.id.ll_config_contents_history);
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() == 50);
        row(config, R.id.tv_menu_list_history, 0).findViewById(R.id.bt_menu_list_select).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // After one row is deleted the list shows 49 of the 50 left on the server, so exactly 1
        // row remains to be paged in.
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() == 49);
        // the user scrolls to the bottom: the one row not shown yet is added
        row(config, R.id.tv_menu_list_history, 48);
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_history).getCount() != 49);
        // Settling after the count first changes lets any further appends run too, so a page that
        // repeated rows would push the count past 50.
        settle();
        assertEquals(50, list(config, R.id.tv_menu_list_history).getCount());
    }

    @Test
    public void deleteRequestsListAndCancel() throws Exception {
        for (String m : new String[] {"1", "2"}) {
            // Two pending delete requests of the type that pending counts for angler02.
            server("insertRequest", "<Request><req_tp>01</req_tp><req_user_id>angler02</req_user_id><asset_id>AS000" + m
                    + "</asset_id><mtrl_id>M000" + m + "</mtrl_id></Request>");
        }
        ConfigActivity config = openSettings("angler02", "fish5678");
        click(config, R.id.ll_config_contents);
        click(config, R.id.ll_config_contents_delete);
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_delete).getCount() == 2);
        View first = row(config, R.id.tv_menu_list_delete, 0);
        // Each row shows its request date as the label followed by a four-digit year, month and
        // day.
        assertTrue(((TextView) first.findViewById(R.id.tv_menu_list_date)).getText().toString().matches("삭제요청일 \\d{4}-\\d{2}-\\d{2}"));
        // Closing a row cancels that request, so the count of pending requests on the server falls
        // from 2 to 1.
        first.findViewById(R.id.bt_menu_list_close).performClick();
        AppHost.waitFor(() -> list(config, R.id.tv_menu_list_delete).getCount() == 1);
        assertTrue(pending("angler02").contains("<total>1</total>"));

        click(config, R.id.bt_cancel_all_list);
        dialog(R.string.config_contents_cancel_all_delete_list_confirm).findViewById(R.id.bt_confirm1).performClick();
        dialog(R.string.complete_request_delete_contents_cancel_all);
        // After cancel-all the list is empty and the button is disabled, so it can't be pressed
        // with nothing to cancel.
        assertEquals(0, list(config, R.id.tv_menu_list_delete).getCount());
        assertFalse(find(config, R.id.bt_cancel_all_list).isEnabled());
        assertTrue(pending("angler02").contains("<total>0</total>"));
    }

    @Test
    public void noticeOpenedAloneListsOpensAndGoesBackToItsList() throws Exception {
        MainActivity main = login("angler01", "fish1234");
        // Opens settings on the notice screen alone, not through the settings main screen.
        main.showConfigActivity(ConfigActivityParam.CAP_NOTICE);
        ConfigActivity config = AppHost.next(main, ConfigActivity.class);
        AppHost.waitFor(() -> list(config, R.id.lv_notice).getCount() == 1);
        row(config, R.id.lv_notice, 0).findViewById(R.id.ll_parent).performClick();
        settle();
        assertEquals("서비스 이용 안내", text(config, R.id.tv_notice_title));
        assertEquals("낚시 영상과 포인트를 자유롭게 공유해 주세요.", text(config, R.id.tv_notice_contents).trim());
        // Opening the notice must mark it read on the server.
        AppHost.waitFor(() -> server("listBoard", "<Board><board_cd>BC2015010200001</board_cd></Board>").contains("<read_yn>Y</read_yn>"));

        // The first back press leaves the notice detail and returns to its list without finishing;
        // only the second back press finishes the activity.
        config.onBackPressed();
        settle();
        assertFalse(config.isFinishing());
        AppHost.waitFor(() -> find(config, R.id.lv_notice) != null && list(config, R.id.lv_notice).getCount() == 1);
        config.onBackPressed();
        assertTrue(config.isFinishing());
    }

    @Test
    public void inquiryIsSentListedAndOpened() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_information);
        // Sending with empty fields checks the title first and then the description, the same
        // order as the PD request form.
        click(config, R.id.bt_send_inquiry);
        dialog(R.string.input_check_title);
        type(config, R.id.et_inquiry_title, "영상 업로드 문의");
        click(config, R.id.bt_send_inquiry);
        dialog(R.string.input_check_description);
        type(config, R.id.et_inquiry_description, "업로드가 중간에 멈춥니다.");
        click(config, R.id.bt_send_inquiry);
        dialog(R.string.complete_request_Inquiry);

        // Once sent, the screen shows the inquiry list, and its one row opens the detail with the
        // same title and text.
        AppHost.waitFor(() -> find(config, R.id.lv_inquiry) != null && list(config, R.id.lv_inquiry).getCount() == 1);
        row(config, R.id.lv_inquiry, 0).findViewById(R.id.ll_parent).performClick();
        settle();
        assertEquals("영상 업로드 문의", text(config, R.id.tv_title));
        assertEquals("업로드가 중간에 멈춥니다.", text(config, R.id.tv_contents_text));
        AppHost.waitFor(() -> server("listBoard", "<Board><board_cd>BC2015010200002</board_cd><reg_user_id>angler01</reg_user_id></Board>")
                .contains("<read_yn>Y</read_yn>"));
    }

    @Test
    public void termsRowOpensTermsActivity() throws Exception {
        ConfigActivity config = openSettings("angler01", "fish1234");
        click(config, R.id.ll_config_service);
        // The service terms row must start TermsActivity with TT_SERVICE as its TERMS_TYPE extra.
        click(config, R.id.rl_config_service_service);
        TermsActivity terms = AppHost.next(config, TermsActivity.class);
        assertEquals(TermsType.TT_SERVICE, terms.getIntent().getSerializableExtra("TERMS_TYPE"));
    }

    // ---------------------------------------------------------------------------------------

    private static MainActivity login(String id, String pw) throws Exception {
        // AppHost.login returns the login screen, and the MainActivity it leads to is taken with
        // AppHost.next.
        LoginActivity login = AppHost.login(id, pw);
        return AppHost.next(login, MainActivity.class);
    }

    /** The slide menu's settings button. */
    private static ConfigActivity settingsFrom(MainActivity main) {
        // The settings button used here is the one in the slide menu fragment, not the main
        // screen's own bt_config.
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_slidemenu).getView().findViewById(R.id.bt_config).performClick();
        // Settling once lets the click start ConfigActivity, and settling again after AppHost.next
        // lets its first screen load before the caller looks up views.
        settle();
        ConfigActivity config = AppHost.next(main, ConfigActivity.class);
        settle();
        return config;
    }

    private static ConfigActivity openSettings(String id, String pw) throws Exception {
        return settingsFrom(login(id, pw));
    }

    private static void settle() {
        // In Robolectric this moves the main looper's clock forward 300 ms, running posted tasks
        // and any delayed tasks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A view of the screen shown in the settings container. */
    private static View find(ConfigActivity config, int id) {
        // Looks only inside the fragment currently held in the settings container, so a view on
        // another screen or in a dialog returns null, which is why some waits check for null
        // first.
        return config.getSupportFragmentManager().findFragmentById(R.id.fragment_config).getView().findViewById(id);
    }

    private static void click(ConfigActivity config, int id) {
        // Each click settles the looper, so the screen change or dialog it causes is in place
        // before the next step.
        find(config, id).performClick();
        settle();
    }

    private static void back(ConfigActivity config) {
        // Back presses settle like clicks, because they can replace the fragment in the settings
        // container.
        config.onBackPressed();
        settle();
    }

    /**
     * Replaces the field's text without settling; the click that follows does the settling.
     */
    private static void type(ConfigActivity config, int id, String text) {
        ((TextView) find(config, id)).setText(text);
    }

    private static String text(ConfigActivity config, int id) {
        return ((TextView) find(config, id)).getText().toString();
    }

    private static void waitText(ConfigActivity config, int id, int res) throws Exception {
        // Compares with the resolved string, so it waits until the view shows exactly that
        // resource text.
        AppHost.waitFor(() -> text(config, id).equals(str(res)));
    }

    private static ListView list(ConfigActivity config, int id) {
        View v = find(config, id);
        // A MenuListView holds its ListView in mLvContents; any other id must name a ListView
        // itself.
        return v instanceof MenuListView ? ((MenuListView) v).mLvContents : (ListView) v;
    }

    private static View row(ConfigActivity config, int id, int position) {
        ListView list = list(config, id);
        // Builds a new row from the adapter with no view to reuse; clicks on its buttons run the
        // adapter's listeners, even though the row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String str(int res) {
        // Resolves resources through the Robolectric application, so no activity is needed.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Waits for a shown message dialog with this text. */
    private static Dialog dialog(int res) throws Exception {
        String want = str(res);
        AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // AlertDialogs such as choice menus and pickers are skipped, so only the app's message
            // dialogs with a tv_message view can match.
            TextView message = d == null || d instanceof AlertDialog ? null : d.findViewById(R.id.tv_message);
            return message != null && d.isShowing() && want.equals(message.getText().toString());
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is dismissed so later waits don't match it again; it is still returned so
        // callers can press its buttons.
        d.dismiss();
        return d;
    }

    // what the stand-in server holds, asked over its own paths

    private static String server(String path, String xml) {
        try {
            // Requests a path on StubServer outside the app to read or seed its state directly.
            HttpURLConnection c = (HttpURLConnection) new URL("http://media-portal.example:8080/cms_catchme/" + path).openConnection();
            // setDoOutput makes HttpURLConnection send a POST, with the XML as the request body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any network or server failure becomes an AssertionError, so a test fails at the
            // query rather than comparing against an empty answer.
            throw new AssertionError(e);
        }
    }

    private static String user(String id) {
        return server("selectUserInfo", "<User><user_id>" + id + "</user_id></User>");
    }

    private static String setting(String id) {
        return server("selectUserSetting", "<UserSetting><user_id>" + id + "</user_id></UserSetting>");
    }

    private static String locations(String type) {
        // Always queries angler01's locations; only the location type varies.
        return server("listUserFavorLocation", "<UserFavorLocation><user_id>angler01</user_id><loc_tp>" + type + "</loc_tp></UserFavorLocation>");
    }

    private static String history(String id) {
        return server("listUserHistory", "<UserHistory><user_id>" + id + "</user_id></UserHistory>");
    }

    private static String pending(String id) {
        // Counts angler02-style pending requests: type 01 with status 01, the same values the
        // delete-request test inserts and cancels.
        return server("listRequest", "<Request><req_user_id>" + id + "</req_user_id><req_tp>01</req_tp><req_status>01</req_status></Request>");
    }
}
