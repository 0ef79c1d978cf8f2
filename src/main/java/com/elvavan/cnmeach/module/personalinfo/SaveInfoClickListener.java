/*
 * On a tap, first returns the voice widgets to their idle state with resetVoiceUI, then starts a
 * new recorder through initRecorder.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.App;

class SaveInfoClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;

    SaveInfoClickListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view) {
        personalInfo.resetVoiceUI();
        personalInfo.initRecorder();
    }
}
