package com.elvavan.cnmeach.common.util.alutils;

/**
 * Reads the flags the server writes as "true"/"false" or "1"/"0"; anything else is false.
 */
public class BooleanUtil {
	public static boolean parseBoolean(String s) {
		if (s == null) {
			return false;
		}
		s = s.trim();
		return "true".equalsIgnoreCase(s) || "1".equals(s);
	}

	public static boolean toBoolean(String s) {
		return parseBoolean(s);
	}
}
