/*
 * Encrypts text with DES under the key from Constant.getEncryptKey, returning null instead of
 * throwing when encryption fails.
 */
package com.talrera.live.xmpp.core;

import com.talrera.live.constant.Constant;
import com.talrera.live.xmpp.security.DES;

public class DESXMPPEncryption implements XMPPEncryption{

	@Override
	public String encryption(String data) {
		try {
			data = DES.encryptDES(data,Constant.getEncryptKey());
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
}
