/*
 * Runnable bound to a member-selection activity at construction; running it changes no state.
 */
package com.elvavan.cnmeach.module.piazza;

class PlazaOrgMembersRunnable implements Runnable {
    final PlazasendSelectUserForOrgMembersActivity activity;

    PlazaOrgMembersRunnable(PlazasendSelectUserForOrgMembersActivity activity) {
        this.activity = activity;
    }

    public void run() {
    }
}
