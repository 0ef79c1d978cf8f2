/*
 * Task that sends an empty message with code 0 to the scene's handler, one countdown step for each
 * run.
 */
package com.elvavan.cnmeach.common.view;

class HotelSceneMessageRunnable implements Runnable {
  HotelSceneMessageRunnable(HotelScene scene) {
    this.scene = scene;
  }
  
  public void run() {
    scene.handler.sendEmptyMessage(0);
  }
  
  final HotelScene scene;
}
