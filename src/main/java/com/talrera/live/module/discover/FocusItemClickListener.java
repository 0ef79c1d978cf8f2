/*
 * Handles a tap on a FocusDetailActivity list row: with network available it calls
 * LiveUserManager's startLiveActivity for the row's LivePerson when that person's status equals
 * the activity's type, and otherwise shows a toast; without network it shows a centered toast
 * instead.
 */
package com.talrera.live.module.discover;

import android.view.View;
import android.widget.AdapterView;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.discover.bean.LivePerson;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.android.MyToastUtil;
import com.talrera.live.utils.nets.NetUtil;

class FocusItemClickListener implements AdapterView.OnItemClickListener {

	final FocusDetailActivity activity;

	FocusItemClickListener(FocusDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list's header takes position 0, so the row is read through the list, whose adapter
		// holds every page loaded so far.
		LivePerson livePerson = (LivePerson) parent.getItemAtPosition(position);

		if (NetUtil.isNetworkAvailable(TalreraApplication.getInstance().getContext())) {
			// equals is called on the row's status, so a null status throws NullPointerException,
			// while a null activity type simply counts as no match.
			if (livePerson.getStatus().equals(activity.type)) {
				SingletonCache.getInstance(LiveUserManager.class).startLiveActivity(activity.activityContext, livePerson.getLiveUrl(), livePerson.getId(),
						livePerson.getAnchorAvtar(), livePerson.getAnchorNick());
			} else {
				activity.showToast(activity.getString(R.string.focus_no_live));

			}
		} else {
			MyToastUtil.getInstance().showToastOnCenter(R.string.no_net);
		}
	}
}
