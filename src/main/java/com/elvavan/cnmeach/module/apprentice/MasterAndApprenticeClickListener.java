/*
 * Routes clicks on the master-and-apprentice main screen, by view id, to
 * MasterAndApprenticeActivity. The master and apprentice buttons log an event through UmengUtils
 * before their screens open. The listener holds only the activity, so one instance can serve every
 * view registered with it.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;

class MasterAndApprenticeClickListener implements View.OnClickListener {
    final MasterAndApprenticeActivity activity;

    MasterAndApprenticeClickListener(MasterAndApprenticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_msg:
                activity.openBegList();
                break;
            case R.id.button_my_master:
                UmengUtils.onEvent(activity, "SELECT_MASTER", null, null);
                activity.openMyMaster();
                break;
            case R.id.button_my_apprentice:
                UmengUtils.onEvent(activity, "SELECT_STUTEND", null, null);
                activity.openMyApprentices();
                break;
            case R.id.tv_star_master:
                activity.openUngraduateApprentices();
                break;
            case R.id.image_info:
                WebViewManager.getInstance().gotoPlayMeachActivity(activity, 10);
                break;
            // Ids with no case reach here and are ignored, so a view registered with this listener
            // but not listed does nothing.
            default:
                break;
        }
    }
}
