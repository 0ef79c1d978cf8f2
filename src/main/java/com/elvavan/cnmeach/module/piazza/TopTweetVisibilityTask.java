/*
 * Hides one of the two top-tweet items in mode 0 or mode 1. It also hides the whole header when
 * that mode has neither a system top tweet nor a user top tweet. Other modes do nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import net.calnovan.TalreraService;

class TopTweetVisibilityTask implements Runnable {

    final PlazaFragment fragment;
    final int index;

    TopTweetVisibilityTask(PlazaFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (PlazaFragment.SHOW_TYPE == 0) {
            // Index 0 hides bottomSweetItem, and any other index hides firstSweetItem.
            if (index == 0) {
                fragment.bottomSweetItem.setVisibility(View.GONE);
            } else {
                fragment.firstSweetItem.setVisibility(View.GONE);
            }

            // Mode 0 checks the static systemTopTweet and userTopTweet; mode 1 checks their org_
            // versions.
            if (TalreraService.systemTopTweet == null
                    && TalreraService.userTopTweet == null) {
                fragment.headerLayout.setVisibility(View.GONE);
            }
        } else if (PlazaFragment.SHOW_TYPE == 1) {
            if (index == 0) {
                fragment.bottomSweetItem.setVisibility(View.GONE);
            } else {
                fragment.firstSweetItem.setVisibility(View.GONE);
            }

            if (TalreraService.org_systemTopTweet == null
                    && TalreraService.org_userTopTweet == null) {
                fragment.headerLayout.setVisibility(View.GONE);
            }
        }
    }
}
