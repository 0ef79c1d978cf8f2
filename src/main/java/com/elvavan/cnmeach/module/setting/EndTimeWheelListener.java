/*
 * Records the end hour chosen on the silent-period wheel. It copies the entry of the period's
 * hours array at the wheel's new index into selectedEndTime, which SilentPeriodConfirmListener
 * reads on confirm.
 */
package com.elvavan.cnmeach.module.setting;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class EndTimeWheelListener implements WheelChangeListener {

    final SettingSilentPeriod period;

    EndTimeWheelListener(SettingSilentPeriod period) {
        this.period = period;
    }

    @Override
    public void onWheelChanged(WheelView view, int oldIndex, int newIndex) {
        period.selectedEndTime = period.hours[newIndex];
    }

}
