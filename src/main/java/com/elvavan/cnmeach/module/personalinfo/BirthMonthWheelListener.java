/*
 * Reacts to a turn of the month wheel. It refreshes the day range, stores the newly selected month
 * and recomputes the constellation text from the stored year, month and day.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class BirthMonthWheelListener implements OnWheelChangedListener {
    final EditBirthDayActivity activity;

    BirthMonthWheelListener(EditBirthDayActivity activity) {
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The day range is refreshed first because the number of days can depend on the month. The
        // month index then maps into the months array.
        this.activity.updateDays(this.activity.yearWheel, this.activity.monthWheel, this.activity.dayWheel);
        this.activity.selectedMonth = this.activity.months[newValue];
        // The same hyphen-joined date as in the day listener is built here, with the new month and
        // the day already stored.
        this.activity.constellation = ConstellationUtil.calculateConstellation(this.activity.selectedYear + "-" + this.activity.selectedMonth + "-" + this.activity.selectedDay);
        this.activity.constellationText.setText(this.activity.constellation);
    }
}
