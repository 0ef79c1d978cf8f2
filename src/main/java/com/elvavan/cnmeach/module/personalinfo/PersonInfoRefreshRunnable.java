/*
 * Runnable that calls schedulePlayerTick on its NewPersonInfo each time it runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

class PersonInfoRefreshRunnable implements Runnable {
    final NewPersonInfo personInfo;

    PersonInfoRefreshRunnable(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void run() {
        personInfo.schedulePlayerTick();
    }
}
