package com.talrera.live.utils.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 直播模块打开的 Activity 栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<Activity>();

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized int getActivityCount() {
        return activities.size();
    }

    public synchronized boolean isActivityOpen(Class<?> type) {
        for (Activity a : activities) {
            if (a.getClass().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** 结束栈顶的 Activity */
    public synchronized void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束该类的 Activity */
    public synchronized void finishActivity(Class<?> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(type)) {
                activities.remove(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /** 结束直播模块的所有 Activity */
    public synchronized void finishAll() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
