/*
 * Packs the wedding arrangement into one Events.ACTION_REQUEST_SUBMIT_WEDDING_CER_INFO broadcast,
 * sent from android.os.AsyncTask's background thread. It includes the typed oath, voice path,
 * date, time slot, couple, invitees, marry id and audience flags. Activity fields are read when
 * the task runs, but voicePath is fixed at construction.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class SubmitWeddingCerInfoTask extends
		AsyncTask<String, String, String> {
	final WeddingCerArrangeActivity activity;
	final String voicePath;

	SubmitWeddingCerInfoTask(
			WeddingCerArrangeActivity activity, String voicePath) {
		this.activity = activity;

		this.voicePath = voicePath;
	}

	@Override
	protected String doInBackground(String... params) {
		Intent intent = new Intent(
				Events.ACTION_REQUEST_SUBMIT_WEDDING_CER_INFO);
		// The typed oath is trimmed of surrounding whitespace before sending.
		intent.putExtra("txt", activity.myTxtOath.getText()
				.toString().trim());
		intent.putExtra("voice", voicePath);
		intent.putExtra("date", activity.selectedDate);
		intent.putExtra("timeId", activity.timeId);
		intent.putExtra("starttime", activity.selectedTime);
		intent.putExtra("man", activity.manUser);
		intent.putExtra("woman", activity.womanUser);
		intent.putExtra("users", activity.invitedUsers);
		intent.putExtra("marryId", activity.weddingCer.getMarryId());
		// Each of the three flags adds its extra only when set, with the key as its own value. An
		// unset flag adds nothing.
		if (activity.attChecked) {
			intent.putExtra("specialfav", "specialfav");
		}

		if (activity.famousChecked) {
			intent.putExtra("famous", "famous");
		}

		if (activity.orgChecked) {
			intent.putExtra("orgmembers", "orgmembers");
		}

		activity.sendBroadcast(intent);
		return null;
	}
}
