/*
 * Keeps name-value pairs in insertion order and skips any pair whose name or value is null or
 * empty, so a blank value is dropped rather than stored.
 */
package com.talrera.live.utils.nets;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ParamList {
	private List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
	
	public void add(String name, String value) {
		
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
			return;
		
		pairs.add(new BasicNameValuePair(name, value));
	}
	
	/**
	 * An index out of range returns an empty name but a null value.
	 */
	public String getName(int index) {
		if (index >= 0 && index < pairs.size()) {
			return pairs.get(index).getName();
		}
		return "";
	}
	
	public String getValue(int index) {
		if (index >= 0 && index < pairs.size()) {
			return pairs.get(index).getValue();
		}
		return null;
	}

	public int size() {
		return pairs.size();
	}
}
