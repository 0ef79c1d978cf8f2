/*
 * Click listener that opens the recharge help dialog of the banner.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

class MyChargeBannerViewClickListener implements View.OnClickListener {
  MyChargeBannerViewClickListener(MyChargeBannerView banner) {
    this.banner = banner;
  }
  
  public void onClick(View view) {
    banner.showRechargeHelpDialog();
  }
  
  final MyChargeBannerView banner;
}
