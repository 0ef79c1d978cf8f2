/*
 * On a background thread, removes through App.dbUtil the deletion-history record for each jid in
 * the given list.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteHistoryRecordThread extends Thread {

    final TalreraService service;
    final ArrayList delHisToryRecords;

    DeleteHistoryRecordThread(TalreraService service, ArrayList delHisToryRecords) {
        super();
        this.service = service;
        this.delHisToryRecords = delHisToryRecords;
    }

    @Override
    public void run() {
        // Each element must be a String jid; the list is only read, never modified.
        Iterator<String> iterator = delHisToryRecords.iterator();
        while (iterator.hasNext()) {
            App.dbUtil.deleteDelHisRecordByJid(iterator.next());
        }
    }
}
