package com.elvavan.cnmeach.common.util;

/**
 * Timer of another organization's plaza; leaving it is the same as leaving the own one.
 */
public class PlazaFragmentOtherOrgTimer {
	public static void stopTimer() {
		PlazaOrgLogoutTimer.stopTimer();
	}
}
