/*
 * Listens for two broadcasts about the dating profile. One shows a loaded profile and the other
 * reports the outcome of a save.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.datingmatches.business.DatingProfileManager;
import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;

class DatingProfileReceiver extends BroadcastReceiver {
    final DatingProfileActivity activity;

    DatingProfileReceiver(DatingProfileActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null)
            return;
        String action = intent.getAction();
        // Once the profile has loaded, the data flag is set, which lets DatingProfileClickListener
        // open its dialogs. The progress indicator is then hidden and the manager's profile is
        // displayed.
        if (action.equals("talrera_molove_cn_notify_ui_get_dating_profile")) {
            this.activity.isDataReceive = true;
            this.activity.dismissLoadingProgress();
            DatingProfile datingProfile = DatingProfileManager.getInstance().getDatingProfile();
            this.activity.showProfile(datingProfile);
            return;
        }
        // Any action other than the two handled here is dropped.
        if (!action.equals("talrera_molove_cn_notify_ui_save_dating_profile"))
            return;
        this.activity.dismissLoadingProgress();
        // A missing "success" extra counts as false, so the broadcast is treated as a failed save.
        if (intent.getBooleanExtra("success", false)) {
            // On a successful save, the activity's edited profile becomes the manager's copy, then
            // the screen closes with RESULT_OK.
            DatingProfileManager.getInstance().setDatingProfile(this.activity.profile);
            ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_dating_profile_saved_tip));
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        // After a failure a toast is shown and the activity stays open, so the user can try again.
        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_dating_profile_save_failed_tip));
    }
}
