/*
 * Click handler for an upgrade confirmation dialog. It dismisses the dialog, then shows an
 * upgrade-failure toast or calls activity.upgradeCar().
 */
package com.elvavan.cnmeach.module.car;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CarUpgradeAltConfirmListener implements View.OnClickListener {

    private final CarRankActivity activity;
    private final AlertDialogUtil dialogUtil;

    CarUpgradeAltConfirmListener(CarRankActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
        // "" + getuNext() is never empty, because even a null uNext becomes "null". So only an
        // empty or null cId leads to the failure toast.
        if (TextUtils.isEmpty(activity.myCar.getcId()) || TextUtils.isEmpty("" + activity.myCar.getuNext())) {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_car_upgrage_fail));
            return;
        }
        activity.upgradeCar();
    }
}
