/*
 * Tracks the device's network state in static fields and tells ConnectionListener objects when it
 * changes. NetworkReceiver feeds each new NetworkInfo into setNetworkInfo, which keeps the prior
 * value, derives a WIFI, MOBILE or NONE type for both, and fires onConnectionChanged only when a
 * connection is new or its type differs, or onDisconnected when nothing is connected. All state is
 * static, shared across the process and unsynchronized.
 */
package com.talrera.live.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class ALConnectionManager {

	public enum ALConnectionType {
		TYPE_NONE, TYPE_WIFI, TYPE_MOBILE
	}

	private static NetworkInfo currentNetworkInfo, previousNetworkInfo;
	private static ALConnectionType currentType = ALConnectionType.TYPE_NONE;
	private static ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>();

	/**
	 * Examples: WIFI then WIFI fires nothing; WIFI then MOBILE fires
	 * onConnectionChanged(TYPE_MOBILE); null info fires onDisconnected each time, even when
	 * already disconnected.
	 */
	public static void setNetworkInfo(NetworkInfo info) {
		previousNetworkInfo = currentNetworkInfo;
		currentNetworkInfo = info;

		if (getCurrentType() != ALConnectionType.TYPE_NONE) {
			if (previousNetworkInfo == null) {
				notifyConnectionChanged(getCurrentType());
			} else if (getPreviousType() != getCurrentType()) {
				notifyConnectionChanged(getCurrentType());
			}
		} else {
			notifyDisconnected();
			// Clearing the prior info makes the next connected info count as first, so
			// reconnecting to the same WIFI type still notifies.
			previousNetworkInfo = null;
		}
	}

	/**
	 * Every call also rewrites the static currentType field before returning it.
	 */
	public static ALConnectionType getCurrentType() {
		// Info that exists but is not connected counts as TYPE_NONE; any connected type other than
		// WIFI, such as ethernet, is reported as TYPE_MOBILE.
		if (currentNetworkInfo != null && currentNetworkInfo.isConnected()) {
			if (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				currentType = ALConnectionType.TYPE_WIFI;
			} else {
				currentType = ALConnectionType.TYPE_MOBILE;
			}
		} else {
			currentType = ALConnectionType.TYPE_NONE;
		}
		return currentType;
	}

	public static ALConnectionType getPreviousType() {
		if (previousNetworkInfo != null && previousNetworkInfo.isConnected()) {
			if (previousNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return ALConnectionType.TYPE_WIFI;
			} else {
				return ALConnectionType.TYPE_MOBILE;
			}
		}
		return ALConnectionType.TYPE_NONE;
	}

	private static void notifyConnectionChanged(ALConnectionType type) {
		// Listeners run on the caller's thread in list order; changing the list during this loop
		// makes the for-each throw ConcurrentModificationException.
		for (ConnectionListener l : listeners)
			l.onConnectionChanged(type);
	}

	private static void notifyDisconnected() {
		for (ConnectionListener l : listeners) {
			l.onDisconnected();
		}
	}
}
