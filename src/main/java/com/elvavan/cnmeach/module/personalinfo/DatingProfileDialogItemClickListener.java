package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import android.widget.AdapterView;

/**
 * A choice in the dating profile dialog: it becomes the marked one (OK takes it).
 */
class DatingProfileDialogItemClickListener implements AdapterView.OnItemClickListener {
	final DatingProfileActivity activity;

	DatingProfileDialogItemClickListener(DatingProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object adapter = parent.getAdapter();
		if (adapter instanceof DatingProfileDialogItemAdapter) {
			((DatingProfileDialogItemAdapter) adapter).setSelectedPosition(position);
		}
	}
}
