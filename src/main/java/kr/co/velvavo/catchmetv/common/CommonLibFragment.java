/*
 * Two small fragment helpers: one swaps a fragment into a container when it is not already added,
 * and one reports whether a fragment's view exists and is visible.
 */
package kr.co.velvavo.catchmetv.common;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CommonLibFragment {
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        // The isAdded check skips adding the same instance a second time. commit schedules the
        // replacement to run later rather than right away.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerViewId, fragment);
            ft.commit();
        }
    }

    public static boolean isShowFragment(Fragment fragment) {
        // A fragment whose view has not been created, or has been destroyed, counts as not shown.
        if (fragment.getView() == null)
            return false;
        else if (fragment.getView().getVisibility() == View.VISIBLE)
            return true;
        else
            return false;

    }
}
