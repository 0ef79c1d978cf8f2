/*
 * Opens the already-bound-phone screen only when the cached card has a phone number. A null or
 * empty number makes the tap do nothing, since TextUtils.isEmpty covers both.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.BindPhoneAlreadyActivity;

class BindPhoneAlreadyClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;

    BindPhoneAlreadyClickListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(App.myVcard.getPhone())) {
            Intent intent = new Intent(this.personalInfo, BindPhoneAlreadyActivity.class);
            this.personalInfo.startMyActivity(intent);
        }

    }
}
