/*
 * Click listener that opens the profile of the first entry in the fragment's goddessTopThree list.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class MeachFirstUserClickListener implements View.OnClickListener {

	final MeachFragment fragment;

	MeachFirstUserClickListener(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A null first entry is ignored, but get(0) needs the list to hold at least one element.
		RankingUser user = fragment.goddessTopThree.get(0);
		if (user != null) {
			fragment.openUserProfile(user);
		}
	}
}
