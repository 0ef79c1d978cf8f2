package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach NumberParseUtil.parseIntOrDefault.
 */
public class ConvertUtil {
	public static int toInt(String s, int def) {
		return NumberParseUtil.parseIntOrDefault(s, def);
	}
}
