/*
 * Click listener that asks the funds activity to request its funds list again on any click.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class FundsClickListener implements View.OnClickListener {
	final OrganizationFundsActivity activity;

	FundsClickListener(OrganizationFundsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestFundsList();
	}
}
