/*
 * Reacts to a turn of the year wheel. It refreshes the day range, stores the selected year and
 * shows the age as the current year minus the selected year.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class BirthYearWheelListener implements OnWheelChangedListener {
    final EditBirthDayActivity activity;

    BirthYearWheelListener(EditBirthDayActivity activity) {
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.activity.updateDays(this.activity.yearWheel, this.activity.monthWheel, this.activity.dayWheel);
        this.activity.selectedYear = this.activity.years[newValue];
        // Both year strings must be decimal integers, or Integer.parseInt throws
        // NumberFormatException.
        int currentYear = Integer.parseInt(this.activity.currentYear);
        int selectedYear = Integer.parseInt(this.activity.selectedYear);
        // A selected year later than the current year leaves the age text unchanged. Equal years
        // show 0, and a year 30 earlier shows 30.
        if (selectedYear - currentYear > 0)
            return;
        this.activity.ageText.setText("" + (currentYear - selectedYear));
    }
}
