/*
 * Keeps a static list of activities that register and unregister themselves; finishAllActivity
 * blanks the stored token and phone values, then calls finish on each listed activity that is not
 * already finishing.
 */
package com.oblatec.app.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityCollectorUtil {
    public static ArrayList<Activity> mActivityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        // Skips an activity already in the list, so each one is listed once.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public static void finishAllActivity() {
        SPUtils.putString("token", "");
        SPUtils.putString("phone", "");
        if (mActivityList != null && mActivityList.size() > 0) {
            for (int i = 0; i < mActivityList.size(); i++) {
                if (!mActivityList.get(i).isFinishing()) {
                    mActivityList.get(i).finish();
                }
            }
        }
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }
}
