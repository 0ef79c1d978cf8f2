/*
 * Runnable that passes the recorder's volumeLevel to its callback, raises it by 2000 and reposts
 * itself on the recorder's handler every 250 ms.
 */
package com.elvavan.cnmeach.newpack.util.audio.aac.recorder;

class AmplitudeTicker implements Runnable {
	final AdtsMixRecoder recorder;

	AmplitudeTicker(AdtsMixRecoder recorder) {
		this.recorder = recorder;
	}

	public void run() {
		// steps a synthetic volume level and wraps it above 32768
		if (this.recorder.callback != null) {
			this.recorder.callback.onVolumeChanged(this.recorder.volumeLevel);
			
			this.recorder.volumeLevel += 2000;
			// Reported values run 0, 2000 and so on up to 32000; 32000 + 2000 = 34000 exceeds
			// 32768, so the level resets to 0.
			if (this.recorder.volumeLevel > 32768) {
				this.recorder.volumeLevel = 0;
			}
		}
		this.recorder.handler
				.postDelayed(this, 250L);
	}
}
