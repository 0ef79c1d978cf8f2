/*
 * Maps each new position of the marriage wheel to its option string, stores it as the selected
 * value and shows it in the value text.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class MarriageWheelListener implements WheelChangeListener {
    final EditMarriageActivity activity;

    MarriageWheelListener(EditMarriageActivity activity) {
        this.activity = activity;
    }

    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new wheel index and must fall within options.
        this.activity.selectedValue = this.activity.options[newValue];
        // The label always shows the value that was just stored.
        this.activity.valueText.setText(this.activity.selectedValue);
    }
}
