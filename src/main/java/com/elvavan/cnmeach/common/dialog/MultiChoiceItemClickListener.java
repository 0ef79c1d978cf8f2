package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles the tapped row of a multi-choice dialog and reports its new state.
 */
class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;

	MultiChoiceItemClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialogCreator.CheckableItem item = (AlertDialogCreator.CheckableItem) creator.mListItemAdapter
				.getItem(position);
		item.isChecked = !item.isChecked;
		creator.mListItemAdapter.notifyDataSetChanged();
		if (creator.mMultiChoiceListener != null) {
			creator.mMultiChoiceListener.onToggle(position, item.isChecked);
		}
	}
}
