/*
 * On tap, opens EditPersonIntroActivity through the startMyActivity method of chatMsgUtil's
 * context, passing no extras.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.EditPersonIntroActivity;

class OpenPersonIntroClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    OpenPersonIntroClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.chatMsgUtil.ctx,
                EditPersonIntroActivity.class);
        adapter.chatMsgUtil.ctx.startMyActivity(intent);
    }
}
