package com.talrera;

/**
 * Holds the keys that the library parts sign their requests with (WeChat pay and tokens, task and push
 * signatures). The keys are the deployment's own: each is read from the system property of its name
 * (talrera.appKey, talrera.appSecret, talrera.partnerId, talrera.partnerKey, talrera.signKey), empty when unset.
 */
public class TalreraLibManager {

	private static TalreraLibManager instance;

	public static synchronized TalreraLibManager getInstance() {
		if (instance == null) {
			instance = new TalreraLibManager();
		}
		return instance;
	}

	private static String key(String name) {
		return System.getProperty("talrera." + name, "");
	}

	public String getAppKey() {
		return key("appKey");
	}

	public String getAppSecret() {
		return key("appSecret");
	}

	public String getPartnerId() {
		return key("partnerId");
	}

	public String getPartnerKey() {
		return key("partnerKey");
	}

	public String getSignKey() {
		return key("signKey");
	}
}
