package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.User;

public class CoinUtil {
	/**
	 * 经验值等级 => 元宝 1/10
	 */
	public static int getUserLevel(User user) {
		if (user == null) {
			return 0;
		}

		int level=(int) getYuanbao() / 10;
		return level;
	}

	/**
	 * 钻石
	 */
	public static long getGold() {
		// A missing or non-numeric value counts as 0.
		int BASE = 0;
		return NumberParseUtil.parseIntOrDefault(
				App.myVcard.getMyGold(), BASE);
	}

	/**
	 * 元宝
	 */
	public static long getYuanbao() {
		int BASE = 0;
		return NumberParseUtil.parseIntOrDefault(
				App.myVcard.getMyYuanbao(), BASE);
	}

	public static long getTotalCoins() {
		// Gold plus one tenth of yuanbao, e.g. 3 gold and 57 yuanbao give 8.
		return getGold()
				+ getUserLevel(App.myVcard);
	}

	public static boolean hasEnoughTotalCoins(long requiredCoins) {
		return getTotalCoins() >= requiredCoins;
	}

	public static boolean hasEnoughGold(long requiredGold) {
		return getGold() >= requiredGold;
	}

	public static boolean hasEnoughCombinedCoins(long requiredCoins) {
		// Weighs one gold as 10 yuanbao: 3 gold and 57 yuanbao give 87.
		return getGold() * 10 + getYuanbao() >= requiredCoins;
	}

	public static boolean hasEnoughCombinedCoinsAlt(long requiredCoins) {
		return getGold() * 10 + getYuanbao() >= requiredCoins;
	}

	public static boolean hasEnoughGoldAlt(long requiredGold) {
		return getGold() >= requiredGold;
	}

	public static long getCombinedValue() {
		return getGold() * 10 + getYuanbao();
	}

	public static long getCombinedShortfall(long requiredCoins) {
		// 0 when enough, else the gap: 87 against 100 gives 13.
		return hasEnoughCombinedCoins(requiredCoins) ? 0 : Math.abs(getCombinedValue() - requiredCoins);
	}

	public static long getGoldShortfall(long requiredGold) {
		return hasEnoughGold(requiredGold) ? 0 : Math.abs(getGold() - requiredGold);
	}

	public static long getGoldShortfallAlt(long requiredGold) {
		return hasEnoughGold(requiredGold) ? 0 : Math.abs(getGold() - requiredGold);
	}

	/**
	 * How many stored units make one shown unit of a gold price, as the server last gave it
	 * (setting "gold_ratio"); 0 when none was given, and prices are then shown as stored.
	 */
	public static int getGoldRatio() {
		return App.settings.getInt("gold_ratio", 0);
	}

	/** The same for yuanbao prices (setting "yuanbao_ratio"). */
	public static int getYuanbaoRatio() {
		return App.settings.getInt("yuanbao_ratio", 0);
	}

	/** A stored gold price in shown units; the stored value itself when there is no ratio. */
	public static long convertGold(int value) {
		int ratio = getGoldRatio();
		return ratio > 0 ? value / ratio : value;
	}

	/** A stored yuanbao price in shown units; the stored value itself when there is no ratio. */
	public static long convertYuanbao(int value) {
		int ratio = getYuanbaoRatio();
		return ratio > 0 ? value / ratio : value;
	}
}
