/*
 * Turns a long press on an org message row into a request to confirm deleting that one message,
 * using action 1.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.Message;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final OrgMessageActivity activity;

        ItemLongClickListener(OrgMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                       int position, long id) {
            // Rows that report id -1, as a list's header and footer views do, are ignored.
            if (id != -1) {
                // The row is read under the lock on adapterList, so the lookup does not interleave
                // with other code synchronized on that list.
                synchronized (this.activity.adapterList) {
                    Message m = this.activity.adapterList
                            .get(position);

                    if (m != null) {
                        this.activity
                                .showConfirmDialog(1,
                                        R.string.delete_one_leave_msg,
                                        m);
                    }
                }
            }
            // Returning true consumes the press, so no ordinary item click follows it.
            return true;
        }
    }
