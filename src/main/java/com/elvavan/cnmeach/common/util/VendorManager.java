package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

/**
 * Keeps the vendor (distribution channel) the server names for this install.
 */
public class VendorManager {
	private static final String KEY_VENDOR = "vendor";
	private static final VendorManager instance = new VendorManager();

	public static VendorManager getInstance() {
		return instance;
	}

	public void setVendor(String vendor) {
		if (vendor != null) {
			App.settings.edit().putString(KEY_VENDOR, vendor).commit();
		}
	}

	public void handleVendor(String vendor) {
		setVendor(vendor);
	}

	public String getVendor() {
		return App.settings.getString(KEY_VENDOR, "");
	}
}
