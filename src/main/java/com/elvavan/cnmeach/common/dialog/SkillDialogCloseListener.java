/*
 * On click, closes the skill dialog's confirmDialog and then the skill dialog itself.
 */
package com.elvavan.cnmeach.common.dialog;

import android.view.View;

class SkillDialogCloseListener implements View.OnClickListener {
    final PlazaUserSkillDialog dialog;

    SkillDialogCloseListener(PlazaUserSkillDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.confirmDialog.dismiss();
        dialog.dismiss();
    }
}
