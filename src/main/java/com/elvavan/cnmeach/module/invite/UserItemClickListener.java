package com.elvavan.cnmeach.module.invite;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a contact sends that contact an invite.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
   final InviteUserActivity activity;

   UserItemClickListener(InviteUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      InviteUserActivity.inviteUserAt(activity, position);
   }
}
