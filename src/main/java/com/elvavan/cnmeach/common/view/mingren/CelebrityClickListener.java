/*
 * Forwards clicks to its CommonMingRenItem, passing along the ALCelebrity stored as the clicked
 * view's tag.
 */
package com.elvavan.cnmeach.common.view.mingren;

import android.view.View;

import net.dalrira.ALCelebrity;

class CelebrityClickListener implements View.OnClickListener {

	final CommonMingRenItem owner;

	CelebrityClickListener(CommonMingRenItem commonMingRenItem) {
		this.owner = commonMingRenItem;
	}

	@Override
	public void onClick(View v) {
		// A view without a tag passes null, which openCelebrity ignores.
		ALCelebrity mingren = (ALCelebrity) v.getTag();
		owner.openCelebrity(mingren);
	}

}
