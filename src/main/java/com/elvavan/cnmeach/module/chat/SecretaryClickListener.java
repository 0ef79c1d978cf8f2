/*
 * Dispatches taps on the secretary chat screen by view id. Back finishes the activity. The edit
 * box and add button post UI-change codes to activity.handler. Send checks the text, masks
 * forbidden words and posts the text with code 1 for the handler to send. The picture and camera
 * buttons start media selection only when external storage exists.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

class SecretaryClickListener implements View.OnClickListener {
    final SecretaryActivity activity;
    SecretaryClickListener(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Message message = activity.handler.obtainMessage();
        switch (view.getId()) {
            case R.id.view_back:
                activity.finish();
                break;
            case R.id.chat_edit:
                message.what = SecretaryActivity.CHANGE_UI_SOFT_INPUT;
                activity.handler.sendMessage(message);
                break;
            case R.id.chat_add:
                UmengUtils.trackEvent(activity,
                        "OPEN_FUNCTION_PANEL", null, null);
                // The list is scrolled to the bottom right away; the panel changes later, when the
                // handler processes the posted message.
                activity.msgUtil.scrollToBottom();
                message.what = SecretaryActivity.CHANGE_UI_CHAT_MENU_LAYOUT;
                activity.handler.sendMessage(message);
                break;
            case R.id.chat_send:
                // Without a network, nothing happens, and the input is not cleared.
                if (App.isNetAviable()) {
                    String body = activity.chatEdit.getText().toString();
                    if (!StringUtil.isEmpty(body)) {
                        // When isNewSecretaryText returns false, a short-interval warning is shown
                        // and the input is cleared without sending.
                        if (!activity.isNewSecretaryText(body)) {
                            ToastUtil2.getInstance().showCenterToast(
                                    activity.getString(R.string.string_plaza_send_same_msg_amount_time_short));
                            activity.chatEdit.setText("");
                            return;
                        }
                        boolean filter = false;
                        try {
                            // Each non-empty forbidden word is replaced everywhere in body by as
                            // many asterisks as it has characters, so a three-letter word becomes
                            // "***".
                            for (String forbiddent : App.forbiddentList) {
                                if (!TextUtils.isEmpty(forbiddent)) {
                                    if (body.contains(forbiddent)) {
                                        filter = true;

                                        int length = forbiddent.length();
                                        StringBuffer buffer = new StringBuffer();
                                        for (int j = 0; j < length; j++) {
                                            buffer.append("*");
                                        }
                                        body = body.replace(forbiddent,
                                                buffer.toString());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If filtering throws, the exception is printed and body is sent with
                            // the replacements made up to that point.
                            e.printStackTrace();
                        }
                        // The warning toast only informs; the masked text is still sent below.
                        if (filter) {
                            ToastUtil2.getInstance()
                                    .showCenterToast(
                                            activity.getString(R.string.TxtChatMsgIncludeForbiddentString));
                        }

                        Message bodyMessage = activity.handler.obtainMessage();
                        // SecretaryHandler handles code 1 by passing obj to sendTextMessage.
                        bodyMessage.what = 1;
                        bodyMessage.obj = body;
                        activity.handler.sendMessage(bodyMessage);
                    } else {
                        ToastUtil2.getInstance().showCenterToast(
                                activity.getString(R.string.string_feed_back_please_enter_your_info));
                    }
                    // Cleared after both a send and an empty-input warning.
                    activity.chatEdit.setText("");
                }
                break;
            case R.id.chat_image_btn:
                // Without external storage, a toast is shown instead of the picker.
                if (MediaHelper.sdcardExist()) {
                    MediaHelper.selectPicture(activity,
                            MediaHelper.REQUEST_SELECT_PICTURE);

                } else {
                    ToastUtil.showToast(App.ctx
                            .getString(R.string.string_no_sd_memory_card));
                    break;
                }
                break;
            case R.id.chat_take_photo_btn:
                if (MediaHelper.sdcardExist()) {
                    MediaHelper.takePhoto(activity,
                            MediaHelper.REQUEST_TAKE_PHOTO);
                } else {
                    ToastUtil.showToast(App.ctx
                            .getString(R.string.string_no_sd_memory_card));
                }
                break;

            default:
                break;
        }
    }
}
