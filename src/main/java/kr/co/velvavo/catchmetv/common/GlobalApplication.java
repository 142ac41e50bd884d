/*
 * Application subclass keeping one static Activity reference, which each setCurrentActivity call
 * overwrites, including with null.
 */
package kr.co.velvavo.catchmetv.common;

import android.app.Activity;
import android.app.Application;

public class GlobalApplication extends Application {

    private static Activity mCurrentActivity;

    public static void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }
}
