/*
 * Task that passes the stored bitmap and animate flag to setRotateBitmap of the view when it runs.
 */
package com.elvavan.cnmeach.common.view;

class ImageViewTouchBaseSetRunnable implements Runnable {
  ImageViewTouchBaseSetRunnable(ImageViewTouchBase base, RotateBitmap bitmap, boolean animate) {
    this.base = base;
    this.bitmap = bitmap;
    this.animate = animate;
  }
  
  public void run() {
    base.setRotateBitmap(bitmap, animate);
  }
  
  final boolean animate;  
  final ImageViewTouchBase base;
  final RotateBitmap bitmap;
}
