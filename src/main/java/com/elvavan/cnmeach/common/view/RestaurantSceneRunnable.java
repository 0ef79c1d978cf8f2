/*
 * Each run queues an empty message 0 on the scene's handler, so each frame change happens on that
 * handler's thread.
 */
package com.elvavan.cnmeach.common.view;

class RestaurantSceneRunnable implements Runnable {
    final RestaurantScene scene;

    RestaurantSceneRunnable(RestaurantScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.handler.sendEmptyMessage(0);
    }
}
