/*
 * Self-rescheduling ring animation: each run sets ring visibility from activity.counter, advances
 * the counter and reposts itself on activity.handler, so it loops until removed. Step 0 shows only
 * ring3, then ring2 and ring1 are added.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class RecordingAnimationAltRunnable implements Runnable {
	private NewPlazaAudioRecordActivity activity;

	RecordingAnimationAltRunnable(NewPlazaAudioRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (activity.counter) {
		case 0:
			
			activity.ring2View.setVisibility(View.GONE);
			activity.ring3View.setVisibility(View.VISIBLE);
			activity.ring1View.setVisibility(View.GONE);

			break;
		case 1:

			activity.ring2View.setVisibility(View.VISIBLE);
			break;
		case 2:

			activity.ring1View.setVisibility(View.VISIBLE);
			break;
		}
		// The counter cycles 0, 1, 2; after step 2 it wraps and waits 500 ms instead of 400 ms, so
		// one cycle lasts 400+400+500 = 1300 ms.
		activity.counter++;
		if (activity.counter > 2) {
			activity.counter = 0;
			activity.handler.postDelayed(this, 500L);
		} else {
			activity.handler.postDelayed(this, 400L);
		}
	}

}
