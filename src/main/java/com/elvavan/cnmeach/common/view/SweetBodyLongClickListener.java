/*
 * On a long press on a tweet body, packages the author's nick and jid and the body's processed
 * copy text into an Intent. It hands that Intent to the item's handler as message 24.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.common.util.alutils.HandleCopyContentUtils;

final class SweetBodyLongClickListener implements View.OnLongClickListener {
    private final PlazaSweetListItem item;

    SweetBodyLongClickListener(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        Message msg = new Message();
        String content = null;
        String body = item.mTweet.getBody();
        // HandleCopyContentUtils turns the raw body into the text offered for copying, and it may
        // return null.
        content = HandleCopyContentUtils.getInstance(item.context)
                .getContent(body);
        msg.what = 24;
        Intent intent = new Intent();
        intent.putExtra("nick", item.mTweet.getNick());
        intent.putExtra("jid", item.mTweet.getUsername());
        // The "content" extra is added only when text was produced, so the receiver must expect it
        // to be absent.
        if (content != null) {
            intent.putExtra("content", content);
        }
        msg.obj = intent;
        item.mHandler.dispatchMessage(msg);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
