package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

/**
 * Saves the props mall list and then records the pending props version. A null or empty list
 * changes neither.
 */
class PropsVersionThread extends Thread {

    final TalreraService service;
    final ArrayList localPropsList;

    PropsVersionThread(TalreraService service, ArrayList localPropsList) {
        super();
        this.service = service;
        this.localPropsList = localPropsList;
    }

    @Override
    public void run() {
        if (localPropsList != null && localPropsList.size() > 0) {
            // The save runs as its own task, so the version below can be persisted before the save
            // has finished.
            new SavePropsMallTask(PropsVersionThread.this).execute();
            if (service.currentCode != null) {
                App.propsVersion = service.currentCode;
                service.currentCode = null;
                App.settings.edit().putString("propsVersion", App.propsVersion).commit();
            }
        }
    }
}
