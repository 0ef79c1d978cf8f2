/*
 * Long-press handler for the PlazaAtActivity message list that opens the activity's confirm dialog
 * with type 1 for the pressed message.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

class PlazaAtItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private PlazaAtActivity activity;

	PlazaAtItemLongClickListener(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// An id of -1 is ignored, and the message is read by position while holding the
		// messageList lock.
		if (id != -1) {
			synchronized (activity.messageList) {
				Message msg = activity.messageList.get(position);
				if (msg != null) {
					activity.showConfirmDialog(1, R.string.setting_system_delete_one_dialog_msg, msg);
				}
			}
		}
		// Returns true in every case, so the long press is consumed.
		return true;
	}

}
