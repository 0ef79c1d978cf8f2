/*
 * Handles the confirm button of a recharge prompt. It logs PALAZA_VIEW_RECHARGE with the action
 * marked as confirmed, closes the dialog, then opens the MyWallet screen from the plaza's
 * activity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class RechargeConfirmClickListener implements View.OnClickListener {
    final CopyOfPlazaaaaView plazaView;
    final AlertDialogUtil dialogUtil;

    RechargeConfirmClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView,
            AlertDialogUtil alertDialogUtil) {
        plazaView = copyOfPlazaaaaView;
        dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View v) {
        UmengUtils.onEvent(plazaView.activity, "PALAZA_VIEW_RECHARGE",
                new String[] { "动作" }, new String[] { "确认" });
        dialogUtil.dismissDialog();
        Intent recharge = new Intent(plazaView.activity, MyWallet.class);
        // This uses plain startActivity on plazaView.activity, unlike WalletNavClickListener,
        // which goes through startActivityNoClearTop.
        plazaView.activity.startActivity(recharge);
    }

}
