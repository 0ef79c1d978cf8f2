package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;

/**
 * The honour slots of my page (hall of fame, hot, regal, new, glamour): open the hall of fame.
 */
class HonorClickListener implements View.OnClickListener {
	final NewPersonInfo personInfo;

	HonorClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		personInfo.stopEffects();
		personInfo.startMyActivity(new Intent(personInfo, HallOfFameActivity.class));
	}
}
