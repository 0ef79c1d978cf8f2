/*
 * Applies FaceDetectTask's results on the handler thread: it adds one highlight per face or a
 * centered box, then redraws the crop view.
 */
package com.elvavan.cnmeach.module.album;

import android.widget.Toast;

class FaceDetectUiUpdater implements Runnable {
	final FaceDetectTask task;

	FaceDetectUiUpdater(FaceDetectTask faceDetectTask) {
		task = faceDetectTask;
	}

	@Override
	public void run() {
		task.cropImage.multiFace = (task.faceCount > 1);

		if (task.faceCount > 0) {
			for (int i = 0; i < task.faceCount; i++) {
				task.setupFaceHighlight(task.faces[i]);
			}
		} else {
			task.setupCenterHighlight();
		}

		task.cropImage.cropImageView.invalidate();

		// Focus and cropHighlight are set only when exactly one highlight exists, so with several
		// faces none is focused yet.
		if (task.cropImage.cropImageView.highlights.size() == 1) {
			task.cropImage.cropHighlight = task.cropImage.cropImageView.highlights.get(0);
			task.cropImage.cropHighlight.setFocus(true);
		}

		if (task.faceCount > 1) {
			// Display a message
			Toast.makeText(task.cropImage, "Multi face crop help", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
