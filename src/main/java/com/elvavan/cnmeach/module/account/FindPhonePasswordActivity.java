/*
 * Runs the second step of phone password recovery. It reads the target number from the launching
 * intent and shows a resend button with a 60-second countdown. Once the server accepts the entered
 * code, it switches from code entry to new-password entry. Each server reply arrives through one
 * of the three handle overrides, which dismisses the loading progress and then either advances the
 * screen or maps the response code to a message dialog. The countdown is countdownTask posted on
 * delayHandler: it starts from onStart on first start and again after each successful resend, and
 * is removed when the code passes or the activity finishes.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;
import com.elvavan.cnmeach.common.util.alutils.res.ResourceUtil;
import com.elvavan.cnmeach.common.view.ALEditText2;

import net.calnovan.ALXmppEvent;

public class FindPhonePasswordActivity extends TitleBarActivity {

    private final String defaultCode = "123456";

    /**
     * Set in onPrepareLoad from the "phone" extra, which ForgotPassActivity fills with the country
     * code (no "+") joined to the local number; null if the extra is absent.
     */
    String phone;

    /**
     * Delay in milliseconds before countdownTask runs each time it is posted on delayHandler.
     */
    private final int resendIntervalMs = 1000;

    /**
     * Starting value of countdown, shown in the resend label, e.g. "(60)".
     */
    private final int resendSeconds = 60;

    /**
     * True while the code-entry layout is shown; set to false in handleCheckVerifyCodeResult once
     * the server accepts the code.
     */
    boolean inInputStage = true;

    /**
     * Seconds shown on the resend button; reset to resendSeconds after every successful resend
     * request.
     */
    int countdown = resendSeconds;

    Button resendButton;

    private Button submitButton;

    boolean firstStart = true;

    ALEditText2 codeEdit;

    ALEditText2 pwdEdit;

    ALEditText2 pwdConfirmEdit;

    private TextView infoTitle;

    /**
     * Holds this activity; it must be removed from delayHandler when the code passes or the screen
     * finishes, or it would keep running against this activity.
     */
    Runnable countdownTask = new ResendCountdownTask(this);

    /**
     * One listener shared by the resend and submit buttons.
     */
    private ViewClickListener clickListener = new FindPasswordClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPrepareLoad must come first: initViews formats phone into the title, so reversing the
        // order would format a null number.
        onPrepareLoad();
        initViews(null);
    }

    
    protected void initViews(View baseView) {

        App.registerActivity(this, getClass().getSimpleName());

        addContentLayout(R.layout.find_phone_pwd_layout);
        setCenterTextViewMessage(R.string.string_get_password);

        setViewOnclickListener(R.id.resend, clickListener);
        setViewOnclickListener(R.id.btn, clickListener);

        infoTitle = (TextView) findViewById(R.id.info_title);
        resendButton = (Button) findViewById(R.id.resend);

        submitButton = (Button) findViewById(R.id.btn);
        codeEdit = (ALEditText2) findViewById(R.id.et_code);
        pwdEdit = (ALEditText2) findViewById(R.id.et_pwd);
        pwdConfirmEdit = (ALEditText2) findViewById(R.id.et_pwd_confirm);

        hideRightButton(true);
        leftUseImageButton(false);

        setSlidConfig(SligConfig.NON);

        // Shows the formatted target number in the title.
        infoTitle.setText(getString(R.string.TxtForgotPhonePwdVerifyCodeSend, StringUtil.formatPhoneNumber(this.phone)));
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Drops any pending countdown tick so none runs after the screen is closed.
        delayHandler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();

        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void handleCreatePhoneResetVerifyCode(ALXmppEvent event) {
        // On response 0, restarts the countdown at 60 with resend disabled, with the first tick
        // one interval later. Otherwise resend is re-enabled, and 508, 510, 851 and 852 each show
        // a message; any other code shows nothing.
        super.handleCreatePhoneResetVerifyCode(event);
        dismissLoadingProgress();
        if (event.getResponseCode() == 0) {
            countdown = resendSeconds;
            findViewById(R.id.resend).setEnabled(false);
            delayHandler.postDelayed(countdownTask, resendIntervalMs);
            resendButton.setText(getString(R.string.TxtForgotPhonePwdResend) + "(" + countdown + ")");
            resendButton.setTextColor(ResourceUtil.getColor(this, R.color.white));
        } else {
            findViewById(R.id.resend).setEnabled(true);
            switch (event.getResponseCode()) {
                case 508:
                    showMessageDialog(getString(R.string.TxtEnterCorrectPhoneNumber), false);
                    break;
                case 510:
                    showMessageDialog(getString(R.string.TxtEnterCorrectPhoneNumber), false);
                    break;
                case 851:
                    showMessageDialog(getString(R.string.TxtPhoneDeviceResetLimit), false);
                    break;
                case 852:
                    showMessageDialog(getString(R.string.TxtForgotPhonePwdVerifyCodeLimit), false);
                    break;
            }
        }
    }

    @Override
    public void handleResetPhonePwdResult(ALXmppEvent event) {
        super.handleResetPhonePwdResult(event);
        dismissLoadingProgress();
        if (event.getResponseCode() == 0) {
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_change_success));
            finish();
        } else {
            String message = getString(R.string.TxtEnterCorrectPhoneNumber);
            switch (event.getResponseCode()) {
                case 509:
                    message = getString(R.string.TxtPhoneVerifyCodeError);
                    break;
            }
            showMessageDialog(message, false);
        }
    }

    @Override
    public void handleCheckVerifyCodeResult(ALXmppEvent event) {
        super.handleCheckVerifyCodeResult(event);
        dismissLoadingProgress();
        if (event.getResponseCode() == 0) {
            inInputStage = false;
            delayHandler.removeCallbacks(countdownTask);
            goneById(R.id.input_verify_layout);
            showById(R.id.reset_pwd_layout);
            goneById(R.id.next_hint);
            submitButton.setText(R.string.string_done);
            infoTitle.setText(getString(R.string.TxtForgotPhonePwdVerifyCodePass));
        } else {
            boolean needfinish = false;
            String message = getString(R.string.TxtEnterCorrectPhoneNumber);
            switch (event.getResponseCode()) {
                case 509:
                    message = getString(R.string.TxtPhoneVerifyCodeError);
                    break;
                case 852:
                    message = getString(R.string.TxtPhoneVerifyCodeError2);
                    needfinish = true;
                    break;
                case 855:
                    message = getString(R.string.TxtPhoneVerifyCodeError3);
                    break;
            }
            showMessageDialog(message, needfinish);
        }
    }

    /**
     * One-button dialog whose confirm key goes to CloseOnConfirmCallback with needfinish. When
     * needfinish is true the dialog is not cancelable, so the confirm key is the only way to
     * dismiss it.
     */
    private void showMessageDialog(String message, boolean needfinish) {
        alertDialogCreator = AlertDialogCreator.createOneButtonNormalDialog(FindPhonePasswordActivity.this, false);
        alertDialogCreator.setMessage(message);

        alertDialogCreator = AlertDialogCreator.createOneButtonNormalDialog(FindPhonePasswordActivity.this, false);
        alertDialogCreator.setMessage(message);
        if (needfinish) {
            alertDialogCreator.setCancelable(false);
        }
        alertDialogCreator.setCenterKeyListener(new CloseOnConfirmCallback(this, needfinish));
        alertDialogCreator.showDialog();
        alertDialogCreator.showDialog();
    }

    // true when every character of the text is the same
    boolean isSimplePassword(String password) {
        // Compares each character with the next one. For example, "aaaa" gives true, while "aaab"
        // gives false at the last pair. Empty or one-character text gives true, since there is no
        // pair to differ.
        for (int i = 0; i < password.length(); i++) {
            if (i != password.length() - 1) {
                if (password.charAt(i) != password.charAt(i + 1)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only while isDataReceive is false and then sets it, so the countdown starts once on
        // the first start. The code was already sent before this screen was opened, so resend
        // starts disabled.
        if (!isDataReceive) {
            isDataReceive = true;
            findViewById(R.id.resend).setEnabled(false);
            resendButton.setText(getString(R.string.TxtForgotPhonePwdResend) + "(" + countdown + ")");
            resendButton.setTextColor(ResourceUtil.getColor(this, R.color.white));
            delayHandler.postDelayed(countdownTask, resendIntervalMs);
        }
    }
}
