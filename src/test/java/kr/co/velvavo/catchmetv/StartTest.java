/*
 * Walks the start path: AppHost starts the application and launches the manifest launcher, which
 * must be LogoActivity; its own-account button leads to LoginActivity, where typed credentials are
 * submitted and MainActivity must follow.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.LogoActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.data.join.MyInfo;

/** Launcher → own-account login → MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoginOpensMainActivity() throws Exception {
        Application app = AppHost.start();
        Activity logo = AppHost.launch(app).get();
        assertTrue(logo instanceof LogoActivity);

        logo.findViewById(R.id.ll_catchme_login).performClick();
        LoginActivity login = AppHost.next(logo, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_id)).setText("angler01");
        ((EditText) login.findViewById(R.id.login_user_pw)).setText("fish1234");
        login.findViewById(R.id.bt_login_user).performClick();

        // Login starts MainActivity only after the server reply, so the test waits for a started
        // activity; by then MyInfo must hold angler01.
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("angler01", MyInfo.getInstance().getLoginUserInfo().getmUserID());
        MainActivity main = AppHost.next(login, MainActivity.class);
        assertNotNull(main.findViewById(R.id.tl_gnb));
    }
}
