package com.elvavan.cnmeach.common.view.magicimageview;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of a ScaleGestureDetector to the handler's gesture listener as a scale
 * factor around the pinch focus. Factors that are not finite (a zero span) are dropped.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final TouchHandler handler;

	ScaleListener(TouchHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		if (Float.isNaN(factor) || Float.isInfinite(factor)) {
			return false;
		}
		handler.listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
