/*
 * List-item listener for the detail screen's option menu that hands the clicked index to
 * handleMoreMenuChoice, skipping the cancel entry.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class DetailOptionListListener implements DialogItemClickListener{
    final OrganizationDetailActivity activity;
    final String[] options;

    DetailOptionListListener(OrganizationDetailActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(int which) {
        // The cancel entry is found by its text, not its position; which must be a valid index
        // into options.
        if (!options[which].equals(activity.getString(R.string.string_cancel))) {
            this.activity.handleMoreMenuChoice(which);
        }
    }
}
