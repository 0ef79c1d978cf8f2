/*
 * On any tap, starts the voice recorder on the PersonalInfo screen by calling initRecorder; the
 * tapped view is ignored.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;

    PersonalInfoClickListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view) {
        personalInfo.initRecorder();
    }
}
