/*
 * Handles the controls of the master-and-apprentice details screen, dispatching by view id to the
 * methods of MasterAndApprenticeDetailsActivity. The fire-master path reads the global
 * App.myMasterAndApprenticeStatus to decide whether to ask first, and both fire paths log events
 * through UmengUtils.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.personalinfo.User;

class MasterAndApprenticeDetailsClickListener implements View.OnClickListener {
    final MasterAndApprenticeDetailsActivity activity;

    MasterAndApprenticeDetailsClickListener(MasterAndApprenticeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_left:
            case R.id.img_button_left:
                activity.finish();
                break;
            case R.id.image_info:
                WebViewManager.getInstance().gotoPlayMeachActivity(activity, 10);
                break;
            case R.id.image_my_avatar:
                activity.openMasterProfile();
                break;
            case R.id.button_my_apprentice:
                // information is read from the activity at click time; while it is null, the tap
                // opens nothing and logs no event.
                if (activity.information != null) {
                    User user = new User();
                    user.setJid(activity.information.getJid());
                    // Only the jid is copied into a fresh User, and isViewMyMates is sent as true
                    // along with it.
                    Intent goProfile = new Intent(activity, UserApprenticeActivity.class);
                    goProfile.putExtra("isViewMyMates", true);
                    goProfile.putExtra("user", user);
                    activity.startActivityNoClearTop(goProfile);
                    UmengUtils.onEvent(activity, "CLICK_MY_MATES", null, null);
                }
                break;
            case R.id.button_fire_master:
                UmengUtils.onEvent(activity, "BREAK_MENTORING_RELATIONSHIP", null, null);
                // When the global status says the current user is an apprentice, a confirm dialog
                // with code 1 is shown first; otherwise onFireMasterClick runs at once without
                // asking.
                if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isApprentice()) {
                    activity.showConfirmDialog(1, activity.getString(R.string.string_fire_master_query_text));
                } else {
                    activity.onFireMasterClick();
                }
                // Both fire buttons log this shared event after their own, so each press records
                // two events.
                UmengUtils.onEvent(activity, "CLICK_REMOVE_MASTER_AND_APPRENTICE_RELATIONSHIP", null, null);
                break;
            case R.id.button_fire_apprentice:
                UmengUtils.onEvent(activity, "OUT_THE_DOOR_DIVISION", null, null);
                // Firing an apprentice always asks first, with dialog code 2, which tells it apart
                // from the fire-master dialog's code 1.
                activity.showConfirmDialog(2, activity.getString(R.string.string_fire_apprentice_query_text));
                UmengUtils.onEvent(activity, "CLICK_REMOVE_MASTER_AND_APPRENTICE_RELATIONSHIP", null, null);
                break;
            case R.id.button_apprentice_to_graduate:
                UmengUtils.onEvent(activity, "APPROVE_APPRENTICE", null, null);
                activity.requestApprenticeToGraduate();
                break;
        }
    }
}
