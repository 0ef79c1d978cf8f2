/*
 * On each tap, toggles a candidate's checked flag, swaps the row's drawable through the adapter,
 * and keeps activity.selectedFellows in step with the flags.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.Fellow;

class SelectSwornObjectItemClickListener implements AdapterView.OnItemClickListener {

	final SelectSwornObjectActivity activity;

	SelectSwornObjectItemClickListener(SelectSwornObjectActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // position is used as a direct index into candidates.
        Fellow fellow = activity.candidates.get(position);
        if (fellow.isChecked()) {
            fellow.setChecked(false);
            if (activity.adapter != null) {
                activity.adapter.setNotCheckedStatusDrawable(v);
            }
            // The contains checks keep selectedFellows free of duplicates, and they avoid removing
            // a fellow that is absent, even if a flag and the list disagree.
            if (activity.selectedFellows.contains(fellow)) {
                activity.selectedFellows.remove(fellow);
            }
        } else {
            fellow.setChecked(true);
            if (activity.adapter != null) {
                activity.adapter.setCheckedStatusDrawable(v);
            }
            if (!activity.selectedFellows.contains(fellow)) {
                activity.selectedFellows.add(fellow);
            }
        }
    }
}
