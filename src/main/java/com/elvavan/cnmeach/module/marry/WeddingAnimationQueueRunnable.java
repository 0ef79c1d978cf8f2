/*
 * Plays the next queued wedding gift animation. It stops at once while
 * App.weddingGiftAnimationIsShou is set or App.wedding6AnimationIsFinish is false. Otherwise it
 * clears App.weddingAnimationIsShow, takes the front item of the static
 * WeddingHallActivity.animationGiftList and switches on its giftType. Each case uses the
 * activity's animation layout, marriage info, handler and views to start an animation through
 * AnimationUtils, PlazaAnimationLauncher or an activity runnable. Most cases also show the
 * sender's nick and schedule handler message 0. One call handles at most one item, so the queue
 * drains only as this runnable is run again.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.FastData;
import net.dalrira.WeddingSendGiftForGuestInfo;
import net.dalrira.WeddingSendGiftForHusbandAndWifeInfo;

class WeddingAnimationQueueRunnable implements Runnable {

   final WeddingHallActivity activity;

   WeddingAnimationQueueRunnable(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // Returning here leaves the list untouched, so the pending item stays queued for a later
      // run.
      if (App.weddingGiftAnimationIsShou || !App.wedding6AnimationIsFinish) {
         return;
      }

      // This flag is cleared before the list is checked, so it ends up false even when nothing is
      // queued.
      App.weddingAnimationIsShow = false;
      WeddingHallActivity.AnimationGiftItem item = null;
      // Items come off the front of the shared static list, so gifts play in the order they were
      // queued. A null or empty list yields no item.
      if (WeddingHallActivity.animationGiftList != null && WeddingHallActivity.animationGiftList.size() > 0) {
         item = WeddingHallActivity.animationGiftList.remove(0);
      }

      if (item == null) {
         return;
      }
      WeddingSendGiftForHusbandAndWifeInfo sugarInfo;
      WeddingSendGiftForGuestInfo guestInfo;
      // The item is already removed, so a case that skips its animation drops it rather than
      // retrying. Each case casts item.payload to the class its producer must have stored; any
      // other class throws ClassCastException.
      switch (item.giftType) {
         case WEDDING_SUGAR:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               // Sugar and red packet payloads are WeddingSendGiftForHusbandAndWifeInfo, and their
               // animations are aimed at activity.animationTarget. The guest gift cases below read
               // WeddingSendGiftForGuestInfo instead.
               AnimationUtils.showSugarAnimation(activity.animationLayout, activity,
                     activity.marryInfo, activity.animationTarget);
               sugarInfo = (WeddingSendGiftForHusbandAndWifeInfo) item.payload;
               // The sender banner appears only when the payload is present and has a non-empty
               // nick. Otherwise the animation plays without a name.
               if (sugarInfo != null && !StringUtil.isEmpty(sugarInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, sugarInfo.getFromNick());
               }
               // Message 0 reaches the activity handler 3000 ms later. The eight cases that can
               // show a sender banner post it whether or not a name was shown; the VIP, butterfly,
               // flight and gold cases do not.
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_REDPACKET:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               AnimationUtils.showRedPacketAnimation(activity.animationLayout, activity,
                     activity.marryInfo, activity.animationTarget);
               WeddingSendGiftForHusbandAndWifeInfo redInfo = (WeddingSendGiftForHusbandAndWifeInfo) item.payload;
               if (redInfo != null && !StringUtil.isEmpty(redInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, redInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_QIQIU:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               AnimationUtils.showQiqiuAnimation(activity.animationLayout, activity);
               guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
               if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_KISS:
            // Besides the stage condition, a kiss needs a non-empty activity.kissSenderId, which
            // is passed on with the wife's avatar. With an empty id the already-dequeued item is
            // dropped.
            if (!(App.wedding6AnimationIsFinish || activity.animationStep == 0)
                  || StringUtil.isEmpty(activity.kissSenderId)) {
               break;
            }
            PlazaAnimationLauncher.playWeddingILoveYou(activity.marryInfo.getWifeAvatar(),
                  true, activity.kissSenderId);
            guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
            if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
               activity.showById(R.id.sender_layout);
               activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
            }
            activity.handler.sendEmptyMessageDelayed(0, 3000L);
            break;
         case WEDDING_FLOWER:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               AnimationUtils.showFlowerAnimation(activity.animationLayout, activity);
               guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
               if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_VIP_COMMING:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               // The payload here is a User whose nick and image file id feed the arrival
               // animation. No sender banner or delayed message follows.
               User vipUser = (User) item.payload;
               PlazaAnimationLauncher.playWeddingVipComing(vipUser.getNick(), vipUser.getImageFileId(),
                     true);
            }
            break;
         case WEDDING_WANTGIFT:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               // The wantgift animation runs from activity.wantGiftRunnable one second later on
               // the activity handler, not directly from AnimationUtils.
               activity.handler.postDelayed(activity.wantGiftRunnable, 1000L);
               guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
               if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         // Both constants share one branch, which hands the animation to activity.yuruyiRunnable
         // after 1000 ms.
         case WEDDING_YURUYI:
         case WEDDING_ZUANSHIXIANGLIAN:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               activity.handler.postDelayed(activity.yuruyiRunnable, 1000L);
               guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
               if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_BOUQUET:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               AnimationUtils.showBouquetAnimation(activity.animationLayout, activity);
               guestInfo = (WeddingSendGiftForGuestInfo) item.payload;
               if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getFromNick())) {
                  activity.showById(R.id.sender_layout);
                  activity.setTextById(R.id.sender_name, guestInfo.getFromNick());
               }
               activity.handler.sendEmptyMessageDelayed(0, 3000L);
            }
            break;
         case WEDDING_BUTTERFLY:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               // Butterfly, flight and gold payloads are FastData. Each case plays its animation,
               // replays activity.effectView once with a fresh effect animation, and fills in the
               // effect name and gold value labels.
               FastData fastData = (FastData) item.payload;
               AnimationUtils.showButterflyAnimation(activity, true);
               WeddingHallActivity.startOneTimesAnimation(activity.effectView,
                     activity.createEffectAnimation());
               activity.setTextById(R.id.effect_name, activity.getString(R.string.string_butterfly_fly));
               activity.setTextById(R.id.gold_value, fastData.getGold());
            }
            break;
         case WEDDING_FLGHT:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               FastData fastData = (FastData) item.payload;
               AnimationUtils.showFlightAnimation(activity);
               WeddingHallActivity.startOneTimesAnimation(activity.effectView,
                     activity.createEffectAnimation());
               activity.setTextById(R.id.effect_name, activity.getString(R.string.string_flght_person));
               activity.setTextById(R.id.gold_value, fastData.getGold());
            }
            break;
         case WEDDING_GOLD:
            if (App.wedding6AnimationIsFinish || activity.animationStep == 0) {
               FastData fastData = (FastData) item.payload;
               // Both side gift views are hidden only when both exist; if either is null, neither
               // is touched.
               if (activity.leftGiftView != null && activity.rightGiftView != null) {
                  activity.goneView(activity.leftGiftView);
                  activity.goneView(activity.rightGiftView);
               }
               // Unlike the butterfly and flight cases, the gold animation is drawn into the
               // static layout_animation with the marriage info rather than being given the
               // activity.
               AnimationUtils.showGoldAnimation(WeddingHallActivity.layout_animation, activity.marryInfo);
               WeddingHallActivity.startOneTimesAnimation(activity.effectView,
                     activity.createEffectAnimation());
               activity.setTextById(R.id.effect_name, activity.getString(R.string.string_god_marry));
               activity.setTextById(R.id.gold_value, fastData.getGold());
            }
            break;
      }
   }
}
