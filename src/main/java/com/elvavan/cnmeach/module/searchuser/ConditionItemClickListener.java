/*
 * Handles a tap on one condition row of SetAdvanceSearchConActivity. The row's Integer tag, which
 * is its position in the option list, is written into the shared condition. That condition is then
 * returned with RESULT_OK under "data" and the screen closes. A distance choice stops early if GPS
 * is off or the distance setting is off; it shows a dialog instead and leaves the screen open.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LocationHelper;
import com.elvavan.cnmeach.common.view.SetSearchConditionItem;

class ConditionItemClickListener implements View.OnClickListener {
    final SetAdvanceSearchConActivity activity;

    ConditionItemClickListener(SetAdvanceSearchConActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetSearchConditionItem item = (SetSearchConditionItem) view;
        // An unknown type changes nothing but still returns the condition as it was received.
        switch (activity.type) {
            case SetAdvanceSearchConActivity.TYPE_SET_AGE:
                activity.condition.setAgeIndex((Integer) item.getTag());
                break;

            case SetAdvanceSearchConActivity.TYPE_SET_SEX:
                activity.condition.setSexIndex((Integer) item.getTag());
                break;

            case SetAdvanceSearchConActivity.TYPE_SET_DISTANCE:
                if (!LocationHelper.getInstance(activity).isGpsEnabled()) {
                    activity.showGpsEnableDialog();
                    return;
                }

                if (App.sysSettings.isShowDistance()) {
                    activity.condition.setDistanceIndex((Integer) item.getTag());
                } else {
                    activity.showHideLocalDialog();
                    return;
                }
                break;
        }

        Intent intent = new Intent();
        intent.putExtra("data", activity.condition);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
