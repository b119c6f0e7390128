/*
 * Keeps a process-wide list of live activities in the order they were opened, so the last entry is
 * the newest screen. Activities add and remove themselves; BaseActivity does this in onCreate and
 * onDestroy. finishActivity closes each open instance of one class.
 */
package com.renrevex.baselib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens: the newest one is the current activity.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Null when no screen is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy so the loop cannot fail if the list changes while it runs, for example
        // when a finished activity removes itself.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The class must match exactly, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
