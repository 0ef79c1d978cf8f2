/*
 * Opens the large-picture screen for the image message stored in the tapped view's tag. A local
 * file path takes priority and is sent with the file id. Without a path, the screen opens with the
 * file id alone. When both are empty, the tap has no effect.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.album.ViewLargerPic;

import net.dalrira.Message;

class ChatImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    ChatImageClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The Message comes from the view's tag, so the adapter must set the tag on the image view
        // before this listener can run.
        Message message = (Message) v
                .getTag();
        if (!StringUtil.isEmpty(message.getFilePath())) {
            Intent intent = new Intent(adapter.chatMsgUtil.ctx,
                    ViewLargerPic.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pic_path", message.getFilePath());
            intent.putExtra("fileid", message.getFIleId());
            intent.putExtra("isIcon", false);
            adapter.chatMsgUtil.ctx.startMyActivity(intent);
        } else {
            // Reached only when the path is empty; a null or zero-length file id leaves the tap
            // with no effect.
            if (message.getFIleId() != null && message.getFIleId().length() > 0) {
                Intent intent = new Intent(adapter.chatMsgUtil.ctx,
                        ViewLargerPic.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fileid", message.getFIleId());
                intent.putExtra("isIcon", false);
                adapter.chatMsgUtil.ctx.startMyActivity(intent);
            }
        }
    }
}
