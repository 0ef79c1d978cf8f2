/*
 * Moves the banner to the next page and then posts itself again every 3 seconds.
 */
package com.elvavan.cnmeach.common.view;

class MyChargeBannerViewAutoScrollRunnable implements Runnable {
  MyChargeBannerViewAutoScrollRunnable(MyChargeBannerView banner) {
    this.banner = banner;
  }
  
  public void run() {
    banner.ad_page_view.setCurrentItem(banner.currentPage, true);
    banner.currentPage = 1 + banner.currentPage;
    // The page index wraps at the dot count. For example, with 4 dots the pages go 0, 1, 2, 3 and
    // then back to 0.
    if (banner.currentPage == banner.page_indicator.getDotCount())
      banner.currentPage = 0;
    banner.handler.postDelayed(this, 3000L);
  }
  
  final MyChargeBannerView banner;
}
