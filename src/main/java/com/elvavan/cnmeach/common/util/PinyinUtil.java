/*
 * Converts text to upper-case pinyin by joining HanziToPinyin tokens. A token of type 2
 * contributes its target spelling and every other token its source text. Null or empty token lists
 * give an empty string.
 */
package com.elvavan.cnmeach.common.util;

import java.util.ArrayList;

public class PinyinUtil {
	public static String toPinyinUpper(String src) {

		ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
				.get(src);
		StringBuilder sb = new StringBuilder();

		if (tokens != null && tokens.size() > 0) {
			for (HanziToPinyin.Token token : tokens) {
				if (2 == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		return sb.toString().toUpperCase();
	}
}
