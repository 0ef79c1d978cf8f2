/*
 * Touch listener on the scroll area that shows the addNewLayout tip when the finger moves down by
 * 20 or more pixels from where it was pressed. This happens only when the activity has
 * recommendations and the tip is currently gone.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

class OrgScrollTouchListener implements View.OnTouchListener {
    final OrganizationActivity activity;
    OrgScrollTouchListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw Y is measured on the screen, so the distance does not change while the view scrolls.
        final int action = event.getAction();

        int y = (int) event.getRawY();

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                // The press position is stored on the activity, and later events measure their
                // distance from it.
                activity.pressRawY = y;

                break;

            // Up falls through into the shared block, and 2 and 3 are the platform's ACTION_MOVE
            // and ACTION_CANCEL codes.
            case MotionEvent.ACTION_UP:

            case 2:

            case 3:

                // For a press at 300 and a move to 325, the difference is 25, which is at least
                // 20. Upward moves give negative values and never show the tip.
                if ((y - activity.pressRawY) >= 20) {
                    if (!activity.hasRecommend)
                        return false;

                    if (activity.addNewLayout.getVisibility() == View.GONE) {
                        GuideTipUtil.show(activity.addNewLayout,
                                (int) activity.getResources().getDimension(
                                        R.dimen.image_organizationdetail_tip_height));
                    }
                }

        }


        // Returning false leaves the event to the view, so scrolling keeps working.
        return false;
    }
}
