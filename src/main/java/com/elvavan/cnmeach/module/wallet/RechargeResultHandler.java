/*
 * Handles a recharge result by arg1 rather than what. Every message hides the loading indicator,
 * and only arg1 0 shows the success toast and reloads the package list.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class RechargeResultHandler extends Handler {
    final RechargeFragment fragment;

    RechargeResultHandler(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        fragment.mActivity.dismissLoadingProgress();
        switch (msg.arg1) {
            case 0:
                ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.recharge_success));
                fragment.requestPackageList();

                break;

            default:
                break;
        }
    }
}
