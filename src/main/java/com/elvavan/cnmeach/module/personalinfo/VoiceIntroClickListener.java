/*
 * Holds one Voiceintro, bound to the view when the listener is built, and passes that same object
 * to handleVoicePlayClick on the PersonalInfo screen on each tap.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import net.dalrira.Voiceintro;

class VoiceIntroClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;
    final Voiceintro voiceIntro;

    VoiceIntroClickListener(PersonalInfo personalInfo, Voiceintro voiceIntro) {
        this.personalInfo = personalInfo;
        this.voiceIntro = voiceIntro;
    }

    @Override
    public void onClick(View view) {
        personalInfo.handleVoicePlayClick(voiceIntro);
    }
}
