/*
 * Waits for a delay, drops pending messages, then asks the service to log in again with the stored
 * account's username and password.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.Random;

class ReconnectThread extends Thread {

    final TalreraService service;

    final boolean needUpdatePushAlias;

    ReconnectThread(TalreraService service, boolean needUpdatePushAlias) {
        super();
        this.service = service;
        this.needUpdatePushAlias = needUpdatePushAlias;
    }

    @Override
    public void run() {
        // A missing or unparsable server setting gives -1; if either bound is -1, the 3000 ms
        // default stays.
        int delaymin = NumberParseUtil.parseIntOrDefault(App.mConfigure.getServerInfo().delaymin, -1);
        int delaymax = NumberParseUtil.parseIntOrDefault(App.mConfigure.getServerInfo().delaymax, -1);
        long delay = 3000;
        if (delaymin != -1 && delaymax != -1) {
            // Delay in ms is (delaymin + a random value in [0, max(delaymax, 1))) * 1000; with
            // delaymin 5 and delaymax 10, it falls between 5000 and 14000.
            delay = (delaymin + new Random().nextInt(Math.max(delaymax, 1))) * 1000;
        }

        try {
            // An interrupt only cuts the wait short; reconnection still proceeds.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        service.cancelPendingMessage();
        // Without a push-alias update, login runs only when the adapter is not connected; with an
        // update, it always runs.
        if (!needUpdatePushAlias) {
            if (TalreraService.adapter.xmppCheckLoginState() != XmppAdapter.STATE_XMPP_CONNECTED) {
                service.checkLoginAndConnect(true, App.myAccount.getUsername(), App.myAccount.getPassword(), "sendReconnectRequest", needUpdatePushAlias);
            }
        } else {
            service.checkLoginAndConnect(true, App.myAccount.getUsername(), App.myAccount.getPassword(), "sendReconnectRequest", needUpdatePushAlias);
        }
    }


}
