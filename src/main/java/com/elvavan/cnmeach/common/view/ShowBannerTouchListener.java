/*
 * Pauses the show banner's auto paging while a finger is down on the view and resumes it when the
 * finger lifts.
 */
package com.elvavan.cnmeach.common.view;

import android.view.MotionEvent;
import android.view.View;

class ShowBannerTouchListener implements View.OnTouchListener {
    final MyShowBannerView bannerView;

    ShowBannerTouchListener(MyShowBannerView myShowBannerView) {
        this.bannerView = myShowBannerView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.bannerView.stopAutoPaging();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.bannerView.startAutoPaging();
        }
        // Returning false leaves the event unconsumed, so the view still gets it for swiping and
        // clicks.
        return false;
    }
}
