/*
 * Handles a tap on a search result row by flipping its check box and updating the activity's
 * shared selection: selectedCount, resultSelected, the user's index and the row's number label.
 * The same selection state is also changed by the favourites and recent lists. The updated user is
 * stored back in resultAdapter's per-position map and the title is refreshed.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.User;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final PlazaVoiceSelectUserAcitivty activity;

    SearchResultItemClickListener(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
        // New checks are refused once isSelectionFull is true, but unchecking is always allowed so
        // a slot can be freed.
        if (holder.selected_state.isChecked() || !this.activity.isSelectionFull()) {
            holder.selected_state.toggle();
            User user = this.activity.resultAdapter.getIsSelected().get(position);
            user.setChecked(holder.selected_state.isChecked());
            if (holder.selected_state.isChecked()) {
                // The incremented count is the selection number. With four users chosen, this one
                // gets 5 in its label, in holder.index and as the user's index.
                this.activity.selectedCount = this.activity.selectedCount + 1;
                this.activity.resultSelected.add(user);
                user.setIndex(this.activity.selectedCount);
                String text = this.activity.selectedCount + "/20";
                holder.select.setText("" + this.activity.selectedCount);
                holder.index = this.activity.selectedCount;
            } else {
                // Unchecking lowers the count and clears this user's number to 0; numbers already
                // given to other users are left as they are.
                this.activity.selectedCount = this.activity.selectedCount - 1;
                user.setIndex(0);
                this.activity.resultSelected.remove(user);
                holder.select.setText("");
                holder.index = 0;
            }
            this.activity.resultAdapter.getIsSelected().put(position, user);
            this.activity.updateTitle();
            if (this.activity.selectedCount > 0) {
            }
        }
    }
}
