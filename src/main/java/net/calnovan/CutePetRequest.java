package net.calnovan;

/**
 * Loads the cute pet data of a user; the JSON text reaches the callback.
 */
public class CutePetRequest {

    public static void uploadAsync(RemoteDataLoader.StringCallback callback, String userName) {
        new CallbackDispatchWithArgThread(callback, userName).start();
    }
}
