/*
 * Routes broadcast intents to the chat screen by their action string. Each handled action reads
 * its extras and writes the result into the ChatMain it was built with, as fields, view visibility
 * or a toast. Many actions carry an int "code" extra where 0 is success and other values pick an
 * error toast or nothing. The default given to getIntExtra decides what a missing code means.
 * Several actions are matched but their branch is empty, so they end here with no effect.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.BaseScene;
import net.dalrira.DateRecords;
import net.dalrira.Message;

class ChatBroadcastReceiver extends BroadcastReceiver {

    final ChatMain chatMain;

    ChatBroadcastReceiver(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_USER_STATUS_CHANGE)) {
                // -1 is the default for a missing extra, so the state icon only changes when a
                // real status was sent.
                int status = intent.getIntExtra("status", -1);
                if (status != -1) {
                    chatMain.setStateIcon(status);
                }

            } else if (action.equals(Events.NOTIFY_UI_GET_RECOMMEND_DATE_USER_LIST)) {

            } else if (action.equals(Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED)) {

                // The task is applied only while acceptNewTask is set. It becomes both the chat's
                // user and the dating view's content.
                DateRecords task = (DateRecords) intent.getSerializableExtra("task");
                if (chatMain.acceptNewTask) {
                    chatMain.user = task;
                    chatMain.setDatingUser(task);
                }
            } else if (action.equals(Events.NOTIFY_UI_DATING_TASK_FINISHED)) {
                // 某一个约炮任务结束的处理
                chatMain.isTaskRunning = false;
                // With the task over, the task bar and organisation name are hidden and the
                // right-hand user info is shown in their place.
                chatMain.chatTaskLayout.setVisibility(View.GONE);

                chatMain.findViewById(R.id.org_name_tv).setVisibility(View.GONE);

                chatMain.findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);

            } else if (action.equals(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS)) {

                String id = intent.getStringExtra("fileid");
                // The "fileid" extra is used as a message id here, and only that message's row is
                // redrawn rather than the whole list.
                Message m = chatMain.findMessageById(id);
                chatMain.chatMsgHelper.chatAdapte.updateSingleRow(chatMain.chatMsgHelper.mListView, m);
            } else if (action.equals(Events.NOTIFY_UI_EXIT_CHATROOM_SUCCESS)) {

            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS)) {
                String fileId = intent.getStringExtra("fileid");
                // The downloading mark is cleared before playback starts. Nothing happens if the
                // helper is not built yet or no message has that file id.
                if (chatMain.chatMsgHelper != null) {
                    Message message = chatMain.findMessageByFileId(fileId);
                    if (message != null) {
                        message.isDownLoading = false;
                        chatMain.chatMsgHelper.playVideo(message);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_FAIL)) {

            } else if (action.equals(Events.NOTIFY_UI_ALL_DATING_TASK_FINISHED)) {

                // When every dating task is finished, the chat screen closes itself.
                chatMain.finish();

            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {

            } else if (action.equals(Events.ACTION_RESULT_BUY_DATING_SCENE)) {
                // 购买成功后将对应场景标记为已购买
                String id = intent.getStringExtra("id");
                intent.getStringExtra("yingbi");
                // A missing code reads as 0 and so takes the success path. 801 and 802 have their
                // own toasts, and any other code gets the generic buy-failed toast.
                int result = intent.getIntExtra("code", 0);
                if (result == 0) {
                    if (!StringUtil.isBlank(id)) {
                        for (BaseScene e : chatMain.allSceneList) {
                            // Only scenes with getDynamic() 0 are matched by item id. Each match
                            // is marked purchased and recorded for tmpCustomSceneUser.
                            if (e.getDynamic() == 0) {

                                if (e.getItemId().equals(id)) {
                                    e.setPurchased(1);
                                    App.updateDatingCustomScene(chatMain.tmpCustomSceneUser, id);
                                }
                            }
                        }

                    }
                    // Scenes are refreshed on every success, even when the id was blank and
                    // nothing was marked.
                    chatMain.moreFun.refreshScenes();
                } else if (result == 801) {
                    ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.
                            string_buy_chat_scene_agin));
                } else if (result == 802) {
                    ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.
                            string_buy_chat_scene_error));
                } else {
                    ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.
                            string_buy_fail_dialog_title));
                }

            } else if (action.equals(Events.ACTION_RESULT_GET_DATING_SCENE_LIST)) {
                // The old list is emptied before initSceneList runs, so scenes are rebuilt rather
                // than appended twice.
                if (chatMain.allSceneList != null && chatMain.allSceneList.size() > 0) {
                    chatMain.allSceneList.clear();
                }
                chatMain.initSceneList();
            } else if (action.equals(Events.NOTIFY_UI_SEND_MESSAGE_FAILED)) {

            } else if (action
                    .equals(Events.NOTIFY_UI_RECEIVE_MESSAGE_RECEIPT)) {

            } else if (action.equals(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT)) {
                String code = intent.getStringExtra("code");
                // Only the string code "600" triggers the result handling; null or any other code
                // is ignored.
                if (code != null && code.equals("600")) {
                    chatMain.handleHydrangeaBallResult();
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT)) {
                // The progress is dismissed and the request flag cleared before the code is
                // checked, so both happen for every result, including failures.
                chatMain.dismissLoadingProgress();
                chatMain.isFavoriteRequesting = false;
                int result = intent.getIntExtra("code", 0);
                if (result == 0) {
                    chatMain.targetUser.setIsFavorite(true);
                    String isfriend = intent.getStringExtra("isfriend");
                    // An "isfriend" of "true" switches to the already-friends toast. The same
                    // string is then stored on targetUser.
                    if (isfriend != null && isfriend.equals("true")) {
                        ToastUtil2.getInstance().showCenterToast(
                                chatMain.getString(R.string.string_add_favorite_isfriend));
                    } else {
                        ToastUtil2.getInstance().showCenterToast(
                                chatMain.getString(R.string.add_favourite_success));
                    }
                    chatMain.targetUser.setIsfriend(isfriend);
                    chatMain.user.setFavour(true);
                    // On success the favorite is written to the database before the screen
                    // refreshes its favorite state.
                    App.dbUtil.updateFavoriteUser(chatMain.targetUser);
                    chatMain.refreshFavoriteState();
                } else if (result == 803) {
                    ToastUtil2.getInstance().showCenterToast(
                            chatMain.getString(R.string.string_add_favorite_fail));
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)) {
                chatMain.dismissLoadingProgress();
                // Unlike the add result, a missing code here defaults to 100. A reply without a
                // code is therefore not treated as a successful removal.
                int result = intent.getIntExtra("code", 100);
                chatMain.isFavoriteRequesting = false;
                if (result == 0) {
                    chatMain.targetUser.setIsFavorite(false);
                    chatMain.targetUser.setIsfriend("false");
                    chatMain.user.setFavour(false);
                    chatMain.refreshFavoriteState();
                    ToastUtil2.getInstance().showCenterToast(
                            chatMain.getString(R.string.cancle_favourite_success));
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_USER_INFOMATION)) {
                // The whole targetUser object is replaced by the one sent in the broadcast.
                chatMain.targetUser = (User) intent
                        .getSerializableExtra("user");
            } else if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
                int result = intent.getIntExtra("code", 0);
                // The share text is kept only when code is 0; on any other code the old text
                // stays.
                if (result == 0) {
                    String text = intent.getStringExtra("text");
                    chatMain.shareText = text;
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_INVICATION_RESULT)) {
                chatMain.dismissLoadingProgress();
                int result = intent.getIntExtra("code", 0);
                // Code 0 runs the success path and 101 to 104 each show their own toast. Any other
                // code only dismisses the progress.
                switch (result) {
                    case 0:
                        chatMain.onInvitationSuccess();
                        break;
                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(
                                chatMain.getResources().getString(R.string.string_zhiding_narry_no_cunzai));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(
                                chatMain.getResources().getString(R.string.string_qingtie_no_ziji));
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterLayoutToast(
                                chatMain.getResources().getString(R.string.string_qingtie_you_have));
                        break;
                    case 104:
                        ToastUtil2.getInstance().showCenterLayoutToast(
                                chatMain.getResources().
                                        getString(R.string.string_qingtie_you_have_request));
                        break;
                }
            } else if (action.equals(Events.NOTIFY_UI_TO_UPLOAD_PHOTO)) {
                String file_path = intent.getStringExtra("file_path");
                // The preview's send: the photo goes out, if a path was sent.
                if (file_path != null) {
                    chatMain.sendImageMessage(file_path, chatMain.backgroundBitmap);
                }
            }
        }
    }

}
