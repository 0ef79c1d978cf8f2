/*
 * Click listener that stops the activity's effects and opens SwornDetailsActivity for the sworn id
 * stored as the view's String tag. The screen is flagged as the user's own page.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.auditorium.SwornDetailsActivity;

class SwornDetailsClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	SwornDetailsClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		String swornId = (String) v.getTag();
		personInfo.stopEffects();
		Intent swornDetailIntent = new Intent(personInfo, SwornDetailsActivity.class);
		swornDetailIntent.putExtra("swornId", swornId);
		swornDetailIntent.putExtra("isMyPage", true);
		// This global App flag is reset on every click, before the details screen starts.
		App.isSwornNameAndRankEdit = false;
		personInfo.startMyActivity(swornDetailIntent);
	}
}
