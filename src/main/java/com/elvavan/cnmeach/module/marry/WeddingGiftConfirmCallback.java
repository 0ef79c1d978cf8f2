/*
 * Confirm callback that sends a wedding gift. The gift type and guest flag are fixed at
 * construction, while the marriage id is read from marryInfo only when the user confirms.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.CustomDialog;

class WeddingGiftConfirmCallback implements CustomDialog.DialogCallback {

   final WeddingHallActivity activity;
   final String giftType;
   final boolean forGuest;

   WeddingGiftConfirmCallback(WeddingHallActivity activity, String giftType, boolean forGuest) {
      this.activity = activity;
      this.giftType = giftType;
      this.forGuest = forGuest;
   }

   @Override
   public void onConfirm() {
      activity.sendWeddingGift(giftType, forGuest, activity.marryInfo.getMarryId());
   }
}
