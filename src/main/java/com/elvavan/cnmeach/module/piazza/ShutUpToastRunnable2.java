/*
 * Runnable that turns the result code of an organization shut-up request into a centered toast.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class ShutUpToastRunnable2 implements Runnable {
    final int code;
    final PlazaFragment fragment;

    ShutUpToastRunnable2(PlazaFragment plazaFragment, int code) {
        this.fragment = plazaFragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Code 0 shows the success message, and 101, 102 and 999 each map to their own failure
        // string. Any other code returns silently. Each string comes from mActivity, so it must be
        // set when this runs.
        switch (this.code) {
            case 0:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_shut_up_success));
                return;
            case 101:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_organization_plaza_shut_up_toast_one));
                return;
            case 102:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_organization_plaza_shut_up_toast_two));
                return;
            case 999:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_organization_plaza_shut_up_toast_three));
                return;
            default:
                return;
        }
    }
}
