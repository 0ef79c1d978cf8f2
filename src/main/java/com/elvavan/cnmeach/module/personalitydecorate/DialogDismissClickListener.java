/*
 * Dismisses the decorate activity's preview popup on click, if one exists. With no popup the click
 * does nothing.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PersonalityDecorateActivity activity;

    DialogDismissClickListener(PersonalityDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.previewPopup != null)
            activity.previewPopup.dismiss();
    }
}
