/*
 * Sends taps on the chat screen's header and toolbar to ChatMain, chosen by view id: the music
 * toggle, the favourite toggle, the praise panel, gift sending, the more-operations dialog, and
 * the partner's profile. The profile route runs only when ChatMain holds a user. It logs an
 * analytics event, then starts NewFriendInfo with that user serialized into the intent. Ids that
 * are not listed fall to the default case and do nothing.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.BeanSerializer;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

import java.util.ArrayList;

class ChatMainClickListener implements View.OnClickListener {
    final ChatMain chatMain;

    ChatMainClickListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music:
                // Passes ChatMain's current scene so the toggle acts on that scene's music.
                this.chatMain.toggleSceneMusic(this.chatMain.curScene);
                break;
            case R.id.guanzhu_layout:
                this.chatMain.toggleFavorite();
                break;
            case R.id.pingjia_layout:
                // Logs an analytics event with one attribute key and value before the praise panel
                // opens.
                UmengUtils.onEvent(this.chatMain, "OPEN_PRAISE_PANEL", new String[]{"\u754c\u9762"}
                        , new String[]{"\u804a\u5929\u754c\u9762"});
                this.chatMain.moreFun.openPraise();
                break;
            case R.id.sendgift_layout:
                // Gift sending is queued as an empty message on ChatMain's handler, so it runs
                // later on that handler and not inside this click.
                this.chatMain.handler.sendEmptyMessage(ChatMain.ACTION_SEND_GIFT);
                break;
            case R.id.more_layout:
                this.chatMain.showMoreOperationDialog();
                break;
            case R.id.to_layout:
            // Both the header layout and the avatar fall through to the same profile route.
            case R.id.person_info:
                if (this.chatMain.user != null) {
                    UmengUtils.onEvent(this.chatMain, "VIEW_HOME_PAGE", new String[]{"\u754c\u9762"}
                            , new String[]{"\u804a\u5929\u754c\u9762"});
                    int size = App.myActivities.size();
                    if (size > 1) {
                        ArrayList<BaseActivity> myActivities = App.myActivities;
                        size -= 2;
                        BaseActivity activity = myActivities.get(size);
                        // the result of this check is not used; the profile page opens either way
                        if (activity != null && activity.name.equals("NewFriendInfo")) {
                        }
                    }
                    Intent intent = new Intent(this.chatMain, NewFriendInfo.class);
                    // The partner is passed under the "user" key in serialized form, which the
                    // profile screen reads.
                    intent.putExtra("user", BeanSerializer.serialize(this.chatMain.user));
                    this.chatMain.startMyActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
