package kr.co.velvavo.catchmetv.activity;

import android.content.Intent;
import android.os.Bundle;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.login.LogInFragment;

/**
 * 로그인 화면: hosts LogInFragment. A finished login opens the main screen; a join started from
 * here hands its result back to the caller (LogoActivity, request 2), which logs the new member in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        LogInFragment logInFragment = new LogInFragment();
        logInFragment.setLoginFragmentListener(new LogInFragment.LogInFragmentListener() {
            @Override
            public void onLoginSuccess() {
                // The main screen is started before finishing, so the task never runs out of
                // activities in between.
                showMainActivity(null);
                finish();
            }

            @Override
            public void onSignup(UserInfo.LoginType mLoginType, LoginRequestTask.SNSUserInfo snsUserInfo) {
                // Without SNS info this is a plain join; otherwise an SNS join carrying the login
                // type.
                if (snsUserInfo == null) {
                    showJoinActivity(false, false);
                } else {
                    showJoinSNSActivity(1, mLoginType, snsUserInfo);
                }
            }

            @Override
            public void onFindUser() {
                showFindUserActivity(null);
            }
        });
        // replace, not add, so a recreated activity swaps the restored fragment for this fresh one
        // with its listener set.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_login, logInFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 회원가입 결과는 로고 화면으로 넘긴다
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The join's data is passed on unchanged. Other request codes or a cancelled join
            // leave this screen open.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
