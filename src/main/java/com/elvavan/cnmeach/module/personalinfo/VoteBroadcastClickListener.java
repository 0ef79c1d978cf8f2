/*
 * Click listener that sends the ACTION_REQUEST_ACTIVITY_VOTE broadcast for the User stored as the
 * view's tag. The broadcast carries the user's vote URL under eventurl and the user's jid under
 * jid.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;

class VoteBroadcastClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	VoteBroadcastClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		User user = (User) v.getTag();
		// A null tag sends no broadcast.
		if (user != null) {
			Intent intent = new Intent(Events.ACTION_REQUEST_ACTIVITY_VOTE);
			intent.putExtra("eventurl", user.getVote().getUrl());
			intent.putExtra("jid", user.getJid());
			personInfo.sendBroadcast(intent);
		}
	}
}
