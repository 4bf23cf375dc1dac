package com.lanbevio.yinyu.utili;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities.
 */
public class ExitManager {
    private static final ExitManager instance = new ExitManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ExitManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 关闭所有页面（登录、退出登录）
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
