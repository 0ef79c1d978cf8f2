/*
 * Thread that writes the detail activity's current organization into the recent-visits store via
 * App.dbUtil, off the calling thread.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.App;

class InsertRecentVisitThread extends Thread{
    final OrganizationDetailActivity activity;

    InsertRecentVisitThread(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.dbUtil.insertRecentVistOrg(activity.organization);
    }
}
