package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Whether device location is switched on, and the way to its settings.
 */
public class LocationHelper {
	private final Activity activity;

	private LocationHelper(Activity activity) {
		this.activity = activity;
	}

	public static LocationHelper getInstance(Activity activity) {
		return new LocationHelper(activity);
	}

	public boolean isGpsEnabled() {
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	public void openGpsSettings() {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
