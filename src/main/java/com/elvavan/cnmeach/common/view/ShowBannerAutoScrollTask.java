package com.elvavan.cnmeach.common.view;

// Shows the next banner page every three seconds, wrapping to the first page after the last one.
class ShowBannerAutoScrollTask implements Runnable {
    final MyShowBannerView bannerView;

    ShowBannerAutoScrollTask(MyShowBannerView myShowBannerView) {
        this.bannerView = myShowBannerView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Moves to the stored position first and advances it afterwards, so the next run shows the
        // following page.
        this.bannerView.ad_page_view.setCurrentItem(this.bannerView.currentPosition, true);
        this.bannerView.currentPosition = this.bannerView.currentPosition + 1;
        // With 3 dots the positions run 0, 1, 2 and then reset to 0.
        if (this.bannerView.currentPosition == this.bannerView.page_indicator.getDotCount()) {
            this.bannerView.currentPosition = 0;
        }
        // Reposts itself on every run, so the loop keeps going until the handler's callbacks are
        // removed.
        this.bannerView.handler.postDelayed(this, 3000L);
    }
}
