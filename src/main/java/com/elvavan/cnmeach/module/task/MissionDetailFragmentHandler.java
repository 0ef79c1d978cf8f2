/*
 * Handles the outcome of saving the share screenshot. Every message first clears fragment.saving
 * and hides the loading view, whatever its code. Code 1 shares the mission with the type from the
 * message data, code 2 shows a save-failed toast, and any other code stops after the reset.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class MissionDetailFragmentHandler extends Handler {
    final NewMissionDetailFragment fragment;

    MissionDetailFragmentHandler(NewMissionDetailFragment newMissionDetailFragment) {
        this.fragment = newMissionDetailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.saving = false;
        this.fragment.hideLoading();
        int type;
        switch (msg.what) {
            case 1:
                // The type is the share type that ShareScreenshotCallback.onSaveSucceeded puts in
                // the bundle.
                type = msg.getData().getInt("type");
                this.fragment.shareMission(type);
                return;
            case 2:
                ToastUtil2.getInstance().showCenterToast(this.fragment.getString(R.string.string_save_fail));
                return;
            default:
                return;
        }
    }
}
