/*
 * Reacts to a turn of the month wheel. It asks the activity to rebuild the day wheel for the new
 * month, then stores the chosen month string in monthValue. The birthday confirm listener reads
 * that value.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class MonthWheelChangeListener implements OnWheelChangedListener {
    final EnterPersonInfoActivity activity;

    final WheelView yearWheel;

    final WheelView monthWheel;

    final WheelView dayWheel;

    MonthWheelChangeListener(final EnterPersonInfoActivity activity, final WheelView yearWheel,
                             final WheelView monthWheel, final WheelView dayWheel) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
        this.activity.updateDayWheel(this.yearWheel, this.monthWheel, this.dayWheel);
        // newValue indexes the activity's months array. It is read after updateDayWheel has run.
        this.activity.monthValue = this.activity.months[newValue];
    }

}
