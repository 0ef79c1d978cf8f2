/*
 * Issues a roster request built from from, to, operation, nick and content on a background thread;
 * the callback is handed on to HttpDataHelper.requestRoster rather than called here.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.roster.RosterParseCallback;

final class RosterRequestThread extends Thread {
    final String from;
    final String to;
    final String operation;
    final String nick;
    final String content;
    final RosterParseCallback callback;

    RosterRequestThread(String from, String to, String operation, String nick, String content, RosterParseCallback callback) {
        this.from = from;
        this.to = to;
        this.operation = operation;
        this.nick = nick;
        this.content = content;
        this.callback = callback;
    }

    public void run() {
        try {
            HttpDataHelper.requestRoster(this.from, this.to, this.operation, this.nick, this.content, this.callback);
        }
        catch (Exception error) {
            // An exception is only printed; this catch does not notify the callback.
            error.printStackTrace();
        }
    }
}
