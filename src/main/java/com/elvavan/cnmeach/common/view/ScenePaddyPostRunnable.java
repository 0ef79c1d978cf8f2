/*
 * When run, sends an empty message with what 0 to paddy's handler.
 */
package com.elvavan.cnmeach.common.view;

class ScenePaddyPostRunnable implements Runnable {
    final ScenePaddy paddy;

    ScenePaddyPostRunnable(ScenePaddy paddy) {
        this.paddy = paddy;
    }

    @Override
    public void run() {
        paddy.handler.sendEmptyMessage(0);
    }
}
