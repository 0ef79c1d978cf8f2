/*
 * Holds a len attribute and the element's text content as voiceintro; unlike most sibling beans,
 * the class carries no @XMLElement annotation of its own.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;

import java.io.Serializable;

public class Voiceintro implements Serializable {

	@XMLAttr
	private int	len;
	@XMLContent
	private String voiceintro;

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public String getVoiceintro() {
		return voiceintro;
	}

	public void setVoiceintro(String voiceintro) {
		this.voiceintro = voiceintro;
	}
	
	

}
