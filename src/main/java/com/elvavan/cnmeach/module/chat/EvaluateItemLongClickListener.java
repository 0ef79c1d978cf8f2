/*
 * On a long press of a list row, looks up the message at that position under a lock on
 * displayMessages and asks the activity for confirm dialog 1 with it. Code 1 matches the
 * single-message branch of MessageDeleteDialogCallback. Rows whose id is -1 are ignored, and the
 * press is always reported as consumed.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

class EvaluateItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final EvaluateActivity activity;

	EvaluateItemLongClickListener(EvaluateActivity evaluateActivity) {
		activity = evaluateActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (id != -1L) {
			synchronized (activity.displayMessages) {
				Message message = activity.displayMessages.get(position);
				if (message != null)
					activity.showConfirmDialog(1, R.string.delete_one_leave_msg, message);
			}
		}
		return true;
	}
}
