/*
 * Handles a tap on the wedding calendar. Positions outside the adapter's titles and dates before
 * today are ignored, and so is a day whose taken time slots are full. Otherwise the date is marked
 * checked and the time prompt is reset. selectedDate and purchasedCount are stored, with
 * unavailableIds holding that day's taken slot ids.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DateUtil2;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.Date;

import net.dalrira.WeddingTime;

class WeddingDateItemClickListener implements AdapterView.OnItemClickListener {
	final WeddingCerArrangeActivity activity;

	WeddingDateItemClickListener(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.calendarAdapter.getTitles() == null
				|| activity.calendarAdapter.getTitles().size() <= position) {
			return;
		}
		Date date = activity.calendarAdapter.getTitles().get(position);
		// unavailableIds is cleared on every tap, so slots from an earlier date never carry over.
		activity.unavailableIds = null;
		if (DateUtil2.isSameDayOrLater(date,
				java.util.Calendar.getInstance().getTime())) {
			if ((activity.weddingCer != null && activity.weddingCer.getInvilidTime() != null && activity.weddingCer.getInvilidTime().size() > 0)
					&& (activity.weddingCer.getInvilidTime() != null && activity.weddingCer.getInvilidTime()
							.size() > 0)) {
				for (WeddingTime time : activity.weddingCer.getInvilidTime()) {
					// The slot's date is in seconds. Text that cannot be parsed falls back to 0,
					// which is the epoch.
					Date takenDate = new Date(
							NumberParseUtil.parseLongWithFallback(time.getDate(), 0) * 1000L);
					// Only the day of the month is compared, so the 5th of one month matches the
					// 5th of any other.
					if (date.getDate() == takenDate.getDate()) {
						// With fewer than four taken ids, the ids are kept as unavailable. With
						// four or more, the tap is ignored and the checked date stays as it was.
						if (time.getDefineIds().size() < 4) {
							activity.unavailableIds = time.getDefineIds();
						} else {
							return;
						}
					}
				}
			}
			activity.calendarAdapter.setCheckedDate(date);
			activity.setTextView(
					activity.weddingTimeText,
					activity.getString(R.string.string_click_setting_wedding_start_time));
			activity.weddingTimeText.setTextColor(activity.getResources().getColor(
					R.color.new_tab_unchecked));
			activity.selectedDate = DateUtils.formatDate(date.getTime());
			// purchasedCount holds the number of days from now to the tapped date, as computed by
			// DateUtils.getDaysBetween.
			activity.purchasedCount = DateUtils.getDaysBetween(
					java.util.Calendar.getInstance().getTime().getTime(),
					date.getTime());
			activity.calendarAdapter.notifyDataSetChanged();
		}
	}
}
