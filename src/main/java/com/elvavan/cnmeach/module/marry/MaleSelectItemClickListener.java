/*
 * Single-choice tap handler for the male favourites list. A tap toggles the row checkbox, clears
 * the checked flag of all users in manAdapter's position map, checks only the tapped user, and
 * stores it in activity.manUser. When the tap unchecks the row, manUser becomes null. The position
 * map is written back and the adapter is told to redraw.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

import java.util.Map;

class MaleSelectItemClickListener implements AdapterView.OnItemClickListener {
	final SettingManAndWomanActivity activity;

	MaleSelectItemClickListener(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast needs the row tag to be a PlazaAudioSelectAdapter.ViewHolder.
		PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
		User user = activity.manAdapter.getIsSelected()
				.get(position);
		// The other party (otherJid) is refused with a toast, and the selection stays as it was.
		if (user.getJid().equals(activity.otherJid)) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_dont_setting));
			return;
		}
		boolean flag = holder.selected_state.isChecked();
		holder.selected_state.toggle();
		// All users are cleared first, so the tapped user becomes the only checked one.
		for (Map.Entry<Integer, User> entry : activity.manAdapter
				.getIsSelected().entrySet()) {
			entry.getValue().setChecked(false);
		}
		user.setChecked(holder.selected_state.isChecked());
		if (holder.selected_state.isChecked()) {
			activity.manUser = user;
		} else {
			// Deselecting drops manUser and resets the index and label, so the row redraws without
			// a number.
			activity.manUser = null;
			user.setIndex(0);
			holder.select.setText("");
			holder.index = 0;
		}
		activity.manAdapter.getIsSelected().put(position, user);
		activity.manAdapter.notifyDataSetChanged();
	}
}
