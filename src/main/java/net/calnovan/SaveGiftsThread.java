/*
 * On a background thread, stores the received gift list and gift categories in the database. When
 * gifts are present, it also adopts the service's pending gift version.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

class SaveGiftsThread extends Thread {

    final TalreraService service;

    final ArrayList gifts;

    final ArrayList categories;

    SaveGiftsThread(TalreraService service, ArrayList gifts,
                    ArrayList categories) {
        super();
        this.service = service;
        this.gifts = gifts;
        this.categories = categories;
    }

    @Override
    public void run() {
        if (gifts != null) {
            App.dbUtil.saveCurGiftsList(gifts);
            // The pending version is copied to App.giftVersion, cleared on the service so it is
            // taken only once, and saved to settings with commit.
            if (service.giftVersion != null) {
                App.giftVersion = service.giftVersion;
                service.giftVersion = null;
                App.settings.edit().putString("giftVersion", App.giftVersion).commit();
            }
        }
        // A null or empty category list leaves the stored categories untouched.
        if (categories != null && categories.size() > 0) {
            App.dbUtil.saveGiftCategory(categories);
        }
    }
}
