/*
 * Click listener that only dismisses the AlertDialogUtil it was built with; the fragment reference
 * is kept but not used.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener2 implements View.OnClickListener {

    final PlazaFragment fragment;
    final AlertDialogUtil dialog;

    DismissDialogClickListener2(PlazaFragment plazaFragment, AlertDialogUtil alertDialogUtil) {
        this.fragment = plazaFragment;
        this.dialog = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
