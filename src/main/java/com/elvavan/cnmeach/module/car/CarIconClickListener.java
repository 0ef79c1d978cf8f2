package com.elvavan.cnmeach.module.car;

import android.view.View;

import net.dalrira.Car;

/**
 * Tapping a car in the speed list shows its details popup.
 */
class CarIconClickListener implements View.OnClickListener {
	final SpeedPassionAdapter adapter;
	final Car car;

	CarIconClickListener(SpeedPassionAdapter adapter, Car car) {
		this.adapter = adapter;
		this.car = car;
	}

	@Override
	public void onClick(View v) {
		adapter.showCarPlus(car);
	}
}
