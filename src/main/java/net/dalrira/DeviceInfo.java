package net.dalrira;

import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * Identifiers sent with requests; every field starts as "" so getters never return null.
 */
public class DeviceInfo {
	private String imei = "";
	private String mac = "";
	private String androidId = "";
	private String uuid = "";
	private String screenHeight = "";
	private String screeWidth = "";

	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		if (StringUtil.isEmpty(imei)) {
			return;
		}

		this.imei = imei;
	}

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @param mac
	 *            the mac to set
	 */
	public void setMac(String mac) {
		if (StringUtil.isEmpty(mac)) {
			return;
		}

		this.mac = mac;
	}

	/**
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * @param androidId
	 *            the androidId to set
	 */
	public void setAndroidId(String androidId) {
		if (StringUtil.isEmpty(androidId)) {
			return;
		}

		this.androidId = androidId;
	}

	/**
	 * @return the androidId
	 */
	public String getAndroidId() {
		return androidId;
	}

	/**
	 * @param uuid
	 *            the uuid to set
	 */
	public void setUuid(String uuid) {
		if (StringUtil.isEmpty(uuid)) {
			return;
		}

		this.uuid = uuid;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param screenHeight
	 *            the screenHeight to set
	 */
	public void setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * @param screeWidth
	 *            the screeWidth to set
	 */
	public void setScreeWidth(String screeWidth) {
		this.screeWidth = screeWidth;
	}

	/**
	 * @return the screenHeight
	 */
	public String getScreenHeight() {
		return screenHeight;
	}

	/**
	 * @return the screeWidth
	 */
	public String getScreeWidth() {
		return screeWidth;
	}

}
