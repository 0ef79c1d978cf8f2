/*
 * Handles taps on the sweet, red packet and wantgift buttons, choosing the action from the
 * WeddingGiftInfoDetails in the view's tag. Sweet and red packet pass the activity's prepared send
 * info to their senders; any other name does nothing.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.App;

import net.dalrira.WeddingGiftInfoDetails;

class WeddingSweetGiftClickListener implements View.OnClickListener {

   final WeddingHallReceiver giftPanel;

   WeddingSweetGiftClickListener(WeddingHallReceiver giftPanel) {
      this.giftPanel = giftPanel;
   }

   @Override
   public void onClick(View v) {
      WeddingGiftInfoDetails detail = (WeddingGiftInfoDetails) v.getTag();
      String giftName = detail.getGiftName();
      if ("sweet".equals(giftName)) {
         WeddingHallActivity.sendSweetGift(giftPanel.activity, giftPanel.activity.sweetSendInfo);
      } else if ("redpacket".equals(giftName)) {
         WeddingHallActivity.sendRedPacket(giftPanel.activity, giftPanel.activity.redPacketSendInfo);
      } else if ("wantgift".equals(giftName)) {
         // When the current user's jid equals weddingOwnerJid, a bouquet request goes out instead
         // of wantgift, skipping the enabled check and the panel reset.
         if (App.myVcard.getJid().equals(giftPanel.activity.weddingOwnerJid)) {
            WeddingHallActivity.sendGiftRequest(giftPanel.activity, "bouquet",
                  giftPanel.activity.marryInfo.getMarryId());
         } else if (giftPanel.activity.giftSendEnabled) {
            giftPanel.activity.handler.postDelayed(giftPanel.activity.refreshRunnable, 100L);
            WeddingHallActivity.sendGiftRequest(giftPanel.activity, "wantgift",
                  giftPanel.activity.marryInfo.getMarryId());
            giftPanel.activity.hideWantGiftPanel();
            giftPanel.activity.resetWantGiftState();
         } else {
            giftPanel.activity.pendingGiftName = giftName;
            // Unlike the guest gifts, this dialog gets forGuest false and the activity's
            // pendingGiftCode rather than a value from the tag.
            WeddingHallActivity.showGiftConfirmDialog(giftPanel.activity, "wantgift", false,
                    giftPanel.activity.pendingGiftCode);
         }
      }
   }
}
