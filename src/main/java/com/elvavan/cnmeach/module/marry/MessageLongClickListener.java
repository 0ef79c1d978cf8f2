/*
 * A long press on a hall message opens a confirm dialog of type 1 with the single-delete prompt
 * for the item at that position.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

/**
 * Long-click listener that prompts deletion options.
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final HallMsgActivity activity;

    MessageLongClickListener(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with id -1 are ignored.
        if (id != -1) {
            // Reads under the list's own lock so it pairs with other code that synchronizes on
            // displayedMessages.
            synchronized (activity.displayedMessages) {
                Message hallMsg = activity.displayedMessages.get(position);
                if (hallMsg != null) {
                    activity.showConfirmDialog(1, R.string.setting_system_delete_one_dialog_msg,
                            hallMsg);
                }
            }
        }
        // Returns true in every case, so the long press is consumed and no ordinary click follows.
        return true;
    }
}
