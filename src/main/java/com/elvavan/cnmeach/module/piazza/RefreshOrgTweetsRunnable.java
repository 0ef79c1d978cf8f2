/*
 * Resets and redraws the organization view when it shows the user's own organization, then always
 * rebuilds the selection popup.
 */
package com.elvavan.cnmeach.module.piazza;

import net.calnovan.TalreraService;

class RefreshOrgTweetsRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    RefreshOrgTweetsRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        // The && short-circuit means viewOrgId and myOrganization are read only when SHOW_TYPE is
        // 2; in that case both must be non-null.
        if (CopyOfPlazaaaaView.SHOW_TYPE == 2 && CopyOfPlazaaaaView.viewOrgId.equals(TalreraService.instance.myOrganization.getId())) {
            this.view.clearViewOrgTrace();
            this.view.changeView();
        }
        this.view.getPopSelectView();
    }
}
