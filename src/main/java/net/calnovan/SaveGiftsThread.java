package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

/**
 * Saves the current gift list and the gift categories in the background.
 */
class SaveGiftsThread extends Thread {

    final TalreraService service;

    final ArrayList localGiftList;

    final ArrayList localVisitList;

    SaveGiftsThread(TalreraService service, ArrayList localGiftList,
                    ArrayList localVisitList) {
        super();
        this.service = service;
        this.localGiftList = localGiftList;
        this.localVisitList = localVisitList;
    }

    @Override
    public void run() {
        if (localGiftList != null) {
            App.dbUtil.saveCurGiftsList(localGiftList);
            // The pending gift version is copied to the app, cleared, and persisted only once the
            // gift list has been saved, so the stored version matches the saved data.
            if (service.giftVersion != null) {
                App.giftVersion = service.giftVersion;
                service.giftVersion = null;
                App.settings.edit().putString("giftVersion", App.giftVersion).commit();
            }
        }
        // An empty or null category list leaves the stored categories as they are.
        if (localVisitList != null && localVisitList.size() > 0) {
            App.dbUtil.saveGiftCategory(localVisitList);
        }
    }
}
