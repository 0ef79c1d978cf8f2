/*
 * Saves the user's own gift list, fills each gift's limit, hot and mingren flags from the matching
 * gift in the current gift table, and then broadcasts the list as NOTIFY_UI_GET_MY_GIFTS_LIST.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;
import java.util.Iterator;

import net.dalrira.Gifts;

class SaveMyGiftsThread extends Thread {

    final TalreraService service;

    final ArrayList giftlist;

    SaveMyGiftsThread(TalreraService service, ArrayList giftlist) {
        super();
        this.service = service;
        this.giftlist = giftlist;
    }

    @Override
    public void run() {
        // The list is saved before the flags are copied in, so the stored rows keep the values the
        // gifts arrived with.
        App.dbUtil.saveMyGiftsList(giftlist);
        Iterator<Gifts> iterator = giftlist.iterator();
        while (iterator.hasNext()) {
            Gifts newGift = iterator.next();
            // Null entries are skipped, and gifts with no local match keep their own flags; the
            // list is changed in place before it is sent.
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
        Intent intent = new Intent(Events.NOTIFY_UI_GET_MY_GIFTS_LIST);
        intent.putExtra("list", giftlist);
        service.sendBroadcast(intent);
    }
}
