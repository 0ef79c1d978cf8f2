package com.elvavan.cnmeach.module.car;

import android.view.View;

import net.dalrira.Car;

/**
 * Tapping the driver side of a speed-list row opens the driver's user card.
 */
class LeftViewClickListener implements View.OnClickListener {
	final SpeedPassionAdapter adapter;
	final Car car;

	LeftViewClickListener(SpeedPassionAdapter adapter, Car car) {
		this.adapter = adapter;
		this.car = car;
	}

	@Override
	public void onClick(View v) {
		ChatServerFactory.getChatServer().openUserCardPopup(car.getJid());
	}
}
