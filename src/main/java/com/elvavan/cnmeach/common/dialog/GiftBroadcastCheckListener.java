/*
 * Change listener on the gift broadcast checkbox; the send-with-broadcast listener reads the box's
 * state itself at click time.
 */
package com.elvavan.cnmeach.common.dialog;

import android.widget.CompoundButton;

class GiftBroadcastCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PackageDialog dialog;

    GiftBroadcastCheckListener(PackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }
}
