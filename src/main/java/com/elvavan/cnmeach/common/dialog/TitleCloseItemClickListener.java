package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Moves the check mark of a titled single-choice dialog to the tapped row and reports the row.
 */
class TitleCloseItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;
	final TextView titleView;

	TitleCloseItemClickListener(AlertDialogCreator creator, TextView titleView) {
		this.creator = creator;
		this.titleView = titleView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialogCreator.TitleCloseListAdapter adapter = creator.mListItemTitleCloseAdapter;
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
