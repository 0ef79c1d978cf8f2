package com.elvavan.cnmeach.module.account;

import android.support.v4.app.Fragment;

/**
 * An animated intro page of the account pager. The pager replays the page shown (playAnim) and
 * resets its neighbours (resetAnim); a page runs its animations in startAnim or startAnimations
 * and stops them in stopAnim or stopAnimations.
 */
public class AccountAnimFragment extends Fragment {
	public void playAnim() {
		if (getView() == null) {
			return;
		}
		startAnim();
		startAnimations();
	}

	public void resetAnim() {
		if (getView() == null) {
			return;
		}
		stopAnim();
		stopAnimations();
	}

	void startAnim() {
	}

	void stopAnim() {
	}

	void startAnimations() {
	}

	void stopAnimations() {
	}
}
