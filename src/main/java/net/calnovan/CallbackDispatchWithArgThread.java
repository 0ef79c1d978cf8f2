/*
 * Runs RemoteDataLoader.fetchCutePetData on a new thread, passing the stored string callback and
 * id unchanged and in that order.
 */
package net.calnovan;

final class CallbackDispatchWithArgThread extends Thread {
    final RemoteDataLoader.StringCallback callback;
    final String id;

    CallbackDispatchWithArgThread(RemoteDataLoader.StringCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    public void run() {
        RemoteDataLoader.fetchCutePetData(this.callback, this.id);
    }
}
