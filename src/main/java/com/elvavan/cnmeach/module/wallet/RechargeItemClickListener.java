/*
 * Opens the charge confirmation for a tapped recharge item taken from the view's tag. The confirm
 * activity depends on the app's package name, and the item's gold value is sent as an analytics
 * event.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

import net.dalrira.RechargeItem;

@SuppressWarnings("unused")
class RechargeItemClickListener implements View.OnClickListener {
    final RechargeFragment fragment;

    RechargeItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RechargeItem item = (RechargeItem) v.getTag();
        Intent intent = new Intent();
        // Only the package name tested here goes to ChargeGoogleConfirmActivity; every other
        // package uses ChargeComfirmActivity.
        if ("com.elvavan.duimian".equals(fragment.mActivity.getPackageName())) {
            intent.setClass(fragment.mActivity, ChargeGoogleConfirmActivity.class);
        } else {
            intent.setClass(fragment.mActivity, ChargeComfirmActivity.class);
        }
        intent.putExtra("item", item);
        fragment.startMyActivity(intent);
        UmengUtils.sendEvent(fragment.mActivity, "SELECT_CHARGE_ITEM", new String[]{"动作"}, new String[]{item.getGold()});
    }
}
