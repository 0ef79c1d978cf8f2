/*
 * Calls RemoteDataLoader.fetchAdCover with the stored callback on a new thread, so the fetch runs
 * off the caller's thread.
 */
package net.calnovan;

final class CallbackDispatchThread extends Thread {
    final RemoteDataLoader.ObjectCallback callback;

    CallbackDispatchThread(RemoteDataLoader.ObjectCallback callback) {
        this.callback = callback;
    }

    public void run() {
        RemoteDataLoader.fetchAdCover(this.callback);
    }
}
