package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.audio.record.AudioRecordTask;

/**
 * Only the save callback does any work; showing or hiding the record window needs no handling.
 */
class VoiceRecordListener implements AudioRecordTask.AudioRecordListener {
    final PersonalInfo personalInfo;

    VoiceRecordListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onWindowShowed() {
    }

    @Override
    public void onWindowDismissed() {
    }

    @Override
    public void onAudioSaved(String recordPath, int duration) {
        // The recorded length is kept in recordedSeconds and read back later when the upload
        // result arrives.
        personalInfo.recordedSeconds = duration;
        personalInfo.refreshUserInfo();
    }
}
