/*
 * Animates a zoom by setting a scale that grows linearly with elapsed time around a fixed focus
 * point. It posts itself again until the duration has passed.
 */
package com.elvavan.cnmeach.common.view;

class ImageViewTouchBaseZoomRunnable implements Runnable {
  ImageViewTouchBaseZoomRunnable(ImageViewTouchBase imageView, float durationMs, long startMillis, float fromScale, float scalePerMs, float focusX, float focusY) {
    this.view = imageView;
    this.duration = durationMs;
    this.startTime = startMillis;
    this.startScale = fromScale;
    this.deltaScale = scalePerMs;
    this.centerX = focusX;
    this.centerY = focusY;
  }
  
  public void run() {
    // Elapsed time is capped at the duration, so the last step lands exactly on the end scale. For
    // example, with duration 300, start 1.0 and 0.002 per ms, 150 ms gives 1.3, and 400 ms is
    // capped to 300, giving 1.6 and ending the reposts.
    float elapsed = Math.min(duration, (float)(System.currentTimeMillis() - startTime));
    view.zoomTo(startScale + deltaScale * elapsed, centerX, centerY);
    if (elapsed < duration)
      view.handler.post(this);
    
  }
  
  final float centerX;
  final float centerY;
  final float deltaScale;
  final float duration; 
  final float startScale;
  final long startTime;
  final ImageViewTouchBase view;
}
