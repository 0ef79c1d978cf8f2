/*
 * Handles a tap on a recent-users row. It flips the row's check box and updates the activity's
 * shared selection: selectedCount, resultSelected, the row's number label, holder.index and the
 * user's index. The result is written back into recentAdapter's per-position map and the title is
 * refreshed.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.User;

class UserListItemClickListener implements AdapterView.OnItemClickListener {
    final PlazaVoiceSelectUserAcitivty activity;

    UserListItemClickListener(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
        // Checking needs room according to isSelectionFull; unchecking is always allowed.
        if (holder.selected_state.isChecked() || !this.activity.isSelectionFull()) {
            holder.selected_state.toggle();
            User user = this.activity.recentAdapter.getIsSelected().get(position);
            user.setChecked(holder.selected_state.isChecked());
            if (holder.selected_state.isChecked()) {
                // The new count becomes this user's number. For example, with one user already
                // chosen, this row shows 2.
                this.activity.selectedCount = this.activity.selectedCount + 1;
                this.activity.resultSelected.add(user);
                String text = this.activity.selectedCount + "/20";
                holder.select.setText("" + this.activity.selectedCount);
                holder.index = this.activity.selectedCount;
                user.setIndex(this.activity.selectedCount);
            } else {
                // Unchecking lowers the count and clears this row's number to 0 without
                // renumbering users chosen after it.
                this.activity.selectedCount = this.activity.selectedCount - 1;
                this.activity.resultSelected.remove(user);
                holder.index = 0;
                holder.select.setText("");
                user.setIndex(0);
            }
            this.activity.recentAdapter.getIsSelected().put(position, user);
            this.activity.updateTitle();
        }
    }
}
