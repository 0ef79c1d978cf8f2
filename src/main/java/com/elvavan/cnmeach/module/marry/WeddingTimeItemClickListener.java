/*
 * Lets a tap on a wedding time slot finish the activity with that slot's id. This happens only
 * when the slot is in range, its id is not already listed, it matches the ceremony style, and it
 * passes the expiry check.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.WeddingTime;

class WeddingTimeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectWeddingTimeActivity activity;

    WeddingTimeItemClickListener(SelectWeddingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps beyond the section list, or taps with no ceremony data, do nothing.
        if (activity.weddingCer != null && activity.weddingCer.getSection() != null && activity.weddingCer.getSection().size() > position) {
            WeddingTime time = activity.weddingCer.getSection().get(position);
            // Times whose id is already listed cannot be chosen
            if (activity.ids != null) {
                for (Integer intValue : activity.ids) {
                    if (time.getId() == intValue.intValue()) {
                        return;
                    }
                }
            }
            // A style of "all" fits every ceremony; otherwise it must parse to the ceremony's
            // style, for example "2" fits style 2, and a non-numeric value counts as 0.
            if (time.getStyle().equals("all") || NumberParseUtil.parseIntOrDefault(time.getStyle(), 0) == activity.weddingCer.getStyle()) {
                // When the activity's expired flag is set, an expired slot is refused; when the
                // flag is clear, expiry does not matter.
                if (!activity.expired || !time.isExpired()) {
                    activity.finishWithTimeId(time.getId());
                }
            }
        }
    }
}
