package com.elvavan.cnmeach.common.util;

/**
 * Debug log line, same channel as LogUtil2.
 */
public class DebugLog {
	public static void log(String msg) {
		LogUtil2.log(msg);
	}
}
