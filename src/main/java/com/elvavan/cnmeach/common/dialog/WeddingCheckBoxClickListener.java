package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps the creator's check flag in step with the wedding dialog's check box.
 */
class WeddingCheckBoxClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;
	final CheckBox checkBox;

	WeddingCheckBoxClickListener(AlertDialogCreator creator, CheckBox checkBox) {
		this.creator = creator;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		creator.isCheck = checkBox.isChecked();
	}
}
