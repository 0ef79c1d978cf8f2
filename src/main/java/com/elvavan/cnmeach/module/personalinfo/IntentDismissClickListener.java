/*
 * Click handler for a popup's button. It starts the prepared intent through the activity's
 * startMyActivity, then dismisses the popup window it was built with.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class IntentDismissClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;
    final Intent intent;
    final PopupWindow popupWindow;

    IntentDismissClickListener(PersonalInfo personalInfo, Intent intent, PopupWindow popupWindow) {
        this.personalInfo = personalInfo;
        this.intent = intent;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.personalInfo.startMyActivity(this.intent);
        this.popupWindow.dismiss();
    }
}
