/*
 * When run, sends an empty message with what 0 to room's handler.
 */
package com.elvavan.cnmeach.common.view;

class SceneRoomPostRunnable implements Runnable {
    final SceneRoom room;

    SceneRoomPostRunnable(SceneRoom room) {
        this.room = room;
    }

    @Override
    public void run() {
        room.handler.sendEmptyMessage(0);
    }
}
