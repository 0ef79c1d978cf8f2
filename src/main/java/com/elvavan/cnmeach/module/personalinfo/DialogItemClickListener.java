/*
 * Applies the option chosen in a grid dialog. It copies the option into the target text view,
 * notifies the activity's handler for the current step and closes the dialog.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

class DialogItemClickListener implements View.OnClickListener {
    final DatingProfileActivity activity;
    final GridView gridView;
    final ArrayList options;
    final TextView selectedText;

    DialogItemClickListener(DatingProfileActivity activity, GridView gridView, ArrayList options, TextView selectedText) {
        this.activity = activity;
        this.gridView = gridView;
        this.options = options;
        this.selectedText = selectedText;
    }

    public void onClick(View v) {
        // The adapter's selected position indexes into options, so the two must line up, or get
        // throws an index exception.
        int position = ((DatingProfileDialogItemAdapter) this.gridView.getAdapter()).getSelectedPosition();
        String option = (String) this.options.get(position);
        this.selectedText.setText(option);
        // The message code equals the step number, either 1 or 2. Any other step sends no message.
        switch (this.activity.currentStep) {
            case 1:
                this.activity.handler.sendEmptyMessage(1);
                break;
            case 2:
                this.activity.handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        // The dialog is closed only when the activity holds a dialog helper.
        if (this.activity.alertDialogUtil != null) {
            this.activity.alertDialogUtil.dismissDialog();
        }
    }
}
