/*
 * Asks the XMPP adapter for a gift version check when the local gift category table is empty or
 * the gift list has a null column, and does nothing otherwise.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

class GiftVersionCheckThread extends Thread {

    final TalreraService service;

    GiftVersionCheckThread(TalreraService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        if (App.dbUtil.getAllGiftCategory().size() == 0) {
            TalreraService.adapter.xmppCheckGiftVersion();
        } else if (App.dbUtil.checkGiftListNullColumn()) {
            TalreraService.adapter.xmppCheckGiftVersion();
        }
    }
}
