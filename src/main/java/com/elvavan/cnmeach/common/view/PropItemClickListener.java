/*
 * Passes the Prop stored in a clicked view's tag to the NewPropItem's click callback.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import net.dalrira.Prop;

class PropItemClickListener implements View.OnClickListener {
    final NewPropItem propItem;

    PropItemClickListener(NewPropItem newPropItem) {
        this.propItem = newPropItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The click is ignored when no callback is set or when the tag holds no Prop.
        if (this.propItem.itemClickListener == null) {
            return;
        }
        Prop prop = (Prop) v.getTag();
        if (prop != null) {
            this.propItem.itemClickListener.onPropClick(prop);
        }
    }
}
