/*
 * Turns a tap on an owned prop item into a Message for the activity's propMessageHandler, with the
 * Prop as obj. The detail screen is then opened by the handler, not directly in the click
 * callback.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;

import com.elvavan.cnmeach.common.view.NewPropItem;

import net.dalrira.Prop;

class PropItemSelectListener
    implements NewPropItem.OnPropClickListener {
    final AllMallMainActivity activity;

    PropItemSelectListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPropClick(Prop prop) {
        Message message = activity.propMessageHandler.obtainMessage();
        // Using myPropsMessageArg in arg1 makes the handler open the owned-prop detail screen.
        message.arg1 = activity.myPropsMessageArg;
        message.obj = prop;
        // obtainMessage already targets propMessageHandler, so sendMessage queues the message on
        // that handler.
        activity.propMessageHandler.sendMessage(message);
    }
}
