/*
 * Does for mode 2 what TopTweetVisibilityTask does for modes 0 and 1. Index 0 hides the bottom
 * item and any other index hides the first item. The header is hidden when neither view_org top
 * tweet is set. In any other mode it does nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import net.calnovan.TalreraService;

class ViewOrgTopTweetTask implements Runnable {

    final PlazaFragment fragment;
    final int index;

    ViewOrgTopTweetTask(PlazaFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (PlazaFragment.SHOW_TYPE == 2) {
            if (index == 0) {
                fragment.bottomSweetItem.setVisibility(View.GONE);
            } else {
                fragment.firstSweetItem.setVisibility(View.GONE);
            }

            if (TalreraService.view_org_systemTopTweet == null
                    && TalreraService.view_org_userTopTweet == null) {
                fragment.headerLayout.setVisibility(View.GONE);
            }
        }
    }
}
