/*
 * Runs the find-account flow in the single container R.id.fragment_finduser, where showFragment
 * replaces whatever fragment is there. Without a USER_ID extra, the search fragment comes first,
 * and its find-password callback pushes the password-change fragment on top. With a USER_ID extra,
 * the password-change fragment is shown at once, with nothing beneath it. Each fragment's
 * onCreateView callback copies its title to the activity, and a successful password change
 * finishes the activity.
 */
package kr.co.velvavo.catchmetv.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.login.LoginFindUserChangePwFragment;
import kr.co.velvavo.catchmetv.fragment.login.LoginFindUserFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

/**
 * 아이디/비밀번호 찾기 화면: LoginFindUserFragment, then LoginFindUserChangePwFragment for the id
 * found. Started with a USER_ID, it opens the password change for that id directly.
 */
public class FindUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finduser);

        String userID = getIntent().getStringExtra("USER_ID");
        if (userID == null) {
            LoginFindUserFragment findUserFragment = new LoginFindUserFragment();
            findUserFragment.setLoginFindUserFragmentListener(new LoginFindUserFragment.LoginFindUserFragmentListener() {
                @Override
                public void onFindPwButtonClick(String id) {
                    // Adding to the back stack lets Back return from the password change to the
                    // search screen.
                    showChangePw(id, true);
                }

                @Override
                public void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenu) {
                    setTitle(title);
                }
            });
            showFragment(findUserFragment, false);
        } else {
            // With no back stack entry, Back from here leaves the activity.
            showChangePw(userID, false);
        }
    }

    private void showChangePw(String userID, boolean addToBackStack) {
        LoginFindUserChangePwFragment changePwFragment = new LoginFindUserChangePwFragment();
        Bundle arguments = new Bundle();
        // The fragment argument key is "UserId", which differs from the intent extra key
        // "USER_ID".
        arguments.putString("UserId", userID);
        changePwFragment.setArguments(arguments);
        changePwFragment.setLoginFindUserChangePwFragmentListener(new LoginFindUserChangePwFragment.LoginFindUserChangePwFragmentListener() {
            @Override
            public void onUserChagePwSuccess() {
                finish();
            }

            @Override
            public void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {
                setTitle(title);
            }
        });
        showFragment(changePwFragment, addToBackStack);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_finduser, fragment);
        // The back stack entry is unnamed (null), so it can only be popped in order, not by name.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
