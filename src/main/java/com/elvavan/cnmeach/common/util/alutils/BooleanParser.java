package com.elvavan.cnmeach.common.util.alutils;

/**
 * Reads a server flag, with a value for when it is missing.
 */
public class BooleanParser {
	public static boolean parse(String s) {
		return BooleanUtil.parseBoolean(s);
	}

	public static boolean parse(String s, boolean def) {
		return s == null || s.trim().length() == 0 ? def : BooleanUtil.parseBoolean(s);
	}
}
