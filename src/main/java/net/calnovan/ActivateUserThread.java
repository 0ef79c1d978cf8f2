/*
 * Runs the user activation HTTP request on its own thread, passing along the user id, token and
 * device id captured at construction; no result or failure is reported back to the caller.
 */
package net.calnovan;

final class ActivateUserThread extends Thread {
    final String userId;
    final String token;
    final String deviceId;

    ActivateUserThread(String userId, String token, String deviceId) {
        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
    }

    public void run() {
        HttpDataHelper.activateUserRequest(this.userId, this.token, this.deviceId);
    }
}
