package com.elvavan.cnmeach.module.chat;

import android.view.View;

class HandlerMessageClickListener implements View.OnClickListener {
  final ChatAdapter adapter;

  HandlerMessageClickListener(ChatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // Sends only the code ACTION_SEND_EVALUATE; what that code does is up to the chatMsgUtil
    // handler.
    adapter.chatMsgUtil.handler.sendEmptyMessage(ChatMain.ACTION_SEND_EVALUATE);
  }
}
