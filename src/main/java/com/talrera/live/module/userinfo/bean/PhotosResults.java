/*
 * Photo-wall result mapped from a "query" element on BaseIQResults. It holds a more flag, an
 * allphotocount attribute and a list of Photo child elements. jid and vauth are not annotated and
 * so are filled through their setters.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/**
 * VCard - Photos Results.
 * <p/>
 * 
 * 照片墙-IQ返回
 */
@XMLElement(value = "query")
public class PhotosResults extends BaseIQResults {

	/**
	 * Unlike the mapped fields, jid has no XML annotation.
	 */
	private String jid;

	@XMLAttr
	private boolean more;

	@XMLAttr
	private int allphotocount;

	/**
	 * photos stays null until it is filled, so callers should check for null before iterating it.
	 */
	@XMLElement
	private List<Photo> photos;
	
	
	/**
	 * vauth also has no XML annotation.
	 */
	private Vauth vauth;
	

	public Vauth getVauth() {
		return vauth;
	}

	public void setVauth(Vauth vauth) {
		this.vauth = vauth;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public int getAllphotocount() {
		return allphotocount;
	}

	public void setAllphotocount(int allphotocount) {
		this.allphotocount = allphotocount;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

}
