/*
 * Maps a name to one upper-case index character: the first character of its pinyin, or of
 * CharacterParser's spelling when the pinyin is empty. Empty input gives an empty string, and any
 * result that is not one letter or digit becomes "#".
 */
package com.elvavan.cnmeach.common.util;

import android.text.TextUtils;

public final class FirstLetterUtil {
	public static String getFirstLetter(String name) {
		String letter = "";
		if (TextUtils.isEmpty(name)) {
			letter = "";
		} else {
			name = name.trim();
			StringBuilder firstLetter = new StringBuilder();
			try {
				// 汉字拼音首字母
				char[] pinyinArr = PinyinUtil.toPinyinUpper(name)
						.toCharArray();
				if (pinyinArr.length > 0)
					firstLetter.append(Character.toString(pinyinArr[0]));
				else {
					// 非中文取简化字符
					char[] spellingChars = CharacterParser.getInstance()
							.getSelling(name.trim()).toCharArray();
					// An empty spelling throws here, and the catch leaves firstLetter empty, which
					// later becomes "#".
					firstLetter.append(Character.toString(spellingChars[0]));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			letter = firstLetter.toString().toUpperCase();
			if (!letter.matches("[0-9a-zA-Z]")) {
				letter = "#";
			}
		}
		return letter;
	}
}
