/*
 * Reacts to a turn of the day wheel. It refreshes the day range, stores the newly selected day and
 * recomputes the constellation from the year, month and day held on the activity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class BirthDayWheelListener implements OnWheelChangedListener {
    final EditBirthDayActivity activity;

    BirthDayWheelListener(EditBirthDayActivity activity) {
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // updateDays runs before the lookup, so the days array is indexed only after it has been
        // refreshed from the three wheels.
        this.activity.updateDays(this.activity.yearWheel, this.activity.monthWheel, this.activity.dayWheel);
        this.activity.selectedDay = this.activity.days[newValue];
        // The date string joins the three stored values with hyphens. For example, year "1990",
        // month "5" and day "12" give "1990-5-12".
        this.activity.constellation = ConstellationUtil.calculateConstellation(this.activity.selectedYear + "-" + this.activity.selectedMonth + "-" + this.activity.selectedDay);
        this.activity.constellationText.setText(this.activity.constellation);
    }
}
