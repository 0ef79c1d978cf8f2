/*
 * Carries a device's location readings for an upload request: GSM cell codes, WGS84 and CDMA
 * coordinates, and a BSSID. It also keeps its own username in place of the one in HttpRqWrap. The
 * setters skip unusable input, so the defaults persist until a real value arrives.
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.StringUtil;

public class UploadLbsInfoHttpWrap extends HttpRqWrap{
    private static final long serialVersionUID = 7603791781784833966L;
    private String username="";
	private String lac="0";//gsm
	private String cellid="0";//gsm
	private String lat="0";//wgs84
	private String lng="0";//wgs84
	private String cdmaLat="0";//cdma
	private String cdmaLon="0";//cdma
	private String bssid="";

	public void setLac(String lac) {
		// A blank argument is ignored, so the field keeps "0" or its last value. The lat, lng and
		// CDMA setters apply the same rule.
		if(!StringUtil.isBlank(lac)){
			this.lac = lac;
		}
	}


	public String getLac() {
		return lac;
	}


	public void setCellid(String cellid) {
		if(!StringUtil.isBlank(cellid)){
			this.cellid = cellid;
		}
	}


	public String getCellid() {
		return cellid;
	}


	public void setLat(String lat) {
		if(!StringUtil.isBlank(lat)){
			this.lat = lat;
		}
	}


	public String getLat() {
		return lat;
	}


	public void setLng(String lng) {
		if(!StringUtil.isBlank(lng))
			this.lng = lng;
	}


	public String getLng() {
		return lng;
	}


	/**
	 * The property is named Lng, but it is stored in cdmaLon.
	 */
	public void setCdmaLng(String lon) {
		if(!StringUtil.isBlank(lon))
			this.cdmaLon = lon;
	}


	public String getCdmaLng() {
		return cdmaLon;
	}


	public void setCdmaLat(String lat) {
		if(!StringUtil.isBlank(lat))
			this.cdmaLat = lat;
	}


	public String getCdmaLat() {
		return cdmaLat;
	}


	public void setBssid(String bssid) {
		// Only null is rejected here, so unlike the other setters an empty or blank string is
		// accepted.
		if(bssid!=null)
			this.bssid = bssid;
	}


	public String getBssid() {
		return bssid;
	}




	/**
	 * Stores the name in this class's own field, so getUsername returns this copy and not
	 * HttpRqWrap's.
	 */
	@Override
	public void setUsername(String username) {
		this.username = username;
	}


	@Override
	public String getUsername() {
		return username;
	}


}
