package com.elvavan.cnmeach.common.util;

import android.content.Context;

/**
 * Records a named user event with optional key/value attributes. The analytics service is not
 * part of this build, so events go to the debug log. All entry points take the same arguments:
 * the screen, the event id, and parallel arrays of attribute names and values (either may be
 * null).
 */
public class UmengUtils {

	public static void onEvent(Context context, String eventId, String[] keys, String[] values) {
		StringBuilder sb = new StringBuilder("event ").append(eventId);
		if (keys != null && values != null) {
			for (int i = 0; i < keys.length && i < values.length; i++) {
				sb.append(' ').append(keys[i]).append('=').append(values[i]);
			}
		}
		if (context != null) {
			sb.append(" @").append(context.getClass().getSimpleName());
		}
		LogUtil2.log(sb.toString());
	}

	public static void logEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}

	public static void postEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}

	public static void recordEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}

	public static void reportEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}

	public static void sendEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}

	public static void trackEvent(Context context, String eventId, String[] keys, String[] values) {
		onEvent(context, eventId, keys, values);
	}
}
