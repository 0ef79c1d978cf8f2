/*
 * Runnable that expands the detail screen's guide tip layout to the tip height dimension through
 * GuideTipUtil.show.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class ShowDetailTipRunnable implements Runnable{
    final OrganizationDetailActivity activity;

    ShowDetailTipRunnable(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideTipUtil.show(activity.addNewLayout, (int) activity.getResources().getDimension(R.dimen.image_organizationdetail_tip_height));
    }
}
