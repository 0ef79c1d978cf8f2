/*
 * Runs a form with two modes, chosen by the "isBind" intent extra. In bind mode it binds a custom
 * account: the field named oldPwdEdit takes the username and the confirm field takes the password.
 * Otherwise it changes the password using old, new and confirm fields; when App.isThreeLoginSet is
 * false, the old-password field and forgot link are hidden and the title becomes set-password.
 * submitPasswordChange validates the input in a fixed order, queues handler messages and
 * broadcasts the request. Results come back through a receiver that is registered in onResume and
 * unregistered in onPause, for the three actions in the filter built in onCreate.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ALEditText2;

public class ChanagePwd extends BaseActivity {

    private final String tag = "ChangePwd";
    private TextView titleText;
    private TextView idLabel;
    private TextView usernameLabel;
    private TextView pwdHintText;
    private EditText usernameEdit;
    private ALEditText2 oldPwdEdit;
    private ALEditText2 newPwdEdit;
    private ALEditText2 confirmPwdEdit;
    private TextView doneButton;
    ImageButton backButton;
    private TextView forgotPasswordView;
    /**
     * A new password equal to this value is rejected as too simple.
     */
    private final String defaultPassword = "123456";
    /**
     * Read once in onCreate; it decides both the form layout and which branch submitPasswordChange
     * takes.
     */
    private boolean isBind = false;
    private IntentFilter intentFilter;

    private BroadcastReceiver receiver = new ChangePwdBroadcastReceiver(this);
    Handler handler = new ChangePwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

       App.registerActivity(this, tag);

        setContentRes(R.layout.change_pwd);

        bindViews();

        // Defaults to false, so password-change mode is used when the extra is absent.
        isBind = getIntent().getBooleanExtra("isBind", false);

        // In bind mode the old-password field becomes the username entry, with a visible-text
        // input type. The confirm field holds the password, and the new-password field is hidden.
        if (isBind) {

            titleText.setText(getString(R.string.string_change_pws_bind_username));
            this.idLabel.setText(getString(R.string.string_change_pws_id));
            this.usernameLabel.setText(getString(R.string.string_change_pws_username));
            oldPwdEdit.setHint(getString(R.string.string_change_pws_old_hit));
            this.confirmPwdEdit.setHint(getString(R.string.string_change_pws_comfig_pws_hit));
            this.usernameEdit.setText(App.myAccount.getUsername());
            oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPwdEdit.setVisibility(View.GONE);
        } else {
            this.idLabel.setText(R.string.string_change_pwd_username);
            this.usernameEdit.setText(App.myCustomName);
            oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdHintText.setVisibility(View.GONE);
        }
        // Runs after either mode branch, so its title replaces any title set above.
        if (!App.isThreeLoginSet) {
            titleText.setText(getString(R.string.string_set_pwd));
            goneView(oldPwdEdit);
            goneView(forgotPasswordView);
            pwdHintText.setText(getString(R.string.string_re_set_pwd_from_third_party));
            showView(pwdHintText);
        }

        // The filter must exist before onResume registers the receiver with it; onCreate always
        // runs before the first onResume.
        buildIntentFilter();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void buildIntentFilter() {

        intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_GET_BIND_CUSTOM_ACCOUNT_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_CHANGE_PASSWORD_SUCCESS);
        intentFilter.addAction(Events.NOTIFY_UI_CHANGE_PASSWORD_FAIL);
    }

    private void bindViews() {

        titleText = (TextView) findViewById(R.id.tv_title);
        idLabel = (TextView) findViewById(R.id.tv_id);
        usernameLabel = (TextView) findViewById(R.id.tv_username);
        pwdHintText = (TextView) findViewById(R.id.tv_pwd_hint);
        usernameEdit = (EditText) findViewById(R.id.et_myjid);
        oldPwdEdit = (ALEditText2) findViewById(R.id.btn_super_function);
        newPwdEdit = (ALEditText2) findViewById(R.id.et_newpwd1);
        confirmPwdEdit = (ALEditText2) findViewById(R.id.btn_dating_record);
        doneButton = (TextView) findViewById(R.id.bt_done);
        forgotPasswordView = (TextView) findViewById(R.id.forgot_password_view);
        // Both buttons delegate to the final methods below through small listener classes holding
        // this activity.
        forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        backButton = (ImageButton) findViewById(R.id.bt_back);
        backButton.setOnClickListener(new ChangePwdBackClickListener(this));
        findViewById(R.id.layout_recharge).setOnTouchListener(new ChangePwdTouchListener(this));
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();

        oldPwdEdit.addTextChangedListener(new OldPwdTextWatcher(this));
        newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
    }

    final void openForgotPassword() {
        Intent intent = new Intent(ChanagePwd.this, ForgotPassActivity.class);
        intent.putExtra("from", true);
        startMyActivity(intent);

    }

    /**
     * Both bounds are inclusive: a 5-character value fails, and values of 6 to 16 characters pass.
     * Callers pass trimmed text.
     */
    private boolean isValidPasswordLength(String password) {
        int length = password.length();
        if (length < 6 || length > 16) {
            return false;
        } else {
            return true;
        }
    }

    final void submitPasswordChange() {

        if (isBind) {
            // Bind mode checks only that the username and the password are each 6 to 16 characters
            // after trimming.
            if (!isValidPasswordLength(oldPwdEdit.getText().toString().trim())) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pws_us_msg));
                return;
            }
            if (!isValidPasswordLength(confirmPwdEdit.getText().toString().trim())) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pws_pw_msg));
                return;
            }

            if (!App.isNetWorkAviable) {

                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_net_exception_tost_msg));

            } else {

                Intent intent = new Intent();
                intent.setAction(Events.ACTION_REQUEST_BIND_CUSTOM_ACCOUNT);
                // The extras carry the raw text, untrimmed, even though the length checks above
                // used trimmed text.
                intent.putExtra("name", oldPwdEdit.getText().toString());
                intent.putExtra("pwd", confirmPwdEdit.getText().toString());
                // Message 0 is queued at once and message 1 ten seconds later, both before the
                // broadcast goes out.
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessageDelayed(1, 10 * 1000);
                sendBroadcast(intent);

            }

        } else {

            // Old-password checks apply only when App.isThreeLoginSet is true; otherwise that
            // field is hidden and skipped. The checks then run in order: old empty, old length,
            // new empty, new length, simplicity, confirm empty, confirm length, match. The first
            // failure shows a toast and stops.
            if (oldPwdEdit.getText().toString().trim().length() == 0 && App.isThreeLoginSet) {

                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_please_enter_your_pwd));
                oldPwdEdit.requestFocus();
            } else if (!isValidPasswordLength(oldPwdEdit.getText().toString().trim()) && App.isThreeLoginSet) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_old_pwd_error));
                oldPwdEdit.requestFocus();
            } else if (newPwdEdit.getText().toString().trim().length() == 0) {

                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_please_enter_your_new_pwd));
                newPwdEdit.requestFocus();
            } else if (!isValidPasswordLength(newPwdEdit.getText().toString().trim())) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_new_pwd_error));
                newPwdEdit.requestFocus();

            } else {
                // to check the new password is "123456" or all the same char
                String pwd = newPwdEdit.getText().toString().trim();
                // For example, "123456" and "aaaaaa" are rejected, while "1234567" passes this
                // check.
                if (pwd.equals(defaultPassword) || isAllSameChar(pwd)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_pwd_too_simple));
                    newPwdEdit.requestFocus();
                } else {
                    if (confirmPwdEdit.getText().toString().trim().length() == 0) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_please_enter_your_confirm_pwd));
                        confirmPwdEdit.requestFocus();
                    } else if (!isValidPasswordLength(confirmPwdEdit.getText().toString().trim())) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_confirm_pwd_error));
                        confirmPwdEdit.requestFocus();
                    } else if (!newPwdEdit.getText().toString().trim().equals(confirmPwdEdit.getText().toString().trim())) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_new_pwd_not_confirm));

                    } else {

                        // Returns silently when sending is disabled, before any loading indicator
                        // is shown.
                        if (!App.isSendDataEnable()) {
                            return;
                        }

                        this.showLoadingProgress();
                        Intent intent = new Intent();
                        intent.setAction(Events.ACTION_REQUEST_CHANGE_PASSWORD);
                        // The confirm value is sent as the new password; by this point it equals
                        // the trimmed new value.
                        intent.putExtra("pwd", confirmPwdEdit.getText().toString().trim());
                        intent.putExtra("orgPwd", oldPwdEdit.getText().toString().trim());
                        // Message 4 is queued at once and message 5 ten seconds later, mirroring
                        // the bind path's 0/1 pair.
                        handler.sendEmptyMessage(4);
                        handler.sendEmptyMessageDelayed(5, 10 * 1000);
                        sendBroadcast(intent);

                    }
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, so this is caught to keep the
        // pause path from crashing.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and paired with onPause, so results are only received while
        // the screen is in the foreground.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // check whether the new password consists of one repeated char
    private boolean isAllSameChar(String pwd) {
        boolean isAllSame = true;
        // Compares each character with the next one and stops at the first difference. For "aaab"
        // it stops at index 2; an empty or one-character string keeps the result true.
        for (int i = 0; i < pwd.length(); i++) {
            if (i != pwd.length() - 1) {
                if (pwd.charAt(i) != pwd.charAt(i + 1)) {
                    isAllSame = false;
                    break;
                }
            }
        }
        return isAllSame;
    }
}
