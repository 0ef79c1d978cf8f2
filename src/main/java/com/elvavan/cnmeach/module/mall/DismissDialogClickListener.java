/*
 * Click handler that dismisses whatever dialog the activity's alertDialogUtil field holds when the
 * click happens. The field is read at click time, not captured.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class DismissDialogClickListener
    implements View.OnClickListener {
    final AllMallMainActivity activity;

    DismissDialogClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialogUtil.dismissDialog();
    }
}
