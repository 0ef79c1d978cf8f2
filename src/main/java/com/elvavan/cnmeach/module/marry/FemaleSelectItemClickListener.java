/*
 * Single-choice tap handler for the female favourites list. A tap toggles the row's checkbox,
 * clears the checked flag of every user in womanAdapter's position map, and then checks only the
 * tapped user. It records that user in activity.womanUser, or sets womanUser to null when the tap
 * unchecks it. The adapter redraws from the position map.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

import java.util.Map;

class FemaleSelectItemClickListener implements AdapterView.OnItemClickListener {
	final SettingManAndWomanActivity activity;

	FemaleSelectItemClickListener(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must be a PlazaAudioSelectAdapter.ViewHolder, or this cast throws.
		PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
		User user = activity.womanAdapter.getIsSelected()
				.get(position);
		// The user whose jid equals otherJid cannot be picked. A toast is shown and no state
		// changes.
		if (user.getJid().equals(activity.otherJid)) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_dont_setting));
			return;
		}
		boolean flag = holder.selected_state.isChecked();
		holder.selected_state.toggle();
		// Every flag is cleared before the tapped one is set, so at most one user ends up checked.
		for (Map.Entry<Integer, User> entry : activity.womanAdapter
				.getIsSelected().entrySet()) {
			entry.getValue().setChecked(false);
		}
		user.setChecked(holder.selected_state.isChecked());
		if (holder.selected_state.isChecked()) {
			activity.womanUser = user;
		} else {
			activity.womanUser = null;
			// Unchecking also resets the user's and the holder's index and blanks the label, so
			// the redrawn row shows no number.
			user.setIndex(0);
			holder.select.setText("");
			holder.index = 0;
		}
		activity.womanAdapter.getIsSelected().put(position, user);
		activity.womanAdapter.notifyDataSetChanged();
	}
}
