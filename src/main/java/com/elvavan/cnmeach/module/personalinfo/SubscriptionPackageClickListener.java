/*
 * On click, posts a message with what 1 and this listener's ConsumePackage in obj to the adapter's
 * mHandler. The package is fixed when the listener is built, one listener for each package.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Message;
import android.view.View;

import net.dalrira.ConsumePackage;

class SubscriptionPackageClickListener implements View.OnClickListener {
    final SettingSubnoticeAdapter adapter;
    final ConsumePackage consumePackage;

    SubscriptionPackageClickListener(SettingSubnoticeAdapter settingSubnoticeAdapter, ConsumePackage consumePackage) {
        this.adapter = settingSubnoticeAdapter;
        this.consumePackage = consumePackage;
    }

    public void onClick(View v) {
        // obtainMessage takes a pooled Message bound to mHandler, and sendMessage queues it
        // instead of handling it in the click.
        Message message = this.adapter.mHandler.obtainMessage();
        message.obj = this.consumePackage;
        message.what = 1;
        this.adapter.mHandler.sendMessage(message);
    }
}
