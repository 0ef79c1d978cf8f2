/*
 * Touch listener on the organization detail screen that re-shows the hidden guide tip after a
 * downward drag. A press stores its raw Y in the activity, and later move, up or cancel events
 * compare against it.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class DetailTipTouchListener implements View.OnTouchListener {
    final OrganizationDetailActivity activity;

    DetailTipTouchListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Raw screen Y is used, so scrolling of the touched view does not shift the measured
        // distance.
        int y = (int) event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The press position is stored in pressRawY as the drag start.
                activity.pressRawY = y;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               // a downward drag of at least 20px brings the hidden tip back
               if((y - activity.pressRawY >= 20)){
                   // Example: with pressRawY 300, y 325 gives 25 and qualifies, while y 310 does
                   // not; the tip shows only if requests exist and it is currently gone.
                   if(activity.hasRequests && activity.addNewLayout.getVisibility() == View.GONE){
                       GuideTipUtil.show(activity.addNewLayout, (int) activity.getResources().getDimension(R.dimen.image_organizationdetail_tip_height));
                   }
               }
        }
        // Returning false leaves the event unconsumed, so the view still handles its own touches.
        return false;
    }
}
