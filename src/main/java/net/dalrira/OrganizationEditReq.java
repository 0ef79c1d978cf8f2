/*
 * Serializable set of editable guild fields, with a check that a creation request has its required
 * values filled in.
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.Serializable;

public class OrganizationEditReq implements Serializable {

	private static final long serialVersionUID = 772560015780094955L;
	
	/**
	 * These six start as empty strings, while openForPost and openForView start as null.
	 */
	private String logo="";
	private String name="";
	private String sig="";
	private String open="";
	private String largelogo="";
	private String background="";
	
	private String openForPost;
	private String openForView;
	
	
	/**
	 * Requires logo, largelogo and name to be non-empty by StringUtil.isEmpty; sig, open and
	 * background may stay empty.
	 */
	public boolean isCreateAvalidate(){
		return !StringUtil.isEmpty(logo) && !StringUtil.isEmpty(largelogo) && !StringUtil.isEmpty(name);
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getLargelogo() {
		return largelogo;
	}

	public void setLargelogo(String largelogo) {
		this.largelogo = largelogo;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	/**
	 * Public fields set directly, defaulting to empty strings and ignored by isCreateAvalidate.
	 */
	public String directJoin="";
	public String createJoin="";
	
	public void setOpenForPost(String openForPost) {
		this.openForPost = openForPost;
	}

	public void setOpenForView(String openForView) {
		this.openForView = openForView;
	}

	public String getOpenForPost() {
		return openForPost;
	}

	public String getOpenForView() {
		return openForView;
	}
	
}
