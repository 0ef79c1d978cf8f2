/*
 * Confirms a car upgrade from a dialog. The dialog closes first, whether the upgrade goes ahead or
 * the failure toast is shown, and activity.upgradeCar() runs only when the car has a cId.
 */
package com.elvavan.cnmeach.module.car;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CarUpgradeConfirmListener implements View.OnClickListener {

    private final CarRankActivity activity;
    private final AlertDialogUtil dialogUtil;

    CarUpgradeConfirmListener(CarRankActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
        // The uNext check can't fail, because the string concatenation always yields a non-empty
        // string.
        if (TextUtils.isEmpty(activity.myCar.getcId()) || TextUtils.isEmpty("" + activity.myCar.getuNext())) {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_car_upgrage_fail));
            return;
        }
        activity.upgradeCar();
    }
}
