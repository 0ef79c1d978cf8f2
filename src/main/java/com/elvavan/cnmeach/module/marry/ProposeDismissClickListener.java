/*
 * Dismisses the dialog of the AlertDialogUtil passed in when the bound view is clicked, without
 * touching any activity state.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class ProposeDismissClickListener implements View.OnClickListener {
    final ProposeActivity activity;
    final AlertDialogUtil util;

    ProposeDismissClickListener(ProposeActivity activity, AlertDialogUtil util) {
        this.activity = activity;
        this.util = util;
    }

    @Override
    public void onClick(View view) {
        util.dismissDialog();
    }
}
