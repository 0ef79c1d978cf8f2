/*
 * Posted task that hides the activity's tipText using the tip height dimension from resources.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class HideSecondaryTipRunnable implements Runnable {
    final OrganizationActivity activity;
    HideSecondaryTipRunnable(OrganizationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {


        // getDimension returns pixels as a float, and the cast cuts off the fraction, so 48.75
        // becomes 48.
        GuideTipUtil.hide(activity.tipText,
                (int) activity.getResources().getDimension(
                        R.dimen.image_organizationdetail_tip_height));
    }
}
