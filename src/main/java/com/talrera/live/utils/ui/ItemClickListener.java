/*
 * Handles a tap on one list row. It calls the dialog's listener, if one is set, with the position
 * fixed when the row was bound, then dismisses the dialog in either case.
 */
package com.talrera.live.utils.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DialogListAdapter adapter;
    final int position;
      
    ItemClickListener(DialogListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
      
    @Override
    public void onClick(View v) {
        if(adapter.dialog.listener != null){
            adapter.dialog.listener.onItemClick(position, v);
        }
        adapter.dialog.dismiss();
    }
}
