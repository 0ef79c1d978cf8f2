/*
 * Long-pressing a list row looks up its message while holding the messageList lock and asks the
 * activity to confirm delete mode 1 for it. Rows whose id is -1 are ignored, and the press is
 * always reported as consumed.
 */
package com.elvavan.cnmeach.module.notice;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

class OfflineMsgItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final OfflineMsgActivity activity;

	OfflineMsgItemLongClickListener(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (id != -1) {
			synchronized (activity.messageList) {
				Message msg = activity.messageList.get(position);
				if (msg != null) {
					activity.showDeleteConfirm(1, R.string.setting_system_delete_one_dialog_msg, msg);
				}
			}
		}
		return true;
	}
}
