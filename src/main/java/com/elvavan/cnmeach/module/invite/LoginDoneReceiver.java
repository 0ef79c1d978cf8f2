package com.elvavan.cnmeach.module.invite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login finished while inviting: the invite code is asked for again.
 */
class LoginDoneReceiver extends BroadcastReceiver {
   final InviteUserActivity activity;

   LoginDoneReceiver(InviteUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      activity.onPrepareAction();
   }
}
