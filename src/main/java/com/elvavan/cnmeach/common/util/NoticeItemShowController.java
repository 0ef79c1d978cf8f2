package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

/**
 * Lifecycle listener that records the most recent activity on create and resume. It sets showing
 * on resume and clears it on pause. The remaining callbacks do nothing.
 */
public class NoticeItemShowController implements ActivityManager.ActivityLifecycleListener {
    /**
     * This holds the last activity reported by onActivityCreated or onActivityResumed, and nothing
     * here clears it.
     */
    private BaseActivity activity;
    private final String tag = "NoticeItemShowController";
    /**
     * True from a resume until the next pause.
     */
    private boolean showing;

    public NoticeItemShowController() {
        this.showing = false;
    }

    @Override
    public void onActivityCreated(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(BaseActivity activity) {
    }

    @Override
    public void onActivityResumed(BaseActivity activity) {
        this.showing = true;
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(BaseActivity activity) {
        this.showing = false;
    }

    @Override
    public void onActivityStopped(BaseActivity activity) {
    }

    @Override
    public void onActivityDestroyed(BaseActivity activity) {
    }

    @Override
    public void onActivityRestarted(BaseActivity activity) {
    }
}
