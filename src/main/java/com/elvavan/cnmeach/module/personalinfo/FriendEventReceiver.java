/*
 * Updates an open profile screen from broadcast events, choosing its work by the intent action.
 * The user-information result rebinds and refreshes the whole screen, and presence events swap the
 * online and offline controls for the shown user only. Invitation events clear the static
 * FriendInfo.invitationPending flag and manage a delayed message with what code 0 on
 * invitationHandler. Favourite and blacklist results show a centred toast and, on success, call
 * requestUserInfo to reload the profile.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class FriendEventReceiver extends BroadcastReceiver {
    final FriendInfo friendInfo;

    FriendEventReceiver(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;

    }

    @Override
    /**
     * 接收信息
     */
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_USER_INFOMATION)) {
                // The user-info result ends the loading state and re-enables btn_notify before any
                // rebinding, so the screen becomes usable again even when no user extra arrives.
                friendInfo.dismissLoadingProgress();
                friendInfo.findViewById(R.id.btn_notify).setClickable(true);

                // 更新好友的信息
                User updatedUser = (User) intent.getSerializableExtra("user");
                // A missing "user" extra keeps the current user object, and the refresh calls
                // below still run against it.
                if (updatedUser != null) {
                    friendInfo.user = updatedUser;
                    friendInfo.bindUserInfo();
                }
                // These refreshes read friendInfo.user, so they must follow the assignment above
                // to show the new data.
                friendInfo.refreshAll();
                friendInfo.update_Collect_UI(friendInfo.user.isFavorite());
                friendInfo.updateRecordBlock();
                friendInfo.updateMoreUI();

                friendInfo.bindPhotoViews();

                friendInfo.UpdateVoiceUI();

            } else if (action.equals(Events.NOTIFY_UI_SEND_INVITATION_FAIL)) {
                // A failed send only clears the pending flag and leaves any queued message 0
                // alone.
                FriendInfo.invitationPending = false;
            } else if (action.equals(Events.NOTIFY_UI_SEND_INVITATION_SUCCESS)) {
                boolean show = intent.getBooleanExtra("show", true);
                // Queues message 0 to fire after 40000 ms (40 s); the reject, accept and cancel
                // branches below remove it with removeMessages(0) while it is still queued.
                friendInfo.invitationHandler.sendEmptyMessageDelayed(0, 40000);
            } else if (action.equals(Events.NOTIFY_UI_RECEIVE_PRESENCE)) {
                final boolean available = intent.getBooleanExtra("state", false);
                String jid = intent.getStringExtra("jid");
                // Presence events without a jid are ignored.
                if (TextUtils.isEmpty(jid))
                    return;
                String from;
                // The jid is cut at the first slash to compare bare ids: "name@host/res" becomes
                // "name@host", while a jid with no slash is used as is.
                if (jid.indexOf("/") != -1) {
                    from = jid.substring(0, jid.indexOf("/"));
                } else {
                    from = jid;
                }

                // Presence for any other user leaves the screen unchanged.
                if (from.equals(friendInfo.user.getJid())) {
                    // Online shows the dating button and hides the offline-message button; offline
                    // does the reverse, with the matching state icon and text.
                    if (available) {
                        friendInfo.findViewById(R.id.btn_offline_msg).setVisibility(View.GONE);
                        friendInfo.findViewById(R.id.btn_dating).setVisibility(View.VISIBLE);
                        friendInfo.onlineStateIcon.setBackgroundResource(R.drawable.state2_online);
                        friendInfo.onlineText.setText(R.string.string_friend_info_online);
                    } else {
                        friendInfo.findViewById(R.id.btn_offline_msg).setVisibility(View.VISIBLE);
                        friendInfo.findViewById(R.id.btn_dating).setVisibility(View.GONE);
                        friendInfo.onlineStateIcon.setBackgroundResource(R.drawable.state2_offline);
                        friendInfo.onlineText.setText(R.string.string_friend_info_offline);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_USER_REJECT_MY_INVITATION)) {
                FriendInfo.invitationPending = false;
                friendInfo.invitationHandler.removeMessages(0);
            } else if (action.equals(Events.NOTIFY_UI_USER_ACCEPT_MY_INVITATION)) {
                FriendInfo.invitationPending = false;
                friendInfo.invitationHandler.removeMessages(0);

            } else if (action.equals(Events.NOTIFY_UI_CANCEL_MY_INVITATION_SUCCESS)) {
                FriendInfo.invitationPending = false;
                friendInfo.invitationHandler.removeMessages(0);

            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                String gifturl = intent.getStringExtra("viewid");

                String filepath = intent.getStringExtra("path");
                LinearLayout giftSpinner = friendInfo.receivedGiftContentView;
            } else if (action.equals(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT)) {
                // A missing code defaults to 1, which falls into the failure toast; only 0 counts
                // as success and reloads the profile.
                int code = intent.getIntExtra("code", 1);
                if (code == 0) {

                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.add_favourite_success));
                    friendInfo.requestUserInfo();

                } else if (code != 500
                        && code != 501
                        && code != 502) {
                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.add_favourite_fail));
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)) {
                // Same code handling as the add-favourite branch, using the cancel-favourite
                // strings.
                int code = intent.getIntExtra("code", 1);
                if (code == 0) {
                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.cancle_favourite_success));
                    friendInfo.requestUserInfo();

                } else if (code != 500
                        && code != 501
                        && code != 502) {
                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.cancle_favourite_fail));
                }
            } else if (action.equals(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT)) {
                // The path is stored even when it is empty, replacing any earlier one; playback
                // starts only for a non-empty path.
                friendInfo.audioPath = intent.getStringExtra("fileLocalPath");
                if (!StringUtil.isEmpty(friendInfo.audioPath)) {
                    friendInfo.playAudio(friendInfo.audioPath);
                }

            } else if (action.equals(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT)) {
                // Success is judged by a non-empty jid, not by the code; here the code is read as
                // a String, unlike the integer codes of the favourite results.
                String jid = intent.getStringExtra("jid");
                String code = intent.getStringExtra("code");
                if (jid != null && jid.length() > 0) {
                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.string_add_black_list_tost_text));
                    friendInfo.requestUserInfo();

                } else if (code != null) {
                    // Only "500" and "501" give an error toast; any other code ends quietly.
                    if (code.equals("500")) {
                        ToastUtil2.getInstance().showCenterToast(
                                friendInfo.getString(R.string.string_error_title));
                    } else if (code.equals("501")) {
                        ToastUtil2.getInstance().showCenterToast(
                                friendInfo.getString(R.string.string_error_title1));
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT)) {

                // Only success is reported; a missing or empty jid shows nothing.
                String jid = intent.getStringExtra("jid");
                if (jid != null && jid.length() > 0) {
                    ToastUtil2.getInstance().showCenterToast(
                            friendInfo.getString(R.string.string_del_black_list_success_text));
                    friendInfo.requestUserInfo();

                }
            }
        }
    }

}
