package com.elvavan.cnmeach.common.view;

/**
 * Animates a zoom by re-posting itself until duration milliseconds have passed since startTime.
 */
class ImageViewTouchBaseZoomRunnable implements Runnable {
  ImageViewTouchBaseZoomRunnable(ImageViewTouchBase imageviewtouchbase, float f, long l, float f1, float f2, float f3, float f4) {
    this.view = imageviewtouchbase;
    this.duration = f;
    this.startTime = l;
    this.startScale = f1;
    this.deltaScale = f2;
    this.centerX = f3;
    this.centerY = f4;
  }
  
  public void run() {
    // Elapsed time is capped at duration, so the final scale is exactly startScale + deltaScale *
    // duration. deltaScale is therefore a change per millisecond: with a duration of 200 and a
    // delta of 0.005, the scale grows by 1.0.
    float f = Math.min(duration, (float)(System.currentTimeMillis() - startTime));
    view.zoomTo(startScale + deltaScale * f, centerX, centerY);
    if (f < duration)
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
