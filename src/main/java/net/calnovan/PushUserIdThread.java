/*
 * Sends the push user id commit request on a separate thread, taking no arguments and reporting no
 * result.
 */
package net.calnovan;

final class PushUserIdThread extends Thread {
    PushUserIdThread() {
    }

    public void run() {
        HttpDataHelper.commitPushUserIdRequest();
    }
}
