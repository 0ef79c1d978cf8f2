/*
 * Opens the web page behind a charge banner ad when one of its views is clicked. It reads the
 * AdInfo stored in the clicked view's tag and gives its URL, with the activity in front, to
 * WebViewManager.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import net.dalrira.AdInfo;

class ChargeBannerAdClickListener implements View.OnClickListener {
    final MyChargeBannerView bannerView;

    ChargeBannerAdClickListener(MyChargeBannerView myChargeBannerView) {
        this.bannerView = myChargeBannerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The tag must hold an AdInfo, or this cast fails.
        AdInfo adInfo = (AdInfo) view.getTag();
        BaseActivity currentActivity = ActivityManager.getActivityManager().getCurrentActivity();
        WebViewManager.getInstance().gotoLeftMenuAdBannerWeb(currentActivity, adInfo.getUrl());
    }
}
