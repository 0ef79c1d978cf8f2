/*
 * Handles item taps in a user dialog of the wedding hall: item 0 runs handleUserDialogAction for
 * the stored user and base activity.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.CustomDialog;
import com.elvavan.cnmeach.module.personalinfo.User;

class WeddingHallUserDialogListener implements CustomDialog.DialogItemClickListener {

   final WeddingHallActivity activity;
   final User user;
   final BaseActivity baseActivity;

   WeddingHallUserDialogListener(WeddingHallActivity activity, User user,
         BaseActivity baseActivity) {
      this.activity = activity;
      this.user = user;
      this.baseActivity = baseActivity;
   }

   @Override
   public void onItemClick(int id) {
      switch (id) {
         case 0:
            WeddingHallActivity.handleUserDialogAction(activity, user, baseActivity);
            break;
      }
      // Dismissal follows every tap, including ids other than 0 that trigger no action.
      activity.dialogHelper.dismissDialog();
   }
}
