package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves the single check mark to the tapped row and reports the row.
 */
class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;

	SingleChoiceItemClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialogCreator.ListItemAdapter adapter = creator.mListItemAdapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			((AlertDialogCreator.CheckableItem) adapter.getItem(i)).isChecked = i == position;
		}
		adapter.notifyDataSetChanged();
		creator.checkedItem = position;
		if (creator.mSingleChoiceListener != null) {
			creator.mSingleChoiceListener.onItemClick(position);
		}
	}
}
