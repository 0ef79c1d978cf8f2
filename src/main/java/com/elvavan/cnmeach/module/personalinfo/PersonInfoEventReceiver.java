/*
 * Routes the NewPersonInfo screen's broadcast events, by action, to screen methods and to
 * follow-up request broadcasts. Every non-null intent first dismisses the loading progress; then
 * at most one branch runs and returns, and unknown actions do nothing more. Some branches chain
 * requests: the my-information event sends a request for extra user information, the
 * extra-information event calls requestUserPhotos, and sworn events request user information
 * again. isInviteMessage, voiceLocalPath and the App lottery fields are state shared with the
 * screen and the App globals.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Intimate;
import net.dalrira.MainPageActivityVote;

class PersonInfoEventReceiver extends BroadcastReceiver {
    final NewPersonInfo personInfo;

    PersonInfoEventReceiver(NewPersonInfo newPersonInfo) {
        personInfo = newPersonInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // This runs before dispatch, so every action, ignored ones included, ends the loading
            // state.
            personInfo.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                String path = intent.getStringExtra("path");
                // The avatar is reloaded only when a path came with the event; if loading fails,
                // the error is printed and the event is dropped.
                if (!StringUtil.isNullOrEmpty(path)) {
                    try {
                        personInfo.loadLargeAvatar();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT)) {
                // suppressVoicePlay blocks playing a downloaded voice file, and voiceLocalPath is
                // stored only when the file plays.
                if (!personInfo.suppressVoicePlay) {
                    personInfo.voiceLocalPath = intent.getStringExtra("fileLocalPath");
                    personInfo.playVoiceFile(personInfo.voiceLocalPath);
                    return;
                }
                return;
            } else if (action.equals(Events.NOTIFY_UI_GET_MY_INFOMATION)) {
                Intent request = new Intent(
                        Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION);
                personInfo.sendBroadcast(request);
                // Effects show only when the last leave-message event was not an invite;
                // isInviteMessage is set in the NOTIFY_UI_RECEIVE_LEAVE_MESSAGE branch.
                if (!personInfo.isInviteMessage) {
                    personInfo.showEffects(personInfo.user);
                    return;
                }
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION)) {
                personInfo.requestUserPhotos();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                personInfo.bindGiftIcons();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)) {
                // This defaults to false when the extra is missing, which lets showEffects run on
                // the next information event.
                personInfo.isInviteMessage = intent.getBooleanExtra(
                        "isInviteMessage", false);
                personInfo.requestHomeData();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_MY_POINTS)) {
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
                String gold = intent.getStringExtra("gold");
                if (!StringUtil.isNullOrEmpty(gold)) {
                }
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_FREE_GOLD_PACKAGE_LIST)) {
                // Message 1 is removed before it is sent, so repeated events leave a single
                // pending message on messageHandler.
                if (App.isShowGoldShare && !App.isShowGoldShareDialog) {
                    personInfo.messageHandler.removeMessages(1);
                    personInfo.messageHandler
                            .sendEmptyMessage(1);
                }
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
                // A successful login reloads the home data through the same call used after a
                // leave message.
                personInfo.requestHomeData();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_SET_TITLES_RESULT)) {
                personInfo.bindHonorTitles();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_LOTTERY_SUCCESS)) {
                // The image is shown only when App.fileid2 is set, and it must be read before the
                // lottery fields are cleared below.
                if (!TextUtils.isEmpty(App.fileid2)) {
                    personInfo.activityAnim.showImage(App.getBareFileId(App.fileid2), 0.0F, false, App.commonImageDisplayOpt);
                }
                String lotteryTitle = intent.getStringExtra("title");
                String lotteryDesc = intent.getStringExtra("desc");
                AlertDialogCreator alertDialog = AlertDialogCreator
                        .createOneButtonNormalDialog(
                                personInfo, false);
                alertDialog.setMessage(lotteryDesc);
                alertDialog.setTitle(lotteryTitle);
                alertDialog.showDialog();
                personInfo.activityAnim.setOnClickListener(personInfo);
                // With these four App fields cleared, a later success event shows no image unless
                // fileid2 is set again.
                App.fileid = "";
                App.fileid2 = "";
                App.eventid = "";
                App.awardid = "";
                return;
            } else if (action
                    .equals(Events.ACTION_REQUEST_ACTIVITY_VOTE_SUCCESS)) {
                // The vote is read as the Serializable under the key vote, inside the data bundle
                // extra.
                MainPageActivityVote vote = (MainPageActivityVote) intent
                        .getBundleExtra("data")
                        .getSerializable("vote");
                if (vote != null) {
                    personInfo.user.setVote(vote);
                    // A vote type that parses to 3 makes the activity entry clickable, while a
                    // missing or non-numeric type counts as 0; the dialog shows for any non-null
                    // vote.
                    if (NumberParseUtil.parseIntOrDefault(
                            vote.getType(), 0) == 3) {
                        personInfo.activityAnimEntry.setOnClickListener(personInfo);
                    }
                    AlertDialogCreator alertDialog = AlertDialogCreator
                            .createOneButtonNormalDialog(
                                    personInfo, false);
                    alertDialog.setMessage(vote.getDesc());
                    alertDialog.setTitle(vote.getTitle());
                    alertDialog.showDialog();
                    return;
                }
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_USER_PHOTO_LIST)) {
                personInfo.handlePhotoListResult(intent);
                personInfo.dismissLoadingProgress();
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_SWORN_COMPLETE)) {
                // A completed sworn relation requests user information again so the screen reloads
                // it.
                Intent request = new Intent(
                        Events.ACTION_REQUEST_GET_USER_INFOMATION);
                personInfo.sendBroadcast(request);
                return;
            } else if (action
                    .equals(Events.NOTIFY_UI_SWORN_BROKEN)) {
                Intimate intimate = (Intimate) intent
                        .getBundleExtra("data").getSerializable(
                                "intimate");
                // Only a sworn break whose intimate carries a non-empty id asks for user
                // information again.
                if (!TextUtils.isEmpty(intimate.getId())) {
                    Intent request = new Intent(
                            Events.ACTION_REQUEST_GET_USER_INFOMATION);
                    personInfo.sendBroadcast(request);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}
