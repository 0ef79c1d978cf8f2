/*
 * Runnable that reacts on the fragment's side to the result code of a plaza invitation request.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class InvitationResultRunnable2 implements Runnable {
    final int code;
    final PlazaFragment fragment;

    InvitationResultRunnable2(PlazaFragment plazaFragment, int code) {
        this.fragment = plazaFragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Code 0 opens the invitation dialog, and 101 and 102 show centered toasts with strings
        // from mActivity. 103 and 104 use showCenterLayoutToast with strings from the fragment's
        // resources. Any other code does nothing.
        switch (this.code) {
            case 0:
                this.fragment.showInvicationDialog();
                return;
            case 101:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_this_wedding_no_exits));
                return;
            case 102:
                ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_plaza_please_invication_fail_notice));
                return;
            case 103:
                ToastUtil2.getInstance().showCenterLayoutToast(this.fragment.getResources().getString(R.string.string_qingtie_you_have));
                return;
            case 104:
                ToastUtil2.getInstance().showCenterLayoutToast(this.fragment.getResources().getString(R.string.string_qingtie_you_have_request));
                return;
            default:
                return;
        }
    }
}
