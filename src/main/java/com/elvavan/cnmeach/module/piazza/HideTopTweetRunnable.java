/*
 * Hides one of the two pinned tweet rows, but only when SHOW_TYPE is 2. Index 0 hides the system
 * row and any other index hides the user row.
 */
package com.elvavan.cnmeach.module.piazza;

import net.calnovan.TalreraService;

class HideTopTweetRunnable implements Runnable {

    final int index;
    final CopyOfPlazaaaaView view;

    HideTopTweetRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, int i) {
        this.view = copyOfPlazaaaaView;
        this.index = i;
    }

    public void run() {
        if (CopyOfPlazaaaaView.SHOW_TYPE == 2) {
            if (this.index == 0) {
                this.view.systemTopItem.setVisibility(8);
            } else {
                this.view.userTopItem.setVisibility(8);
            }
            // The separator line is hidden only once TalreraService holds neither top tweet, so it
            // stays while the other row may still be showing.
            if (TalreraService.view_org_systemTopTweet == null && TalreraService.view_org_userTopTweet == null) {
                this.view.bgLine.setVisibility(8);
            }
        }
    }
}
