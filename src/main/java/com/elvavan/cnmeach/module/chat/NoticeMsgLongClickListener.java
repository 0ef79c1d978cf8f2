/*
 * Handles a long press on a notice item by asking the activity to confirm deleting that single
 * message, using action type 1.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

class NoticeMsgLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeMsgActivity activity;
    NoticeMsgLongClickListener(NoticeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
        final int position, long id) {
        // An id of -1 is skipped. The list lock is held while the message at position is read.
        if (id != -1) {
            synchronized (activity.messages) {
                Message message = activity.messages.get(position);
                if (null != message) {
                    activity.showDeleteConfirm(1, R.string.setting_system_delete_one_dialog_msg, message);
                }
            }
        }
        // Returns true in every case, consuming the long press even when no dialog is shown.
        return true;
    }
}
