/*
 * Handles prop messages by arg1. With propsMessageArg, a shop prop is either checked with the
 * server or opened for purchase. With myPropsMessageArg, an owned prop's detail screen opens. Any
 * other arg1 just returns.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.dalrira.Prop;
import net.calnovan.ServerRequests;

class PropMessageHandler
    extends Handler {
    final AllMallMainActivity activity;

    PropMessageHandler(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The prop is stored before arg1 is checked, so even an unmatched message replaces the
        // activity's selectedProp. obj must be a Prop or the cast throws.
        activity.selectedProp = (Prop) message.obj;
        if (message.arg1 == activity.propsMessageArg) {
            // A DOUBLECAR shop prop goes to ServerRequests.checkCarProps instead of the buy
            // screen. Every other prop type opens PropsBuyPropActivity with the prop as an extra.
            if (activity.selectedProp.getPropType().equals("DOUBLECAR")) {
                ServerRequests.checkCarProps(activity.selectedProp.getProp());
                return;
            } else {
                Intent intent = new Intent(activity, PropsBuyPropActivity.class);
                intent.putExtra("prop", activity.selectedProp);
                activity.startMyActivity(intent);
                return;
            }
        } else
        if (message.arg1 == activity.myPropsMessageArg) {
            // The owned prop takes the subscribe count the activity received with the props-list
            // broadcast before it is passed to the detail screen.
            activity.selectedProp.setPropsSubscribeCount(activity.propSubscribeCount);
            Intent detailIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
            detailIntent.putExtra("prop", activity.selectedProp);
            activity.startMyActivity(detailIntent);
            return;
        } else {
            return;
        }
    }
}
