/*
 * Runnable that hides one of two top rows in CopyOfPlazaaaaView: position 0 hides systemTopItem
 * and any other position hides userTopItem. The bgLine divider is also hidden once both top tweets
 * for the current mode are null in TalreraService, the plain pair for SHOW_TYPE 0 and the org_
 * pair for SHOW_TYPE 1. Any other SHOW_TYPE changes nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import net.calnovan.TalreraService;

class TweetBarHideTask implements Runnable {
    final int position;
    final CopyOfPlazaaaaView view;

    TweetBarHideTask(CopyOfPlazaaaaView copyOfPlazaaaaView, int i) {
        this.view = copyOfPlazaaaaView;
        this.position = i;
    }

    @Override
    public void run() {
        if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            if (this.position == 0) {
                // 8 is View.GONE.
                this.view.systemTopItem.setVisibility(8);
            } else {
                this.view.userTopItem.setVisibility(8);
            }
            if (TalreraService.systemTopTweet == null && TalreraService.userTopTweet == null) {
                this.view.bgLine.setVisibility(8);
            }
        } else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            if (this.position == 0) {
                this.view.systemTopItem.setVisibility(8);
            } else {
                this.view.userTopItem.setVisibility(8);
            }
            if (TalreraService.org_systemTopTweet == null && TalreraService.org_userTopTweet == null) {
                this.view.bgLine.setVisibility(8);
            }
        }
    }
}
