/*
 * Opens MyInterestActivity for a result, using START_MYINTEREST_CODE so the activity can tell this
 * reply apart in its result handling.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.searchuser.MyInterestActivity;

class MyInterestClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;

    MyInterestClickListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.personalInfo, MyInterestActivity.class);
        this.personalInfo.startMyActivityForResult(intent, PersonalInfo.START_MYINTEREST_CODE);
    }
}
