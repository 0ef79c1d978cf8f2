package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.R;

/**
 * Picker listener for the minute column; it keeps the stored hour.
 */
class WeddingTimeSecondPickerListener implements com.bigkoo.pickerview.a.b_2 {
    final SelectWeddingTimeActivity activity;

    WeddingTimeSecondPickerListener(SelectWeddingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        // The index must be valid for minutes, just as the hour index is for hours.
        activity.minute = activity.minutes.get(i);
        activity.selectTimeView.setText(activity.getString(R.string.weeding_select_time, activity.hour, activity.minute));
    }
}
