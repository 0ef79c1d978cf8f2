package com.elvavan.cnmeach.common.util;

/**
 * Names under which callers reach the parsers of NumberParseUtil.
 */
public class NumberUtil {
	public static int parseIntOrDefault(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}

	public static int toInt(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}

	public static long toLong(String s, long def) {
		return NumberParseUtil.parseLongOrDefault(s, def);
	}
}
