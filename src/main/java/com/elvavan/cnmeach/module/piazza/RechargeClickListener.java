/*
 * Confirm handler for a recharge prompt. It records PALAZA_VIEW_RECHARGE with the action value
 * "确认", dismisses the dialog held by the AlertDialogUtil, and then opens the MyWallet screen from
 * the fragment.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class RechargeClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;
    final AlertDialogUtil util;

    RechargeClickListener(PlazaSendFragment fragment, AlertDialogUtil util) {
        this.fragment = fragment;
        this.util = util;
    }

    @Override
    public void onClick(View view) {
        UmengUtils.trackEvent(fragment.getActivity(), "PALAZA_VIEW_RECHARGE", new String[]{"动作"}, new String[]{"确认"});
        util.dismissDialog();
        Intent intent = new Intent(fragment.getActivity(), MyWallet.class);
        fragment.startActivity(intent);
    }
}
