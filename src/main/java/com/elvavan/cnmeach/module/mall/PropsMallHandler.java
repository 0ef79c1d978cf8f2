/*
 * Opens a detail screen for a tapped prop and picks the screen by the tab index that the click
 * listener put in arg1. mallTabIndex leads to PropsBuyPropActivity and myPropsTabIndex leads to
 * PropsMyPropInfoDetailActivity; any other arg1 is ignored.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.dalrira.Prop;

class PropsMallHandler extends Handler {

    final PropsMallMainActivity activity;

    PropsMallHandler(final PropsMallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.arg1 == activity.mallTabIndex) {
            final Prop prop = (Prop) msg.obj;
            final Intent intent = new Intent(activity, PropsBuyPropActivity.class);
            intent.putExtra("prop", prop);
            activity.startMyActivity(intent);
        } else if (msg.arg1 == activity.myPropsTabIndex) {
            final Prop prop = (Prop) msg.obj;
            // The subscribe count that arrived with the my-props list is copied onto the prop, so
            // the detail screen receives it inside the "prop" extra.
            prop.setPropsSubscribeCount(activity.propSubscribeCount);
            final Intent intent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
            intent.putExtra("prop", prop);
            activity.startMyActivity(intent);
        }
    }
}
