/*
 * Dispatches registration broadcasts by intent action and updates the enclosing
 * EnterPersonInfoActivity. A failed registration check maps its result code to a toast or a
 * one-button dialog, then resets the local vcard and records register step 2. Success logs an
 * analytics event and records step 3, and the go-home action closes the login page and this
 * screen. Other actions adopt an uploaded avatar, pass a downloaded icon to the activity's
 * handler, and apply the invite-code check result.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.FileCopyUtil;
import com.elvavan.cnmeach.module.animation.AnimationActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

class EnterPersonInfoReceiver extends BroadcastReceiver {
    final EnterPersonInfoActivity activity;

    EnterPersonInfoReceiver(EnterPersonInfoActivity enterPersonInfoActivity) {
        super();
        this.activity = enterPersonInfoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A null action matches no branch and is ignored.
        if (action != null) {
            if (action.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
                this.activity.dismissLoadingProgress();
                // A missing result extra reads as -1 and falls to the default branch.
                int result = intent.getIntExtra("result", -1);
                // The accounts list may be absent. It is only read for codes 514 and 515.
                ArrayList<User> accountsInfo = (ArrayList<User>) intent.getSerializableExtra("accounts");
                // Codes 511 and 516 share one message. Codes 513, 514, 515 and any unlisted code
                // show a dialog, and the rest show a toast. An unlisted code such as 512 or -1 is
                // inserted into the generic failure text.
                switch (result) {
                    case 505:
                        String limitText = this.activity.getString(R.string.string_out_off_register_limit);
                        ToastUtil2.getInstance().showCenterToast(limitText);
                        break;
                    case 506:
                        String errorText = this.activity.getString(R.string.string_register_error_506);
                        ToastUtil2.getInstance().showCenterToast(errorText);
                        break;
                    case 507:
                        String verificationText = this.activity.getString(R.string.string_verification_error);
                        ToastUtil2.getInstance().showCenterToast(verificationText);
                        break;
                    case 508:
                        String registeredText = this.activity.getString(R.string.TxtPhoneHasBeenRegister);
                        ToastUtil2.getInstance().showCenterToast(registeredText);
                        break;
                    case 509:
                        String codeErrorText = this.activity.getString(R.string.TxtPhoneVerifyCodeError);
                        ToastUtil2.getInstance().showCenterToast(codeErrorText);
                        break;
                    case 510:
                        String phoneText = this.activity.getString(R.string.TxtEnterCorrectPhoneNumber);
                        ToastUtil2.getInstance().showCenterToast(phoneText);
                        break;
                    case 511:
                    case 516:
                        String ipLimitText = this.activity.getString(R.string.TxtRegisterIpLimit);
                        ToastUtil2.getInstance().showCenterToast(ipLimitText);
                        break;
                    case 513:
                        String forbiddenText = this.activity.getString(R.string.TxtLoginFailForbidened);
                        this.activity.showOneButtonNoticeDialog(forbiddenText, "");
                        break;
                    case 514:
                    case 515:
                        String notice = this.activity.getString(R.string.TxtRegisterImeiUUidLimit);
                        String accountList = "";
                        // When accounts are given, each one adds a line of jid, a space and nick
                        // to the dialog's second text, and the extra info text is appended to the
                        // notice. Two accounts give two lines.
                        if (accountsInfo != null && accountsInfo.size() > 0) {
                            String limitInfo = this.activity.getString(R.string.TxtRegisterImeiUUidLimitInfo);
                            Iterator<User> it = accountsInfo.iterator();
                            while (it.hasNext()) {
                                User user = it.next();
                                String line = user.getJid() + " " + user.getNick();
                                accountList = accountList + line + "\n";
                            }
                            notice = notice + limitInfo;
                        }
                        this.activity.showOneButtonNoticeDialog(notice, accountList);
                        break;
                    case 519:
                        String unknownModelText = this.activity.getString(R.string.string_unknow_model_for_unregister);
                        ToastUtil2.getInstance().showCenterToast(unknownModelText);
                        break;
                    default:
                        String failText = this.activity.getString(R.string.TxtRegisterFailUnkown, new Object[]{Integer.valueOf(result)});
                        this.activity.showOneButtonNoticeDialog(failText, "");
                        break;
                }
                // Every failure code ends here. The vcard is replaced by an empty User and saved,
                // so the profile entered so far is dropped. The step is then recorded as 2 under
                // email or mobile.
                App.myVcard = new User();
                AccountManager.saveMyVcard(App.myVcard);
                String registerType = !this.activity.isPhoneRegister ? "email" : "mobile";
                this.activity.updateRegisterStep(registerType, "2");
            } else if (action.equals(Events.NOTIFY_UI_REGISTER_SUCCESS)) {
                // Login types outside 1 to 5 keep this label with the raw number in it.
                String accountType = "unknow : " + App.myAccount.getLoginType();
                switch (App.myAccount.getLoginType()) {
                    case 1:
                        accountType = "MEACH";
                        break;
                    case 2:
                        accountType = "FACEBOOK";
                        break;
                    case 3:
                        accountType = "TWITTER";
                        break;
                    case 4:
                        accountType = "SINA";
                        break;
                    case 5:
                        accountType = "QQ";
                        break;
                }
                // The channel name is sent as the single attribute of the REGISTER_SUCCESS event.
                UmengUtils.onEvent(this.activity, "REGISTER_SUCCESS", new String[]{"途径"}, new String[]{accountType});
                String registerType = !this.activity.isPhoneRegister ? "email" : "mobile";
                this.activity.updateRegisterStep(registerType, "3");
            } else if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
                this.activity.dismissLoadingProgress();
                // The static login page instance is closed when it is set, before moving on to
                // home or the guide.
                if (PageLogin.instance != null) {
                    PageLogin.instance.finish();
                }
                this.activity.gotoHomeOrGuide();
                this.activity.finish();
            } else if (action.equals(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)) {
                this.activity.dismissLoadingProgress();
                // lFileid carries the full picture id and sFileid the thumbnail id.
                String picFileId = intent.getStringExtra("lFileid");
                String thumbnailFileId = intent.getStringExtra("sFileid");
                // The upload is only handled while a pending avatar photo exists. It is set to
                // null at the end, so a repeated broadcast does nothing.
                if (this.activity.avatarPhoto != null) {
                    int index = picFileId.indexOf("fileid=");
                    String fileName = null;
                    if (index >= 0) {
                        fileName = picFileId.substring(index + "fileid=".length());
                    }
                    // The bare ids name the local cache files under ICON_PATH.
                    String picName = App.getBareFileId(picFileId);
                    String thumbnailName = App.getBareFileId(thumbnailFileId);
                    this.activity.avatarIcon.setBackgroundDrawable(null);
                    this.activity.avatarMask.setBackgroundDrawable(null);
                    this.activity.avatarIcon.setBackgroundDrawable(BitmapDrawable.createFromPath(this.activity.avatarPhoto.getThumbnailPath()));
                    File picFile = new File(this.activity.avatarPhoto.getPicPath());
                    // The picture file is renamed to its bare id and then copied under the
                    // thumbnail's bare id, so both ids point to the same local image.
                    picFile.renameTo(new File(App.ICON_PATH + "/" + picName));
                    File iconFile = new File(App.ICON_PATH + "/" + picName);
                    this.activity.avatarPhoto.setPicFileid(picFileId);
                    this.activity.avatarPhoto.setThumbnailFileid(thumbnailFileId);
                    try {
                        FileCopyUtil.copyFile(iconFile, new File(App.ICON_PATH + "/" + thumbnailName));
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                    // The photo list is reset to hold only the new avatar.
                    this.activity.photos.clear();
                    this.activity.photos.add(this.activity.avatarPhoto);
                    // isLoginPending ensures this block runs at most once per activity.
                    if (!this.activity.isLoginPending) {
                        this.activity.isLoginPending = true;
                        Intent animationIntent = new Intent(this.activity, AnimationActivity.class);
                        animationIntent.putExtra("typpe", 0);
                        String msgText = "+20" + this.activity.getResources().getString(R.string.string_upload_icon_msg3);
                        animationIntent.putExtra("msg", msgText);
                    }
                    this.activity.avatarPhoto = null;
                }
            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                String path = intent.getStringExtra("path");
                String viewId = intent.getStringExtra("viewid");
                // The path and view id travel as value and label of a ValueLabel, posted as the
                // obj of a message to the activity's handler.
                EnterPersonInfoActivity.ValueLabel vl = this.activity.new ValueLabel();
                vl.setValue(path);
                vl.setLabel(viewId);
                Message msg = this.activity.handler.obtainMessage();
                msg.obj = vl;
                this.activity.handler.sendMessage(msg);
            } else if (action.equals(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO)) {
                // Only result 1 accepts the code. A missing extra reads as 0 and counts as
                // rejected.
                if (intent.getIntExtra("result", 0) == 1) {
                    // On acceptance the entered code becomes inviteCode, the popup closes and
                    // registration is submitted right away.
                    this.activity.inviteCode = this.activity.enteredInviteCode;
                    this.activity.inviteCodeText.setText(this.activity.getString(R.string.string_is_check_code_is) + this.activity.enteredInviteCode);
                    this.activity.checkCodeImage.setBackgroundResource(R.drawable.registration_invitation_on);
                    if (this.activity.checkCodePopup != null) {
                        this.activity.checkCodePopup.dismiss();
                    }
                    this.activity.submitRegistration();
                } else {
                    // On rejection inviteCode is cleared so it is not submitted, and the result
                    // layout replaces the checking text.
                    this.activity.inviteCode = "";
                    this.activity.checkResultLayout.setVisibility(View.VISIBLE);
                    this.activity.checkingText.setVisibility(View.GONE);
                    ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_invite_code_error));
                }
            }
        }
    }
}
