package com.elvavan.cnmeach.common.util;

import java.util.Locale;

/**
 * Spells a name in lower-case pinyin: each Chinese character becomes its pinyin, everything else
 * is kept as it is (spaces dropped), e.g. "张三abc" gives "zhangsanabc".
 */
public class CharacterParser {
	private static CharacterParser instance;

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String getSelling(String chs) {
		StringBuilder out = new StringBuilder();
		for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(chs)) {
			out.append(token.type == HanziToPinyin.Token.PINYIN
					? token.target.toLowerCase(Locale.US) : token.target);
		}
		return out.toString();
	}
}
