package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import net.calnovan.TalreraService;

/**
 * Mode 2 version of TopTweetVisibilityTask, which uses the viewed organization's top tweets.
 */
class ViewOrgTopTweetTask implements Runnable {

    final PlazaFragment f;
    final int index;

    ViewOrgTopTweetTask(PlazaFragment f, int index) {
        this.f = f;
        this.index = index;
    }

    @Override
    public void run() {
        // It acts only when SHOW_TYPE is 2; in any other mode the task does nothing.
        if (PlazaFragment.SHOW_TYPE == 2) {
            if (index == 0) {
                f.bottomSweetItem.setVisibility(View.GONE);
            } else {
                f.firstSweetItem.setVisibility(View.GONE);
            }

            if (TalreraService.view_org_systemTopTweet == null
                    && TalreraService.view_org_userTopTweet == null) {
                f.headerLayout.setVisibility(View.GONE);
            }
        }
    }
}
