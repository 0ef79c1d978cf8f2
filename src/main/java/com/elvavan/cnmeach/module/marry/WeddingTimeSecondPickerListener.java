/*
 * When the second picker wheel moves, the minute at that index is stored and the time label is
 * rewritten from the current hour and minute.
 */
package com.elvavan.cnmeach.module.marry;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.elvavan.cnmeach.R;

class WeddingTimeSecondPickerListener implements OnItemSelectedListener {
    final SelectWeddingTimeActivity activity;

    WeddingTimeSecondPickerListener(SelectWeddingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.minute = activity.minutes.get(index);
        activity.selectTimeView.setText(activity.getString(R.string.weeding_select_time, activity.hour, activity.minute));
    }
}
