/*
 * Toggles a friend's selection in the invitation list. The row's checkbox state is copied onto the
 * User, and the activity's selectedCount and selectedUsers are updated together. The changed User
 * is then written back into the adapter's selection map before the summary is refreshed.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

class GuestItemClickListener implements AdapterView.OnItemClickListener {
    final SendInvitationActivity activity;

    GuestItemClickListener(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlazaAudioSelectAdapter.ViewHolder viewHolder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
        User user = activity.friendAdapter.getIsSelected().get(position);
        // The other party (otherJid) can't be picked as a guest; a toast explains why and no state
        // changes.
        if (user.getJid().equals(activity.otherJid)) {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_send_invication_wedding_new_person_notice));
            return;
        }
        viewHolder.selected_state.isChecked();
        viewHolder.selected_state.toggle();
        user.setChecked(viewHolder.selected_state.isChecked());
        if (viewHolder.selected_state.isChecked()) {
            activity.selectedCount = activity.selectedCount + 1;
            activity.selectedUsers.add(user);
            // The index is the running count after this pick, so picking three friends numbers
            // them 1, 2 and 3; unpicking one resets only its own index to 0.
            user.setIndex(activity.selectedCount);
            String text = activity.selectedCount + "/" + activity.maxCount;
            viewHolder.index = activity.selectedCount;
        } else {
            activity.selectedCount = activity.selectedCount - 1;
            activity.selectedUsers.remove(user);
            user.setIndex(0);
            viewHolder.select.setText("");
            viewHolder.index = 0;
        }
        // Stored back at the same position so the adapter's map holds the User with its new
        // checked flag and index.
        activity.friendAdapter.getIsSelected().put(position, user);
        activity.updateSummary();
    }
}
