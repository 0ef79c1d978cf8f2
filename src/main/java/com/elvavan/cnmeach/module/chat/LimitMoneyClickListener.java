/*
 * On tap, starts a MoneyAlertTask thread given this listener, then hides the holder's limit-money
 * layout without waiting for the thread.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;

class LimitMoneyClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ViewHolder holder;
    LimitMoneyClickListener(ChatAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Thread thread = new MoneyAlertTask(this);
        thread.start();

        holder.layout_limit_money.setVisibility(View.GONE);
    }
}
