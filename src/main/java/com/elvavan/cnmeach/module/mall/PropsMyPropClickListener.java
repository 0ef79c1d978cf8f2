/*
 * Turns a tap on a prop in the my-props tab into a loadHandler message tagged with
 * myPropsTabIndex. PropsMallHandler answers it by opening that prop's detail screen with the
 * subscribe count attached.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;

import com.elvavan.cnmeach.common.view.NewPropItem;

import net.dalrira.Prop;

class PropsMyPropClickListener implements NewPropItem.OnPropClickListener {

    final PropsMallMainActivity activity;

    PropsMyPropClickListener(final PropsMallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPropClick(final Prop prop) {
        Message msg = activity.loadHandler.obtainMessage();
        msg.arg1 = activity.myPropsTabIndex;
        msg.obj = prop;
        activity.loadHandler.sendMessage(msg);
    }

}
