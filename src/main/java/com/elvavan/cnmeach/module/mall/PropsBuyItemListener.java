/*
 * Turns a tap on a prop in the mall tab into a message on the activity's loadHandler. The message
 * is tagged with mallTabIndex in arg1, so PropsMallHandler opens the purchase screen for that
 * prop.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;

import com.elvavan.cnmeach.common.view.NewPropItem;

import net.dalrira.Prop;

class PropsBuyItemListener implements NewPropItem.OnPropClickListener {

    final PropsMallMainActivity activity;

    PropsBuyItemListener(final PropsMallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPropClick(final Prop prop) {
        Message msg = activity.loadHandler.obtainMessage();
        msg.arg1 = activity.mallTabIndex;
        msg.obj = prop;
        activity.loadHandler.sendMessage(msg);
    }

}
