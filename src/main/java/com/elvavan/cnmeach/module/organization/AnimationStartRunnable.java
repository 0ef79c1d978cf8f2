/*
 * Runnable that starts an AnimationDrawable when it runs, for example after being posted to a
 * view, and also keeps the adapter it was given.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
	final OrganizationHotRankDetailsAdapter adapter;
	final AnimationDrawable animation;

	AnimationStartRunnable(OrganizationHotRankDetailsAdapter adapter, AnimationDrawable animation) {

		this.adapter = adapter;
		this.animation = animation;
	}

	@Override
	public void run() {
		// A null drawable is skipped, so run does nothing instead of throwing.
		if ((animation) != null) {
			animation.start();
		}
	}
}
