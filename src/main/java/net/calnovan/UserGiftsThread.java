/*
 * Fills each gift in another user's list with the limit, hot and mingren flags of the matching
 * gift in the current gift table, then broadcasts the list as NOTIFY_UI_GET_USER_GIFTS_LIST.
 * Unlike SaveMyGiftsThread, it writes nothing to the database.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;
import java.util.Iterator;

import net.dalrira.Gifts;

class UserGiftsThread extends Thread {

    final TalreraService service;

    final ArrayList giftlist;

    UserGiftsThread(TalreraService service, ArrayList giftlist) {
        super();
        this.service = service;
        this.giftlist = giftlist;
    }

    @Override
    public void run() {
        Iterator<Gifts> iterator = giftlist.iterator();
        while (iterator.hasNext()) {
            Gifts newGift = iterator.next();
            // Null entries are skipped, gifts with no local match keep their received flags, and
            // the list is changed in place before it is sent.
            if (newGift == null) {
                continue;
            }
            Gifts localGift = App.dbUtil.loadCurGiftById(newGift.getId());
            if (localGift != null) {
                newGift.setLimit(localGift.isLimit());
                newGift.setHot(localGift.isHot());
                newGift.setMingren(localGift.isMingren());
            }
        }
        Intent intent = new Intent(Events.NOTIFY_UI_GET_USER_GIFTS_LIST);
        intent.putExtra("list", giftlist);
        service.sendBroadcast(intent);
    }
}
