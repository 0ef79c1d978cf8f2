/*
 * Turns account broadcasts into changes on the owning BindPhoneActivity. Login and validation
 * outcomes become messages on its handler, while captcha and verification results touch the
 * activity's fields and views directly. A verification code of 200 copies the typed email and
 * password into App.myVcard and starts EnterPersonInfoActivity. Any other code only toasts the
 * server's description and reports an email register step. Each branch reads the activity's
 * current state at the moment the broadcast arrives.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Routes account broadcasts to BindPhoneActivity, mostly as messages on bindPhoneHandler.
 */
class BindPhoneReceiver extends BroadcastReceiver {

    /**
     * The activity whose handler, fields and views every branch below reads or writes.
     */
    final BindPhoneActivity activity;

    BindPhoneReceiver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A broadcast without an action is ignored entirely.
        if (action != null) {
            if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
                activity.bindPhoneHandler.sendEmptyMessage(7);
            } else if (action.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
                // A missing extra defaults to -1, which matches neither case, so no message is
                // sent. Result 0 is forwarded as message 3 and result 1 as message 2.
                int result = intent.getIntExtra("result", -1);
                switch (result) {
                    case 0:
                        activity.bindPhoneHandler.sendEmptyMessage(3);
                        break;
                    case 1:
                        activity.bindPhoneHandler.sendEmptyMessage(2);
                        break;
                }
            } else if (action.equals(Events.NOTIFY_UI_LOGIN_FAILED)) {
                // The reason may be null. It is passed unchanged in msg.obj for the handler to
                // interpret.
                String failReason = intent.getStringExtra("msg");
                Message msg = activity.bindPhoneHandler.obtainMessage();
                msg.what = 6;
                msg.obj = failReason;
                activity.bindPhoneHandler.sendMessage(msg);
            } else if (action.equals(Events.NOTIFY_UI_GET_VERIFICATION_RESULT)) {
                // The default here is 0, so a broadcast without a result extra is treated like
                // result 0 and the bitmap is still read.
                int result = intent.getIntExtra("result", 0);
                if (result == 0) {
                    activity.captchaBitmap = (Bitmap) intent.getParcelableExtra("bit");
                    // When no bitmap arrives, verificationIcon keeps whatever image it already
                    // shows; only the field is cleared.
                    if (activity.captchaBitmap != null) {
                        activity.verificationIcon.setImageBitmap(activity.captchaBitmap);
                    } else {
                        activity.captchaBitmap = null;
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_CHECK_VERIFICATION_RESULT)) {
                // Progress is dismissed before branching, so both the success and failure paths
                // close it.
                activity.dismissLoadingProgress();
                int code = intent.getIntExtra("code", 0);
                if (code == 200) {
                    // The email and password come from the edit fields as they are now, trimmed,
                    // not from the broadcast.
                    App.myVcard.setEmail(activity.accountEdit.getText().toString().trim());
                    App.myVcard.setPwd(activity.passwordEdit.getText().toString().trim());
                    Intent personInfoIntent = new Intent();
                    personInfoIntent.putExtra("third_part_type", 1);
                    personInfoIntent.putExtra("inviteCode", activity.inviteCode);
                    personInfoIntent.setClass(activity, EnterPersonInfoActivity.class);
                    activity.startMyActivity(personInfoIntent);
                    App.isInLoginActivity = false;
                    activity.updateRegisterStep("email", "13");
                } else {
                    String desc = intent.getStringExtra("desc");
                    ToastUtil2.getInstance().showCenterToast(desc);
                    activity.updateRegisterStep("email", "12");
                }
            } else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
                // The static instance is checked for null before it is finished.
                if (GetAccountActivity.instance != null) {
                    GetAccountActivity.instance.finish();
                }
            }
        }

    }

}
