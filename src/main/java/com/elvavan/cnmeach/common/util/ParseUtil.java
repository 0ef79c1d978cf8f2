package com.elvavan.cnmeach.common.util;

/**
 * Names under which callers reach the parsers of NumberParseUtil.
 */
public class ParseUtil {
	public static int parseInt(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}

	public static int parseNumber(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}

	public static int parseOrDefault(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}

	public static float parseFloat(String s, float def) {
		return NumberParseUtil.parseFloatOrDefault(s, def);
	}
}
