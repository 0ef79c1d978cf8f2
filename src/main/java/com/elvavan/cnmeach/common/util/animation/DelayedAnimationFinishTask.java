/*
 * Runnable that waits seven seconds, then hides the shared overlay view, clears
 * App.swornCompleteList and App.swornCompleteName, and finishes the running NewAnimationActivity.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;

class DelayedAnimationFinishTask implements Runnable {
	final AnimationHost host;

	DelayedAnimationFinishTask(AnimationHost host) {
		this.host = host;
	}

	public void run() {
		try {
			// The sleep blocks whichever thread runs this task for 7000 ms; an interrupt during
			// the wait skips all the steps below.
			Thread.sleep(7000L);
			if (AnimationUtils.overlayView != null) {
				AnimationUtils.overlayView.clearAnimation();
				AnimationUtils.overlayView.setVisibility(View.GONE);
			}
			App.swornCompleteList=null;
			App.swornCompleteName=null;

			if(NewAnimationActivity.instance!=null){
				NewAnimationActivity.instance.finish();
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
