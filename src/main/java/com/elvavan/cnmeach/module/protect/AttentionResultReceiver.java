/*
 * Handles attention-setting result broadcasts for AttentionSettingActivity. A request result
 * copies the four attention strings from the serialized AttentionSetting into the activity's
 * fields and then rebinds its views. A setting result rebinds only on error code 0, and otherwise
 * shows a centered toast for codes 101 and 102.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.AttentionSetting;

class AttentionResultReceiver extends BroadcastReceiver {
    final AttentionSettingActivity activity;

    AttentionResultReceiver(AttentionSettingActivity attentionSettingActivity) {
        activity = attentionSettingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This runs before the action is checked, so any broadcast that reaches this receiver ends
        // the loading state, even one whose action matches neither branch.
        activity.dismissLoadingProgress();
        if (Events.NOTIFY_UI_REQUEST_MY_ATTENTION_RESULT.equals(action)) {
            AttentionSetting settingObj = (AttentionSetting) intent.getSerializableExtra("myAttention");
            activity.onlineAttentionSetting = settingObj.getOnlineAttentionStr();
            activity.wordSignAttentionSetting = settingObj.getWordSignAttentionStr();
            activity.audioSignAttentionSetting = settingObj.getAudioSignAttentionStr();
            activity.photosAttentionSetting = settingObj.getPhotosAttentionStr();
            activity.bindViews();
        } else if (Events.NOTIFY_UI_SETTING_MY_ATTENTION_RESULT.equals(action)) {
            AttentionSetting settingObj = (AttentionSetting) intent.getSerializableExtra("myAttention");
            int code = settingObj.getErrorCode();
            // On code 0 the views are rebound from the fields the activity already holds; the
            // strings in this result are not copied.
            if (code == 0) {
                activity.bindViews();
                return;
            }
            switch (code) {
                case 101:
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_param_error));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_no_protect));
                    break;
            }
        }
    }
}
