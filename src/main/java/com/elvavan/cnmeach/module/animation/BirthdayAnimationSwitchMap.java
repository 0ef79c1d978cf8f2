/*
 * Builds one table, filled once when the class is first initialized, that turns a
 * PalazaAnimationType ordinal into a case number. Six constants get 1 to 6 in the order listed,
 * and every other constant's slot keeps the default zero. Each assignment has its own try, so a
 * constant missing at run time raises NoSuchFieldError, is skipped, and the others are still
 * written.
 */
package com.elvavan.cnmeach.module.animation;

/**
 * 
 * 接收到动画类型，则判断哪种动画
 * 
 */
class BirthdayAnimationSwitchMap {
   /**
    * Sized by values().length so indexing with any constant's ordinal stays in range, including
    * the many slots left at zero.
    */
   static final int[] $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType = new int[NewAnimationActivity.PalazaAnimationType.values().length];

   static {
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_LIKE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_YOUR_BITCH.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_DROP_SHIT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
   }
}
