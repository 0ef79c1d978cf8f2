/*
 * Works like the red packet listener but for the sweet gift: the checked flag and current marriage
 * id go to sendGiftWithConfirm.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class SweetSendCallback implements AlertDialogCreator.WeddingButtonListener {

   final WeddingHallActivity activity;

   SweetSendCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChecked(boolean checked) {
      WeddingHallActivity.sendGiftWithConfirm(activity, "sweet",
            activity.marryInfo.getMarryId(), checked);
   }
}
