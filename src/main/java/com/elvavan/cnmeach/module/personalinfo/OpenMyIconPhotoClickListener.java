/*
 * Dialog button that opens PhotoActivity for the signed-in user's own icon. The dialog is
 * dismissed first, then the screen stops its effects and binds its stats before the activity
 * starts, the same order the report entry uses.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.album.PhotoActivity;

class OpenMyIconPhotoClickListener implements View.OnClickListener {

    final NewFriendInfo activity;
    final AlertDialogUtil dialogUtil;

    OpenMyIconPhotoClickListener(NewFriendInfo activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View v) {
        dialogUtil.dismissDialog();
        Intent intent = new Intent(activity,
                PhotoActivity.class);
        intent.putExtra("isMyIcon", true);
        activity.stopEffects();
        activity.bindKgeStats();
        activity.startMyActivity(intent);
    }
}
