package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

/**
 * Keeps the vendor (distribution channel) the server names for this install.
 */
public class VendorManager {
	private static final String KEY_VENDOR = "vendor";
	private static final String NS_ADS_WALL = "jabber:iq:adswall:selected";
	private static final VendorManager instance = new VendorManager();

	public static VendorManager getInstance() {
		return instance;
	}

	/**
	 * Keeps the vendor an app://adswall link names and tells the server it was chosen; the server
	 * answers with the ad walls to offer, which the home screen's More tab opens.
	 */
	public void setVendor(String vendor) {
		if (vendor != null) {
			App.settings.edit().putString(KEY_VENDOR, vendor).commit();
			ArrayList<RequestParam> value = new ArrayList<RequestParam>();
			RequestParam vendorParam = new RequestParam("vendor");
			vendorParam.setValue(vendor);
			value.add(vendorParam);
			XmppSender.send(XmppSender.buildIq(value, IqNamespaceRegistry.getInstance().getModuleName(NS_ADS_WALL),
					NS_ADS_WALL));
		}
	}

	public void handleVendor(String vendor) {
		setVendor(vendor);
	}

	public String getVendor() {
		return App.settings.getString(KEY_VENDOR, "");
	}
}
