/*
 * UI-thread task that shows the activity's loading dialog only when it exists and is not already
 * showing, so repeated calls do not stack.
 */
package com.talrera.live.ui.base.activity;

class ShowLoadingTask implements Runnable {
    final BaseActivity activity;

    ShowLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog!=null&&!activity.loadingDialog.isShowing()){
            activity.loadingDialog.show();
        }
    }
}
