/*
 * Looping ring animation in the opposite order to the alternate runnable: step 0 shows only ring1,
 * then ring2 and ring3 are added. It is driven by the activity's counter and handler fields and
 * reposts itself after each step.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class RecordingAnimationRunnable implements Runnable {
	private NewPlazaAudioRecordActivity activity;

	RecordingAnimationRunnable(NewPlazaAudioRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (activity.counter) {
		case 0:
			
			activity.ring2View.setVisibility(View.GONE);
			activity.ring3View.setVisibility(View.GONE);

			activity.ring1View.setVisibility(View.VISIBLE);
			break;
		case 1:

			activity.ring2View.setVisibility(View.VISIBLE);
			break;
		case 2:

			activity.ring3View.setVisibility(View.VISIBLE);
			break;
		}
		activity.counter++;
		// After step 2 the counter wraps to 0 with a 500 ms pause, and the other steps wait 400
		// ms.
		if (activity.counter > 2) {
			activity.counter = 0;
			activity.handler.postDelayed(this, 500L);
		} else {
			activity.handler.postDelayed(this, 400L);
		}
	}

}
