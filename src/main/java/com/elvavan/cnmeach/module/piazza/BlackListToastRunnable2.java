/*
 * Runnable that turns the result code of an organization blacklist request into a centered toast.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class BlackListToastRunnable2 implements Runnable {
    final int code;
    final PlazaFragment fragment;

    BlackListToastRunnable2(PlazaFragment plazaFragment, int code) {
        this.fragment = plazaFragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Code 0 shows the success message, and 101, 102, 103 and 999 each map to their own
        // failure string. Any other code returns without a toast.
        switch (this.code) {
            case 0:
                // Strings come from the fragment's mActivity, so it must be set when this runs.
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_black_list_success));
                return;
            case 101:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_black_list_fail_toast_one));
                return;
            case 102:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_black_list_fail_toast_two));
                return;
            case 103:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_black_list_fail_toast_three));
                return;
            case 999:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_add_organization_black_list_fail_toast_four));
                return;
            default:
                return;
        }
    }
}
