package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/** Cancel key of the buy-gift dialog: closes it. */
class RightKeyListener implements View.OnClickListener {
    final GiftItemView itemView;
    final AlertDialogUtil dialog;

    RightKeyListener(GiftItemView itemView, AlertDialogUtil dialog) {
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
