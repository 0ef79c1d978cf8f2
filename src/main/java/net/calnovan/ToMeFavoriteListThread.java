/*
 * From a background thread, broadcasts the list of favorites made toward this user, with the
 * action NOTIFY_UI_THE_GET_TO_ME_FAVORITE_LIST.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class ToMeFavoriteListThread extends Thread {

    final TalreraService service;
    final ArrayList favoriteMeInfos;
    final boolean needRemove;

    ToMeFavoriteListThread(TalreraService service, ArrayList favoriteMeInfos, boolean needRemove) {
        super();
        this.service = service;
        this.favoriteMeInfos = favoriteMeInfos;
        this.needRemove = needRemove;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Events.NOTIFY_UI_THE_GET_TO_ME_FAVORITE_LIST);
        // The ArrayList goes out as a Serializable extra under "data", so its elements must be
        // serializable; needRemove is sent under "more".
        intent.putExtra("data", favoriteMeInfos);
        intent.putExtra("more", needRemove);
        service.sendBroadcast(intent);
    }
}
