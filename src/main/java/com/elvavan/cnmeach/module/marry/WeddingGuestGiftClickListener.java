/*
 * Handles taps on the flower, balloon and kiss guest gift buttons, reading the gift from the
 * tapped view's tag and acting through the gift panel's activity. When sending is enabled the gift
 * is sent straight away; otherwise its name is saved and a confirmation dialog opens. Any other
 * gift name is ignored.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import net.dalrira.WeddingGiftInfoDetails;

class WeddingGuestGiftClickListener implements View.OnClickListener {

   final WeddingHallReceiver giftPanel;

   WeddingGuestGiftClickListener(WeddingHallReceiver giftPanel) {
      this.giftPanel = giftPanel;
   }

   @Override
   public void onClick(View v) {
      // The tapped view's tag must be a WeddingGiftInfoDetails; any other tag throws
      // ClassCastException here.
      WeddingGiftInfoDetails detail = (WeddingGiftInfoDetails) v.getTag();
      String giftName = detail.getGiftName();
      if ("flower".equals(giftName)) {
         if (giftPanel.activity.giftSendEnabled) {
            // refreshRunnable is posted 100 ms ahead, then the request goes out for the current
            // marryId and the panel closes. The balloon and kiss branches repeat these same steps.
            giftPanel.activity.handler.postDelayed(giftPanel.activity.refreshRunnable, 100L);
            WeddingHallActivity.sendGiftRequest(giftPanel.activity, "flower",
                  giftPanel.activity.marryInfo.getMarryId());
            giftPanel.activity.hideGiftPanel();
            // Whichever gift was sent, the flower and balloon states are reset and this user is
            // set as the kiss sender.
            giftPanel.activity.resetFlowerState();
            giftPanel.activity.resetBalloonState();
            giftPanel.activity.setMeAsKissSender();
         } else {
            // pendingGiftName records which gift awaits confirmation. The dialog gets forGuest
            // true and the gift's cd value from the tag.
            giftPanel.activity.pendingGiftName = giftName;
            WeddingHallActivity.showGiftConfirmDialog(giftPanel.activity, "flower", true,
                    detail.getCd());
         }
      } else if ("balloon".equals(giftName)) {
         if (giftPanel.activity.giftSendEnabled) {
            giftPanel.activity.handler.postDelayed(giftPanel.activity.refreshRunnable, 100L);
            WeddingHallActivity.sendGiftRequest(giftPanel.activity, "balloon",
                  giftPanel.activity.marryInfo.getMarryId());
            giftPanel.activity.hideGiftPanel();
            giftPanel.activity.resetFlowerState();
            giftPanel.activity.resetBalloonState();
            giftPanel.activity.setMeAsKissSender();
         } else {
            giftPanel.activity.pendingGiftName = giftName;
            WeddingHallActivity.showGiftConfirmDialog(giftPanel.activity, "balloon", true,
                    detail.getCd());
         }
      } else if ("kiss".equals(giftName)) {
         if (giftPanel.activity.giftSendEnabled) {
            giftPanel.activity.handler.postDelayed(giftPanel.activity.refreshRunnable, 100L);
            WeddingHallActivity.sendGiftRequest(giftPanel.activity, "kiss",
                  giftPanel.activity.marryInfo.getMarryId());
            giftPanel.activity.hideGiftPanel();
            giftPanel.activity.resetFlowerState();
            giftPanel.activity.resetBalloonState();
            giftPanel.activity.setMeAsKissSender();
         } else {
            giftPanel.activity.pendingGiftName = giftName;
            WeddingHallActivity.showGiftConfirmDialog(giftPanel.activity, "kiss", true,
                    detail.getCd());
         }
      }
   }
}
