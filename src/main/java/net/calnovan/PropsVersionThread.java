/*
 * When a non-empty props list arrives, starts SavePropsMallTask to store it and adopts the
 * service's pending props version.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

class PropsVersionThread extends Thread {

    final TalreraService service;
    final ArrayList props;

    PropsVersionThread(TalreraService service, ArrayList props) {
        super();
        this.service = service;
        this.props = props;
    }

    @Override
    public void run() {
        if (props != null && props.size() > 0) {
            new SavePropsMallTask(PropsVersionThread.this).execute();
            // The pending version is moved into App.propsVersion, cleared on the service so it is
            // applied only once, and written to settings with commit. This happens without waiting
            // for the save task to finish.
            if (service.currentCode != null) {
                App.propsVersion = service.currentCode;
                service.currentCode = null;
                App.settings.edit().putString("propsVersion", App.propsVersion).commit();
            }
        }
    }
}
