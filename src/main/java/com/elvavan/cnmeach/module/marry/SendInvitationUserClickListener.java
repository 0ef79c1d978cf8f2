/*
 * Multi-choice tap handler for invitees. Each tap toggles the row checkbox and adds the user to
 * selectedUsers or removes it. selectedCount and the user's index stay in step with the tap. The
 * user is then written back to searchAdapter's position map before updateSummary is called.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

class SendInvitationUserClickListener implements AdapterView.OnItemClickListener {
	final SendInvitationActivity activity;

	SendInvitationUserClickListener(SendInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row tag must be a PlazaAudioSelectAdapter.ViewHolder.
		PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
		User user = activity.searchAdapter.getIsSelected().get(position);
		// The user whose jid equals otherJid cannot be invited. A toast is shown and nothing
		// changes.
		if (user.getJid().equals(activity.otherJid)) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_send_invication_wedding_new_person_notice));
			return;
		}
		boolean flag = holder.selected_state.isChecked();
		holder.selected_state.toggle();
		user.setChecked(holder.selected_state.isChecked());
		if (holder.selected_state.isChecked()) {
			activity.selectedCount++;
			activity.selectedUsers.add(user);
			// The index is the running selection count. For example, the third user ticked gets
			// index 3.
			user.setIndex(activity.selectedCount);
			String max = activity.selectedCount + "/" + activity.maxCount;
			holder.index = activity.selectedCount;
		} else {
			// Unticking lowers the count, removes the user, and clears the index and label.
			activity.selectedCount--;
			activity.selectedUsers.remove(user);
			user.setIndex(0);
			holder.select.setText("");
			holder.index = 0;
		}
		activity.searchAdapter.getIsSelected().put(position, user);
		activity.updateSummary();
	}
}
