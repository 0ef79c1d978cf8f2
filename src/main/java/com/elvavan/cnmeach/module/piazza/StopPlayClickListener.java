/*
 * Stops any current tweet's audio through the static PlazaFragment.stopPlay, and hides
 * animContainer even when nothing is playing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.view.ViewHelper;

class StopPlayClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	StopPlayClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (PlazaFragment.curTweetItem != null) {
			PlazaFragment.stopPlay();
		} 
		ViewHelper.hide(fragment.animContainer);
	}
}
