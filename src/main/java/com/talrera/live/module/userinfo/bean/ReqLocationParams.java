/*
 * Location update request carrying lng, latss and city as child elements of "query".
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 
 * 向服务器更新经纬度实体类
 * 
 * 
 */
@XMLElement(value = "query")
public class ReqLocationParams extends BaseReqIQParams {
	/**
	 * 经度
	 */
	@XMLElement()
	private double lng;
	/**
	 * 纬度
	 */
	@XMLElement()
	private double latss;
	/**
	 * 城市名称
	 */
	@XMLElement()
	private String city;

	/**
	 * The two doubles stay 0.0 until they are set.
	 */
	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLatss() {
		return latss;
	}

	public void setLatss(double latss) {
		this.latss = latss;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
