/*
 * Runnable that, in show type 2 while viewing the user's own organization, clears that viewing
 * trace and changes the view. It then rebuilds the select popup on every run.
 */
package com.elvavan.cnmeach.module.piazza;

import net.calnovan.TalreraService;

class ClearViewOrgRunnable implements Runnable {
    final PlazaFragment fragment;

    ClearViewOrgRunnable(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void run() {
        // viewOrgId is dereferenced here, so it must be non-null whenever SHOW_TYPE is 2.
        if (PlazaFragment.SHOW_TYPE == 2 && TalreraService.instance != null && PlazaFragment.viewOrgId.equals(TalreraService.instance.myOrganization.getId())) {
            this.fragment.clearViewOrgTrace();
            this.fragment.changeView();
        }
        this.fragment.initSelectPopupView();
    }
}
