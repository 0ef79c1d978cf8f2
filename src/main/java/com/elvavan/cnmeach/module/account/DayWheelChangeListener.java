/*
 * Reacts to a turn of the day wheel. It asks the activity to rebuild the day wheel from all three
 * wheels, then stores the chosen day string in the activity's dayValue. The birthday confirm
 * listener later reads that value.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class DayWheelChangeListener implements OnWheelChangedListener {

    final EnterPersonInfoActivity activity;

    final WheelView yearWheel;

    final WheelView monthWheel;

    final WheelView dayWheel;

    DayWheelChangeListener(final EnterPersonInfoActivity enterPersonInfoActivity, final WheelView yearWheel,
                           final WheelView monthWheel, final WheelView dayWheel) {
        this.activity = enterPersonInfoActivity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
        activity.updateDayWheel(this.yearWheel, this.monthWheel, this.dayWheel);
        // newValue indexes the activity's days array as it stands after updateDayWheel has run.
        activity.dayValue = activity.days[newValue];
    }
}
