/*
 * Posted task that hides addNewLayout using the same tip height dimension that ShowTipRunnable
 * uses to show it.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class HideTipRunnable implements Runnable {
    final OrganizationActivity activity;
    HideTipRunnable(OrganizationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        GuideTipUtil.hide(activity.addNewLayout,
                (int) activity.getResources().getDimension(
                        R.dimen.image_organizationdetail_tip_height));
    }
}
