/*
 * Posted task that shows the addNewLayout tip at the tip height dimension, which is the reverse of
 * HideTipRunnable.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class ShowTipRunnable implements Runnable {
    final OrganizationActivity activity;
    ShowTipRunnable(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideTipUtil.show(activity.addNewLayout,
                (int) activity.getResources().getDimension(
                        R.dimen.image_organizationdetail_tip_height));
    }
}
