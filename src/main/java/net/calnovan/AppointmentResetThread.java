/*
 * Calls App.dbUtil.setAllDateRecordAppointting(false) on a background thread; the service
 * reference is stored but run does not use it.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

class AppointmentResetThread extends Thread {

    final TalreraService service;

    AppointmentResetThread(TalreraService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        App.dbUtil.setAllDateRecordAppointting(false);
    }
}
