/*
 * Builds a lookup table that turns each AnimationUtils.AnimationType constant into a fixed case
 * number from 1 to 12, so code can branch on a stable value instead of on the enum's ordinal. The
 * static initializer fills the table once, when the class is first loaded, and the table is only
 * read after that.
 */
package com.elvavan.cnmeach.common.util.animation;

/**
 * AnimationType 序号到 switch 分支的映射表
 */
class AnimationTypeSwitchMap {
	/**
	 * The array is sized to the enum's current number of constants and indexed by ordinal. Any
	 * constant not listed below keeps the default 0, which matches none of the numbered cases. For
	 * example, if TYPE_SNOW had ordinal 4, slot 4 would hold 5.
	 */
	static final int[] $SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType = new int[AnimationUtils.AnimationType.values().length];

	static {
		// Each assignment sits in its own try, so a constant missing from the enum at run time
		// raises NoSuchFieldError for that slot only. That slot stays 0 and the remaining mappings
		// are still filled.
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_MAPLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_ROSE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_THROW_BALL_ZHI.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_SAKURA.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_SNOW.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_FIREFLY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_BUBBLE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_TIANSHI.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_LANSEYAOJI.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_PUGONGYING.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_STAR.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$elvavan$cnmeach$common$util$animation$AnimationUtils$AnimationType[AnimationUtils.AnimationType.TYPE_FLASH.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
	}
}
