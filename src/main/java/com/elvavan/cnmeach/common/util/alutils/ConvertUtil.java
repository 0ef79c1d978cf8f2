package com.elvavan.cnmeach.common.util.alutils;

/**
 * Reads server flags ("true"/"1" is set).
 */
public class ConvertUtil {
	public static boolean parseBoolean(String s) {
		return BooleanUtil.parseBoolean(s);
	}

	public static boolean parseFlag(String s) {
		return BooleanUtil.parseBoolean(s);
	}
}
