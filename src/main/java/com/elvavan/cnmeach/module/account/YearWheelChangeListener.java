/*
 * Reacts to a turn of the year wheel. It asks the activity to rebuild the day wheel for the new
 * year, then stores the chosen year string in yearValue. The birthday confirm listener checks that
 * value against the current year.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class YearWheelChangeListener implements OnWheelChangedListener {
    final EnterPersonInfoActivity activity;

    final WheelView yearWheel;

    final WheelView monthWheel;

    final WheelView dayWheel;

    YearWheelChangeListener(final EnterPersonInfoActivity activity, final WheelView yearWheel,
                            final WheelView monthWheel, final WheelView dayWheel) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
        this.activity.updateDayWheel(this.yearWheel, this.monthWheel, this.dayWheel);
        // newValue indexes the activity's years array. It is read after updateDayWheel has run.
        this.activity.yearValue = this.activity.years[newValue];
    }
}
