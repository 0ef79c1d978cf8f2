package com.elvavan.cnmeach.common.util;

/**
 * Empty-text test: null, empty, or only blanks.
 */
public class StringChecker {
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
