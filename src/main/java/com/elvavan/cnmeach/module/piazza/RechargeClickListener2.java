/*
 * Click handler that dismisses the AlertDialogUtil dialog it was given and then records the
 * PALAZA_VIEW_RECHARGE event through UmengUtils.onEvent with a single key and a single value.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

class RechargeClickListener2 implements View.OnClickListener {
    final AlertDialogUtil myAlertDialog;
    final PlazaSendFragment fragment;

    RechargeClickListener2(PlazaSendFragment plazaSendFragment, AlertDialogUtil alertDialogUtil) {
        this.fragment = plazaSendFragment;
        this.myAlertDialog = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        this.myAlertDialog.dismissDialog();
        UmengUtils.onEvent(this.fragment.getActivity(), "PALAZA_VIEW_RECHARGE", new String[]{"动作"}, new String[]{"取消"});
    }
}
