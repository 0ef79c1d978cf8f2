/*
 * Passes each touch action to the banner without using up the event.
 */
package com.elvavan.cnmeach.common.view;

import android.view.MotionEvent;
import android.view.View;

class MyChargeBannerViewTouchListener implements View.OnTouchListener {
  MyChargeBannerViewTouchListener(MyChargeBannerView banner) {
    this.banner = banner;
  }
  
  public boolean onTouch(View view, MotionEvent event) {
    banner.onTouchAction(event.getAction());
    // Returning false lets the touched view also handle the event, so the pager still scrolls.
    return false;
  }
  
  final MyChargeBannerView banner;
}
