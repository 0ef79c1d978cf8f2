/*
 * Runnable that calls scheduleProgressUpdate on its NewPersonInfo each time it runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

class PersonInfoReloadRunnable implements Runnable {
    final NewPersonInfo personInfo;

    PersonInfoReloadRunnable(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void run() {
        personInfo.scheduleProgressUpdate();
    }
}
