/*
 * A Runnable tied to a creation activity whose run method does nothing.
 */
package com.elvavan.cnmeach.module.organization;

class EmptyCreateRunnable implements Runnable {
    final OrganizationCreateActivity activity;
    EmptyCreateRunnable(OrganizationCreateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {

    }
}
