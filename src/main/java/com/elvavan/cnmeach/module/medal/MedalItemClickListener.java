/*
 * Reacts to a tap on a medal grid cell: when isSelf is set it remembers the tapped cell view and
 * opens the level popup, otherwise it shows an honor popup built from a copy of the medal's
 * condition, exp, glamour and name fields.
 */
package com.elvavan.cnmeach.module.medal;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.GiftPopManager;

import net.dalrira.ALMedal;

class MedalItemClickListener implements AdapterView.OnItemClickListener {
	final MedalActivity activity;

	MedalItemClickListener(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of the medals list are ignored.
		if (position < activity.medals.size()) {
			final ALMedal medal = activity.medals.get(position);
			if (activity.isSelf) {
				activity.itemViewHolder = (MedalActivity.MedalItemView) view;
				activity.showLevelPopup(medal);
			} else {
				ALMedal displayMedal = new ALMedal();
				displayMedal.setCondition(medal.getCondition());
				displayMedal.setExp(medal.getExp());
				displayMedal.setGlmour(medal.getGlmour());
				displayMedal.setName(medal.getName());
				// An activated medal shows its avatar, an unactivated one its second avatar image.
				if (medal.isActived()) {
					displayMedal.setAvatar(medal.getAvatar());
				} else {
					displayMedal.setAvatar(medal.getAvatar2());
				}
				GiftPopManager.getInstance().showMedalHonor(activity, activity.medalGridView, displayMedal, "MedalActivity", activity);
			}
		}

	}
}
