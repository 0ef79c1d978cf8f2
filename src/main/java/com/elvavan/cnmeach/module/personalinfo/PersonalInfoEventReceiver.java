/*
 * Reacts to PersonalInfo screen broadcasts for extra user information, email binding and the voice
 * file upload result. The extra-information event marks the data as received, ends the loading
 * state and refreshes the profile and interests. Email binding updates App.myVcard and shows a
 * toast. The upload result stores the file url and the recorded length on the vcard's voice intro.
 * Actions that match none of these are ignored.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PersonalInfoEventReceiver extends BroadcastReceiver {
    final PersonalInfo personalInfo;

    PersonalInfoEventReceiver(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION)) {
                // isDataReceive is set before the refresh calls, so it stays true even if they
                // throw.
                personalInfo.isDataReceive = true;
                personalInfo.dismissLoadingProgress();
                // Exceptions from the refresh calls are printed and swallowed, and the loading
                // progress is already dismissed by then.
                try {
                    personalInfo.refreshUserInfo();
                    personalInfo.refreshUserInfo();
                    personalInfo.UpdateInterestUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action
                    .equals(Events.NOTIFY_UI_BIND_EMAIL_SUCCESS)) {
                // The shared vcard is marked as bound with 1 before updateEmailUI reads it.
                App.myVcard.setEmailIsBind(1);
                personalInfo.updateEmailUI();
                ToastUtil2.getInstance().showCustomToast(
                        personalInfo.getString(R.string.string_email_sucees));
            } else if (action
                    .equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
                LogUtil2
                        .log("接收到语音上传成功广播------NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT--------->>>");
                String fileUrl = intent.getStringExtra("fileUrl");
                // recordedSeconds holds the recorded length set by VoiceRecordListener and is
                // stored here as the audio length. Nothing happens when there is no voice intro.
                if (App.myVcard.getVoiceintro() != null) {
                    App.myVcard.getVoiceintro().setVoiceFileUrl(fileUrl);
                    App.myVcard.getVoiceintro().setAudioLen(
                            personalInfo.recordedSeconds);
                    personalInfo.refreshUserInfo();
                }
            }
        }
    }
}
