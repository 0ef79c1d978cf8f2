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
    public void onAudioSaved(String tempFilePath, int tempLength) {
        // The recorded length is kept in pageIndex and read back later when the upload result
        // arrives.
        personalInfo.pageIndex = tempLength;
        personalInfo.refreshUserInfo();
    }
}
