package com.elvavan.cnmeach.module.chat;

import android.view.View;

class HandlerMessageClickListener implements View.OnClickListener {
  final ChatAdapter adapter;

  HandlerMessageClickListener(ChatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // Sends only the code 10244; what that code does is up to the chatMsgUtil handler.
    adapter.chatMsgUtil.handler.sendEmptyMessage(10244);
  }
}
