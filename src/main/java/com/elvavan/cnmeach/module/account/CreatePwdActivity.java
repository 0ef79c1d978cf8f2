/*
 * Screen where a user, arriving with a phone number and verification code in the intent extras,
 * enters a new password during registration. onCreate reads the extras, builds the title bar and
 * content layout, and hands clicks on the next button to CreatePwdSubmitListener. The
 * verification-code result comes back through handleCheckVerifyCodeResult. On success it passes
 * phone, code and password on to EnterPersonInfoActivity; on failure it shows a one-button error
 * dialog chosen by response code. Each branch also records a registration step.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.ALEditText2;

import net.calnovan.ALXmppEvent;

public class CreatePwdActivity extends TitleBarActivity {
    private final String tag = "CreatePwdActivity";
    private final String defaultPassword = "123456";
    String phoneNumber = "";
    String verifyCode = "";
    ALEditText2 pwdEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        App.registerActivity(this, "CreatePwdActivity");
        // getStringExtra returns null when the extra is absent, so both fields can end up null
        // despite their empty-string defaults.
        phoneNumber = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");

        initViews(null);
        onPrepareAction();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onDestroy() {

        destroyBitmapDrawable();
        super.onDestroy();
    }

    @Override
    public void onActivityFinished() {

        super.onActivityFinished();
    }

    
    protected void initViews(View view) {
        setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        setCenterTextViewMessage(getString(R.string.string_create_new_pwd));
        hideRightButton(true);
        addContentLayout(R.layout.create_pwd_layout);
        // Must run after addContentLayout, because the password field and next button are looked
        // up in the layout it adds.
        findViews();
    }

    private void findViews() {
        pwdEditText = ((ALEditText2) findViewById(R.id.et_pwd));
        findViewById(R.id.next_button).setOnClickListener(new CreatePwdSubmitListener(this));
    }

    // true if every character of the string is the same (also for an empty string)
    boolean isSimplePassword(String pwd) {
        for (int i = 0; i < pwd.length(); i++) {
            // The last index is skipped so charAt(i + 1) stays in range; for "aab" the check fails
            // at i = 1, while "aaa" reaches the end and returns true.
            if (i != pwd.length() - 1 && pwd.charAt(i) != pwd.charAt(i + 1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPrepareAction() {

        super.onPrepareAction();
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        switch (view.getId()) {

        }
    }

    /**
     * 处理验证码校验的返回结果
     * @param event
     */
    @Override
    public void handleCheckVerifyCodeResult(ALXmppEvent event) {
        super.handleCheckVerifyCodeResult(event);

        dismissLoadingProgress();
        // Response code 0 is the success case; any other code falls to the error branch.
        if (event.getResponseCode() == 0) { // 设置密码
            Intent intent = new Intent(this, EnterPersonInfoActivity.class);
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("code", verifyCode);
            // The password is trimmed, so leading and trailing spaces are not passed on.
            intent.putExtra("pwd", pwdEditText.getText().toString().trim());
            startMyActivity(intent);
            updateRegisterStep("mobile", "13");
        } else {
            // This message stays for any code other than 509, 852 and 855.
            String errorMsg = getString(R.string.TxtEnterCorrectPhoneNumber);
            boolean needBackToMainPage = false;
            switch (event.getResponseCode()) {
                case 509:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError);
                    break;

                case 852:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError2);
                    // Code 852 is the only case that sets the flag, which makes the dialog
                    // non-cancelable and is passed to its button callback.
                    needBackToMainPage = true;
                    break;
                case 855:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError3);
                    break;

            }
            showErrorDialog(errorMsg, needBackToMainPage);
            // Failure records step "16", while success records "13".
            updateRegisterStep("mobile", "16");

        }

    }

    private void showErrorDialog(String msg, final boolean needBackToMainPager) {
        alertDialogCreator = AlertDialogCreator.createOneButtonNormalDialog(
                this, false);
        alertDialogCreator.setMessage(msg);
        if(needBackToMainPager){
            // Only when the flag is set can the dialog not be dismissed by cancelling, so it
            // closes through its button callback.
            alertDialogCreator.setCancelable(false);
        }
        alertDialogCreator.setCenterKeyListener(new CreatePwdDialogCallback(this,
                needBackToMainPager ));
        alertDialogCreator.showDialog();
    }

}
