/*
 * Runnable that collapses the detail screen's guide tip layout, using the tip height dimension for
 * GuideTipUtil.hide.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class HideDetailTipRunnable implements Runnable{
    final OrganizationDetailActivity activity;

    HideDetailTipRunnable(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideTipUtil.hide(activity.addNewLayout, (int) activity.getResources().getDimension(R.dimen.image_organizationdetail_tip_height));
    }
}
