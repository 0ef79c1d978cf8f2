/*
 * Click handler that reads entry 2, the third, of the fragment's goddessTopThree and opens that
 * user's profile, doing nothing when the entry is null.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class HotlistClickListener implements View.OnClickListener {
   final MeachFragment fragment;

   HotlistClickListener(MeachFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      RankingUser user = this.fragment.goddessTopThree.get(2);
      if (user != null) {
         this.fragment.openUserProfile(user);
      }

   }
}
