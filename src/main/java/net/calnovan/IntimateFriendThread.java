/*
 * Worker that passes the user ID and type, held as name and value, to
 * HttpDataHelper.transIntimateFriendRequest and reports nothing back.
 */
package net.calnovan;

final class IntimateFriendThread extends Thread {
    final String name;
    final String value;

    IntimateFriendThread(String aUserId, String aType) {
        super();
        this.name = aUserId;
        this.value = aType;
    }

    @Override
    public void run() {
        HttpDataHelper.transIntimateFriendRequest(name, value);
    }
}
