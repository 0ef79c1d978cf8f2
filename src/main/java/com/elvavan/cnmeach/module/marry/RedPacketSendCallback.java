/*
 * Dialog button listener that passes its checked flag to sendGiftWithConfirm as a red packet gift
 * for the marriage id read when tapped.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class RedPacketSendCallback implements AlertDialogCreator.WeddingButtonListener {

   final WeddingHallActivity activity;

   RedPacketSendCallback(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChecked(boolean checked) {
      WeddingHallActivity.sendGiftWithConfirm(activity, "redpacket",
            activity.marryInfo.getMarryId(), checked);
   }
}
