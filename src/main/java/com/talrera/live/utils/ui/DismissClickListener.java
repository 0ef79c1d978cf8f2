/*
 * Dismisses the list dialog when its cancel button is clicked, without calling the item listener.
 */
package com.talrera.live.utils.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
      
    final DialogListUtils dialog;
      
    DismissClickListener(DialogListUtils dialog) {
        this.dialog = dialog;
    }
      
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
