/*
 * Opens the show banner's recharge help dialog whenever the bound view is clicked.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

class ShowBannerClickListener implements View.OnClickListener {
    final MyShowBannerView bannerView;

    ShowBannerClickListener(MyShowBannerView myShowBannerView) {
        this.bannerView = myShowBannerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.bannerView.showRechargeHelpDialog();
    }
}
