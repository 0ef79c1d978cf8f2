/*
 * Forwards a click on an appraisal row to the adapter's handler, sending a new Message whose obj
 * is the praising user's jid, so the handler alone decides what the click does.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Message;
import android.view.View;

import net.dalrira.UserPraise;

class AppraiseJidClickListener implements View.OnClickListener {
    final UserPraise praise;
    final AppraiseAdapter adapter;

    AppraiseJidClickListener(AppraiseAdapter adapter, UserPraise praise) {
        this.adapter = adapter;
        this.praise = praise;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.obj = praise.getJid();
        adapter.mHandler.sendMessage(message);
    }
}
