/*
 * Handles a choice in the recharge-help dialog. It stores the chosen index on the fragment,
 * refreshes its reason text, then opens the matching charge-info web page.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.common.dialog.DialogListeners.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.WebViewManager;

/**
 * 充值帮助
 */
class ChargeInfoSelectListener implements DialogItemClickListener {
    final RechargeFragment fragment;

    ChargeInfoSelectListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.reasonIndex = position;
        fragment.updateReasonText();

        // Positions map to page codes with the pairs swapped: 0→1, 1→0, 2→3, 3→2. Any other
        // position only updates the text.
        switch (position) {
            case 0:
                WebViewManager.getInstance().gotoChargeInfo(fragment.mActivity, 1);
                break;
            case 1:
                WebViewManager.getInstance().gotoChargeInfo(fragment.mActivity, 0);
                break;
            case 2:
                WebViewManager.getInstance().gotoChargeInfo(fragment.mActivity, 3);
                break;
            case 3:
                WebViewManager.getInstance().gotoChargeInfo(fragment.mActivity, 2);
                break;
        }
    }
}
