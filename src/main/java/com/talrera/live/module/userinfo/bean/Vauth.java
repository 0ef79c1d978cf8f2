/*
 * Holds one entry whose index and unlock come from XML attributes and whose vauth number is the
 * element's text content. locknumber has no XML annotation, so callers set it through its setter.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement
public class Vauth implements Serializable {

	@XMLAttr
	private int	index;
	@XMLAttr
	private int	unlock;
	@XMLContent
	private int	vauth;
	private int locknumber;
	

	public int getLocknumber() {
		return locknumber;
	}

	public void setLocknumber(int locknumber) {
		this.locknumber = locknumber;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getUnlock() {
		return unlock;
	}

	public void setUnlock(int unlock) {
		this.unlock = unlock;
	}

	public int getVauth() {
		return vauth;
	}

	public void setVauth(int vauth) {
		this.vauth = vauth;
	}

	@Override
	public String toString() {
		// locknumber is left out of this text, so two entries differing only there print the same.
		return "Vauth [index=" + index + ", unlock=" + unlock + ", vauth=" + vauth + "]";
	}

}
