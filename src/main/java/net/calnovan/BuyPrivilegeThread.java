/*
 * Performs the privilege purchase HTTP request on a background thread; with a null callback the
 * outcome is dropped, otherwise exactly one of onError or onResult is called.
 */
package net.calnovan;

import net.dalrira.BuyPrivilegeHttpRqWrap;
import net.dalrira.BuyPrivilegeResult;

final class BuyPrivilegeThread extends Thread {
    final BuyPrivilegeHttpRqWrap request;
    final HttpDataAsynHelper.ResultCallback callback;

    BuyPrivilegeThread(BuyPrivilegeHttpRqWrap request, HttpDataAsynHelper.ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        BuyPrivilegeResult result;
        try {
            result = HttpDataHelper.requestBuyPrivilege(this.request);
        }
        catch (Exception error) {
            if (this.callback != null) {
                this.callback.onError(error);
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
