package com.elvavan.cnmeach.module.mine;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.GuidePage;

/**
 * The first-run guide of the More tab, pointing at the verification badge.
 */
class GuideRunnable implements Runnable {
	final GengDuoFragment fragment;

	GuideRunnable(GengDuoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null) {
			return;
		}
		GuidePage.GuideConfig config = new GuidePage.GuideConfig();
		config.guideMap.put(R.drawable.guide_icon_gengduo,
				new GuidePage.Point(fragment.getActivity().getWindow().getDecorView(), R.id.my_authentication_state, true));
		GuidePage.start(fragment.getActivity(), config);
	}
}
