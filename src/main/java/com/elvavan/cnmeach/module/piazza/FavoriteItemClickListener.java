/*
 * Handles a tap on a favourites row by flipping its check box and keeping the activity's shared
 * selection state in step: the running selectedCount, the resultSelected list, the user's index
 * and the row holder's number label. Each change is written back into favoriteAdapter's
 * per-position map and then updateTitle is called.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Selection toggle for the favourites list, backed by favoriteAdapter.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final PlazaVoiceSelectUserAcitivty activity;

    FavoriteItemClickListener(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlazaAudioSelectAdapter.ViewHolder holder = (PlazaAudioSelectAdapter.ViewHolder) view.getTag();
        // A checked row can always be unchecked, but a new check is allowed only while
        // isSelectionFull reports room.
        if (holder.selected_state.isChecked() || !this.activity.isSelectionFull()) {
            holder.selected_state.toggle();
            User user = this.activity.favoriteAdapter.getIsSelected().get(position);
            user.setChecked(holder.selected_state.isChecked());
            if (holder.selected_state.isChecked()) {
                // The order number comes from the count. With two users already chosen, this one
                // becomes 3, and that number is shown in the row label and stored as the user's
                // index.
                this.activity.selectedCount = this.activity.selectedCount + 1;
                this.activity.resultSelected.add(user);
                user.setIndex(this.activity.selectedCount);
                String text = this.activity.selectedCount + "/20";
                holder.select.setText("" + this.activity.selectedCount);
                holder.index = this.activity.selectedCount;
            } else {
                // Unchecking frees a slot and resets the index to 0; users picked later keep their
                // numbers and are not renumbered here.
                this.activity.selectedCount = this.activity.selectedCount - 1;
                this.activity.resultSelected.remove(user);
                user.setIndex(0);
                holder.select.setText("");
                holder.index = 0;
            }
            this.activity.favoriteAdapter.getIsSelected().put(position, user);
            this.activity.updateTitle();
            if (this.activity.selectedCount > 0) {
            }
        }
    }
}
