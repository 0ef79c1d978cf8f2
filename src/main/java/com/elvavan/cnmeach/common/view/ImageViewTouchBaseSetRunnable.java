package com.elvavan.cnmeach.common.view;

/**
 * Defers setRotateBitmap until the runnable is run, carrying the bitmap and the animate flag with
 * it.
 */
class ImageViewTouchBaseSetRunnable implements Runnable {
  ImageViewTouchBaseSetRunnable(ImageViewTouchBase imageviewtouchbase, RotateBitmap rotatebitmap, boolean flag) {
    this.base = imageviewtouchbase;
    this.bitmap = rotatebitmap;
    this.animate = flag;
  }
  
  public void run() {
    base.setRotateBitmap(bitmap, animate);
  }
  
  final boolean animate;  
  final ImageViewTouchBase base;
  final RotateBitmap bitmap;
}
