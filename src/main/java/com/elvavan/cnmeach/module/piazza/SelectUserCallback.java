/*
 * On dialog confirmation, opens the plaza user picker in magic mode for a result with request code
 * 1, then clears the activity's selectingUser flag.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class SelectUserCallback implements DialogCallback {
    final PlazaSendActivity activity;

    SelectUserCallback(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent(activity, PlazaSelectUserActivity.class);
        // isfromMagic tells PlazaSelectUserActivity the pick was started from a magic flow.
        i.putExtra("isfromMagic", true);
        activity.startMyActivityForResult(i, 1);
        // The flag is cleared only after the launch call.
        activity.selectingUser = false;
    }
}
