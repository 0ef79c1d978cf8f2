/*
 * Click listener that dismisses the dialog held by the given AlertDialogUtil.
 */
package com.elvavan.cnmeach.common.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AlertDialogUtil util;

    DismissDialogListener(AlertDialogUtil util) {
        this.util = util;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        util.dismissDialog();
    }
}
