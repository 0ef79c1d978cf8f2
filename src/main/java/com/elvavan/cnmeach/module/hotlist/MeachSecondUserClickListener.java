/*
 * Click listener that opens the profile of the second entry in the fragment's goddessTopThree
 * list.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import net.dalrira.RankingUser;

class MeachSecondUserClickListener implements View.OnClickListener {

	final MeachFragment fragment;

	MeachSecondUserClickListener(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A null entry is ignored, but get(1) needs the list to hold at least two elements.
		RankingUser user = fragment.goddessTopThree.get(1);
		if (user != null) {
			fragment.openUserProfile(user);
		}
	}
}
