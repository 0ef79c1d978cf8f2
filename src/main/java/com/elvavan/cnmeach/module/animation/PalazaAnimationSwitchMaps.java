/*
 * Holds three lookup tables, each turning an enum constant's ordinal into a small case number, all
 * filled once in the static initializer when the class is first used. One table covers
 * ALXmppEventType, one GoldEgg.EGGTYPE and one NewAnimationActivity.PalazaAnimationType, with 1, 6
 * and 39 listed constants. Any constant not listed keeps Java's default zero in its slot, and each
 * assignment has its own try, so a constant absent at run time only skips its own entry instead of
 * aborting the rest.
 */
package com.elvavan.cnmeach.module.animation;

import net.dalrira.GoldEgg;
import net.calnovan.ALXmppEventType;

/**
 * 
 * 接收到动画类型，则判断哪种动画
 * 
 */
class PalazaAnimationSwitchMaps {
	/**
	 * Sized by values().length so every ALXmppEventType ordinal has a slot; this one is created by
	 * its field initializer, which runs before the static block below, so the block can write into
	 * it at once.
	 */
	static final int[] $SwitchMap$net$util$ALXmppEventType = new int[ALXmppEventType.values().length];
	/**
	 * Declared blank and final, so the static block must assign it exactly once, which it does
	 * only after the ALXmppEventType entry is written.
	 */
	static final int[] $SwitchMap$net$pojo$GoldEgg$EGGTYPE;
	/**
	 * Also a blank final assigned in the static block, as the last of the three tables to be
	 * built.
	 */
	static final int[] $SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType;

	static {
		// Only SHOW_GRAB_BONUS_RAIN is listed, so it maps to 1 and every other ALXmppEventType
		// reads 0. For example, if SHOW_GRAB_BONUS_RAIN had ordinal 4, slot 4 would hold 1 and
		// slots 0 to 3 would hold 0.
		try {
			$SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_GRAB_BONUS_RAIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		// The EGGTYPE array must be created here, before the assignments that follow; writing into
		// the still-null field would throw NullPointerException, which the NoSuchFieldError
		// catches would not stop.
		$SwitchMap$net$pojo$GoldEgg$EGGTYPE = new int[GoldEgg.EGGTYPE.values().length];
		// The six egg types get 1 to 6 in the order listed here, GOLDEGG_GOLD first and
		// GOLDEGG_BADGE last, whatever their declared ordinals are.
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_GOLD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_JINDOU.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_GIFT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_EXP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_GLAMOUR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$net$pojo$GoldEgg$EGGTYPE[GoldEgg.EGGTYPE.GOLDEGG_BADGE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		// Created just before its 39 assignments for the same reason as the egg table; its length
		// follows PalazaAnimationType.values().length, so adding a constant to that enum grows the
		// table and the new slot reads 0 until it is listed below.
		$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType = new int[NewAnimationActivity.PalazaAnimationType.values().length];
		// Case numbers run 1 to 39 in listing order, so TYPE_GIFT_OF_RAIN is 1 and
		// TYPE_SHOW_RANK_PEOPLE_IN is 2 whatever their ordinals are.
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_GIFT_OF_RAIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_SHOW_RANK_PEOPLE_IN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_LOTTERY_RESULT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_LIKE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The numbers are local to this table: TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY is 6 here but 1
			// in BirthdayAnimationSwitchMap, so a value read from one table must not be compared
			// with the other's.
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_DROP_SHIT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_YOUR_BITCH.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		// TYPE_PLAZA_SHOW_UFO_ANIMATION is number 10; inserting an entry above it would shift
		// every later number, so anything that depends on these values has to be kept in step with
		// this order.
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_UFO_ANIMATION.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_RED_PACKAGE_RESULT.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SEND_FLOWER_TWO_RESULT.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SEND_FLOWER_ONE_RESULT.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		// TYPE_PLAZA_SWORN_COMPLETE is 14; the catch only covers a missing constant, since
		// ordinal() on a constant that is present cannot fail.
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SWORN_COMPLETE.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAX_COLEBRITY.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_NORMAL_COLEBRITY.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_CAR.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_CAR_UPGRADE.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SUPER_COLEBRITY.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_VIP_COMEING.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_VIP_NO_ONE_COMEING.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GODDESS_COME.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_NEW_PEOPLE_COME.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MEILI_COME.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_RICH_PEOPLE_COME.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MERRY_CHRISTMAS_PEOPLE_COME.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		// TYPE_PLAZA_MERRY_CHRISTMAS is 27, listed right after
		// TYPE_PLAZA_MERRY_CHRISTMAS_PEOPLE_COME at 26; the two are separate constants with
		// separate slots and numbers.
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MERRY_CHRISTMAS.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_HAPPY_NEW_YEAR.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GOLD_ZONE.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GONGXI.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_AWARD_SUCCESS.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_KONGMINGDENG.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_QIXI_COME.ordinal()] = 33;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_FLY_PIG.ordinal()] = 34;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_FLY_HORSE.ordinal()] = 35;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_JACKFRUIT.ordinal()] = 36;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SORRY_BOY.ordinal()] = 37;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SORRY_GIRL.ordinal()] = 38;
		} catch (NoSuchFieldError e) {
		}
		// TYPE_PLAZA_RICH closes the table as number 39; a failure on any earlier entry is caught
		// locally, so this entry is still written even when an earlier constant is missing.
		try {
			$SwitchMap$com$elvavan$cnmeach$module$animation$NewAnimationActivity$PalazaAnimationType[NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_RICH.ordinal()] = 39;
		} catch (NoSuchFieldError e) {
		}
	}
}
