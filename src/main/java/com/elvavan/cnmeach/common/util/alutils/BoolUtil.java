package com.elvavan.cnmeach.common.util.alutils;

/**
 * Name under which callers reach BooleanUtil.parseBoolean.
 */
public class BoolUtil {
	public static boolean parseBoolean(String s) {
		return BooleanUtil.parseBoolean(s);
	}
}
