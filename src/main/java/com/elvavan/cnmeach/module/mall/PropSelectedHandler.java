/*
 * Forwards a tapped prop to the activity's propMessageHandler as a Message whose arg1 is the
 * activity's current propsMessageArg and whose obj is the Prop itself.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;

import com.elvavan.cnmeach.common.view.NewPropItem;

import net.dalrira.Prop;

class PropSelectedHandler implements NewPropItem.OnPropClickListener {
    final AllMallMainActivity activity;

    PropSelectedHandler(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPropClick(Prop prop) {
        // obtainMessage takes a Message from the pool that is already targeted at this handler.
        Message msg = this.activity.propMessageHandler.obtainMessage();
        msg.arg1 = this.activity.propsMessageArg;
        msg.obj = prop;
        this.activity.propMessageHandler.sendMessage(msg);
    }
}
