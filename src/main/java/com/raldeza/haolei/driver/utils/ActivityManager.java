/*
 * Holds live activities in one static stack, so any code can reach the top one or finish all
 * activities of one class, or every activity. Callers must push and remove each activity in step
 * with its life, or finished ones stay referenced here.
 */
package com.raldeza.haolei.driver.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈：BaseActivity 创建时入栈、销毁时出栈。
 */
public class ActivityManager {

    private static final Stack<Activity> activities = new Stack<>();

    public static void push(Activity activity) {
        activities.push(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的 Activity，没有时为 null
     */
    public static Activity current() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /**
     * 关闭该类的所有 Activity
     */
    public static void pop(Class<? extends Activity> cls) {
        // Iterates over a copy because entries are removed from the stack inside the loop.
        // Matching is by exact class, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity（退出应用）
     */
    public static void popAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
