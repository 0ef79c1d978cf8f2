/*
 * Feeds a wheel picker the province names from the given list by index, with the list size as the
 * item count.
 */
package com.elvavan.cnmeach.module.searchuser;

import com.elvavan.cnmeach.common.adapter.WheelAdapter;
import com.elvavan.cnmeach.module.searchuser.entity.Province;

import java.util.ArrayList;

public class ProvinceWheelAdapter implements WheelAdapter {

	private ArrayList<Province> provinces;

	public ProvinceWheelAdapter(ArrayList<Province> provinces) {
		super();
		this.provinces = provinces;
	}

	public int getItemsCount() {
		return provinces.size();
	}

	public String getItem(int index) {
		return provinces.get(index).getProvince();
	}

	public int getMaximumLength() {
		// Returns -1 instead of measuring any province name.
		return -1;
	}

}
