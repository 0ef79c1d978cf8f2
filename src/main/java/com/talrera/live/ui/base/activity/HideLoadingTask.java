/*
 * UI-thread task that dismisses the activity's loading dialog only when it exists and is showing,
 * so repeated hide calls do nothing.
 */
package com.talrera.live.ui.base.activity;

class HideLoadingTask implements Runnable {
    final BaseActivity activity;

    HideLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
            activity.loadingDialog.dismiss();
        }
    }
}
